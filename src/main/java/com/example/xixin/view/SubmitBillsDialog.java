/*
 * Holds a no-title dialog from submit_bills_dialog and lets the caller attach click handlers to
 * the department, category and confirm views, and receive the remark as it changes. It keeps no
 * state of its own: the caller stores the chosen values, writes them back with setDepartment and
 * setCategory, and decides when to dismiss, since no view here closes the dialog.
 */
package com.example.xixin.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xixin.R;

/**
 * 提交报销对话框：报销部门、发票类别（点击后由调用方弹出选择器）、备注和提交按钮。
 */
public class SubmitBillsDialog {

    /** 备注每次改动后回调 */
    public interface OnRemarkChangedListener {
        void onRemarkChanged(String remark);
    }

    private Dialog dialog;
    private TextView tvDepartment;
    private TextView tvCategory;
    private EditText etRemark;
    private TextView tvConfirm;

    public SubmitBillsDialog(Context context, LayoutInflater inflater) {
        // A null root means attributes on the layout's root element are not applied as layout
        // parameters.
        View view = inflater.inflate(R.layout.submit_bills_dialog, null);
        tvDepartment = (TextView) view.findViewById(R.id.tv_department);
        tvCategory = (TextView) view.findViewById(R.id.tv_category);
        etRemark = (EditText) view.findViewById(R.id.et_remark);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        dialog = new Dialog(context);
        // Must precede setContentView, since features cannot be requested once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
    }

    public void setOnDepartmentClickListener(View.OnClickListener listener) {
        tvDepartment.setOnClickListener(listener);
    }

    public void setOnCategoryClickListener(View.OnClickListener listener) {
        tvCategory.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    public void setOnRemarkChangedListener(final OnRemarkChangedListener listener) {
        // Each call adds another watcher rather than replacing one, so calling twice reports every
        // edit twice.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole text after every change, including a deletion down to an empty
                // string.
                listener.onRemarkChanged(s.toString());
            }
        });
    }

    public void setDepartment(String department) {
        tvDepartment.setText(department);
    }

    public void setCategory(String category) {
        tvCategory.setText(category);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
