/*
 * Treats a login as valid when the stored login time is under seven days old, formatting the
 * current time in the same pattern and passing both strings to DateUtil.daysBetween.
 */
package com.example.xixin.uitl;

import android.app.Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 登录有效期判断：上次登录不超过 7 天为有效
 */
public class SessionUtil {

    public static boolean isLoginValid(Activity activity) {
        String loginTime = AccountUtil.getLoginTime(activity);
        // An empty stored time means no login; a ParseException from the comparison also counts as
        // expired.
        if ("".equals(loginTime)) {
            return false;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        try {
            return DateUtil.daysBetween(loginTime, now) < 7;
        } catch (ParseException e) {
            return false;
        }
    }
}
