/*
 * A DatePickerDialog that hides its day spinner, so the user chooses a year and a month while the
 * listener still receives a day value.
 */
package com.example.xixin.uitl;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * 按月选择：只显示年和月
 */
public class MonthPickerDialog extends DatePickerDialog {

    public MonthPickerDialog(Context context, int theme, OnDateSetListener listener, int year, int month, int day) {
        super(context, theme, listener, year, month, day);
        setTitle("选择月份");
        // Looks up the framework's "day" view id at runtime; when the picker has no such view,
        // findViewById returns null and the day stays visible.
        View dayField = getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        if (dayField != null) {
            dayField.setVisibility(View.GONE);
        }
    }
}
