/*
 * Returns the external storage root as a path string, read afresh on each call.
 */
package com.example.xixin.uitl;

import android.os.Environment;

/**
 * 存储根目录：外部存储的根，下载的发票 PDF 存在其下的 electronicCentre 目录
 */
public class StorageHelper {

    public String getSdDir() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
