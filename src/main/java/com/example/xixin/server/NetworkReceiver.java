/*
 * On every broadcast it receives, it checks connectivity through NetworkUtil2 and shows a short
 * toast only when there is no connection.
 */
package com.example.xixin.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.example.xixin.uitl.NetworkUtil2;

/**
 * 主界面注册的网络状态广播：网络断开时提示用户
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked, so every broadcast delivered here triggers the
        // check.
        if (!NetworkUtil2.isNetworkConnected(context)) {
            Toast.makeText(context, "\u5f53\u524d\u6ca1\u6709\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
        }
    }
}
