/*
 * Stores one QueryCompanyBean as Gson JSON in the private company_info preferences file and reads
 * it back. Saving null removes the value, so getCompany then returns null.
 */
package com.example.xixin.uitl;

import android.content.Context;

import com.example.xixin.baen.QueryCompanyBean;
import com.google.gson.Gson;

/**
 * 本地保存的当前企业信息
 */
public class AppDataHolder {

    private static final String PREFS_NAME = "company_info";
    private static final String KEY_COMPANY = "company";

    public static void saveCompany(Context context, QueryCompanyBean company) {
        // apply queues the disk write, so a getCompany call made right after already sees the new
        // value.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_COMPANY, company == null ? null : new Gson().toJson(company)).apply();
    }

    /**
     * @return 保存的企业信息，没有时为 null
     */
    public static QueryCompanyBean getCompany(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_COMPANY, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, QueryCompanyBean.class);
    }
}
