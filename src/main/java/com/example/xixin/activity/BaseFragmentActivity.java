/*
 * A FragmentActivity counterpart of BaseActivity with a lighter resume check. onCreate sets the
 * subclass layout, binds views, records the network type and then calls the onInitData hook.
 * onStop clears the application's online flag when the app leaves the foreground. The next
 * onResume then runs checkLogin once, which sends a user with stored login info to LoginActivity
 * when SessionUtil reports the session invalid.
 */
package com.example.xixin.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import butterknife.ButterKnife;

import com.example.xixin.BaseApplication;
import com.example.xixin.broadcastreceiver.NetBroadcastReceiver;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.NetworkUtil;
import com.example.xixin.uitl.SessionUtil;

import java.util.List;

public class BaseFragmentActivity extends FragmentActivity implements NetBroadcastReceiver.NetworkStateListener {
    protected BaseApplication app;
    private String TAG = "BaseFragmentActivity";
    /**
     * Assigned when the object is constructed rather than in onCreate.
     */
    public Context context = this;
    private long lastTime = 0;
    public static NetBroadcastReceiver.NetworkStateListener currentListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0)
            setContentView(getLayoutId());
        ButterKnife.bind(this);
        app = BaseApplication.getInstance();
        currentListener = this;
        initNetwork();
        onInitData(savedInstanceState);
    }

    /**
     * Empty hook for subclasses, called last in onCreate so views and networkType are already set.
     */
    protected void onInitData(Bundle savedInstanceState) {
    }

    protected int getLayoutId() {
        return 0;
    }

    private int networkType;

    /**
     * Unlike BaseActivity, an exception from NetworkUtil is not caught here and propagates out of
     * onCreate.
     */
    public boolean initNetwork() {
        networkType = NetworkUtil.getNetworkType(this);
        return isNetworkOk();
    }

    @Override
    public void onNetworkChanged(int networkType) {
        this.networkType = networkType;
        isNetworkOk();
    }

    /**
     * 当前app的前后台判断
     */

    @Override
    protected void onStop() {
        super.onStop();
        //判断当前程序是否在前台或者后台 true表示在前台 false表示在后台
        if (!isAppForeground(getApplicationContext())) {
            Log.i(TAG, "从前台返回到后台");
            app.setOnline(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "BaseActivity - onResume");

        // Same once-per-return check as BaseActivity, but with no permission or login-age logic.
        if (!app.isOnline()) {
            Log.i(TAG, "从后台返回到前台");
            checkLogin();
            MainActivity.firstLaunch = true;
            app.setOnline(true);

        }
    }

    /**
     * Same process scan as BaseActivity.isAppForeground; a null list counts as background.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without stored login info nothing happens and the screen stays open.
     */
    private void checkLogin() {
        if (AccountUtil.getLoginInfo(getApplication()) != null) {
            if (!SessionUtil.isLoginValid(this)) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    /**
     * Types 0 and 1 count as connected; anything else returns false.
     */
    public boolean isNetworkOk() {
        if (networkType == 1 || networkType == 0) {
            return true;
        } else if (networkType == -1) {
            return false;
        } else {
            return false;
        }
    }
}
