/*
 * Lazily builds one shared GatewayApi Retrofit service that uses the Gson converter and an OkHttp
 * client with a custom SSL socket factory, connection retry, and 10-second connect, read and write
 * timeouts. getService stores a context for the SSL factory and then returns the singleton.
 * ServiceHolder is initialized on the first getService call, after appContext has been set, so
 * only the first caller's context reaches createSslSocketFactory. Later contexts update appContext
 * but do not change the already built client.
 */
package com.example.xixin.net;

import android.app.Activity;
import android.content.Context;

import com.example.xixin.api.ApiUrls;
import com.example.xixin.api.GatewayApi;
import com.example.xixin.uitl.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Context appContext;
    private static GatewayApi service;
    private static Map<String, List<Call<String>>> requestCalls = new HashMap<>();
    private static String tag = "";
    public static List<String> excludedPaths = new ArrayList<>();
    private static String apiPath = "api/v245/";

    public static GatewayApi getService(Context context) {
        try {
            // the cast fails for contexts that are not an Activity
            Activity activity = (Activity) context;
            // For an Activity, the application context is stored so the static field does not keep
            // the Activity alive; any other context is stored as given.
            appContext = context.getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
            appContext = context;
        }
        // The JVM initializes ServiceHolder once on first access, which makes the shared instance
        // creation thread-safe; the null check only skips re-reading it.
        if (service == null) {
            service = ServiceHolder.instance;
        }
        return service;

    }

    public static class ServiceHolder {
        /**
         * Built when ServiceHolder is first touched, so createService runs exactly once per
         * process.
         */
        private static final GatewayApi instance = createService();

        public static GatewayApi createService() {
            OkHttpClient client = null;
            try {

                OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder()
                        .sslSocketFactory(HttpClientUtil.createSslSocketFactory(appContext))
                        .retryOnConnectionFailure(true)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS);
                client = okClientBuilder.build();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Relative paths declared in GatewayApi, and the stripped URLs from PdfDownloader,
            // resolve against ApiUrls.baseUrl.
            return new Retrofit.Builder()
                    .baseUrl(ApiUrls.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
                    .create(GatewayApi.class);
        }
    }




}
