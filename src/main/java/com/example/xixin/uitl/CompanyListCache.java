/*
 * Saves a QueryCompanyListBean as Gson JSON under one key in the private company_list preferences
 * file and restores it. Saving null removes the key, so get then returns null.
 */
package com.example.xixin.uitl;

import android.content.Context;

import com.example.xixin.baen.QueryCompanyListBean;
import com.google.gson.Gson;

/**
 * 本地保存的用户企业列表
 */
public class CompanyListCache {

    private static final String PREFS_NAME = "company_list";
    private static final String KEY_LIST = "list";

    public static void save(Context context, QueryCompanyListBean list) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_LIST, list == null ? null : new Gson().toJson(list)).apply();
    }

    /**
     * @return 保存的企业列表，没有时为 null
     */
    public static QueryCompanyListBean get(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LIST, null);
        if (json == null) {
            return null;
        }
        // Each call parses the stored JSON again into a new object.
        return new Gson().fromJson(json, QueryCompanyListBean.class);
    }
}
