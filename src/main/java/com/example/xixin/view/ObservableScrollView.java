/*
 * Behaves exactly as ScrollView; it has only the layout-inflation constructor, so it cannot be
 * built in code from a context alone.
 */
package com.example.xixin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView that baen.ScrollViewListener reports on.
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
