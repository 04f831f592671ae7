/*
 * Measures a directory tree by summing file lengths recursively and formats the total in Byte, KB,
 * MB or GB. It also deletes the contents of the internal cache directory, and of the external one
 * when external storage is mounted. The cache directories themselves are left in place, only
 * emptied.
 */
package com.example.xixin.uitl;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清除
 */
public class CacheUtil {

    /**
     * @return 目录的大小，如 "0.0Byte"、"12.50KB"、"1.20MB"
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 清除内部缓存和外部存储上的缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                // Children are deleted after recursing, because File.delete fails on a directory
                // that still has entries.
                child.delete();
            }
        }
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable path, and either counts as size
        // 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1 KB the double is printed as it is; for example, 512 bytes gives "512.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // For example, 12800 bytes is 12.5 KB and prints as "12.50KB", with two decimals
            // rounded half up.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
