/*
 * Adds nothing to ListView; PullToRefreshLayout2 tests its edges through the inherited
 * canScrollVertically, and the constructors only forward.
 */
package com.example.xixin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * PullToRefreshLayout2 里的 ListView：在顶部时可下拉刷新，在底部时可上拉加载
 */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
