/*
 * Base for the app's activities. onCreate inflates the subclass layout, binds views, records the
 * network type and copies the saved account and password. onStop and onResume detect a return from
 * the background through the application's online flag. On return, it checks permissions on
 * Android 6 and up, or the age of the last login below that. It then either revalidates the token
 * with checkToken, opens MainActivity or sends the user to LoginActivity. checkToken stores a
 * fresh token or falls back to LoginHelper.login with the saved credentials.
 */
package com.example.xixin.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.baen.LoginBean;
import com.example.xixin.broadcastreceiver.NetBroadcastReceiver;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.DateUtil;
import com.example.xixin.uitl.LoginHelper;
import com.example.xixin.uitl.NetworkUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseActivity extends AppCompatActivity

        implements NetBroadcastReceiver.NetworkStateListener {
    /**
     * Overwritten in every onCreate, so it holds the most recently created BaseActivity.
     */
    public static NetBroadcastReceiver.NetworkStateListener currentListener;
    protected BaseApplication app;
    private String TAG = "BaseActivity";
    public Context context;
    private long lastTime = 0;
    /**
     * Filled by loadSavedLogin and passed to LoginHelper.login when the token can't be renewed;
     * stays null if nothing is saved.
     */
    private String userName;
    private String password;

    public void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, and binding must follow
        // inflation so ButterKnife finds the views; a getLayoutId of 0 skips inflation.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getLayoutId() != 0)
            setContentView(getLayoutId());
        ButterKnife.bind(this);
        app = BaseApplication.getInstance();
        context = this;
        currentListener = this;
        // loadSavedLogin fills the credentials that the re-login fallbacks further down use.
        initNetwork();
        loadSavedLogin(savedInstanceState);
    }

    protected void loadSavedLogin(Bundle savedInstanceState) {
        if (UserSession.getInstance(context).getAccount() != null) {
            userName = UserSession.getInstance(context).getAccount();
        }
        if (UserSession.getInstance(context).getPassword() != null) {
            password = UserSession.getInstance(context).getPassword();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    private int networkType;

    /**
     * If NetworkUtil throws, the exception is dropped and networkType keeps its previous value,
     * which is 0 on a new activity and so counts as connected.
     */
    public boolean initNetwork() {
        try {
            networkType = NetworkUtil.getNetworkType(this);
        } catch (Exception e) {
        }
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
        // When no process of this package is in the foreground, the app-wide online flag drops to
        // false, so the next onResume knows the app came back from the background.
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

        // Runs once per return from the background, since online is set back to true at the end of
        // this block.
        if (!app.isOnline()) {
            Log.i(TAG, "从后台返回到前台");


            // Takes the major part of the release string; for example "8.1.0" gives 8, so 6 and
            // above go through the runtime-permission path.
            if (Integer.parseInt(android.os.Build.VERSION.RELEASE.split("\\.")[0]) >= 6) {
                checkPermissions();

            } else {
                if (AccountUtil.getLoginInfo(getApplication()) != null) {
                    if (!"".equals(AccountUtil.getLoginTime(context))) {
                        try {
                            // The current time is formatted as yyyy-MM-dd HH:mm:ss for
                            // DateUtil.daysBetween. For example, a login saved 3 days ago gives 3,
                            // which is under 7, so the user goes straight to MainActivity; 7 or
                            // more triggers checkToken.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                            String str = simpleDateFormat.format(curDate);
                            String time = str;
                            String oldTime = AccountUtil.getLoginTime(context);
                            if (DateUtil.daysBetween(oldTime, time) >= 7) {
                                checkToken();
                            } else {
                                startActivity(new Intent(this, MainActivity.class));
                                this.finish();
                            }

                        } catch (ParseException e) {
                            // If either time string can't be parsed, the saved credentials are
                            // used to log in again.
                            e.printStackTrace();
                            LoginHelper.login(this, userName, password, null, false);
                        }

                    } else {
                        // A stored login with an empty login time, like no stored login at all,
                        // leads to LoginActivity.
                        startActivity(new Intent(this, LoginActivity.class));
                        this.finish();
                    }

                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    this.finish();
                }
            }
            // These run on every path above, including those that finish this activity or only
            // start an asynchronous request.
            MainActivity.firstLaunch=true;
            app.setOnline(true);
        }
    }

    /**
     * All four permissions must already be granted to go on. With login info stored, the token is
     * revalidated; otherwise LoginActivity opens.
     */
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                ) {
            if (AccountUtil.getLoginInfo(getApplication()) != null) {
                checkToken();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }

        } else {
            // handlePermissionResult matches request code 0x02; the answer arrives later in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,

                    }, 0x02);
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {

            } else {
                //第一次弹出
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }



    /**
     * Only the first entry decides, which is WRITE_EXTERNAL_STORAGE in the order requested. A
     * denial finishes the activity, and codes other than 0x02 are ignored.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == 0x02) {
            // an interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (AccountUtil.getLoginInfo(getApplication()) != null) {
                    checkToken();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
            } else {
                finish();

            }
        }
    }

    /**
     * Looks for a running process named like this package with IMPORTANCE_FOREGROUND; a null list
     * counts as background.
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
     * token校验接口
     */
    public void checkToken() {
        // Every shown caller first checks that AccountUtil.getLoginInfo is non-null. The saved
        // token is signed with the header's key, openid, timestamp and version, and those same
        // values are sent.
        final RequestHeader header = new RequestHeader("");
        String session_token = AccountUtil.getLoginInfo(getApplication()).getData().getToken();
        header.setAppKey("com.shuige.user.checkToken");
        String sign = SignUtil.signTokenRequest(header.getAppKey(),
                header.getOpenid(),
                header.getTimestamp(),
                header.getVersion(), session_token
        );
        Call<LoginBean> call = RetrofitClient.getService(context).loginByToken(header.getAppKey(),
                header.getVersion(), header.getTimestamp(), header.getOpenid(), session_token,
                header.getSecret(), sign);
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // isResponseInvalid has already redirected or started a re-login, so returning
                // here avoids a second action.
                if (isResponseInvalid(response)) {//判断接口返回值是否正确
                    return;
                }

                // A returned token replaces the one in UserSession; a null token falls back to
                // logging in again with the saved account and password.
                if (response.body().getData().getToken() != null) {
                    UserSession.getInstance(BaseActivity.this).setToken(response.body().getData().getToken());
                } else {
                    LoginHelper.login(BaseActivity.this, BaseActivity.this.userName, BaseActivity.this.password, null, false);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                if (!BaseActivity.this.isFinishing()) {
                    showToast(getString(R.string.toastmsg));
                }

            }
        });
    }

    /**
     * Returns true when the caller must stop. A null body or null code opens LoginActivity and
     * finishes; a null data object re-logs in with the saved credentials. The code's value itself
     * isn't checked.
     */
    private boolean isResponseInvalid(Response<LoginBean> response) {
        if (response.body() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        } else if (response.body().getCode() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        } else if (response.body().getData() == null) {
            LoginHelper.login(BaseActivity.this, userName, password, null,false);
            return true;
        }
        return false;
    }

    /**
     * Only types 0 and 1 count as connected; -1 and every other value return false.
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
