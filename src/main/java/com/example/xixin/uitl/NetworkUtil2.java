/*
 * Answers "connected" and "connected over Wi-Fi" from the active NetworkInfo, which
 * getActiveNetworkInfo fetches afresh on each call, so two calls in a row may see different
 * networks.
 */
package com.example.xixin.uitl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态判断
 */
public class NetworkUtil2 {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接是否为 WIFI
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A connected mobile or other network returns false here even though isNetworkConnected
        // returns true for it.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
