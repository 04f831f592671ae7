/*
 * Inflates its layout lazily on the first show, detected by the fingerprint row being absent, so
 * later shows reuse the same views and click wiring. Row clicks go through onClick to the seal
 * option listener. When a listener is set, the sheet does not dismiss itself, so the listener must
 * close it.
 */
package com.example.xixin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.xixin.R;
import com.example.xixin.listener.OnSealOptionListener;

/**
 * Bottom sheet of an application ready to seal: 指纹盖章, 扫码盖章, 取消; each row calls the listener set last.
 */
public class ActionSheetDialog extends Dialog implements View.OnClickListener {

    private OnSealOptionListener listener;

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public void setOnSealOptionListener(OnSealOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (findViewById(R.id.tv_fingerprint) == null) {
            setContentView(R.layout.action_sheet_dialog);
            // Anchors the sheet to the bottom edge at full width, with its height fitting the
            // rows.
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            findViewById(R.id.tv_fingerprint).setOnClickListener(this);
            findViewById(R.id.tv_scan).setOnClickListener(this);
            findViewById(R.id.tv_cancel).setOnClickListener(this);
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        // With no listener, every row, the seal rows included, just closes the sheet.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_fingerprint) {
            listener.onFingerprintSeal();
        } else if (v.getId() == R.id.tv_scan) {
            listener.onScanSeal();
        } else {
            listener.onCancel();
        }
    }
}
