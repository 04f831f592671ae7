/*
 * Draws a list of index letters stacked evenly over its height and maps a finger's height back to
 * one of them. As the finger moves, each change of letter highlights it, shows it in the optional
 * hint view and calls the listener once. Lifting or cancelling clears the highlight and hides the
 * hint. The list given to setIndexText is kept by reference, not copied.
 */
package com.example.xixin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.xixin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录右侧的字母索引条：竖排显示 setIndexText 给的字母，手指按到哪个字母就在提示框里显示它并回调监听。
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private List<String> letters = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    private TextView hintView;
    /**
     * Index of the highlighted letter, -1 when no finger is down.
     */
    private int touched = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setIndexText(List<String> letters) {
        this.letters = letters;
        // An empty list makes the bar draw nothing and ignore touches.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // Each letter gets an equal slot: 500 px for 25 letters gives 20 px slots, a text size of
        // min(16, 0.8 × width), and a baseline 16 px into each slot.
        float h = (float) getHeight() / letters.size();
        paint.setTextSize(Math.min(h * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == touched ? R.color.simple_blue : R.color.simple_black));
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + h * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        // Scales y into a slot: y 130 on a 500 px bar with 25 letters gives 6.5, truncated to 6. A
        // touch slightly above the top truncates toward 0 and still picks the first letter; one
        // below the bottom gives an index past the end and is skipped.
        int index = (int) (event.getY() / getHeight() * letters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            if (hintView != null) {
                hintView.setVisibility(View.INVISIBLE);
            }
        } else if (index >= 0 && index < letters.size() && index != touched) {
            touched = index;
            if (hintView != null) {
                hintView.setText(letters.get(index));
                hintView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(index));
            }
        }
        invalidate();
        return true;
    }
}
