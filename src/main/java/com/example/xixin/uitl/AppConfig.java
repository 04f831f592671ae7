/*
 * setApkName must be called before apkFile or storageReady is read, since both stay unset until
 * then.
 */
package com.example.xixin.uitl;

import android.os.Environment;

import java.io.File;

/**
 * 更新包的保存位置（外部存储根目录）
 */
public class AppConfig {

    /**
     * 外部存储是否可用
     */
    public static boolean storageReady;
    /**
     * 下载的更新包文件
     */
    public static File apkFile;

    /**
     * 设置更新包文件名，并检查外部存储是否可用
     */
    public static void setApkName(String apkName) {
        storageReady = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // For the name "app" the path is app.apk at the storage root, and the path is built even
        // if storage isn't mounted.
        apkFile = new File(Environment.getExternalStorageDirectory(), apkName + ".apk");
    }
}
