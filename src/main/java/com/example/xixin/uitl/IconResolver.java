/*
 * Maps a seal type number to a drawable resource id; getInactiveIcon returns the locked icon
 * whatever type it is given.
 */
package com.example.xixin.uitl;

import com.example.xixin.R;

/**
 * 印章类型对应的图标：1 法人章、2 合同章、3 财务章各有图标，其它类型用默认印章图；
 * 未开启的印章显示锁定图标，分组里的“查找印章”(7) 用查询图标
 */
public class IconResolver {

    public static int getActiveIcon(int signetType) {
        switch (signetType) {
            case 1:
                return R.mipmap.seal_legalpers;
            case 2:
                return R.mipmap.seal_contract;
            case 3:
                return R.mipmap.seal_finance;
            default:
                return R.mipmap.seal_default;
        }
    }

    public static int getInactiveIcon(int signetType) {
        return R.mipmap.locked;
    }

    public static int getIconRes(int id) {
        // Only 7 is intercepted; every other id goes through getActiveIcon, so both 0 and 9 give
        // seal_default.
        return id == 7 ? R.mipmap.query : getActiveIcon(id);
    }
}
