/*
 * Returns the active network's ConnectivityManager type, with -1 standing for no connected
 * network.
 */
package com.example.xixin.uitl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型判断
 */
public class NetworkUtil {

    /**
     * @return -1 无网络；否则为 ConnectivityManager 的网络类型（0 移动网络，1 WIFI）
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as none, so callers see -1 rather
        // than its type.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
