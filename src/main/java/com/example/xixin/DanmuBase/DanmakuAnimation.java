/*
 * Builds the horizontal slide used for one danmaku line and keeps the view at its end position
 * once the slide stops.
 */
package com.example.xixin.DanmuBase;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class DanmakuAnimation {  
      
    public static Animation createTranslateAnimation(Context ctx , int fromX ,int mWidth){  
        // The offsets are absolute pixels with no vertical move; for example, fromX 0 and width
        // 1080 slide to 2080 over 2000 ms.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(fromX, mWidth+1000, 0, 0);  
        mTranslateAnimation.setDuration(2000);  
        mTranslateAnimation.setFillAfter(true);//保持动画结束时的状态  
        return mTranslateAnimation;
    }  
}
