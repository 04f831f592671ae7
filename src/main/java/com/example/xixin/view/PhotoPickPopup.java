/*
 * Full-width popup inflated from photo_pick_popup whose one wired item forwards clicks to the
 * caller's listener; nothing here closes it after a pick, so the caller does.
 */
package com.example.xixin.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.xixin.R;

/**
 * Bottom popup of the photo forms: "从相册选择" (item_popupwindows_Photo) goes to the caller's listener; a tap outside
 * closes it.
 */
public class PhotoPickPopup extends PopupWindow {

    public PhotoPickPopup(Activity activity, View.OnClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.photo_pick_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.item_popupwindows_Photo).setOnClickListener(listener);
        // A transparent background is set because PopupWindow relies on having one to close on
        // outside touches.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
