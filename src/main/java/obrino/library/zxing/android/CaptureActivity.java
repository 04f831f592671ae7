/*
 * Runs a QR scanning screen. The camera preview starts once its surface exists, decoded results
 * arrive through handleDecodeResult, and each result is routed by its content to a server call, an
 * express-tracking screen or a two-part seal submission. Server replies decide which seal screen
 * opens next or whether a blocking message dialog appears, and most outcomes finish the activity.
 * A picture from the album can also be decoded and returned to the caller as a result extra. The
 * lifecycle methods share the handler, hasSurface and the camera manager: the camera opens on
 * resume or when the surface is created, and it closes on every pause.
 */
package obrino.library.zxing.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.copyfinance.ExpressActivity;
import com.example.xixin.activity.seals.ChooseUploadFileActiv;
import com.example.xixin.activity.seals.FillInSealsAct;
import com.example.xixin.baen.ScanBean;
import com.example.xixin.baen.SpanBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.DateUtil;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import obrino.library.zxing.camera.ScanFrameManager;
import obrino.library.zxing.decode.BitmapLuminanceSource;
import obrino.library.zxing.decode.CaptureActivityHandler;
import obrino.library.zxing.decode.InactivityTimer;
import obrino.library.zxing.view.ViewfinderView;

/**
 * This activity opens the camera and scans barcodes. It draws a viewfinder
 * to help the user place the barcode correctly, and submits the scan result.
 *
 */
public class CaptureActivity extends Activity implements
        SurfaceHolder.Callback {



    /**
     * Holds the JSON form of the last non-empty decoded text, or null when parsing failed. The
     * reply handler in submitQrString reads it again to choose its branch.
     */
    ScanBean scanBean;


    @Bind(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @Bind(R.id.ic_headpic)
    CircleImageView icHeadpic;
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.ic_cup)
    ImageView icCup;
    @Bind(R.id.layou_cup)
    LinearLayout layouCup;

    /**
     * Non-cancelable message dialog whose confirm button dismisses it and finishes the activity.
     * submitQrString shows it for replies with state -1.
     */
    MessageDialog headBar;

    Dialog loadingDialog;

    /**
     * Decoding handler. It is null until the camera opens and again after each pause, and
     * getHandler returns null during those times.
     */
    private CaptureActivityHandler handler;

    /**
     * True while the preview surface exists, so onResume can open the camera at once instead of
     * waiting for surfaceCreated.
     */
    private boolean hasSurface;

    /**
     * decodeFormats and characterSet are only ever set to null in this class, so the handler
     * always receives null for both.
     */
    private Vector<BarcodeFormat> decodeFormats;

    private String characterSet;

    private InactivityTimer inactivityTimer;

    private MediaPlayer mediaPlayer;

    private boolean playBeep;

    private boolean vibrate;

    /**
     * Read from the applyid extra and left null when the intent has no extras. The value 1 selects
     * the request form that has no applyId parameter.
     */
    private String applyId;

    private int state = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        // ButterKnife fills the bound fields and wires the click on layout_return to onclick, so
        // views such as tvHeadmiddle can be used from here on.
        ButterKnife.bind(this);
        scanBean=null;

        // The camera manager must be initialised here, before onResume or surfaceCreated calls
        // get() on it.
        ScanFrameManager.init(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        loadingDialog= DialogUtil.createLoadingDialog(this);
        headBar=new MessageDialog(this,getLayoutInflater());
        headBar.setCancelable(false);
        headBar.setTitle("");
        // Because the dialog cannot be cancelled, confirming is the only way to leave it, and
        // confirming always closes this screen.
        headBar.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                headBar.dismiss();
                finish();

            }
        });
        tvHeadmiddle.setText("");
        icHeadleft.setImageResource(R.mipmap.ic_back);
        // The null check guards only the next line, so with no extras applyId keeps its null
        // default.
        if(getIntent().getExtras()!=null)
        applyId = (String) getIntent().getExtras().get("applyid");

    }
    @OnClick({R.id.layout_return})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                // A manual return resets the shared static flag to 0. A state 0 server reply sets
                // it to 1 instead.
                ChooseUploadFileActiv.captureRequestCode = 0;
                finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();


        // If the surface survived the pause, the camera reopens now. Otherwise surfaceCreated
        // calls initCamera once the surface is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            // Sets the push-buffer surface type, which older platforms need for camera preview and
            // newer ones ignore.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        // The beep is allowed only in normal ringer mode, so silent and vibrate modes keep the
        // scan quiet. Vibration is enabled in every case.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is stopped and dropped before the camera driver closes, so no decode step
        // runs against a closed camera. The next initCamera creates a new handler.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        ScanFrameManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer created in onCreate before the activity is torn down.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Handler scan result
     *
     * @param result
     * @param barcode
     */
    public void handleDecodeResult(Result result, Bitmap barcode) {
        // Resets the inactivity timer and gives feedback, then routes the text. Empty text goes
        // straight to submitQrString. JSON with type 004 is submitted whole, an express number
        // opens ExpressActivity, and anything else is tried as serial&code.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        if (resultString.equals("")) {

            submitQrString(resultString);
        }else{


            // Any parse failure, including text that is not JSON, leaves scanBean null, so the
            // later branches treat the text as plain text.
            try {
                scanBean = new Gson().fromJson(resultString, ScanBean.class);
            } catch (Exception e) {
                scanBean = null;
            }
            if (scanBean != null && "004".equals(scanBean.getType())) {
                submitQrString(resultString);

            }else if(DateUtil.isExpressNumber(resultString)){
                Intent intent = new Intent(this, ExpressActivity.class);
                intent.putExtra("ph",resultString);
                startActivity(intent);
                finish();
            }else{
                // 格式: 流水号&二维码
                String[] cc = resultString.split("&");
                // split drops trailing empty pieces. A12&XYZ gives two parts and goes to
                // submitSerialAndCode as serial A12 and code XYZ. A12& gives one part and a&b&c
                // gives three, so both are sent whole to submitQrString.
                if (cc.length==2){
                    submitSerialAndCode(cc[0],cc[1]);
                }else{
                    submitQrString(resultString);
                }
            }
        }
    }

    /**
     * 印章扫描
     * @param serialNum
     */
    public void submitSerialAndCode(String serialNum,String qrCode){
        // Shows the loading dialog, which both reply paths dismiss, then builds the scanning
        // request with the serial number and QR code.
        loadingDialog.show();

        RequestHeader requestHeader=new RequestHeader();
        requestHeader.params.put("method", "com.shuige.signet.scanning");
        requestHeader.params.put("token", UserSession.getInstance(this).getToken());
        requestHeader.params.put("serialNum", serialNum);//印章流水号
        requestHeader.params.put("qrCode", qrCode);//二维码一串字符串
        String sign = "";
        // Any applyId other than 1, including null, adds applyId to the parameters and signs with
        // it. The sign is computed over the same values that are put into params, so the two must
        // change together.
        if (!"1".equals(applyId)) {
            requestHeader.params.put("applyId", applyId);
            sign = SignUtil.signQrCodeApplyRequest(applyId,"com.shuige.signet.scanning",UserSession.getInstance(this).getToken(),requestHeader.getOpenid(),requestHeader.getTimestamp(),requestHeader.getVersion(),serialNum,qrCode);
        } else {

            sign = SignUtil.signQrCodeSerialRequest("com.shuige.signet.scanning",UserSession.getInstance(this).getToken(),requestHeader.getOpenid(),requestHeader.getTimestamp(),requestHeader.getVersion(),serialNum,qrCode);
        }
        requestHeader.params.put("sign", sign);
        // The parameters go to the service's getSpan call, and ApiCaller delivers either the
        // parsed data object or an error to the callback.
        final ApiCaller<SpanBean.DataBean> apiCaller = new ApiCaller<>(this, RetrofitClient.getService(this).getSpan(requestHeader.params));

        apiCaller.call(new ApiCaller.ResultCallback<SpanBean.DataBean>() {
            @Override
            public void onSuccess(SpanBean.DataBean data) {
                loadingDialog.dismiss();
                // A reply is acted on only when it has a seal name and a non-zero id. State 0
                // reports authorization and sets the static flag to 1, state 1 opens
                // FillInSealsAct, and state 2 opens ChooseUploadFileActiv, each passing the seal
                // id and name.
                if (data != null && data.getSignetName()!=null ) {

                    if (data.getSignetId() != 0) {
                        if (data.getState().equals("0")) {
                            Toast.makeText(CaptureActivity.this, data.getSignetName() + "已授权成功,请立即盖章", Toast.LENGTH_SHORT).show();
                            ChooseUploadFileActiv.captureRequestCode = 1;
                            finish();
                        } else if (data.getState().equals("1")) {
                            Intent intent = new Intent(CaptureActivity.this, FillInSealsAct.class);
                            intent.putExtra("id", data.getSignetId());
                            intent.putExtra("signetName", data.getSignetName());
                            startActivity(intent);
                            finish();
                        } else if (data.getState().equals("2")) {
                            Intent intent = new Intent(CaptureActivity.this, ChooseUploadFileActiv.class);
                            intent.putExtra("id", data.getSignetId());
                            intent.putExtra("signetName", data.getSignetName());
                            intent.putExtra("icon", data.getIcon());
                            startActivity(intent);
                            finish();
                        }}

                }
                // finish runs after every successful reply whichever branch matched, so this
                // screen always closes on success.
                finish();
            }

            @Override
            public void onError() {
                // If the activity is already finishing, the loading dialog is left as it is and
                // finish is not called again.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    finish();
                }
            }
        });




    }


    /**
     * 印章扫描
     * @param qrString
     */
    public void submitQrString(String qrString){
        // Works like submitSerialAndCode but sends the whole decoded text as qrString and reads
        // the method name back from the header's app key.
        loadingDialog.show();

        RequestHeader requestHeader=new RequestHeader();
        requestHeader.setAppKey("com.shuige.signet.scanning");
        requestHeader.params.put("method", requestHeader.getAppKey());
        requestHeader.params.put("token", UserSession.getInstance(this).getToken());
        requestHeader.params.put("qrString", qrString);
        String sign = "";
        // As in submitSerialAndCode, an applyId other than 1 is added to the parameters and
        // selects the signing variant that includes it.
        if (!"1".equals(applyId)) {
            requestHeader.params.put("applyId", applyId);
            sign = SignUtil.signQrStringApplyRequest(requestHeader.getAppKey(),UserSession.getInstance(this).getToken(),requestHeader.getOpenid(),requestHeader.getTimestamp(),requestHeader.getVersion(),qrString,applyId);
        } else {

            sign = SignUtil.signQrStringRequest(requestHeader.getAppKey(),UserSession.getInstance(this).getToken(),requestHeader.getOpenid(),requestHeader.getTimestamp(),requestHeader.getVersion(),qrString);
        }
        requestHeader.params.put("sign", sign);
        final ApiCaller<SpanBean.DataBean> apiCaller = new ApiCaller<>(this, RetrofitClient.getService(this).getSpan(requestHeader.params));

        apiCaller.call(new ApiCaller.ResultCallback<SpanBean.DataBean>() {
            @Override
            public void onSuccess(SpanBean.DataBean data) {

                    loadingDialog.dismiss();

                // scanBean still holds the JSON parsed in handleDecodeResult, so a type 004 scan
                // shows a toast and finishes whatever the reply contains.
                if(scanBean!=null && "004".equals(scanBean.getType())){
                    Toast.makeText(CaptureActivity.this, "", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    if (data != null) {
                        // States 0 to 3 need a seal name and a non-zero id, and each of them
                        // finishes the activity. State 3 shows the server's message when one is
                        // present.
                        if (data.getSignetName()!=null && data.getSignetId()!=0) {
                            if ("0".equals(data.getState())) {
                                Toast.makeText(CaptureActivity.this, data.getSignetName() + "已授权成功,请立即盖章", Toast.LENGTH_SHORT).show();
                                ChooseUploadFileActiv.captureRequestCode = 1;

                                finish();
                            } else if ("1".equals(data.getState())) {
                                Intent intent = new Intent(CaptureActivity.this, FillInSealsAct.class);
                                intent.putExtra("id", data.getSignetId());
                                intent.putExtra("signetName", data.getSignetName());
                                startActivity(intent);
                                finish();
                            } else if ("2".equals(data.getState())) {
                                Intent intent = new Intent(CaptureActivity.this, ChooseUploadFileActiv.class);
                                intent.putExtra("id", data.getSignetId());
                                intent.putExtra("signetName", data.getSignetName());
                                intent.putExtra("icon", data.getIcon());
                                startActivity(intent);
                                finish();
                            } else if ("3".equals(data.getState())) {
                                if (data.getMsg() != null) {
                                    Toast.makeText(CaptureActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CaptureActivity.this, "", Toast.LENGTH_SHORT).show();
                                }


                                finish();
                            }
                        }

                        // State -1 is checked separately from the seal fields and shows the
                        // blocking dialog with the recognised content, whose confirm button
                        // finishes the activity. A null reply or any other state leaves the
                        // activity open with only the loading dialog dismissed.
                        if ("-1".equals(data.getState())) {
                            if (data.getQrString() != null) {
                                headBar.setMessage("已识别的二维码内容,"+data.getQrString());
                            } else {
                                headBar.setMessage("");
                            }
                            headBar.show();
                        }
                    }
                }
            }

            @Override
            public void onError() {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    finish();
                }


            }
        });
    }


    /**
     * 跳转到图片中获取二维码
     *
     * @param view
     */
    public void pickPictureFromAblum(View view) {


        // Opens the system picker over external images. Request code 1 is what onActivityResult
        // matches to decode the chosen picture.
        Intent innerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(innerIntent, 1);


    }
    /**
     * 获取系统相册图片后
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick is handled. A cancelled pick falls through to the superclass and
        // the scanner stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {


                case 1:
                    // The picked content uri is resolved to a file path through the media DATA
                    // column, and decodeQrImage then reads that file from disk.
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(proj[0]);
                    String imgPath = cursor.getString(column_index);
                    cursor.close();

                    Result result = decodeQrImage(imgPath);
                    // A failed decode shows a toast and keeps the scanner open. A decode with
                    // empty text finishes without setting a result. Otherwise the text is returned
                    // under the result key with RESULT_OK.
                    if (result==null) {
                        Toast.makeText(getApplicationContext(),
                                "", Toast.LENGTH_LONG).show();
                    } else {
                        String qrString = result.getText();
                        if (qrString.equals("")) {
                            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent resultIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("result", qrString);
                            resultIntent.putExtras(bundle);
                            this.setResult(RESULT_OK, resultIntent);
                        }
                        finish();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
    private Result decodeQrImage(String imagePath) {
        // An empty or null path returns null before any bitmap work is done.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Map<DecodeHintType, String> hint = new Hashtable<DecodeHintType, String>();
        // The UTF-8 character set hint tells the reader how to interpret byte-mode content.
        hint.put(DecodeHintType.CHARACTER_SET, "utf-8");
        Bitmap scanBitmap = BitmapFactory.decodeFile(imagePath);
        BitmapLuminanceSource qrayLuminanceSource = new BitmapLuminanceSource(scanBitmap);
        // HybridBinarizer turns the luminance values into black and white pixels for the QR
        // reader.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(qrayLuminanceSource));
        QRCodeReader reader = new QRCodeReader();
        // Each of the three decode failures shows a toast and logs the error, then falls through
        // to the null return, so callers only ever see null.
        try {
            return reader.decode(binaryBitmap, hint);
        } catch (NotFoundException e) {
            Toast.makeText(this,
                    "", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (ChecksumException e) {
            Toast.makeText(this,
                    "", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (FormatException e) {
            Toast.makeText(this,
                    "", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 初始化摄像头
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If opening the driver fails with an IO or runtime error, the method returns without
            // creating a handler, so no decoding starts and getHandler stays null.
            ScanFrameManager.get().openDriver(surfaceHolder);

        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {

            return;
        }
        // The handler is created once per camera opening. onPause clears it, so the next resume
        // builds a fresh one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The hasSurface check keeps the camera from being opened twice if the callback fires
        // again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for a new surface. The camera itself is
        // closed in onPause.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null before the camera opens, after a failed open and while the activity is paused.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeepSound() {
        // The player is built once and kept across resumes. If beep is off at the first resume,
        // the player is built at a later resume where beep is on.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            // The raw resource is passed to the player as its file descriptor, offset and length,
            // and the descriptor is closed once the player has them.
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // A volume of 0.1 on both channels keeps the beep soft.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On an IO error the player is dropped, so playBeepAndVibrate skips the sound.
                mediaPlayer = null;
            }
        }

    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding on completion lets the same prepared player play from the beginning on the
            // next scan.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Plays the prepared beep when it is allowed and vibrates for 200 ms. vibrate is always true
     * after onResume.
     */
    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

}
