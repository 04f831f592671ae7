/*
 * Collects helpers for parsing and formatting dates, regex checks for phone and express numbers,
 * and sizing a ListView to its full content. Each date method builds its own SimpleDateFormat, so
 * no formatter is shared between calls.
 */
package com.example.xixin.uitl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与输入格式的工具类
 */
public class DateUtil {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 两个时间（yyyy-MM-dd HH:mm:ss）之间相隔的整天数
     */
    public static int daysBetween(String startTime, String endTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN);
        long start = sdf.parse(startTime).getTime();
        long end = sdf.parse(endTime).getTime();
        // The millisecond difference is divided by one day and truncated toward zero. For example,
        // times 47 hours apart give 1, and an end before the start gives a negative count.
        return (int) ((end - start) / (1000L * 60 * 60 * 24));
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNo(String mobile) {
        // matches needs the whole string to fit, so a 1 followed by exactly 10 digits passes,
        // while a leading + or a twelfth digit fails.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 快递单号：10 到 20 位字母或数字
     */
    public static boolean isExpressNumber(String number) {
        return number != null && number.matches("[A-Za-z0-9]{10,20}");
    }

    /**
     * 时间字符串（yyyy-MM-dd HH:mm:ss）转为 Date，格式不对时为 null
     */
    public static Date parseDate(String time) {
        try {
            // Text that doesn't fit the pattern returns null here, whereas daysBetween throws
            // ParseException.
            return new SimpleDateFormat(DATE_TIME_PATTERN).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Date 转为 yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat(DATE_PATTERN).format(date);
    }

    public static String formatDate(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /**
     * 按所有条目的高度设置 ListView 的高度（用于 ScrollView 中的 ListView）
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) is UNSPECIFIED in both directions, so each row reports its natural
            // height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows; for example, 3 rows of 50 px with a 2 px divider give
        // 150 + 4 = 154.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
