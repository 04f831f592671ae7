/*
 * Renders a string as a 400×400 QR code bitmap. QRCodeWriter builds a BitMatrix with UTF-8 as the
 * character set. Each module becomes a black or white pixel in a row-major int array, which is
 * copied into an RGB_565 bitmap. Encoding errors surface as WriterException.
 */
package obrino.library.zxing.encode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code encoder: the text as a black-on-white QR bitmap
 */
public class QRCodeEncoder {

    private static final int SIZE = 400;

    public static Bitmap encodeAsBitmap(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Without this hint, non-ASCII text could not be relied on to round-trip through a
        // scanner.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Row-major index: x = 3, y = 2 lands at 2 × 400 + 3 = 803.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // RGB_565 has no alpha and holds pure black and white exactly.
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        return bitmap;
    }
}
