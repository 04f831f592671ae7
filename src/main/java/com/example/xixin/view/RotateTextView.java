/*
 * A TextView whose text is drawn rotated about its centre, while its measured size, layout and
 * touch area stay unrotated.
 */
package com.example.xixin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 斜放的文字（行程的开票状态角标）：文字绕中心旋转 -45 度绘制
 */
public class RotateTextView extends TextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring confines the rotation to this view's own drawing.
        canvas.save();
        canvas.rotate(-45, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
