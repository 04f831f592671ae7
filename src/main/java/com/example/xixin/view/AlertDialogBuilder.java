/*
 * A title-less Dialog whose content the nested Builder assembles: setters only record texts and
 * listeners, and create() inflates alert_dialog_builder, fills the title, message and both buttons
 * and wires their clicks. A button without a listener dismisses the dialog. A button with a
 * listener passes it the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, and the listener must
 * dismiss it itself. The cancel button and its divider show only after setNegativeButton(true,
 * ...).
 */
package com.example.xixin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.xixin.R;

/**
 * 自定义样式的提示对话框，由 {@link Builder} 设置标题、内容和按钮后 create() 得到。
 */
public class AlertDialogBuilder extends Dialog {

    public AlertDialogBuilder(Context context) {
        super(context);
        // The title feature must be requested before any content is set, so it sits in the
        // constructor, and create() sets the content afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * Stays false unless setNegativeButton(true, ...) is called, so a dialog given only a
         * positive button shows that button alone with no divider.
         */
        private boolean showNegative;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Setters return void, so each is called in its own statement before create().
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
        }

        /**
         * @param show 是否显示取消按钮
         */
        public void setNegativeButton(boolean show, String text, DialogInterface.OnClickListener listener) {
            showNegative = show;
            negativeText = text;
            negativeListener = listener;
        }

        /**
         * Each call builds a new dialog from the current texts. The click handlers read the
         * listener fields when clicked, so a setter call after create() changes which listener
         * runs but not the texts already shown.
         */
        public AlertDialogBuilder create() {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_builder, null);
            ((TextView) view.findViewById(R.id.alert_dialog_title)).setText(title);
            ((TextView) view.findViewById(R.id.alert_dialog_message)).setText(message);
            TextView positive = (TextView) view.findViewById(R.id.alert_dialog_positive);
            TextView negative = (TextView) view.findViewById(R.id.alert_dialog_negative);
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        // The dialog stays open after the listener returns unless the listener
                        // dismisses it.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            negative.setText(negativeText);
            // GONE removes the button's space as well, and the divider below is hidden with it.
            negative.setVisibility(showNegative ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.alert_dialog_line).setVisibility(showNegative ? View.VISIBLE : View.GONE);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
