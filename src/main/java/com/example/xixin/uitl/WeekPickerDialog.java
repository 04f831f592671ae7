/*
 * A DatePickerDialog that only retitles itself; turning the chosen day into its week is left to
 * the listener, which receives year, month and day unchanged.
 */
package com.example.xixin.uitl;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 按周选择：选一天，调用方取这一天所在的周（周一到周日）
 */
public class WeekPickerDialog extends DatePickerDialog {

    public WeekPickerDialog(Context context, int theme, OnDateSetListener listener, int year, int month, int day) {
        super(context, theme, listener, year, month, day);
        setTitle("选择一周中的任意一天");
    }
}
