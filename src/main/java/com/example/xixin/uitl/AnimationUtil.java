/*
 * Builds a LayoutAnimationController in which each row fades in over 300 ms. Because the delay is
 * 0.1 of that duration, each row starts 30 ms after the one before it.
 */
package com.example.xixin.uitl;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;

/**
 * 列表的布局动画：各行依次淡入
 */
public class AnimationUtil {

    public static LayoutAnimationController getLayoutAnimation() {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        return new LayoutAnimationController(fadeIn, 0.1f);
    }
}
