/*
 * Shows or hides a clear icon by swapping the right compound drawable, recomputing on every focus
 * or text change, and empties the text when a touch is released over that icon. The icon is
 * captured once in init from the layout's drawableRight, or built from the system close icon sized
 * to the text.
 */
package com.example.xixin.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示删除图标，点击图标清空内容。
 * 图标取布局里的 drawableRight，没有时用系统的关闭图标。
 */
public class EditTextWithDelete extends AppCompatEditText {

    private Drawable deleteIcon;

    public EditTextWithDelete(Context context) {
        super(context);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable; 0 is left, 1 top and 3 bottom.
        deleteIcon = getCompoundDrawables()[2];
        if (deleteIcon == null) {
            deleteIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // Example: 16px text gives a 19px square, since 16 × 1.2 = 19.2 truncates to 19;
            // bounds are set because setCompoundDrawables draws with the bounds a drawable already
            // has.
            int size = (int) (getTextSize() * 1.2f);
            deleteIcon.setBounds(0, 0, size, size);
        }
        // Run once here so that a new view, which has no focus yet, starts with the icon hidden.
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        if (deleteIcon == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Left, top and bottom drawables are passed back unchanged, so only the right slot is
        // toggled.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateDeleteIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the x position is tested, and only while the icon is shown. Example: width 300,
        // right padding 10 and an icon 19 wide give a hit area from x = 271 onward, right padding
        // included.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteIcon.getBounds().width()) {
            setText("");
        }
        // The event still goes to the superclass, so focus and cursor handling happen on a
        // clearing tap too.
        return super.onTouchEvent(event);
    }
}
