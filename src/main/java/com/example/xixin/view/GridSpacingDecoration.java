/*
 * Adds a gap of about 1dp to the right and below each grid cell.
 */
package com.example.xixin.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 宫格之间留 1dp 的间隔
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridSpacingDecoration(Context context) {
        // density is pixels per dp, so 3.0 gives 3px; Math.max keeps at least 1px where the cast
        // would give 0, as 0.75 would.
        space = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom edges get a gap, so the grid's top and left edges have none.
        outRect.set(0, 0, space, space);
    }
}
