/*
 * Reuses SignetLogAdapter's rows for one application's use logs, assigning the given list to the
 * inherited items field after super(context).
 */
package com.example.xixin.adapter;

import android.content.Context;

import com.example.xixin.baen.SignetLogListBean;

import java.util.List;

/**
 * 一次用印申请下的使用记录：行与印章使用记录列表相同
 */
public class SealUseLogAdapter extends SignetLogAdapter {

    public SealUseLogAdapter(Context context, List<SignetLogListBean.DataBean.ListBean> userLogs) {
        super(context);
        items = userLogs;
    }
}
