/*
 * An ExpandableListView that draws one extra header view over its top rows; the header is never
 * added as a child but is measured, laid out and drawn by hand. After every layout and every
 * scroll, configureHeader turns the first visible row into a group and child, asks the adapter for
 * a state, lets it fill the header and places it. The adapter takes part only if it implements
 * PinnedHeaderAdapter, and setHeaderView must be called for anything to show.
 */
package com.example.xixin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组列表，顶部悬浮当前分组的标题行：适配器按位置给出状态（0 不显示，1 显示，2 被下一组顶上去）并填写标题行
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface PinnedHeaderAdapter {
        /**
         * Called with child -1 when the top visible row is a group row rather than a child row.
         */
        int getPinnedHeaderState(int groupPosition, int childPosition);

        /**
         * Fills the header for that position; this class always passes alpha as 255.
         */
        void configurePinnedHeader(View header, int groupPosition, int childPosition, int alpha);

        void setHeaderState(int groupPosition, int state);

        int getHeaderState(int groupPosition);
    }

    private View header;
    private boolean headerVisible;
    private PinnedHeaderAdapter pinnedAdapter;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        header = view;
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Adapters without the interface leave pinnedAdapter null, which keeps the state at 0 and
        // the header hidden.
        pinnedAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            // The header is not a child, so it is measured here explicitly; configureHeader reads
            // its measured height and width.
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-placing after each layout keeps the header right when data or size change without any
        // scroll.
        configureHeader(getFirstVisiblePosition());
    }

    private void configureHeader(int position) {
        long packed = getExpandableListPosition(position);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        // A missing header, a missing adapter or a negative group all give state 0.
        int state = header == null || pinnedAdapter == null || group < 0 ? 0 : pinnedAdapter.getPinnedHeaderState(group, child);
        headerVisible = state != 0;
        if (headerVisible) {
            int height = header.getMeasuredHeight();
            View first = getChildAt(0);
            // In state 2 the header slides up with the first row once that row's bottom is above
            // the header height: with a 40 px header and the first row ending at 25, y is -15 and
            // the header spans -15 to 25.
            int y = state == 2 && first != null && first.getBottom() < height ? first.getBottom() - height : 0;
            pinnedAdapter.configurePinnedHeader(header, group, child, 255);
            header.layout(0, y, header.getMeasuredWidth(), y + height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the children so it covers the rows beneath it.
            drawChild(canvas, header, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeader(firstVisibleItem);
    }
}
