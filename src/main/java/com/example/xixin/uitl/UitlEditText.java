/*
 * An AppCompatEditText that adds no behaviour; its three constructors pass straight through so it
 * can be inflated from XML with or without a default style.
 */
package com.example.xixin.uitl;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 通讯录的搜索输入框（普通输入框）
 */
public class UitlEditText extends AppCompatEditText {

    public UitlEditText(Context context) {
        super(context);
    }

    public UitlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UitlEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
