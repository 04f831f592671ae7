package com.example.xixin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.xixin.api.ApiUrls;
import com.example.xixin.baen.LoginBean;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.UserSession;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import gateway.GatewayServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One gateway stand-in for the whole test JVM, with the app's ApiUrls pointed at it before any Retrofit use. */
public final class GatewayTestSupport {

    public static final GatewayServer SERVER = start();

    private static GatewayServer start() {
        try {
            GatewayServer server = new GatewayServer(0);
            server.start();
            ApiUrls.baseUrl = server.baseUrl();
            ApiUrls.httpBaseUrl = server.baseUrl();
            ApiUrls.fileBaseUrl = server.baseUrl() + "file/";
            ApiUrls.fileViewUrl = server.baseUrl() + "file/viewfile/";
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stand-in handler that fails, so the call gets an HTTP 500 without a body. */
    public static final GatewayServer.Handler DOWN = f -> {
        throw new IllegalStateException("down");
    };

    /** Puts the handler for the method on the stand-in and returns the one it replaces. */
    public static GatewayServer.Handler handle(String method, GatewayServer.Handler handler) {
        synchronized (SERVER) {
            return SERVER.handlers.put(method, handler);
        }
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a view between two looper passes (ButterKnife takes one tap per pass). */
    public static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest toast says the text. */
    public static void toastIs(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Enqueues the call as the app does and returns the parsed answer. */
    public static <T> T answer(Call<T> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                result.set(response.body() != null ? response.body() : new AssertionError("HTTP " + response.code()));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                result.set(new AssertionError("call failed", t));
            }
        });
        waitFor(() -> result.get() != null);
        if (result.get() instanceof AssertionError) throw (AssertionError) result.get();
        @SuppressWarnings("unchecked") T body = (T) result.get();
        return body;
    }

    private GatewayTestSupport() {
    }

    /** The file of a picture the gallery (MediaStore) holds, its folder made, for the test to write. */
    public static File galleryFile(Context context, Uri picture) {
        try (Cursor c = context.getContentResolver().query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            return file;
        }
    }

    /** The next activity the screen starts, once the looper and the stand-in have run. */
    public static Intent nextScreen(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A registered user whose login the app saved daysAgo days ago, as LoginHelper saves it; its token is known to
     * the stand-in only when tokenKnown.
     */
    public static String savedLogin(Context context, String mobile, String password, boolean tokenKnown, int daysAgo) {
        GatewayServer.User user = new GatewayServer.User();
        user.mobile = user.loginName = mobile;
        user.password = password;
        user.userType = "1";
        String token = "saved-" + mobile;
        synchronized (SERVER) {
            SERVER.users.put(mobile, user);
            if (tokenKnown) SERVER.tokens.put(token, mobile);
        }
        UserSession.getInstance(context).saveAccount(mobile);
        UserSession.getInstance(context).savePassword(password);
        UserSession.getInstance(context).setToken(token);
        AccountUtil.saveLoginInfo(context, new Gson().fromJson("{code:'0',data:{token:'" + token + "',userType:'1'}}", LoginBean.class));
        AccountUtil.saveLoginTime(context, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000)));
        return token;
    }
}
