/*
 * Passes straight through to the support library's DividerItemDecoration and adds no behavior of
 * its own.
 */
package com.example.xixin.uitl;

import android.content.Context;

/**
 * RecyclerView 行间分割线（orientation：0 横向，1 纵向）
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
