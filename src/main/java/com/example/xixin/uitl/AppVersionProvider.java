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
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
