package com.example.xixin.baen;

import com.example.xixin.view.ObservableScrollView;

/**
 * Callback that receives an ObservableScrollView's new and old x/y scroll offsets.
 */
public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

}
