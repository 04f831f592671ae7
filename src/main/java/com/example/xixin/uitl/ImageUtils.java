/*
 * Prepares camera photos for use. A photo is decoded with a sample size that targets about
 * 480x800, turned upright from its EXIF orientation, then JPEG-compressed until it is at most 400
 * KB and decoded again. loadRotatedBitmap chains the other helpers in that order. Each helper can
 * also be called on its own.
 */
package com.example.xixin.uitl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * @Description: <图片处理工具类>
 */
public class ImageUtils {

    /**
     * 图片压缩，最大限制为400K，但是会降低图片质量
     */
    public static Bitmap compressToLimit(Bitmap image) {

        // Quality starts at 100. The loop re-encodes at 100 first, then 90, 80 and so on. The size
        // test uses whole kilobytes, so 400 KB plus a remainder under 1 KB still passes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 400) { // 循环判断如果压缩后图片是否大于400kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 读取系统照相后图片的旋转角度，并处理返回后的图片
     */
    public static Bitmap loadRotatedBitmap(Activity activity, String filepath) {
        // Exif is read from the file path before decoding. The URI is only used for the pixel
        // data.
        int degree = readExifRotation(filepath);
        Bitmap bitmap = null;
        float screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        float screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Any decode or rotate failure is only printed, and bitmap keeps whatever value it had
        // reached.
        try {
            // Screens wider than 640 get a 640-wide size with the screen's aspect ratio. This size
            // is passed on, but decodeScaledBitmap derives its sample size from fixed 480x800.
            if (screenWidth > 640) {
                float width = 640;
                float height = width / screenWidth * screenHeight;
                bitmap = decodeScaledBitmap(activity, Uri.fromFile(new File(filepath)), width, height);
            } else {
                bitmap = decodeScaledBitmap(activity, Uri.fromFile(new File(filepath)), (int) screenWidth, (int) screenHeight);
            }
            bitmap = rotateBitmap(bitmap, degree);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return compressToLimit(bitmap);
    }

    /**
     * EXIF(Exchangeable Image FileFormat 可交换图像文件)
     * 读取系统照相后图片的旋转角度
     */
    public static int readExifRotation(String src) {
        int degree = 0;
        String orientation = ExifInterface.TAG_ORIENTATION;
        try {
            ExifInterface exifInterface = new ExifInterface(src);

            // A missing tag defaults to normal orientation. Mirrored and transposed values also
            // fall to 0 below, and an IOException leaves 0 as well.
            int orientationDegree = exifInterface.getAttributeInt(orientation, ExifInterface.ORIENTATION_NORMAL);

            switch (orientationDegree) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 处理系统照相后返回的图片旋转角度问题
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix m = new Matrix();
        m.postRotate(degree);
        // Builds a new bitmap through the rotation matrix with filtering on. For 90 or 270
        // degrees, width and height swap.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }

    /**
     * 由Uri获取缩放后的图片
     */
    public static Bitmap decodeScaledBitmap(Activity activity, Uri imgUri, float photoWidth, float photoHeight) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the bounds. The second decode opens a fresh stream, because
        // the first one has already been consumed.
        BitmapFactory.decodeStream(activity.getContentResolver().openInputStream((imgUri)), null, options);
        options.inJustDecodeBounds = false;
        float actualWidth = options.outWidth;
        float actualHeight = options.outHeight;

        // The requested photo size is not used here; the target is always 480 wide by 800 high.
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream((imgUri)), null, options);
    }

    /**
     * 图片缩放尺寸
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Takes the smaller rounded ratio, so the larger overshoot is not fully removed. E.g.
        // 3000x4000 gives height round(5.0)=5 and width round(6.25)=6, so 5. A side far below
        // target can round its ratio to 0.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }

        return inSampleSize;

    }
}
