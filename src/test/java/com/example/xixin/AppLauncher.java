/*
 * Walks the app one screen at a time. run picks the launcher entry and builds each activity to the
 * resumed state, then hands it to runUntilNextScreen, whose returned Intent decides which activity
 * is built next. show reports a screen only after that wait, so it captures whatever the screen
 * loaded meanwhile, and collectTexts feeds it the visible texts depth-first. Earlier controllers
 * stay in the open list and are paused and stopped each time a newer screen is set up. The walk
 * ends when no activity is started within the quiet window, or when the started one lies outside
 * the app's package.
 */
package com.example.xixin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (mvn -q test -Dtest=AppLauncher): runs the app as Android would, under Robolectric, against
 * the gateway stand-in. It starts the launcher activity, allows the permissions the app asks for, runs the main looper
 * in real time, follows each activity the app starts, and prints each screen's texts and saves its picture under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Length of the quiet window in seconds, read from the launcher.quietSeconds system property;
     * Integer.getInteger falls back to 8 when the property is absent or not a number.
     */
    private static final int QUIET_SECONDS = Integer.getInteger("launcher.quietSeconds", 8);

    @Test
    public void run() throws Exception {
        System.out.println("gateway stand-in at " + GatewayTestSupport.SERVER.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so permission checks made through the
        // application report them as granted.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Output folder for the PNG files that show writes; mkdirs does nothing when the folder
        // already exists.
        new File("target/screens").mkdirs();

        Intent intent = null;
        // Implicit launcher query limited to this package, so each match is one of the app's own
        // launcher entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // If several entries have no label, the last one in query order wins; if none qualifies,
        // intent stays null and the loop below never runs.
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
            // the app's own entry carries the app's label; screens with an entry of their own carry their title
            if (entry.activityInfo.labelRes == 0 && entry.activityInfo.nonLocalizedLabel == null) {
                intent = new Intent(main).setClassName(app, entry.activityInfo.name);
            }
        }
        // Controllers of every screen started so far, oldest first; none is ever removed or
        // destroyed.
        List<ActivityController<?>> open = new ArrayList<>();
        for (int screen = 1; intent != null; screen++) {
            // The component's class name is loaded by reflection, and asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            for (ActivityController<?> previous : open) {
                previous.pause().stop();
            }
            open.add(controller);
            // The wait comes before show, so the printed texts and the picture include data the
            // screen loaded during it.
            intent = runUntilNextScreen(controller.get());
            show(screen, controller.get());
            // A started intent with no component, such as an implicit dial intent, or one that
            // targets another package cannot be built here, so the walk ends.
            if (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("the app starts " + intent + ", outside the app: stop here");
                intent = null;
            }
        }
    }

    /** Runs the main looper in real time until the app starts another activity, or nothing happens for a while. */
    private static Intent runUntilNextScreen(Activity activity) throws InterruptedException {
        // The deadline uses the real clock, is fixed on entry and is not extended by activity;
        // with the default 8 seconds and a 100 ms sleep per round, at most 80 rounds run.
        long quietUntil = System.currentTimeMillis() + QUIET_SECONDS * 1000L;
        while (System.currentTimeMillis() < quietUntil) {
            // Advances the paused main looper's clock by 100 ms and runs every message that falls
            // due in that span, delayed posts included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Starts made through the activity are checked first, then starts made through the
            // application context; each call removes the intent it returns from the queue.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            // The real sleep gives background threads, such as network calls to the test gateway,
            // time to post their results before the next idle.
            Thread.sleep(100);
        }
        // Null means the screen stayed on itself for the whole window.
        return null;
    }

    private static void show(int screen, Activity activity) throws Exception {
        // The root of the decor view is the top of the window's hierarchy, so the texts and the
        // picture cover everything in the window.
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // Only the latest toast is printed; reset clears the count, so the next screen reports
        // only toasts raised after this point.
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // A root that was never laid out has zero size, and Bitmap.createBitmap throws on zero
        // dimensions, so in that case the picture is skipped.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // For screen 2 with an activity class named MainActivity, the file is
            // target/screens/2-MainActivity.png.
            String file = "target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // GONE and INVISIBLE views hide their whole subtree, because the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint; an empty field with a hint is listed with the "(hint) " prefix,
            // and one with neither is left out.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("(hint) " + hint);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so the texts come out depth-first, parent
            // before child.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
