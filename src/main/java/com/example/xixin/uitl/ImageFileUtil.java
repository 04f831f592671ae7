/*
 * Writes bitmaps as JPEG files into one folder under external storage and empties that folder in a
 * single pass; saveBitmap creates the folder on demand, so it works before or after
 * clearTempFiles.
 */
package com.example.xixin.uitl;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compressed copies of the photos picked for an application or its stamped papers, kept in one folder until the
 * form closes.
 */
public class ImageFileUtil {

    public static String dirPath = Environment.getExternalStorageDirectory() + "/xixin/photos/";

    /** Writes the bitmap as dirPath + name + ".jpeg". */
    public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
        // mkdirs returns false when the folder already exists, so its result is ignored; the
        // stream open below throws IOException if the folder is still missing.
        new File(dirPath).mkdirs();
        FileOutputStream out = new FileOutputStream(dirPath + name + ".jpeg");
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    public static void clearTempFiles() {
        // listFiles gives null when the folder is absent, which turns the clear into a no-op.
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
