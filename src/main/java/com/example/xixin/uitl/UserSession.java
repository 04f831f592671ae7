/*
 * Keeps the account, password, token and avatar path as strings in one private preferences file.
 * Every getInstance call builds a new wrapper over that same file, so any instance sees what
 * another has written. Setters use apply(), which updates the in-memory values at once and writes
 * to disk in the background. Getters return null for a key that was never set.
 */
package com.example.xixin.uitl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前登录会话：登录账号、密码、token 和头像，保存在 SharedPreferences 中
 */
public class UserSession {

    private static final String PREFS_NAME = "user_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USER_PIC = "user_pic";

    private SharedPreferences preferences;

    /**
     * Screens read the session in their field initialisers, before their own context is attached: the
     * application context that AppHelper keeps serves them all.
     */
    private UserSession(Context context) {
        Context app = AppHelper.getInstance().getContext();
        // The passed context's application context is used only when AppHelper holds none; either
        // way the same named file is opened.
        preferences = (app != null ? app : context.getApplicationContext()).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static UserSession getInstance(Context context) {
        return new UserSession(context);
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * 登录账号（手机号）
     */
    public String getAccount() {
        return preferences.getString(KEY_ACCOUNT, null);
    }

    public void saveAccount(String account) {
        preferences.edit().putString(KEY_ACCOUNT, account).apply();
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void savePassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    /**
     * 头像文件路径
     */
    public String getHeadImage() {
        return preferences.getString(KEY_USER_PIC, null);
    }

    public void setUserPic(String userPic) {
        preferences.edit().putString(KEY_USER_PIC, userPic).apply();
    }
}
