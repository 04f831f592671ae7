/*
 * Opens a DatePickerDialog seeded from the TextView's current text and writes the chosen date back
 * into the same view.
 */
package com.example.xixin.uitl;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择：选中的日期以 yyyy-MM-dd 写入 TextView
 */
public class DatePickerUtil {

    public static void showDatePicker(Context context, final TextView textView) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(textView.getText().toString().trim()));
        } catch (ParseException e) {
            // 文本不是日期时从今天开始选
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based like Calendar.MONTH, so it passes through unchanged; for
                // example, 2 means March.
                calendar.set(year, monthOfYear, dayOfMonth);
                // The same format object that parsed the seed text writes the result, so reading
                // and writing share one pattern.
                textView.setText(format.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
