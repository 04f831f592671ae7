/*
 * Follows a finger in raw screen coordinates and, once a mostly horizontal rightward drag passes
 * the touch slop, moves every child sideways with it. onInterceptTouchEvent sees every down first
 * and records its position, then steals the stream when startDrag sets dragging. onTouchEvent
 * follows the drag and, on release, either finishes the Activity it was built with or snaps back.
 * dragging is the flag both methods share, reset on each down and on release.
 */
package com.example.xixin.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 滑动返回布局：从拖动边向内横向拖动时内容跟手移动，松手时超过宽度的三分之一就关闭所在的 Activity，
 * 否则内容回到原位；拖动进度通过 OnSwipeBackListener 通知。
 */
public class SwipeBackLayout extends FrameLayout {

    /** 拖动边：LEFT 表示向右拖动关闭 */
    public enum DragEdge {
        LEFT
    }

    public interface OnSwipeBackListener {
        /**
         * @param dx       内容已移动的距离
         * @param progress 移动距离占宽度的比例（0 到 1）
         */
        void onSwipeProgress(float dx, float progress);
    }

    private OnSwipeBackListener listener;
    private DragEdge dragEdge = DragEdge.LEFT;
    /**
     * Set once in the only constructor, which takes a context alone, so this layout is built in
     * code.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev);
        }
        return dragging;
    }

    /** 只接管朝关闭方向、以横向为主的拖动，竖向滚动留给内容 */
    private void startDrag(MotionEvent ev) {
        float dx = ev.getRawX() - downX;
        // Right-moving, past the slop and more horizontal than vertical: dx 30 with dy 10 starts a
        // drag, dx 30 with dy 40 does not.
        if (!dragging && dragEdge == DragEdge.LEFT && dx > touchSlop && dx > Math.abs(ev.getRawY() - downY)) {
            dragging = true;
            // Re-basing downX makes the content start from 0 at the moment of capture instead of
            // jumping by the slop.
            downX = ev.getRawX();
            if (getParent() != null) {
                // Stops ancestors from taking the stream away mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            startDrag(ev);
        }
        if (!dragging) {
            // 内容没有接下的触摸也留在这里，以便随后的横向拖动
            return true;
        }
        // Moving back left of the capture point clamps to 0, so content never moves left.
        float dx = Math.max(0, ev.getRawX() - downX);
        if (action == MotionEvent.ACTION_MOVE) {
            moveContent(dx);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Closes past a third of the width: on a 1080 px wide layout the release must be
            // beyond 360 px. A cancel always snaps back.
            if (action == MotionEvent.ACTION_UP && getWidth() > 0 && dx > getWidth() / 3f) {
                // The content is moved a full width, and the listener reports progress 1, before
                // finish is called.
                moveContent(getWidth());
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            } else {
                moveContent(0);
            }
        }
        return true;
    }

    private void moveContent(float dx) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(dx);
        }
        if (listener != null) {
            // Progress is dx over width capped at 1; a zero width reports 0 instead of dividing by
            // zero.
            listener.onSwipeProgress(dx, getWidth() == 0 ? 0 : Math.min(1f, dx / getWidth()));
        }
    }
}
