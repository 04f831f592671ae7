/*
 * Stores one QueryUserBean as Gson JSON under a single key in a private preferences file and reads
 * it back. Saving null puts a null string, which removes the key, so getUser then returns null.
 */
package com.example.xixin.uitl;

import android.content.Context;

import com.example.xixin.baen.QueryUserBean;
import com.google.gson.Gson;

/**
 * 本地保存的用户信息
 */
public class UserManager {

    private static final String PREFS_NAME = "user_info";
    private static final String KEY_USER = "user";

    public static void saveUser(Context context, QueryUserBean user) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    /**
     * @return 保存的用户信息，没有时为 null
     */
    public static QueryUserBean getUser(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        // Each read parses a new object, so edits to the returned bean are kept only after
        // saveUser is called with it again.
        return new Gson().fromJson(json, QueryUserBean.class);
    }
}
