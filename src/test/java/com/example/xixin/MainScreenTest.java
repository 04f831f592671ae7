/*
 * These tests drive MainActivity and the screens it opens under Robolectric, against the
 * in-process GatewayServer SERVER shared through GatewayTestSupport. Before each test, setUp
 * grants permissions, turns ButterKnife click debouncing back on, saves a login and fills that
 * user's server record so screens load known values. Gateway answers arrive asynchronously, so
 * tests poll with waitFor or idle the main looper before asserting. Some tests hold SERVER's
 * monitor while a screen is torn down, so its answers land after the views are gone. Tests that
 * change shared server state put it back in finally blocks.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.SERVER;
import static com.example.xixin.GatewayTestSupport.handle;
import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static com.example.xixin.GatewayTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xixin.activity.ChangeHeadPic;
import com.example.xixin.activity.EnterPriseAct;
import com.example.xixin.activity.LoginActivity;
import com.example.xixin.activity.MainActivity;
import com.example.xixin.activity.MsgDetailAct;
import com.example.xixin.activity.MsgListAct;
import com.example.xixin.activity.OtherActivity;
import com.example.xixin.activity.PersonalActivity;
import com.example.xixin.activity.SettingActivity;
import com.example.xixin.activity.seals.MyTaskWebView;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.AppConfig;
import com.example.xixin.uitl.UserManager;
import com.example.xixin.uitl.appUpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import gateway.GatewayServer;

/** The main screen's tabs and update check, the messages tab, the me tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The Robolectric application. Tests shadow it to read started services and activities, send
     * broadcasts and inspect its private activity list.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server-side record for the saved login. Tests change its fields (idCard, userName) to
     * steer what the screens receive, and read eid back from it after authentication.
     */
    private GatewayServer.User user;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // DebouncingOnClickListener keeps a static flag that a click clears and a posted runnable
        // sets again. Forcing it true means the first click of each test registers even if an
        // earlier test left it false. Later clicks still need an idle looper in between.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        savedLogin(app, "13600000001", "abc123", true, 0);
        // The record is looked up by the same key passed to savedLogin, so changes here are what
        // the logged-in screens receive.
        user = SERVER.users.get("13600000001");
        user.userName = "张三";
        user.tel = "13600000001";
    }

    /**
     * setup() runs create, start and resume. The idle then runs work already posted to the main
     * thread, but gateway replies may still be pending, so callers wait for them separately.
     */
    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The server's threads read seed while answering, so writes take the same lock. sysVersion is
     * the version the update check compares against.
     */
    private static void setVersion(String version) {
        synchronized (SERVER) {
            SERVER.seed.getAsJsonObject("version").addProperty("sysVersion", version);
        }
    }

    @Test
    public void mainShowsThreeTabsAndUpdatesToTheNewerVersion() throws Exception {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.tab_FindFragment_title);
        assertEquals(3, tabs.getTabCount());
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each tab uses a custom view, so the title is read from its tv_tab_text rather than
            // from the Tab itself.
            titles[i] = ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_text)).getText().toString();
        }
        assertArrayEquals(new String[]{"首页", "消息", "我"}, titles);

        // The dialog appears only after the version reply comes back and is judged newer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题，提升稳定性", shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts appUpdateService. This intent carries downloadUrl and is
        // reused below to run the service.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(appUpdateService.class.getName(), download.getComponent().getClassName());

        // the network goes (the receiver tells the user), then a phone on Wi-Fi with its storage mounted
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network plus the connectivity broadcast makes the app's receiver show the
        // no-network toast.
        shadowOf(network).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前没有可用网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric does not run services started by startService, so the service is built from
        // the captured intent and onStartCommand is called by hand.
        Robolectric.buildService(appUpdateService.class, download).create().startCommand(0, 1);
        // The server keys files by the part of the URL after baseUrl + "file/viewfile/". For
        // example, baseUrl + "file/viewfile/a.apk" looks up key "a.apk".
        byte[] served = SERVER.files.get(download.getStringExtra("downloadUrl").substring((SERVER.baseUrl() + "file/viewfile/").length()));
        // The file must reach the served length before its bytes are compared, or the comparison
        // could see a partial download.
        waitFor(() -> AppConfig.apkFile.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(AppConfig.apkFile.toPath()));
        waitFor(() -> {   // then the installer opens
            // getNextStartedActivity removes each intent it returns, so other started screens are
            // skipped until one with the APK MIME type appears.
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && "application/vnd.android.package-archive".equals(started.getType());
        });
    }

    @Test
    public void failedUpdateDownloadLeavesNoOngoingNotification() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildService(appUpdateService.class, new Intent()
                .putExtra("downloadUrl", SERVER.baseUrl() + "file/viewfile/missing.apk")).create().startCommand(0, 1);
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The layout resource id doubles as the notification id. A null contentView means the
        // progress layout was not left on the notification.
        waitFor(() -> shadowOf(notes).getNotification(R.layout.view_notify_item).contentView == null);   // no progress bar
    }

    @Test
    public void noUpdateDialogUnlessTheStandInsVersionIsNewer() {
        setVersion("1.0");
        try {
            MainActivity main = openMain();
            // updateChecked reaching 1 shows the version reply was handled, so assertNull is not
            // checked before the dialog could have appeared.
            waitFor(() -> (int) ReflectionHelpers.getField(main, "updateChecked") == 1); // the answer was read
            assertNull(ShadowDialog.getLatestDialog());
            // "2" must count as newer than "1.0" even though it is shorter, so a comparison by
            // string or by digit count would fail here. A fresh MainActivity runs the check again.
            setVersion("2");   // newer, with fewer digits than 1.0
            openMain();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            // Restores the version the other tests rely on to produce the update dialog.
            setVersion("1.0.1");
        }
    }

    @Test
    public void messagesTabListsTheStandInsMessagesAndOpensOne() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.msg_frg_list).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgListAct.class.getName(), list.getComponent().getClassName());

        ActivityController<MsgListAct> controller = Robolectric.buildActivity(MsgListAct.class, list).setup();
        MsgListAct messages = controller.get();
        ListView rows = messages.findViewById(R.id.listView);
        // The count excludes header and footer views and expects the ten rows of the first page.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 10);
        int first = rows.getHeaderViewsCount();
        // Data rows start after the headers. Clicking the row view fires that row's own listener,
        // not the ListView's item click.
        rows.getAdapter().getView(first, null, rows).performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(MsgDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));

        MsgDetailAct shown = Robolectric.buildActivity(MsgDetailAct.class, detail).setup().get();
        assertEquals("系统维护通知", ((TextView) shown.findViewById(R.id.tv_headmiddle)).getText().toString());

        // back from the detail: page 1 once, without duplicates
        controller.pause().stop();
        // Delivering a result while stopped simulates coming back from the detail screen. The call
        // count is taken first so the reload request can be detected.
        shadowOf(messages).receiveResult(detail, 0, null);
        int calls = SERVER.calls.size();
        controller.restart().resume();
        waitFor(() -> SERVER.calls.size() > calls && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 10);
        // The pause gives a duplicate reply time to arrive; if it did, the count would no longer
        // be ten.
        Thread.sleep(500); // a second answer would have come by now
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        controller.pause().stop().destroy();   // a closed screen leaves the application's list
        // Reads the application's private activities field; a destroyed screen must have removed
        // itself from it.
        assertFalse(((List<?>) ReflectionHelpers.getField(app, "activities")).contains(messages));
    }

    @Test
    public void meTabShowsTheUserAndLogsOut() {
        MainActivity main = openMain();
        TextView name = main.findViewById(R.id.personal_name);
        waitFor(() -> "张三".equals(name.getText().toString()));
        main.findViewById(R.id.check_mycode).performClick();
        // The my-code dialog must show a drawable in its image view.
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ECoder_image)).getDrawable());

        // Lets the debouncing flag reset so the exit click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Confirming logout opens LoginActivity and clears the saved login.
        assertNull(AccountUtil.getLoginInfo(app));
    }

    /** Left before the stand-in answers: the answers come to tabs whose views are gone. */
    @Test
    public void mainLeftBeforeItsTabsAreAnswered() throws Exception {
        int calls = SERVER.calls.size();
        synchronized (SERVER) {   // the stand-in answers no call until the screen is gone
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Waits for at least three requests, then lets their answers reach the destroyed screen.
        // The test passes as long as nothing throws.
        waitFor(() -> SERVER.calls.size() >= calls + 3);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meTabAnsweredAfterMainIsGone() throws Exception {
        // With an idCard set, approve_layout becomes visible once the user has loaded.
        user.idCard = "110101199001011234";
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        View approve = screen.get().findViewById(R.id.approve_layout);
        waitFor(() -> UserManager.getUser(app) != null && approve.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        int calls = SERVER.calls.size();
        // handle swaps in a getByUserId handler that fails and returns the previous one, which the
        // finally block puts back.
        GatewayServer.Handler profile = handle("com.shuige.user.getByUserId", f -> "no profile");   // the profile call fails
        try {
            synchronized (SERVER) {   // the stand-in answers once the screen is gone
                // Both clicks send requests while the lock is held, so their answers come only
                // after destroy.
                approve.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                screen.get().findViewById(R.id.personal_layout).performClick();
                screen.pause().stop().destroy();
            }
            waitFor(() -> SERVER.calls.size() >= calls + 2);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            handle("com.shuige.user.getByUserId", profile);
        }
        // The EID call still completed after the screen was gone; the expected value uses the same
        // formula the server applies to name plus idCard.
        assertEquals("EID" + Math.abs(("张三" + user.idCard).hashCode()), user.eid);
    }

    @Test
    public void meTabRowsOpenTheirScreens() {
        MainActivity main = openMain();
        // rows and screens are paired by index: each row must open the screen at the same
        // position.
        int[] rows = {R.id.my_layout, R.id.company_layout, R.id.other_layout, R.id.setting_layout, R.id.about_layout, R.id.personal_layout};
        Class<?>[] screens = {ChangeHeadPic.class, EnterPriseAct.class, OtherActivity.class, SettingActivity.class,
                MyTaskWebView.class, PersonalActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Idle before each click so the debouncing flag from the previous click has been
            // reset.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(main).getComponent().getClassName());
        }
    }

    @Test
    public void eidCheckNeedsTheProfileThenAuthenticatesIt() {
        user.idCard = "110101199001011234";
        // With no userName the profile is incomplete, so the EID click shows a dialog instead of
        // authenticating.
        user.userName = null;
        MainActivity main = openMain();
        View approve = main.findViewById(R.id.approve_layout);
        waitFor(() -> UserManager.getUser(app) != null && approve.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        approve.performClick();
        Dialog missing = ShadowDialog.getLatestDialog();
        assertEquals("需要先完善个人信息才能进行EID认证",
                ((TextView) missing.findViewById(R.id.message_dialog_message)).getText().toString());

        user.userName = "张三";
        missing.findViewById(R.id.message_dialog_confirm).performClick();
        // The name is restored on the server and a new MainActivity reloads the profile, so the
        // second click can authenticate.
        main = openMain();
        View approveAgain = main.findViewById(R.id.approve_layout);
        waitFor(() -> approveAgain.getVisibility() == View.VISIBLE && "张三".equals(
                ((TextView) approveAgain.getRootView().findViewById(R.id.personal_name)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        approveAgain.performClick();
        // The approve row is hidden once authentication succeeds.
        waitFor(() -> approveAgain.getVisibility() == View.GONE);
        assertEquals("EID" + Math.abs(("张三" + user.idCard).hashCode()), user.eid);
    }
}
