/*
 * Converts a Bitmap once, at construction, into a row-major grey array that zxing reads either a
 * row at a time or whole.
 */
package obrino.library.zxing.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 把相册图片的像素（灰度）交给 zxing 解码
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = new int[getWidth() * getHeight()];
        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        luminances = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is ignored; grey is (r + 2g + b) / 4, so white stays 255 and pure red gives
            // 63.
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            // The byte cast keeps the low 8 bits, so 200 is stored as -56 and reads back as 200
            // after & 0xff.
            luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (row == null || row.length < getWidth()) {
            row = new byte[getWidth()];
        }
        // Row y starts at y × width in the flat array.
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the stored array itself, so any change a caller makes shows in later getRow
        // calls.
        return luminances;
    }
}
