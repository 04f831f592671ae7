/*
 * Loads a bitmap file downsampled so both sides fit within 1000 pixels. A bounds-only pass reads
 * the size, a loop picks a power-of-two sample size, and a second full decode reads the file
 * again. The static images list and imageCount are shared, process-wide state.
 */
package com.example.xixin.uitl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.xixin.baen.ImageBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapLoader {
    /**
     * Static and mutable, so every caller of getImages sees and changes the same list instance.
     */
    public static ArrayList<ImageBean> images = new ArrayList<ImageBean>();
    public static int imageCount = 0;

    public BitmapLoader() {
    }


    public static ArrayList<ImageBean> getImages() {
        return images;
    }

    /**
     * Returns null for a null path. Open or read failures propagate as IOException.
     */
    public static Bitmap decodeSampledBitmap(String location) throws IOException {
        if (location != null) {
            BufferedInputStream is = new BufferedInputStream(new FileInputStream(new File(location)));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode reads only outWidth and outHeight; no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();

            int s = 0;
            while (true) {
                // Finds the smallest shift s at which both halved dimensions are at most 1000;
                // e.g. 4000x3000 needs s=2, giving 1000x750.
                if ((options.outWidth >> s <= 1000) && (options.outHeight >> s <= 1000)) {
                    break;
                }
                s++;
            }

            is = new BufferedInputStream(new FileInputStream(new File(location)));
            // 2^s, so the decoder keeps one pixel out of each 2^s by 2^s block.
            options.inSampleSize = (int) Math.pow(2.0D, (double) s);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
            return bitmap;
        } else {
            return null;
        }
    }
}
