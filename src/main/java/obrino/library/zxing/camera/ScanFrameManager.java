/*
 * Wraps one android.hardware.Camera in a process-wide instance. The expected order is init, get,
 * openDriver with the preview surface, startPreview, then requestPreviewFrame once for each frame
 * wanted. closeDriver stops the preview and releases the camera. The previewing flag lets start
 * and stop be called repeatedly with no further effect.
 */
package obrino.library.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的摄像头：在预览 Surface 上打开后置摄像头，把预览帧交给解码线程
 */
public final class ScanFrameManager {

    private static ScanFrameManager manager;

    private Camera camera;
    private boolean previewing;

    private ScanFrameManager() {
    }

    public static void init(Context context) {
        if (manager == null) {
            manager = new ScanFrameManager();
        }
    }

    /**
     * Returns null until init has run.
     */
    public static ScanFrameManager get() {
        return manager;
    }

    /**
     * 打开摄像头并把预览显示在 holder 上
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Opens the first back-facing camera; the null check covers a device that has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // Rotates only the on-screen preview by 90 degrees; the frame bytes delivered later
            // keep the sensor's orientation.
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first keeps a pending frame request from firing after
            // the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 下一帧预览到来时，把 (宽, 高, YUV 数据) 作为 what 消息发给 handler
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // One-shot, so each decode cycle must request the next frame; nothing is requested
            // unless the preview is running.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    // arg1 carries the preview width, arg2 the height and obj the frame bytes.
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }
}
