/*
 * Scales the whole view with setScaleX and setScaleY, driven by a pinch detector, and keeps
 * touches while zoomed in or while two fingers are down.
 */
package com.example.xixin.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A full-screen picture that two fingers zoom between its own size and four times it.
 */
public class ZoomableImageView extends ImageView {

    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Accumulates the pinch factor and clamps it: at 3, a factor of 1.5 would give
                // 4.5, held at 4.
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // At scale 1 with one finger the base ImageView decides, so single taps still reach its
        // own click handling.
        return scale > 1f || event.getPointerCount() > 1 || super.onTouchEvent(event);
    }
}
