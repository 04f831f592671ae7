/*
 * Runs barcode scanning as a relay between the main thread and a private "decode" HandlerThread.
 * The constructor builds the reader hints, starts that thread, starts the camera preview and asks
 * ScanFrameManager for one frame for decodeHandler. decode() runs on the decode thread and posts
 * DECODE_SUCCEEDED or DECODE_FAILED back to this main-looper handler. A failure asks for the next
 * frame and a success asks for none, so at most one frame is in flight. quitSynchronously() stops
 * the preview and the thread, and clears running so late results are dropped.
 */
package obrino.library.zxing.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import obrino.library.zxing.android.CaptureActivity;
import obrino.library.zxing.camera.ScanFrameManager;

/**
 * 扫码界面的消息处理：开启预览，在解码线程里逐帧解码，解出结果后交给 CaptureActivity
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE is sent to decodeHandler with a frame; the other two codes come back to this handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Touched only from decode(), so only the decode thread uses it after construction.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Read and written only on the main thread: in handleMessage and quitSynchronously.
     */
    private boolean running = true;

    /**
     * @param decodeFormats 为空时识别所有格式
     * @param characterSet  为空时由 zxing 猜测
     */
    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleMessage and activity callbacks run on the UI thread
        // whichever thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // Takes any message as a frame: obj must be the preview bytes, arg1 the width and arg2 the
        // height.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        ScanFrameManager.get().startPreview();
        ScanFrameManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    /**
     * 解码线程里：解一帧 YUV 预览数据
     */
    private void decode(byte[] data, int width, int height) {
        // The crop starts at 0,0 and spans the full width and height, so the whole frame is
        // searched, unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            // obtainMessage targets this main-looper handler, so the result crosses from the
            // decode thread to the UI thread.
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(DECODE_FAILED);
        } finally {
            // Runs on success and failure alike, so state from decodeWithState never carries into
            // the next frame.
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            Object[] decoded = (Object[]) message.obj;
            activity.handleDecodeResult((Result) decoded[0], (Bitmap) decoded[1]);
        } else if (message.what == DECODE_FAILED) {
            // The next frame is requested only after a failed decode.
            ScanFrameManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * 停止预览和解码线程，丢弃尚未处理的结果
     */
    public void quitSynchronously() {
        // Cleared first, so results already queued are ignored even before the removals below.
        running = false;
        ScanFrameManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms. A decode still running can post afterwards, which the running
            // flag covers.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
