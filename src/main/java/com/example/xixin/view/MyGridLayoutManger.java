/*
 * Adds nothing to GridLayoutManager; it passes the context and column count straight through, with
 * vertical orientation.
 */
package com.example.xixin.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 宫格列表的布局：spanCount 列
 */
public class MyGridLayoutManger extends GridLayoutManager {

    public MyGridLayoutManger(Context context, int spanCount) {
        super(context, spanCount);
    }
}
