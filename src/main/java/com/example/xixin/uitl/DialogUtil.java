/*
 * Builds a title-less dialog that holds only a spinning ProgressBar on a transparent window
 * background, and a touch outside it does not dismiss it.
 */
package com.example.xixin.uitl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class DialogUtil {

    /**
     * @return 一个转圈的加载对话框（未显示），由调用方 show / dismiss
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key can still cancel it, since only outside touches are disabled.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
