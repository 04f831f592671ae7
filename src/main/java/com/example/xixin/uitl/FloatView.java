/*
 * A plain View with only the context constructor, drawing nothing of its own.
 */
package com.example.xixin.uitl;

import android.content.Context;
import android.view.View;

/**
 * 悬浮窗视图（发票管理界面只声明了它的字段）
 */
public class FloatView extends View {

    public FloatView(Context context) {
        super(context);
    }
}
