/*
 * Reads the installed version name through PackageManager for the context's own package. It also
 * compares dotted version names numerically, part by part.
 */
package com.example.xixin.uitl;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前安装的 app 版本信息
 */
public class AppVersionProvider {

    private Context context;

    public AppVersionProvider(Context context) {
        this.context = context;
    }

    /**
     * @return 版本名，读取失败时为 ""
     */
    public String getVersionName() {
        try {
            // Flag 0 asks for basic package info only, and versionName is part of that.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares two version names part by part, so "1.10" is older than "2.0". A missing or empty
     * part counts as 0.
     *
     * @return a negative number, 0 or a positive number as a is older than, equal to or newer than b
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // For example, "1.2" against "1.2.1" matches on 1 and 2, then compares 0 against 1 and
            // returns -1. A null name has no parts, so it equals "0". A part that isn't a number
            // makes Integer.parseInt throw NumberFormatException.
            int x = i < pa.length && !"".equals(pa[i]) ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length && !"".equals(pb[i]) ? Integer.parseInt(pb[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }
}
