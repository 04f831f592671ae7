/*
 * Builds a no-title dialog from the message_dialog layout and exposes setters for its title,
 * message, two buttons and divider. The constructor puts one shared listener on both buttons that
 * only dismisses. setConfirmListener and setNegativeButton replace that listener outright, so a
 * caller's listener must call dismiss itself if the dialog should close. The setters change the
 * inflated views directly, so they take effect before or after show.
 */
package com.example.xixin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.xixin.R;

/**
 * 提示 / 确认对话框：标题、内容、确定按钮和可隐藏的取消按钮。
 * 两个按钮未设置监听时点击只关闭对话框。
 */
public class MessageDialog {

    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvConfirm;
    private TextView tvCancel;
    private View line;

    public MessageDialog(Context context, LayoutInflater inflater) {
        // Inflated with a null root, so layout parameters on the layout's root element are not
        // applied and the Dialog window decides the size.
        View view = inflater.inflate(R.layout.message_dialog, null);
        tvTitle = (TextView) view.findViewById(R.id.message_dialog_title);
        tvMessage = (TextView) view.findViewById(R.id.message_dialog_message);
        tvConfirm = (TextView) view.findViewById(R.id.message_dialog_confirm);
        tvCancel = (TextView) view.findViewById(R.id.message_dialog_cancel);
        line = view.findViewById(R.id.message_dialog_line);
        dialog = new Dialog(context);
        // This must come before setContentView, because a window feature can no longer be
        // requested once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tvConfirm.setOnClickListener(close);
        tvCancel.setOnClickListener(close);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setShowTitle(boolean show) {
        tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    public void setNegativeText(String text) {
        tvCancel.setText(text);
    }

    /**
     * The divider line follows the cancel button, so a lone confirm button shows no separator
     * beside it.
     */
    public void setShowCancel(boolean show) {
        tvCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        line.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    public void setNegativeButton(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setCancelable(boolean cancelable) {
        // Passed straight to Dialog.setCancelable, which governs whether the back key closes the
        // dialog.
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
