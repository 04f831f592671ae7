/*
 * Adds nothing to ScrollView; PullToRefreshLayout2 tests its top and bottom through the inherited
 * canScrollVertically, and the constructors only forward.
 */
package com.example.xixin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * PullToRefreshLayout2 里的 ScrollView：滚到顶部时可下拉刷新，滚到底部时可上拉加载
 */
public class PullableScrollView extends ScrollView {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
