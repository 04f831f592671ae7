/*
 * Reads screen size and density from the context's display metrics the first time the width is
 * asked for, and keeps them in static fields for later calls.
 */
package com.example.xixin.DanmuBase;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
    private static int screenWidth = 0;
    private static  int screenHeight;
    private static float density;
    // 获取屏幕宽度
    public static int getScreenWidth(Context context) {
        // Zero marks the values as not loaded yet. Once loaded they are never reread, so the first
        // width stays after a rotation.
        if (screenWidth == 0) {
            initMetrics(context);
        }
        return screenWidth;
    }

    /**
     * 获取屏幕参数
     */
    private static void initMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
