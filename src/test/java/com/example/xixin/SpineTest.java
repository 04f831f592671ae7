/*
 * Robolectric tests for the app's launch path. Each test builds a screen, lets it run its setup,
 * then reads the activity it started through nextScreen to see where the user was sent. setUp
 * resets the shared state every test starts from: permissions granted, launch state 1 and the app
 * online. Individual tests then change that state. Tests that set the static Build.VERSION.RELEASE
 * to "5.1" put it back to "15" in a finally block, so the older-Android path cannot leak into
 * later tests.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.xixin.activity.LoadActivity;
import com.example.xixin.activity.LoginActivity;
import com.example.xixin.activity.LoginStartAct;
import com.example.xixin.activity.MainActivity;
import com.example.xixin.activity.RegisterActivity;
import com.example.xixin.activity.StartAct;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Splash, first-launch guide, login or register chooser, and the 7-day token re-check. */
@RunWith(RobolectricTestRunner.class)
public class SpineTest {

    /**
     * The Robolectric application for this test; every saved-login, launch-state and session call
     * goes through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The returned URL is discarded. Touching SERVER here initialises GatewayTestSupport
        // before any screen starts and talks to the gateway.
        GatewayTestSupport.SERVER.baseUrl();
        // With these granted up front, the splash and the guide go straight on in the default
        // case. The cancelled-request test drives onRequestPermissionsResult by hand instead.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // 1 is the not-first-launch state; splashOpensTheGuideOnTheFirstLaunchOnly sets 0 and
        // expects 1 to be written back.
        AccountUtil.setLaunchState(app, 1);
        BaseApplication.setOnline(true);
    }

    /**
     * Builds and sets up the screen, then returns the class name of the activity it started. If
     * nextScreen returned null, getComponent would throw and fail the test.
     */
    private static String startsFrom(Class<? extends Activity> screen) {
        return nextScreen(Robolectric.buildActivity(screen).setup().get()).getComponent().getClassName();
    }

    @Test
    public void splashSendsALoggedOutUserToLogin() {
        assertEquals(LoginActivity.class.getName(), startsFrom(StartAct.class));
        // BaseApplication must expose the very application instance Robolectric created.
        assertSame(app, BaseApplication.getInstance());
    }

    /** An interrupted permission request answers with empty arrays: the screen closes as on a refusal. */
    @Test
    public void cancelledPermissionRequestClosesTheSplashAndTheGuide() {
        StartAct splash = Robolectric.buildActivity(StartAct.class).setup().get();
        // This consumes the start the splash made during setup, so the assertNull below only sees
        // what the permission callback starts.
        nextScreen(splash);
        splash.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertNull(shadowOf(splash).getNextStartedActivity());
        LoadActivity guide = Robolectric.buildActivity(LoadActivity.class).setup().get();
        guide.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void splashOpensTheGuideOnTheFirstLaunchOnly() {
        // 0 marks a first launch; after the splash sends the user to the guide, the state must
        // read 1, so the guide shows only once.
        AccountUtil.setLaunchState(app, 0);
        assertEquals(LoadActivity.class.getName(), startsFrom(StartAct.class));
        assertEquals(1, AccountUtil.getLaunchState(app));
    }

    @Test
    public void splashSendsASavedLoginToMainOnceTheStandInConfirmsTheToken() {
        // The fifth argument is the login's age in days; 0 is a fresh login, which the gateway
        // also knows.
        String token = savedLogin(app, "13900000001", "abc123", true, 0);
        assertEquals(MainActivity.class.getName(), startsFrom(StartAct.class));
        assertEquals(token, UserSession.getInstance(app).getToken());
    }

    @Test
    public void guideLastPageLeadsToLogin() {
        LoadActivity guide = Robolectric.buildActivity(LoadActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp1);
        // Three pages, so index 2 is the last; idling the main looper lets the pager lay out the
        // page it moves to.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pager's children are not indexed by page, so the tappable page is found by its click
        // listener rather than by position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.vImg);
            if (page.hasOnClickListeners()) page.performClick(); // only the last page is tappable
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chooserLeadsToLoginOrRegister() {
        LoginStartAct chooser = Robolectric.buildActivity(LoginStartAct.class).setup().get();
        chooser.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // A new chooser is built so the second tap runs on a screen in its initial state.
        chooser = Robolectric.buildActivity(LoginStartAct.class).setup().get();
        chooser.findViewById(R.id.tv_rigist).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    /** Before Android 6 the splash re-checks the token only when the last login is 7 or more days old. */
    @Test
    public void splashRechecksTheTokenAfterSevenDays() {
        // Ages 6, 7 and 8 below probe both sides of the 7-day threshold on the pre-Android-6 path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "5.1");
        try {
            // fresh: straight to main, the token is not checked (the stand-in doesn't know it)
            savedLogin(app, "13900000002", "abc123", false, 6);
            assertEquals(MainActivity.class.getName(), startsFrom(StartAct.class));
            // old and known: confirmed, then main
            savedLogin(app, "13900000003", "abc123", true, 7);
            assertEquals(MainActivity.class.getName(), startsFrom(StartAct.class));
            // old and refused: logged in again with the saved account, then main with a new token
            String refused = savedLogin(app, "13900000004", "abc123", false, 8);
            assertEquals(MainActivity.class.getName(), startsFrom(StartAct.class));
            // The renewed session token must differ from the refused one the saved login carried.
            assertNotEquals(refused, UserSession.getInstance(app).getToken());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "15");
        }
    }

    /** Back from the background, a screen re-checks an old login's token and renews a refused one. */
    @Test
    public void screenBackFromBackgroundRenewsARefusedToken() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "5.1");
        try {
            savedLogin(app, "13900000005", "abc123", true, 0);
            // The online flag is cleared after the login is saved and before the screen is built;
            // with a 0-day login the chooser still forwards to MainActivity.
            BaseApplication.setOnline(false);
            assertEquals(MainActivity.class.getName(), startsFrom(LoginStartAct.class));

            String refused = savedLogin(app, "13900000006", "abc123", false, 9);
            BaseApplication.setOnline(false);
            LoginStartAct screen = Robolectric.buildActivity(LoginStartAct.class).setup().get();
            // The renewal runs asynchronously, so this polls until the session token is no longer
            // the refused one.
            GatewayTestSupport.waitFor(() -> !refused.equals(UserSession.getInstance(app).getToken()));
            // The renewal happens in place: the screen starts no other activity.
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "15");
        }
    }
}
