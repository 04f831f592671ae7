/*
 * Drives the QR scan screen, CaptureActivity, under Robolectric. Each test opens it with an
 * "applyid" extra, fires its preview surface callbacks by hand, then feeds it a generated camera
 * frame or a gallery picture, and checks which screen, toast or dialog follows. A scanned phone
 * number leads into express invoicing. A seal serial leads to the seal form, to the list of
 * applications ready to seal, or to authorising a chosen application. Any other text shows a
 * dialog or triggers a gateway call. All tests share the in-process gateway SERVER, whose seal
 * desk holds applications and records each method called.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.SERVER;
import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static com.example.xixin.GatewayTestSupport.waitFor;
import static com.example.xixin.GatewayTestSupport.text;
import static com.example.xixin.GatewayTestSupport.click;
import static com.example.xixin.GatewayTestSupport.galleryFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xixin.activity.copyfinance.ExpressActivity;
import com.example.xixin.activity.copyfinance.ExpressMakeActivity;
import com.example.xixin.activity.finance.IssueActivity;
import com.example.xixin.activity.seals.ChooseUploadFileActiv;
import com.example.xixin.activity.seals.FillInSealsAct;
import com.example.xixin.uitl.AccountUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import gateway.SealDesk;
import obrino.library.zxing.android.CaptureActivity;
import obrino.library.zxing.camera.ScanFrameManager;

/** QR scanner (camera and album) and its routes, express invoicing. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    /**
     * Saved-login number for the seal tests. approved() also records this number as the applicant,
     * so the scanner finds its applications.
     */
    private static final String STAFF = "15900000004";   // staff of 星河科技有限公司: seals 1 and 2 on, 3 off
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The seal-desk view of the shared SERVER. Its applies list is changed under the SERVER lock,
     * the same lock taken when SERVER.calls is read.
     */
    private final SealDesk desk = SealDesk.of(SERVER);

    @Before
    public void setUp() {
        // Launch state and online flag are static app state that persists between tests, so they
        // are reset before any activity is built.
        AccountUtil.setLaunchState(app, 1);
        BaseApplication.setOnline(true);
        // ButterKnife's debouncer turns itself off after a click and turns back on only from a
        // posted task. Forcing its static flag on means a test's consecutive clicks are all
        // delivered and not swallowed.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // phone on silent: no beep (Robolectric's MediaPlayer cannot open the beep's file descriptor on JDK 17)
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * The decor view is the window root, so lookups by id through it reach every view of the
     * screen.
     */
    private static View view(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * A 300x300 matrix. show() centres it in a 640x480 frame, and the album test surrounds it with
     * a 20-pixel white margin.
     */
    private static BitMatrix qr(String text) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
    }

    /** The scan screen as its starters open it (extra "applyid"), its preview surface created by the system. */
    private static CaptureActivity scanner(String applyId) {
        // setup() runs create, start and resume with the starter's extra. The preview surface,
        // however, is never created by Robolectric.
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class,
                new Intent().putExtra("applyid", applyId)).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) scan.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // Calling surfaceCreated on every registered callback lets the screen react as it would on
        // a device. Without it there is no camera in ScanFrameManager for show() to feed.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        return scan;
    }

    /** An approved application of STAFF for a seal, as the stand-in holds it. */
    private SealDesk.Apply approved(String applyId, long signetId) {
        // Writes the application straight into the desk, not through a gateway call, so no
        // approval flow runs. Its status is already "approved" with one use, belonging to STAFF.
        SealDesk.Apply a = new SealDesk.Apply();
        a.applyId = applyId;
        a.applicant = STAFF;
        a.signetId = signetId;
        a.status = "approved";
        a.applyReason = "合同盖章";
        a.addTime = "2026-12-15 10:00:00";
        a.useCount = 1;
        // Taken on SERVER because SERVER.calls and the desk lists are also accessed under that
        // lock.
        synchronized (SERVER) {
            desk.applies.add(a);
        }
        return a;
    }

    /** The camera shows the code: one 640x480 NV21 preview frame with the QR in the middle. */
    private static void show(String text) throws Exception {
        BitMatrix m = qr(text);
        // NV21 layout: a 640*480 luminance plane followed by a half-size interleaved chroma plane.
        // 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 128 is neutral chroma. The loop below rewrites only the luminance plane, so the frame
        // stays grey apart from the code.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // The offsets centre the 300-pixel code: (640-300)/2 = 170 and (480-300)/2 = 90.
                // Pixel (170,90) is therefore module (0,0), and pixels outside the square stay
                // light.
                int qx = x - 170, qy = y - 90;
                boolean dark = qx >= 0 && qy >= 0 && qx < 300 && qy < 300 && m.get(qx, qy);
                // Dark modules get luminance 20 and everything else 235, which gives the decoder
                // strong contrast.
                frame[y * 640 + x] = (byte) (dark ? 20 : 235);
            }
        }
        // The private "camera" field of the ScanFrameManager singleton is read by reflection. It
        // exists only after the surface callbacks have run.
        Camera camera = ReflectionHelpers.getField(ScanFrameManager.get(), "camera");
        // Delivers the frame to the preview callback the scanner registered, as if the camera had
        // produced it. Decoding and routing follow from there.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void expressNumberScannedByCameraLeadsEnterpriseToIssue() throws Exception {
        // Logs the owner in and registers a company for the number through the gateway. Scanning
        // that number then offers enterprise invoicing.
        String token = savedLogin(app, "15900000001", "abc123", true, 0);
        Map<String, String> add = new HashMap<>();
        add.put("method", "com.shuige.business.Enterprise.add");
        add.put("token", token);
        add.put("entName", "星河科技有限公司");
        SERVER.call(add);

        // With "applyid" "1" and a code holding only a phone number, the scanner routes to
        // ExpressActivity and passes the number on as "ph".
        CaptureActivity scan = scanner("1");
        show("15900000001");
        Intent express = nextScreen(scan);
        assertEquals(ExpressActivity.class.getName(), express.getComponent().getClassName());
        assertEquals("15900000001", express.getStringExtra("ph"));

        ExpressActivity choose = Robolectric.buildActivity(ExpressActivity.class, express).setup().get();
        // Ticking the enterprise option before next makes the invoice form receive flag "1". The
        // personal case below uses "0".
        click(view(choose), R.id.cb_qy);
        click(view(choose), R.id.tv_next);
        Intent make = nextScreen(choose);
        assertEquals("1", make.getStringExtra("flag"));

        ExpressMakeActivity form = Robolectric.buildActivity(ExpressMakeActivity.class, make).setup().get();
        View v = view(form);
        // The next button reads 开票 only once the company's details have loaded. The three fields
        // are checked after that wait.
        waitFor(() -> "开票".equals(text(v, R.id.tv_next)));
        assertEquals("星河科技有限公司", text(v, R.id.et_gsmc));
        assertEquals("上海市示例区二号路2号", text(v, R.id.et_dz));
        assertEquals("40000002", text(v, R.id.et_bh));
        // Sending with no amount is refused with a toast. Once an amount is typed, the form opens
        // IssueActivity with the card number and amount as "cardNo" and "price".
        click(v, R.id.tv_next);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((TextView) v.findViewById(R.id.et_money)).setText("88.5");
        click(v, R.id.tv_next);
        Intent issue = nextScreen(form);
        assertEquals(IssueActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals("40000002", issue.getStringExtra("cardNo"));
        assertEquals("88.5", issue.getStringExtra("price"));
    }

    @Test
    public void personalExpressSaysWhetherTheParcelIsTheUsers() throws Exception {
        savedLogin(app, "15900000002", "abc123", true, 0);
        // Two personal (flag "0") forms are checked: one for the logged-in number and one for a
        // parcel number that is not a phone.
        for (String ph : new String[]{"15900000002", "SF1234567890"}) {
            Intent make = new Intent(app, ExpressMakeActivity.class).putExtra("flag", "0").putExtra("ph", ph);
            ExpressMakeActivity form = Robolectric.buildActivity(ExpressMakeActivity.class, make).setup().get();
            View v = view(form);
            // The button is hidden until the form has checked the number, so the test waits for it
            // before reading its text.
            waitFor(() -> v.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
            // Only the first value starts with "159", so it expects "this is your parcel", and the
            // second expects the opposite.
            assertEquals(ph.startsWith("159") ? "这是你的快递" : "这不是你的快递", text(v, R.id.tv_next));
            // In both cases the phone field shows the logged-in user's number, not the scanned
            // one.
            assertEquals("15900000002", text(v, R.id.et_sj));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrPictureFromTheAlbumIsDecodedAndReturned() throws Exception {
        BitMatrix m = qr("SN20230301001&qr-content");
        BufferedImage picture = new BufferedImage(340, 340, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 340; y++) {
            for (int x = 0; x < 340; x++) {
                // The 20-pixel border is a white margin around the code. Pixel (20,20) maps to
                // module (0,0) and (319,319) to module (299,299).
                boolean dark = x >= 20 && y >= 20 && x < 320 && y < 320 && m.get(x - 20, y - 20);
                picture.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        // a picture in the device's gallery (MediaStore)
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "qr.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The insert returns the gallery URI. ImageIO then writes the PNG into the file that backs
        // it, so the app can read real image data through that URI.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        ImageIO.write(picture, "png", galleryFile(app, uri));
        CaptureActivity scan = scanner("1");
        // The right-hand title text opens the system picker with ACTION_PICK.
        click(view(scan), R.id.text_right);
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the URI as the picker's result makes the scanner decode the picture. An album
        // scan hands the text back to the caller in "result" and finishes, instead of routing on
        // it as a camera scan does.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SN20230301001&qr-content", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void sealSerialScannedLeadsToApplyChooseOrAuthorisation() throws Exception {
        savedLogin(app, STAFF, "abc123", true, 0);
        // At first only application 1602 exists, and it is for seal 2. So a scan of seal 1's code
        // finds no approved application for seal 1 and opens the application form for it.
        approved("1602", 2);
        CaptureActivity scan = scanner("1602");   // from application 1602's detail, the user scans seal 1
        show("SN20230301001&A1B2C3");
        Intent form = nextScreen(scan);
        assertEquals(FillInSealsAct.class.getName(), form.getComponent().getClassName());
        assertEquals(1, form.getIntExtra("id", 0));
        assertEquals("星河科技公章", form.getStringExtra("signetName"));

        // Once an approved application for seal 1 exists, the same scan opens the list of
        // applications ready to be sealed with that seal.
        SealDesk.Apply ready = approved("1601", 1);
        scan = scanner("1602");
        show("SN20230301001&A1B2C3");
        Intent choose = nextScreen(scan);
        assertEquals(ChooseUploadFileActiv.class.getName(), choose.getComponent().getClassName());
        assertEquals(1, choose.getIntExtra("id", 0));
        ChooseUploadFileActiv list = Robolectric.buildActivity(ChooseUploadFileActiv.class, choose).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        // Waits for the list to load its single row, which is application 1601.
        waitFor(() -> rows.getChildCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Choosing scan in the row's dialog opens the scanner again, this time with the chosen
        // application's id as "applyid".
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_scan);
        Intent again = nextScreen(list);
        assertEquals(CaptureActivity.class.getName(), again.getComponent().getClassName());
        scan = scanner(again.getStringExtra("applyid"));
        show("SN20230301001&A1B2C3");
        // A scan that carries a ready application authorises it. The gateway moves it to
        // "sealing", a toast confirms, and the scanner closes.
        waitFor(() -> "星河科技公章已授权成功,请立即盖章".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("sealing", ready.status);
        assertEquals(1, ChooseUploadFileActiv.captureRequestCode);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void otherCodesGetTheStandInsMessageTheirTextOrClose() throws Exception {
        savedLogin(app, STAFF, "abc123", true, 0);
        CaptureActivity off = scanner("1");
        // The code holds more "&"-separated parts than a seal serial needs. It is still recognised
        // as the disabled seal 3, answered with a toast, and the scanner closes.
        show("SN20230815003&k=7&t=9");   // a switched-off seal, its code holding "&" too
        waitFor(() -> "星河科技合同专用章(二)未启用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(off.isFinishing());

        CaptureActivity other = scanner("1");
        show("hello world");
        // Unrecognised text is shown in a message dialog and the scanner stays open. The wait
        // checks that the dialog exists, is showing, and has the exact message.
        waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            TextView message = shown == null ? null : shown.findViewById(R.id.message_dialog_message);
            return message != null && shown.isShowing() && "已识别的二维码内容,hello world".equals(message.getText().toString());
        });
        assertFalse(other.isFinishing());

        // Records how many gateway calls came before, so index before is the first call this scan
        // makes.
        int before;
        synchronized (SERVER) {
            before = SERVER.calls.size();
        }
        CaptureActivity typed = scanner("1");
        show("{\"type\":\"004\"}");
        // A JSON code with a type leads to the gateway's scanning method and then closes the
        // scanner. The assertion reads that method name from SERVER.calls.
        waitFor(typed::isFinishing);
        synchronized (SERVER) {
            assertEquals("com.shuige.signet.scanning", SERVER.calls.get(before));
        }
    }
}
