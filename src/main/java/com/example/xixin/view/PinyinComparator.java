/*
 * Orders contact entries first by their letter, then by the initials PinyinUtil builds from the
 * name.
 */
package com.example.xixin.view;

import com.example.xixin.baen.QueryEmpListBean;

import java.util.Comparator;

/**
 * 通讯录排序：按首字母 A–Z，"@"（非字母开头）排在最后；同一字母内按姓名拼音。
 */
public class PinyinComparator implements Comparator<QueryEmpListBean.DataBean> {

    @Override
    public int compare(QueryEmpListBean.DataBean a, QueryEmpListBean.DataBean b) {
        boolean aOther = "@".equals(a.getFirstLetter());
        boolean bOther = "@".equals(b.getFirstLetter());
        if (aOther != bOther) {
            // When only one side is "@", that side goes last whatever the other letter is.
            return aOther ? 1 : -1;
        }
        int c = a.getFirstLetter().compareTo(b.getFirstLetter());
        // Ties on the letter fall back to the initials string, so "Amy" ("amy") sorts before
        // "Anna" ("anna").
        return c != 0 ? c : PinyinUtil.getPinyin(a.getUserName()).compareTo(PinyinUtil.getPinyin(b.getUserName()));
    }
}
