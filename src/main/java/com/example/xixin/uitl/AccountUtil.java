/*
 * Keeps account state in one private SharedPreferences file named account, with one key per value.
 * Strings go through saveValue, and the login result is stored as Gson JSON that is read back into
 * a LoginBean. The launch state alone is stored as an int.
 */
package com.example.xixin.uitl;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.xixin.baen.LoginBean;
import com.google.gson.Gson;

/**
 * 账号相关的本地存储：登录结果、登录时间、用户名、车牌号、启动状态等
 */
public class AccountUtil {

    private static final String PREFS_NAME = "account";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_LOGIN_TIME = "login_time";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_TAXPAYER_NUM = "taxpayer_num";
    private static final String KEY_ZH = "zh";
    private static final String KEY_CAR_NUMBER = "car_number";
    private static final String KEY_LAUNCH_STATE = "launch_state";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void saveValue(Context context, String key, String value) {
        // apply queues the disk write in the background, and a read made right after already sees
        // the new value. Passing null as the value removes the key, which is how saveLoginInfo
        // clears the login.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * 保存登录接口返回的结果，传 null 即清除（退出登录）
     */
    public static void saveLoginInfo(Context context, LoginBean loginBean) {
        saveValue(context, KEY_LOGIN_INFO, loginBean == null ? null : new Gson().toJson(loginBean));
    }

    /**
     * @return 保存的登录结果，未登录时为 null
     */
    public static LoginBean getLoginInfo(Context context) {
        String json = getPreferences(context).getString(KEY_LOGIN_INFO, null);
        if (json == null) {
            return null;
        }
        // A new Gson object is built on each call and no LoginBean is cached, so every call
        // returns a freshly parsed object.
        return new Gson().fromJson(json, LoginBean.class);
    }

    /**
     * 登录时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static void saveLoginTime(Context context, String loginTime) {
        saveValue(context, KEY_LOGIN_TIME, loginTime);
    }

    /**
     * @return 上次登录时间，没有时为 ""
     */
    public static String getLoginTime(Context context) {
        return getPreferences(context).getString(KEY_LOGIN_TIME, "");
    }

    public static void saveUserName(Context context, String userName) {
        saveValue(context, KEY_USER_NAME, userName);
    }

    public static void saveTaxpayerNum(Context context, String taxpayerNum) {
        saveValue(context, KEY_TAXPAYER_NUM, taxpayerNum);
    }

    /**
     * 司机证号
     */
    public static void saveZh(Context context, String zh) {
        saveValue(context, KEY_ZH, zh);
    }

    /**
     * 首页选中的车牌号
     */
    public static void saveSelectedPlate(Context context, String carNumber) {
        saveValue(context, KEY_CAR_NUMBER, carNumber);
    }

    public static String getCarNumber(Context context) {
        // Returns null, not an empty string, when no plate was saved, unlike getLoginTime.
        return getPreferences(context).getString(KEY_CAR_NUMBER, null);
    }

    /**
     * @return 启动状态，0 表示首次启动
     */
    public static int getLaunchState(Context context) {
        return getPreferences(context).getInt(KEY_LAUNCH_STATE, 0);
    }

    public static void setLaunchState(Context context, int state) {
        // The value is stored with putInt, so it must be read with getInt; the same key saved as a
        // string would make getLaunchState throw ClassCastException.
        getPreferences(context).edit().putInt(KEY_LAUNCH_STATE, state).apply();
    }
}
