/*
 * An ExpandableListView meant to sit inside a ScrollView, measuring to the full height of its
 * rows.
 */
package com.example.xixin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在 ScrollView 中的 ExpandableListView：按全部条目的高度展开，不自己滚动
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size an AT_MOST spec can carry, since the top two
        // bits hold the mode; the list therefore measures every row and leaves scrolling to the
        // outer ScrollView.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
