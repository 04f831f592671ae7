package com.example.xixin.baen;

import com.example.xixin.view.PullableScrollView;

/**
 * Callback that receives a PullableScrollView's new and old x/y scroll offsets.
 */
public interface ScrollViewListener2 {

    void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldx, int oldy);

}
