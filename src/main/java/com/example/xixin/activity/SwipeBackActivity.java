/*
 * Wraps every screen's layout in a swipe-to-go-back container that sits over a plain white
 * backdrop. setContentView first builds the root, which creates swipeBackLayout, and then inflates
 * the requested layout into it, so setSwipeEdge only works after setContentView has run. Swipe
 * progress reported by the layout fades the backdrop out, and resume and pause are reported to
 * analytics.
 */
package com.example.xixin.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.xixin.R;
import com.example.xixin.view.SwipeBackLayout;
import com.umeng.analytics.MobclickAgent;

public class SwipeBackActivity extends BaseActivity implements SwipeBackLayout.OnSwipeBackListener {

    private SwipeBackLayout swipeBackLayout;
    private ImageView backgroundView;


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(createContentLayout());
        // Inflated without a parent, so the layout root's own layout_ attributes are not applied
        // and swipeBackLayout's defaults are used instead.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        swipeBackLayout.addView(contentView);
    }

    /**
     * 创建根布局
     */
    private View createContentLayout() {
        RelativeLayout rootLayout = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);
        backgroundView = new ImageView(this);
        backgroundView.setBackgroundColor(getResources().getColor(R.color.white));
        // Added before swipeBackLayout so that it draws underneath the content.
        rootLayout.addView(backgroundView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(swipeBackLayout);
        return rootLayout;
    }

    /**
     * 设置滑动边
     */
    public void setSwipeEdge(SwipeBackLayout.DragEdge edge) {
        swipeBackLayout.setDragEdge(edge);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onSwipeProgress(float dx, float progress) {
        // A progress of 0 keeps the backdrop opaque, while a progress of 0.25 gives it an alpha of
        // 0.75.
        backgroundView.setAlpha(1 - progress);
    }

}
