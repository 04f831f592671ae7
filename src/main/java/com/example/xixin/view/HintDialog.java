/*
 * Holds a title-less dialog built once from hint_dialog, whose OK button closes it; setMessage may
 * change the text before or while the dialog shows.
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
 * 说明提示框：一段提示文字和一个“知道了”按钮
 */
public class HintDialog {

    private Dialog dialog;
    private TextView tvMessage;

    public HintDialog(Context context, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.hint_dialog, null);
        tvMessage = (TextView) view.findViewById(R.id.hint_dialog_message);
        view.findViewById(R.id.hint_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is assigned below; the click can only come after show, which is
                // after construction.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void show() {
        dialog.show();
    }
}
