/*
 * Drives the login, registration, forgotten-password and change-password screens under Robolectric
 * against the shared GatewayServer SERVER from GatewayTestSupport. Each test checks both what a
 * screen shows and what reached the server. Helpers open an activity through its full setup, type
 * into fields, tap after idling the main looper, and read back the tip a check shows. Users are
 * seeded straight into SERVER.users, and passwords are read back the same way, always under
 * SERVER's monitor. Checks that must send nothing compare the size of SERVER.calls before and
 * after. setUp re-enables ButterKnife's tap debounce so that a tap left over from an earlier test
 * can't swallow the first tap here.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.DOWN;
import static com.example.xixin.GatewayTestSupport.SERVER;
import static com.example.xixin.GatewayTestSupport.handle;
import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static com.example.xixin.GatewayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.xixin.activity.AlterPassActivity;
import com.example.xixin.activity.ChangePwdActivity1;
import com.example.xixin.activity.LoginActivity;
import com.example.xixin.activity.MainActivity;
import com.example.xixin.activity.RegisterActivity;
import com.example.xixin.activity.ShowProtocolActivity;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.DraftUtil;
import com.example.xixin.uitl.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

import gateway.GatewayServer;

/** Register, log in, forgot or change password by SMS, change password; the phone and password checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Robolectric's application, used for intents, permission grants and the UserSession lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SERVER.baseUrl();
        // Storage, phone-state and location permissions are granted up front, so screens that
        // check them at start-up go on without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Marks the app online before any screen starts.
        BaseApplication.setOnline(true);
        // ButterKnife keeps one static flag for all its click handlers and clears it on each tap.
        // If a test ended right after a tap, the flag would still be off here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true); // a past test's last tap
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * are laid out when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Opens the screen with a plain explicit intent and no extras, so screens that read a title
     * extra fall back to their default.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen));
    }

    /** Taps a view a frame after the previous tap (ButterKnife's click handlers drop taps within one frame). */
    private static void tap(Activity a, int id) {
        // Idling first runs any re-enable posted by the previous tap, so two taps in a row on one
        // screen both count.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /**
     * Works on EditText fields too, since EditText is a TextView.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills the fields (id, text, id, text, ...), taps the button and returns the check text it shows under tip. */
    private static String check(Activity a, int button, int tip, Object... fields) {
        // The arguments come in pairs of view id and text. An odd count would throw
        // ArrayIndexOutOfBoundsException on the last index.
        for (int i = 0; i < fields.length; i += 2) type(a, (Integer) fields[i], (String) fields[i + 1]);
        // The tip is hidden first, so the VISIBLE assertion proves this tap showed it rather than
        // an earlier one.
        a.findViewById(tip).setVisibility(View.INVISIBLE);
        tap(a, button);
        assertEquals(View.VISIBLE, a.findViewById(tip).getVisibility());
        return text(a, tip);
    }

    /**
     * Puts a user straight into the server's table, with the mobile number also used as the login
     * name.
     */
    private static void registered(String mobile, String password) {
        GatewayServer.User user = new GatewayServer.User();
        user.mobile = user.loginName = mobile;
        user.password = password;
        user.userType = "1";
        // Written under SERVER's monitor, as every read of its maps in this class is.
        synchronized (SERVER) {
            SERVER.users.put(mobile, user);
        }
    }

    /**
     * Returns null when no user exists for the mobile number, which lets the registration test
     * prove a refused attempt created no account.
     */
    private static String password(String mobile) {
        synchronized (SERVER) {
            return SERVER.users.containsKey(mobile) ? SERVER.users.get(mobile).password : null;
        }
    }

    /** Taps the captcha button and waits for the stand-in's SMS and the countdown. */
    private static String sendCaptcha(Activity a, String mobile) {
        type(a, R.id.et_phone, mobile);
        tap(a, R.id.tv_code);
        waitFor(() -> text(a, R.id.tv_code).endsWith("秒可重发"));
        return SERVER.captchaFor(mobile);
    }

    /**
     * The 200 ms sleep gives any request already on its way time to reach the server, and the idle
     * then runs the callbacks on the main thread. Comparing two calls to this method therefore
     * shows whether a step sent anything.
     */
    private static int callsSoFar() throws InterruptedException {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (SERVER) {
            return SERVER.calls.size();
        }
    }

    @Test
    public void registerWithTheCaptchaTheStandInSent() {
        // Registration starts from the login screen's link, so the intent that link starts is the
        // one used to open the register screen.
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.layout_reg);
        RegisterActivity register = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        String captcha = sendCaptcha(register, "13700000001");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Running the main looper 100 seconds ahead plays the countdown to its end, after which
        // the button reads "重新验证" again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals("重新验证", text(register, R.id.tv_code));

        // Chooses a code that surely differs from the issued one: if the server sent 000000 it
        // types 111111, and otherwise it types 000000.
        type(register, R.id.et_code, captcha.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_pwd, "abc123");
        tap(register, R.id.register);
        waitFor(() -> register.findViewById(R.id.tv_tishi_capcha).getVisibility() == View.VISIBLE);
        assertEquals("验证码输入有误，请确认", text(register, R.id.tv_tishi_capcha));
        // Still null: the wrong code created no user.
        assertNull(password("13700000001"));

        type(register, R.id.et_code, captcha);
        tap(register, R.id.register);
        waitFor(() -> "注册成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc123", password("13700000001"));
        // A successful registration also stores the number as the session account.
        assertEquals("13700000001", UserSession.getInstance(app).getAccount());

        tap(register, R.id.tv_protocol);
        ShowProtocolActivity protocol = open(ShowProtocolActivity.class, shadowOf(register).getNextStartedActivity());
        assertEquals("用户协议", text(protocol, R.id.tv_headmiddle));
    }

    @Test
    public void logInWithAnEarlierAccountPickedFromTheDropdown() {
        registered("13700000002", "abc123");
        UserSession.getInstance(app).saveAccount("13700000002"); // left by an earlier login
        // init must come before insertNameLog, and the entry seeded here is what fills the
        // dropdown.
        DraftUtil.init(app);
        DraftUtil.insertNameLog("13700000002");
        LoginActivity login = open(LoginActivity.class);
        // The saved account is put into the user field when the screen opens.
        assertEquals("13700000002", text(login, R.id.et_user));

        // The field is cleared so that the value asserted below can only come from the dropdown
        // pick.
        type(login, R.id.et_user, "");
        tap(login, R.id.input_arrow);
        PopupWindow dropdown = shadowOf(app).getLatestPopupWindow();
        // Idling lets the popup's list lay out its rows, so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = dropdown.getContentView().findViewById(R.id.input_select_list);
        rows.getChildAt(0).performClick();
        // Picking a row closes the dropdown and writes the number into the field.
        assertFalse(dropdown.isShowing());
        assertEquals("13700000002", text(login, R.id.et_user));

        type(login, R.id.et_pwd, "abc123");
        tap(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        String token = UserSession.getInstance(app).getToken();
        // The token kept in the session is one the server issued for this mobile.
        assertEquals("13700000002", SERVER.tokens.get(token));
        assertEquals(token, AccountUtil.getLoginInfo(app).getData().getToken());
        // Logging in again with a number already in the history leaves one entry, not two.
        assertEquals(1, DraftUtil.getNameLogs().size());
    }

    @Test
    public void emptyPasswordShowsTheCheckAndSendsNothing() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class);
        // Counted after the screen is open, so requests the screen makes at start-up don't count
        // against the check.
        int calls = callsSoFar();
        assertEquals("密码不能为空", check(login, R.id.tv_login, R.id.tv_tishi_pwd, R.id.et_user, "13700000003", R.id.et_pwd, ""));
        assertEquals(calls, callsSoFar());
    }

    @Test
    public void forgotPasswordResetBySmsThenLogInWithTheNewOne() {
        registered("13700000004", "abc123");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.forget_pwd);
        // Opened from the login screen's link without a title extra, so the screen shows its
        // forgotten-password title.
        ChangePwdActivity1 reset = open(ChangePwdActivity1.class, shadowOf(login).getNextStartedActivity());
        assertEquals("忘记密码", text(reset, R.id.title_changpwd));

        type(reset, R.id.et_code, sendCaptcha(reset, "13700000004"));
        type(reset, R.id.et_newpwd1, "xyz789");
        type(reset, R.id.et_newpwd2, "xyz789");
        tap(reset, R.id.tv_commit);
        // Submitting the new password starts the next screen, and its intent is kept to reopen
        // login.
        Intent back = nextScreen(reset);
        assertEquals("xyz789", password("13700000004"));

        login = open(LoginActivity.class, back);
        // The login screen opened from the reset's intent comes up with the reset number already
        // filled in.
        assertEquals("13700000004", text(login, R.id.et_user));
        type(login, R.id.et_pwd, "xyz789");
        tap(login, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    @Test
    public void changePasswordWithTheOldAndTheNew() {
        // Stores a logged-in session for this mobile and password, so the change screen has an
        // account to work on.
        savedLogin(app, "13700000005", "abc123", true, 0);
        AlterPassActivity alter = open(AlterPassActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, AlterPassActivity.class));
        type(alter, R.id.et_oldPass, "abc123");
        type(alter, R.id.et_newPass, "xyz789");
        // handle swaps in DOWN and returns the handler it replaced, which the finally block puts
        // back. This keeps later taps and tests on the normal handler even if an assertion fails.
        GatewayServer.Handler modify = handle("com.shuige.user.modifyPass", DOWN);
        try {
            tap(alter, R.id.tv_beSure);    // an HTTP 500 has no body: the screen stays
            waitFor(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(alter.isFinishing());
        } finally {
            handle("com.shuige.user.modifyPass", modify);
        }
        // Second tap after the handler is restored: this time the change goes through and the
        // screen closes.
        tap(alter, R.id.tv_beSure);
        waitFor(alter::isFinishing);
        assertEquals("xyz789", password("13700000005"));
        assertEquals("password changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneMustBeGivenAndElevenDigits() throws InterruptedException {
        RegisterActivity register = open(RegisterActivity.class);
        LoginActivity login = open(LoginActivity.class);
        ChangePwdActivity1 reset = open(ChangePwdActivity1.class);
        int calls = callsSoFar();
        int tip = R.id.tv_tishi_phone;
        // On the register screen both the captcha button and the register button run the phone
        // check.
        for (int button : new int[]{R.id.tv_code, R.id.register}) {
            assertEquals("手机号不能为空", check(register, button, tip, R.id.et_phone, ""));
            // Seven digits: not empty, but not eleven digits either.
            assertEquals("手机号输入不正确", check(register, button, tip, R.id.et_phone, "1370000"));
        }
        assertEquals("手机号不能为空", check(login, R.id.tv_login, tip, R.id.et_user, ""));
        // Twelve digits: one too many is refused the same way as too few.
        assertEquals("手机号输入不正确", check(login, R.id.tv_login, tip, R.id.et_user, "137000000012"));
        for (int button : new int[]{R.id.tv_code, R.id.tv_commit}) {
            assertEquals("手机号不能为空", check(reset, button, tip, R.id.et_phone, ""));
            assertEquals("手机号输入不正确", check(reset, button, tip, R.id.et_phone, "1370000"));
        }
        // None of the refused taps on the three screens reached the server.
        assertEquals(calls, callsSoFar());
    }

    @Test
    public void registerAndLoginPasswordRules() throws InterruptedException {
        RegisterActivity register = open(RegisterActivity.class);
        LoginActivity login = open(LoginActivity.class);
        int calls = callsSoFar();
        // An empty captcha is refused before the password is looked at.
        assertEquals("验证码不能为空", check(register, R.id.register, R.id.tv_tishi_capcha,
                R.id.et_phone, "13700000006", R.id.et_code, ""));
        // A non-empty code lets the register screen's checks go on to the password.
        type(register, R.id.et_code, "123456");
        // Each row holds the input, the register screen's tip, and optionally a different tip for
        // the login screen. A row without a third entry expects the same tip on both. The last row
        // expects an empty login tip, which still shows as visible.
        String[][] cases = {{"", "密码不能为空"}, {"abc12", "密码长度不能少于6位"}, {"abcdefgh123456789", "密码长度不能大于16位"},
                {"abc 123", "注册密码不能包含空格", "登录密码不能包含空格"}, {"!!!!!!", "密码必须是数字、字母或符号组合", ""}};
        // A valid number is set on the login screen so that its phone check passes and each case
        // reaches the password check.
        type(login, R.id.et_user, "13700000006");
        for (String[] c : cases) {
            assertEquals(c[1], check(register, R.id.register, R.id.tv_tishi_pwd, R.id.et_pwd, c[0]));
            // c[c.length - 1] is c[1] for two-entry rows and c[2] for three-entry rows. For {"abc
            // 123", …} it picks "登录密码不能包含空格".
            assertEquals(c[c.length - 1], check(login, R.id.tv_login, R.id.tv_tishi_pwd, R.id.et_pwd, c[0]));
        }
        assertEquals(calls, callsSoFar());
    }

    @Test
    public void resetChecksTheCaptchaAndTheNewPasswords() {
        ChangePwdActivity1 reset = open(ChangePwdActivity1.class);
        int commit = R.id.tv_commit, pwd = R.id.tv_tishi_pwd, again = R.id.tv_tishi_pwdagain;
        // A valid phone is set first so that the commit checks go past the phone.
        type(reset, R.id.et_phone, "13700000007");
        // The captcha is checked before any password field.
        assertEquals("验证码不能为空", check(reset, commit, R.id.tv_tishi_capcha, R.id.et_code, ""));
        String sent = sendCaptcha(reset, "13700000007");
        type(reset, R.id.et_code, sent);
        // From here on the checks run in order: new password empty, confirmation empty, mismatch,
        // length, spaces in the confirmation, then character mix. Each case fills both fields so
        // that only one rule fails.
        assertEquals("新密码不能为空", check(reset, commit, pwd, R.id.et_newpwd1, "", R.id.et_newpwd2, ""));
        assertEquals("确认密码不能为空", check(reset, commit, again, R.id.et_newpwd1, "abc123", R.id.et_newpwd2, ""));
        assertEquals("新密码与确认新密码不一致", check(reset, commit, again, R.id.et_newpwd1, "abc123", R.id.et_newpwd2, "abc124"));
        assertEquals("密码长度不能少于6位", check(reset, commit, pwd, R.id.et_newpwd1, "abc12", R.id.et_newpwd2, "abc12"));
        assertEquals("密码长度不能大于16位", check(reset, commit, pwd,
                R.id.et_newpwd1, "abcdefgh123456789", R.id.et_newpwd2, "abcdefgh123456789"));
        assertEquals("确认新密码不能包含空格", check(reset, commit, again, R.id.et_newpwd1, "abc123", R.id.et_newpwd2, "abc123 "));
        assertEquals("新密码必须是数字、字母或符号组合", check(reset, commit, pwd, R.id.et_newpwd1, "!!!!!!", R.id.et_newpwd2, "!!!!!!"));
        // a code the stand-in did not send is refused there (the answer to the SMS request carries no code)
        type(reset, R.id.et_code, sent.equals("123456") ? "654321" : "123456");
        type(reset, R.id.et_newpwd1, "xyz789");
        type(reset, R.id.et_newpwd2, "xyz789");
        // The captcha tip is hidden so that the wait below sees the tip shown by the server's
        // refusal, not the one from the empty-code check.
        reset.findViewById(R.id.tv_tishi_capcha).setVisibility(View.INVISIBLE);
        tap(reset, commit);
        waitFor(() -> reset.findViewById(R.id.tv_tishi_capcha).getVisibility() == View.VISIBLE);
        assertEquals("验证码输入有误，请确认", text(reset, R.id.tv_tishi_capcha));

        // The session password matches the new one typed below, which triggers the same-as-old
        // check.
        UserSession.getInstance(app).savePassword("abc123");
        ChangePwdActivity1 change = open(ChangePwdActivity1.class,
                new Intent(app, ChangePwdActivity1.class).putExtra("title", "修改密码"));
        type(change, R.id.et_code, sendCaptcha(change, "13700000007"));
        type(change, R.id.et_newpwd1, "abc123");
        type(change, R.id.et_newpwd2, "abc123");
        tap(change, commit);
        // This refusal comes as a toast, not under a field tip.
        assertEquals("新密码和旧密码不能相同", ShadowToast.getTextOfLatestToast());
    }
}
