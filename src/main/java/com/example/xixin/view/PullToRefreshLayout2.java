/*
 * Wraps one scrollable child and turns an over-pull at its top or bottom into a refresh or
 * load-more request. onInterceptTouchEvent takes over the gesture only once the finger passes the
 * touch slop toward an edge the child cannot scroll past. onTouchEvent then moves the child at
 * half the finger's speed and updates the tip text. On a release past triggerHeight the layout
 * locks in REFRESHING or LOADING, ignores every touch, and stays so until refreshFinish is called.
 */
package com.example.xixin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载布局。包住一个可滚动的内容控件（PullableScrollView、列表等）：
 * 内容在顶部时下拉、在底部时上拉，拉过一定距离松手即回调监听，调用方处理完后调 refreshFinish。
 */
public class PullToRefreshLayout2 extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout2 pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout2 pullToRefreshLayout);
    }

    /**
     * IDLE and the two PULL states track a gesture; REFRESHING and LOADING block all touch
     * handling until refreshFinish.
     */
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private OnRefreshListener listener;
    private View content;
    private TextView header;
    private TextView footer;
    private int state = IDLE;
    private float downY;
    /**
     * Current translation of the content: positive when pulled down, negative when pulled up.
     */
    private float offset;
    private int touchSlop;
    private int triggerHeight;

    public PullToRefreshLayout2(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp: on a density of 2 that is 120 px, and since the content moves at half speed the
        // finger must travel 240 px.
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the tips are added, so index 0 is still the child from the layout.
        content = getChildAt(0);
        header = createTip(Gravity.TOP);
        footer = createTip(Gravity.BOTTOM);
    }

    private TextView createTip(int gravity) {
        TextView tip = new TextView(getContext());
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.GRAY);
        tip.setVisibility(GONE);
        // Each tip is as tall as triggerHeight, so content held at the trigger distance uncovers
        // exactly one tip.
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight, gravity));
        return tip;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新或加载结束，收起提示
     *
     * @param refreshResult 0 成功
     */
    public void refreshFinish(int refreshResult) {
        // Resets any gesture or busy state; also used when a release falls short of the trigger.
        state = IDLE;
        offset = 0;
        if (content != null) {
            content.setTranslationY(0);
        }
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state == REFRESHING || state == LOADING) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - downY);
        }
        return false;
    }

    private boolean startPull(float dy) {
        // canScrollVertically(-1) false means the content is at its top; canScrollVertically(1)
        // false means at its bottom.
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            state = PULL_DOWN;
            return true;
        }
        if (dy < -touchSlop && !content.canScrollVertically(1)) {
            state = PULL_UP;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || state == REFRESHING || state == LOADING) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Touches that reach here without interception start a pull by the same slop and
                // edge test.
                if (state == IDLE && !startPull(dy)) {
                    return true;
                }
                // Clamped so that moving back past the start point stops at 0 instead of reversing
                // direction.
                offset = state == PULL_DOWN ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                content.setTranslationY(offset);
                boolean enough = Math.abs(offset) >= triggerHeight;
                if (state == PULL_DOWN) {
                    header.setVisibility(VISIBLE);
                    header.setText(enough ? "释放立即刷新" : "下拉刷新");
                } else {
                    footer.setVisibility(VISIBLE);
                    footer.setText(enough ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL counts as a release too, so a cancelled gesture past the threshold
                // still triggers.
                if (state == PULL_DOWN && offset >= triggerHeight) {
                    state = REFRESHING;
                    // While busy the content is held at exactly the trigger distance, whatever the
                    // pull reached.
                    content.setTranslationY(triggerHeight);
                    header.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == PULL_UP && -offset >= triggerHeight) {
                    state = LOADING;
                    content.setTranslationY(-triggerHeight);
                    footer.setText("正在加载...");
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else {
                    refreshFinish(0);
                }
                return true;
        }
        return true;
    }
}
