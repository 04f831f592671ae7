/*
 * Mutable pair of a path and an Android Bitmap. Setting one never updates the other, so the two
 * can drift apart.
 */
package com.example.xixin.baen;

import android.graphics.Bitmap;

public class ImageBean {

    private String path;
    private Bitmap bitmap;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
