/*
 * Robolectric tests that drive the app's "me" screens against the shared gateway object SERVER,
 * checking both what the views show and what SERVER's user record holds after each save. Each test
 * first saves a login with savedLogin and fills that mobile's record on SERVER. It then builds
 * screens with Robolectric and follows each started Intent to the next screen with nextScreen or
 * getNextStartedActivity. Results travel back through receiveResult, standing in for
 * onActivityResult. Any check that depends on a server answer goes through waitFor, which polls
 * the condition. A test that changes SERVER's seed restores it in a finally block so later tests
 * see the original data.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.SERVER;
import static com.example.xixin.GatewayTestSupport.galleryFile;
import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static com.example.xixin.GatewayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xixin.activity.AboutActivity;
import com.example.xixin.activity.ChangeActivity;
import com.example.xixin.activity.ChangeHeadPic;
import com.example.xixin.activity.ChangeMarAct;
import com.example.xixin.activity.ChangePwdActivity1;
import com.example.xixin.activity.ChangeSexAct;
import com.example.xixin.activity.LoginActivity;
import com.example.xixin.activity.MainActivity;
import com.example.xixin.activity.OtherActivity;
import com.example.xixin.activity.PersonalActivity;
import com.example.xixin.activity.SettingActivity;
import com.example.xixin.activity.ShowMyCodeAct;
import com.example.xixin.activity.clecentre.DownloadListAct;
import com.example.xixin.activity.seals.MyTaskWebView;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.baen.QueryUserBean;
import com.example.xixin.uitl.UserManager;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.AlertDialogBuilder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;
import me.iwf.photopicker.PhotoPickerActivity;
import gateway.GatewayServer;

/** Profile, avatar and my QR, other info, settings, the about page; then their input checks. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The same address is seeded into the record, expected on the profile screen and passed as the
     * edit screen's content, so all three must stay equal.
     */
    private static final String ADDR = "上海市示例区四号路4号";
    /**
     * Robolectric's application object, used for permissions, the saved login, the content
     * resolver, the cache directory and reading started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Storage and phone-state permissions are granted before any activity is built; reading
        // external storage is granted later, and only in the avatar test, just before the gallery
        // is filled.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The debounce flag is a static field and keeps its value from one test to the next, so it
        // is set back to true here before any tap; click() then idles the looper after each tap so
        // the next tap is taken.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A logged-in user with a profile in the stand-in. */
    private GatewayServer.User login(String mobile) {
        // The test password and flags are the same for every user; SERVER must hold an entry for
        // this mobile after the call, because the next line dereferences it without a null check.
        savedLogin(app, mobile, "abc123", true, 0);
        GatewayServer.User user = SERVER.users.get(mobile);
        // The record is changed in place on SERVER's object and the same object is returned, so a
        // test reads saved edits straight from it. The sex starts as "1", so picking female later
        // shows up as a change to "2".
        user.userName = "李四";
        user.sex = "1";
        user.idCard = "110101199001011234";
        user.tel = mobile;
        user.addr = ADDR;
        return user;
    }

    /** The main screen once the me tab has the user's profile. */
    private MainActivity openMe() {
        // setup() runs create, start and resume, so the me tab sends its profile request at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The seeded name in the me tab's name view is the sign that the profile answer has
        // arrived and been shown.
        waitFor(() -> "李四".equals(text(main.findViewById(R.id.personal_name))));
        // Work posted after the answer runs here, so a row tapped next acts on the loaded profile.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The screen the me tab's row opens. */
    private <T extends Activity> T meRow(int row, Class<T> screen) {
        MainActivity main = openMe();
        main.findViewById(row).performClick();
        // The target screen is built from the Intent the row actually started, so it receives the
        // same extras the app put in.
        return Robolectric.buildActivity(screen, nextScreen(main)).setup().get();
    }

    private static String text(View view) {
        // Fails with ClassCastException when the view is not a TextView, which makes a wrong id
        // show up at once.
        return ((TextView) view).getText().toString();
    }

    /** Taps a view and runs the looper (ButterKnife takes one tap per looper pass). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage(int id) {
        // Reads from the dialog shown most recently; it throws if no dialog has been shown yet.
        return text(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void profileShowsTheStandInsProfileAndSavesEdits() {
        GatewayServer.User user = login("15100000001");
        PersonalActivity personal = meRow(R.id.personal_layout, PersonalActivity.class);
        assertEquals("李四", text(personal.findViewById(R.id.tv_user)));
        // The ID card is masked by keeping its first 12 characters and replacing the last 6, so
        // "110101199001011234" (18 characters) is shown as "110101199001******".
        assertEquals("110101199001******", text(personal.findViewById(R.id.tv_idcard)));
        assertEquals("15100000001", text(personal.findViewById(R.id.tv_tel)));
        assertEquals(ADDR, text(personal.findViewById(R.id.tv_address)));

        // each text row opens ChangeActivity with its value (and a blank title: all reach its user-name branch)
        int[] rows = {R.id.layout_idcard, R.id.layout_tel, R.id.layout_address, R.id.layout_user};
        String[] values = {"110101199001011234", "15100000001", ADDR, "李四"};
        Intent edit = null;
        // Each pass taps one row and takes the Intent it started; after the loop, edit holds the
        // Intent of the user-name row, the last one in rows.
        for (int i = 0; i < rows.length; i++) {
            click(personal, rows[i]);
            edit = shadowOf(personal).getNextStartedActivity();
            assertEquals(ChangeActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(values[i], edit.getStringExtra("content"));
        }
        // The edit screen is built from the last row's Intent, so the name typed below replaces
        // the user name.
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class, edit).setup().get();
        ((EditText) change.findViewById(R.id.et_content)).setText("王五");
        // Saving in the edit screen writes to SERVER by itself and finishes the screen; the name
        // changes there before the profile's own save.
        click(change, R.id.ic_save);
        waitFor(change::isFinishing);
        assertEquals("王五", user.userName);
        // The edit screen's result Intent is handed to the profile, which then shows the new name
        // in its user row.
        shadowOf(personal).receiveResult(edit, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertEquals("王五", text(personal.findViewById(R.id.tv_user)));
        // For the address, no edit screen is built: a result whose "result" extra holds the new
        // address is fed straight back to the profile.
        click(personal, R.id.layout_address);
        shadowOf(personal).receiveResult(shadowOf(personal).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", "上海市新路2号"));

        // The profile's save first asks for confirmation; only after confirm is the whole profile
        // sent, and the answer is shown as a dialog message.
        click(personal, R.id.tv_save);
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_confirm).performClick();
        waitFor(() -> "用户信息已提交".equals(dialogMessage(R.id.message_dialog_message)));
        assertEquals("王五", user.userName);
        assertEquals("110101199001011234", user.idCard); // the number, not the masked text shown
        assertEquals("上海市新路2号", user.addr);

        // The sex screen saves on its own. The checks after it show that female is stored as "2"
        // and that the name saved earlier is kept.
        click(personal, R.id.layout_sex);
        ChangeSexAct sex = Robolectric.buildActivity(ChangeSexAct.class, shadowOf(personal).getNextStartedActivity()).setup().get();
        click(sex, R.id.rb_female);
        click(sex, R.id.ic_save);
        waitFor(sex::isFinishing);
        assertEquals("2", user.sex);
        assertEquals("王五", user.userName);
    }

    @Test
    public void profileOpensForAStoredUserWithoutData() {
        // The login saves a full user; saveUser then replaces it with an empty bean, so the
        // profile must build from a user with no data.
        login("15100000011");
        UserManager.saveUser(app, new QueryUserBean());
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // With no data the phone row shows an empty string, and the screen still comes up.
        assertEquals("", text(personal.findViewById(R.id.tv_tel)));
    }

    @Test
    public void emptyFieldAndNoSexChosenAreNotSaved() {
        login("15100000004");
        // SERVER's call count is taken before any save, so the last check proves that none of the
        // rejected saves sent a request.
        int calls = SERVER.calls.size();
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class, new Intent(app, ChangeActivity.class)
                .putExtra("title", "").putExtra("content", "李四")).setup().get();
        // An empty and a whitespace-only value are both treated as missing: each adds exactly one
        // toast and leaves the screen open.
        for (String typed : new String[]{"", "   "}) {
            ((EditText) change.findViewById(R.id.et_content)).setText(typed);
            int toasts = ShadowToast.shownToastCount();
            click(change, R.id.ic_save);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertFalse(change.isFinishing());
        }

        // The sex screen here is opened with a blank title and a blank extra, as the test passes
        // them.
        ChangeSexAct sex = Robolectric.buildActivity(ChangeSexAct.class, new Intent(app, ChangeSexAct.class)
                .putExtra("title", "").putExtra("", "")).setup().get();
        click(sex, R.id.rb_male); // was ticked: now none is
        int toasts = ShadowToast.shownToastCount();
        click(sex, R.id.ic_save);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(sex.isFinishing());
        // The count is unchanged, so neither the blank name nor the missing sex reached SERVER.
        assertEquals(calls, SERVER.calls.size());
    }

    @Test
    public void marriagePickerFromItsLauncherEntryNeedsAChoice() {
        login("15100000010");
        // A launcher Intent carries no extras, so the marriage screen starts without a current
        // value.
        ChangeMarAct marriage = Robolectric.buildActivity(ChangeMarAct.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, ChangeMarAct.class)).setup().get();
        // With nothing chosen, saving keeps the screen open; after a choice it finishes with
        // RESULT_OK.
        click(marriage, R.id.ic_save);
        assertFalse(marriage.isFinishing());
        click(marriage, R.id.rb_wh);
        click(marriage, R.id.ic_save);
        assertTrue(marriage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(marriage).getResultCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedUploadedAndShownOnTheMeTabAndLogin() throws Exception {
        // The native graphics mode set on this test gives bitmaps real pixels, which both the QR
        // decoding and the JPEG compression below need.
        GatewayServer.User user = login("15100000002");
        MainActivity main = openMe();
        main.findViewById(R.id.my_layout).performClick();
        // headIntent is kept so the avatar screen's result can be returned to the main screen at
        // the end.
        Intent headIntent = nextScreen(main);
        ChangeHeadPic head = Robolectric.buildActivity(ChangeHeadPic.class, headIntent).setup().get();
        assertEquals("李四", text(head.findViewById(R.id.tv_user)));

        click(head, R.id.ic_qrcode);
        ShowMyCodeAct code = Robolectric.buildActivity(ShowMyCodeAct.class, shadowOf(head).getNextStartedActivity()).setup().get();
        // The QR image's pixels are copied into an int array in row order, with the bitmap width
        // as the stride, for ZXing's luminance source.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.ECoder_image)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing decodes the code back to text; it holds the user name and mobile joined by a
        // comma.
        assertEquals("李四,15100000002", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        click(head, R.id.layout_head);
        // The dialog's openCamera button starts the photo picker, as the next check shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.openCamera).performClick();
        Intent picker = shadowOf(head).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // two pictures in the device's gallery (MediaStore); the user ticks the first one the picker shows
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int colour : new int[]{Color.GREEN, Color.BLUE}) {
            // Each insert adds an empty MediaStore row; galleryFile maps its content URI to the
            // file that is then written as a 400x300 JPEG of one colour.
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            try (OutputStream out = new FileOutputStream(galleryFile(app, uri))) {
                Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
                picture.eraseColor(colour);
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        PhotoPickerActivity pick = Robolectric.buildActivity(PhotoPickerActivity.class, picker).setup().get();
        // The picker's grid is the second child of its content root; the first child holds the
        // button tapped below to finish the choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        // The grid is measured and laid out by hand at 720x1200 so that it creates its item views
        // and getChildCount reflects both pictures.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1200);
        assertEquals(2, grid.getChildCount());
        assertTrue(((ImageView) grid.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // Item 0 is selected, then the button at that position in the picker's first child is
        // tapped, so the picker sets its result.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // The grid's item is a file path string; it is the file the crop request must point at.
        File photo = new File((String) grid.getItemAtPosition(0));
        // The picker's own result code and Intent go to the avatar screen, which answers by
        // starting the crop action.
        shadowOf(head).receiveResult(picker, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        Intent crop = shadowOf(head).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(photo), crop.getData());
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", crop.getData()));   // no picture in it
        // A 150x150 red bitmap in the "data" extra is the cropped picture the avatar screen
        // uploads.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload is done once SERVER's userPic is set and equals BaseApplication.userPhone,
        // the app-wide field that holds the new path.
        waitFor(() -> user.userPic != null && user.userPic.equals(BaseApplication.userPhone));
        assertEquals(user.userPic, UserSession.getInstance(app).getHeadImage());  // the path, not the picture
        byte[] stored = SERVER.files.get(user.userPic);
        // The file must start with the bytes 0xFF 0xD8. The mask is needed because Java bytes are
        // signed: stored[0] is -1, and (-1 & 0xFF) << 8 | 0xD8 gives 0xFFD8.
        assertEquals(0xFFD8, ((stored[0] & 0xFF) << 8) | (stored[1] & 0xFF)); // a JPEG

        click(head, R.id.layout_return);
        // Leaving the avatar screen returns its result code to the main screen with no data, as
        // the system would.
        shadowOf(main).receiveResult(headIntent, shadowOf(head).getResultCode(), null);
        // The avatar URL is fileViewUrl, then the stored path, then "?token=" and the session
        // token, so both screens must load the same path with the current token.
        String url = ApiUrls.fileViewUrl + user.userPic + "?token=" + UserSession.getInstance(app).getToken();
        ImageView meHead = main.findViewById(R.id.personal_head);
        waitFor(() -> shows(meHead, url));
        // A fresh login screen also shows the new avatar, which means the path was kept in the
        // session, not only in the main screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView loginHead = login.findViewById(R.id.ic_head);
        waitFor(() -> shows(loginHead, url));
    }

    /** The view shows the picture the image loader fetched from the URL. */
    private static boolean shows(ImageView view, String url) {
        // A drawable counts only if its bitmap is one of the bitmaps the image loader's memory
        // cache holds for exactly this URL, which rules out a placeholder.
        return view.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void otherInfoShowsTheDriversPlateAndCertificate() {
        login("15100000003");
        OtherActivity other = meRow(R.id.other_layout, OtherActivity.class);
        // The driver's plate and certificate come from SERVER's data for this mobile; waitFor
        // covers the request.
        waitFor(() -> "沪AT1611".equals(text(other.findViewById(R.id.tv_carnumber))));
        assertEquals("310161", text(other.findViewById(R.id.tv_cardnumber)));
    }

    @Test
    public void otherInfoTellsAUserWhoIsNoDriver() {
        login("15100000005");
        meRow(R.id.other_layout, OtherActivity.class);
        // A mobile with no driver data gets a toast instead of filled fields.
        waitFor(() -> "暂无车牌号和证号信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsSwitchPushOfferTheUpdateAndClearTheCache() throws Exception {
        GatewayServer.User user = login("15100000006");
        File cached = new File(app.getCacheDir(), "page.tmp");
        // Writing 2048 zero bytes into the cache directory makes the cache size non-zero before
        // the settings screen measures it.
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = meRow(R.id.setting_layout, SettingActivity.class);

        // Each tap flips isAcceptMsg, and the new value must reach both the locally stored user
        // and SERVER's record: "1" after the first tap, "0" after the second.
        click(settings, R.id.ic_pushmessage);
        waitFor(() -> "1".equals(UserManager.getUser(app).getData().getIsAcceptMsg()));
        assertEquals("1", user.isAcceptMsg);
        click(settings, R.id.ic_pushmessage);
        waitFor(() -> "0".equals(UserManager.getUser(app).getData().getIsAcceptMsg()));
        assertEquals("0", user.isAcceptMsg);

        click(settings, R.id.update_layout);
        // The version seeded on SERVER differs from the app's, so the update dialog offers the
        // download.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogBuilder);
        assertEquals("当前版本非最新版本，请将软件更新到最新版本", dialogMessage(R.id.alert_dialog_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        // The positive button starts a service whose downloadUrl is SERVER's base URL, then
        // "file/viewfile/", then the seeded APK path.
        assertEquals(SERVER.baseUrl() + "file/viewfile/app/app-1.0.1.apk",
                shadowOf(app).getNextStartedService().getStringExtra("downloadUrl"));

        assertNotEquals("", text(settings.findViewById(R.id.temp_size)));
        click(settings, R.id.clear_layout);
        // Clearing runs through delayed steps; idling the looper for two seconds lets them finish
        // before the message, the "0 MB" size and the deleted file are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清除成功!", dialogMessage(R.id.loading_message));
        assertEquals("0 MB", text(settings.findViewById(R.id.temp_size)));
        assertFalse(cached.exists());
    }

    @Test
    public void noDownloadOfferedWhenTheAppIsCurrent() {
        login("15100000007");
        // The seed is changed under SERVER's lock, the same lock other tests hold around
        // SERVER.call. A sysVersion of "1.0" equals the app's version shown on the about page.
        synchronized (SERVER) {
            SERVER.seed.getAsJsonObject("version").addProperty("sysVersion", "1.0");
        }
        try {
            SettingActivity settings = meRow(R.id.setting_layout, SettingActivity.class);
            click(settings, R.id.update_layout);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogBuilder);
            assertEquals("当前已是最新版本，无需更新!", dialogMessage(R.id.alert_dialog_message));
            // When the app is current, the dialog hides its negative button, and the positive
            // button starts no service.
            assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_negative).getVisibility());
            ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
            assertNull(shadowOf(app).getNextStartedService());
        } finally {
            // The seed is put back to "1.0.1" even if an assertion fails, because the update test
            // expects that version's APK URL.
            synchronized (SERVER) {
                SERVER.seed.getAsJsonObject("version").addProperty("sysVersion", "1.0.1");
            }
        }
    }

    @Test
    public void settingsShareAboutDownloadsAndPassword() throws Exception {
        // Mounted external storage lets the downloads screen read electronicCentre; the PDF is
        // written there before login so the list finds it when it loads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "electronicCentre");
        folder.mkdirs();
        File pdf = new File(folder, "invoice-001.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        login("15100000008");
        SettingActivity settings = meRow(R.id.setting_layout, SettingActivity.class);

        click(settings, R.id.share_layout);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing opens a chooser; the subject is read from the Intent wrapped in its
        // EXTRA_INTENT.
        assertEquals("示例科技公司", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));

        click(settings, R.id.shut_layout);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The about screen shows the app's version, the same "1.0" the no-update test seeds on
        // SERVER.
        assertEquals("版本号：1.0", text(about.findViewById(R.id.tv_version)));

        click(settings, R.id.download_layout);
        DownloadListAct downloads = Robolectric.buildActivity(DownloadListAct.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView list = downloads.findViewById(R.id.file_list);
        // Idling lets the list adapter load the folder's files before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("invoice-001.pdf", text(list.getChildAt(0).findViewById(R.id.file_name)));
        // a phone with a PDF viewer opens the tapped file
        Intent view = downloads.createPdfIntent(pdf.getCanonicalPath());
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "com.example.pdfviewer";
        viewer.activityInfo.name = "com.example.pdfviewer.View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, viewer);
        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(downloads).getNextStartedActivity();
        assertEquals("application/pdf", opened.getType());
        // The opened Intent carries the file's canonical path as a file URI, with the PDF MIME
        // type.
        assertEquals(Uri.fromFile(new File(pdf.getCanonicalPath())), opened.getData());
        // the row's slide-menu button deletes it
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        assertFalse(pdf.exists());
        assertEquals(0, list.getAdapter().getCount());

        click(settings, R.id.changepwd_layout);
        Intent password = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePwdActivity1.class.getName(), password.getComponent().getClassName());
        // The change-password screen gets its title as an extra, and settings finishes as it opens
        // it.
        assertEquals("修改密码", password.getStringExtra("title"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutPageLoadsItsUrlAndDialsTelLinks() {
        login("15100000009");
        MyTaskWebView page = meRow(R.id.about_layout, MyTaskWebView.class);
        WebView web = page.findViewById(R.id.webView);
        // The about row loads the about page in the app's WebView screen.
        assertEquals("http://www.company.example/about/travel.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client returns true for tel: links and starts an ACTION_VIEW Intent with the same
        // tel: data.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // other links stay in the page
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.company.example/about/contact.html"));
        assertEquals("http://www.company.example/about/contact.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
