/*
 * Turns a connectivity broadcast into a network type and hands it to the listeners held in the
 * static currentListener fields of BaseActivity and BaseFragmentActivity. Both are notified when
 * both are set, and either or both may be null.
 */
package com.example.xixin.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.example.xixin.activity.BaseActivity;
import com.example.xixin.activity.BaseFragmentActivity;
import com.example.xixin.uitl.NetworkUtil;

/**
 * 网络变化广播：把新的网络类型告诉当前界面
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetworkStateListener {
        /**
         * @param networkType -1 无网络，0 移动网络，1 WIFI
         */
        void onNetworkChanged(int networkType);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so registering this receiver for extra actions has no effect.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int networkType = NetworkUtil.getNetworkType(context);
            if (BaseActivity.currentListener != null) {
                BaseActivity.currentListener.onNetworkChanged(networkType);
            }
            if (BaseFragmentActivity.currentListener != null) {
                BaseFragmentActivity.currentListener.onNetworkChanged(networkType);
            }
        }
    }
}
