/*
 * Recursively deletes everything inside the internal cache directory and keeps the directory
 * itself.
 */
package com.example.xixin.uitl;

import android.content.Context;

import java.io.File;

/**
 * 清除应用内部缓存目录中的文件
 */
public class DataCleaner {

    public static void cleanCache(Context context) {
        deleteFiles(context.getCacheDir());
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Recursing first empties a subdirectory, which File.delete requires before it can
            // remove it.
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }
}
