/*
 * Shows one danmaku at a time: showDanmaku marks the channel busy, adds a TextView with the item's
 * text and its mode as a left drawable, and slides it across the screen. The end callback posts
 * the cleanup, which removes the view, clears isRunning and only then asks the DanmakuManager from
 * setDanAction for the next item; without a manager the channel just goes idle.
 */
package com.example.xixin.DanmuBase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 一条弹幕通道：一次显示一条弹幕（图片 mode 和文字 text），从左向右滑过屏幕，
 * 滑完后空出通道并让 DanmakuManager 分发下一条。
 */
public class DanmakuChannel extends RelativeLayout {

    public boolean isRunning = false;
    private DanmakuManager danAction;

    public DanmakuChannel(Context context) {
        super(context);
    }

    public DanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDanAction(DanmakuManager danAction) {
        this.danAction = danAction;
    }

    public void showDanmaku(DanmakuItem item) {
        isRunning = true;
        final TextView view = new TextView(getContext());
        view.setText(item.text);
        view.setCompoundDrawablesWithIntrinsicBounds(item.mode, 0, 0, 0);
        // Measured before layout so getMeasuredWidth is known: a 200px-wide view starts at -200,
        // fully off the left edge, and runs to the screen width.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        addView(view);
        Animation animation = DanmakuAnimation.createTranslateAnimation(getContext(),
                -view.getMeasuredWidth(), DisplayUtil.getScreenWidth(getContext()));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(view);
                        isRunning = false;
                        if (danAction != null) {
                            danAction.dispatchDanmaku();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
