/*
 * Builds a title-less dialog from loading_dialog once in the constructor and keeps its image and
 * text views, so later calls only change their content. setAnimation starts a frame animation when
 * the resource is an AnimationDrawable, stopAnimation stops whatever drawable the image holds, and
 * setImage swaps in a still picture. Callers show and dismiss it themselves.
 */
package com.example.xixin.uitl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xixin.R;

/**
 * 带图片（帧动画）和提示文字的加载对话框
 */
public class LoadingDialog {

    private Dialog dialog;
    private ImageView image;
    private TextView message;

    public LoadingDialog(Activity activity, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.loading_dialog, null);
        image = (ImageView) view.findViewById(R.id.loading_image);
        message = (TextView) view.findViewById(R.id.loading_message);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Outside touches do not close it; the back key still can, because the dialog stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示并开始播放帧动画
     */
    public void setAnimation(int drawableRes) {
        image.setImageResource(drawableRes);
        Drawable drawable = image.getDrawable();
        // Other drawable types are set but not animated, so a plain image resource also works
        // here.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public void stopAnimation() {
        Drawable drawable = image.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    public void setImage(int imageRes) {
        // Replaces the drawable without stopping a running animation; call stopAnimation first to
        // end it.
        image.setImageResource(imageRes);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
