package com.example.xixin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.xixin.api.ApiUrls;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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
}
