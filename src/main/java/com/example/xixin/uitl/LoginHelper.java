/*
 * Logs a user in and saves the session. login sends phone number, password, device id and device
 * model in a request signed by SignUtil, and Retrofit runs it asynchronously. A reply with data
 * stores the account, password, token and user type in UserSession, BaseApplication and
 * AccountUtil, and refreshes the saved login-name history. Replies without data are told apart by
 * their message.
 */
package com.example.xixin.uitl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.example.xixin.BaseApplication;
import com.example.xixin.activity.MainActivity;
import com.example.xixin.baen.LoginBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.itangqi.greendao.NameLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 封装登录的工具类
 */
public class LoginHelper {

    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * smss holds earlier saved login names; entries equal to this number are deleted before it is
     * inserted again. isStart chooses whether to open MainActivity and close this activity.
     */
    public static void login(Activity activity, String cellularNumber, String pwd, List<NameLog> smss, boolean isStart) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String remark = tm.getDeviceId();
        String extra = android.os.Build.MODEL;
        // The header carries the phone number in the nonce field and the password in the channel
        // field. Both are covered by the signature.
        RequestHeader header = new RequestHeader("");
        header.setAppKey("com.shuige.user.login");
        header.setNonce(cellularNumber);
        header.setChannel(pwd);
        header.setRemark(remark);
        header.setExtra(extra);
        // Argument order must match what SignUtil expects. The same remark and extra values are
        // sent again as separate parameters.
        String sign = SignUtil.signEquipmentPasswordRequest(remark, extra, header.getAppKey(), header.getNonce(), header.getOpenid(), header.getChannel(), header.getTimestamp(), header.getVersion());
        Log.e("LoginSign:", sign);
        header.setSign(sign);
        RetrofitClient.getService(activity).login(header.getAppKey(),header.getVersion(),header.getTimestamp(),
                header.getOpenid(),header.getNonce(),header.getChannel(),header.getSecret(),
                header.getSign(),remark,extra).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // Branch order matters: data is checked before msg, and msg for null before
                // equals. An empty msg also opens the system date settings.
                if (response.body() == null) {
                    showToast("", activity);
                } else if (response.body().getData() != null) {
                    UserSession.getInstance(activity).saveAccount(cellularNumber);
                    UserSession.getInstance(activity).savePassword(pwd);
                    String Token = response.body().getData().getToken();
                    String userType = response.body().getData().getUserType();
                    Log.e("TOKEN:", "userType=" + userType + ",userName:" + response.body().getData().getUserName());
                    UserSession.getInstance(activity).setToken(Token);
                    // The user type from the reply is stored as the company id.
                    BaseApplication.setCompanyId(userType);
                    BaseApplication.userName = cellularNumber;
                    BaseApplication.userId = pwd;
                    // Only names equal to this number are removed, so after the insert below it
                    // appears once in the history.
                    if (smss != null) {
                        for (int i = 0; i < smss.size(); i++) {
                            if (cellularNumber.equals(smss.get(i).getName())) {
                                DraftUtil.deleteNameLog(smss.get(i).getId());
                            }
                        }
                    }

                    // Login time is stored as local time text, e.g. "2000-01-31 08:05:09".
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    AccountUtil.saveLoginTime(activity,sf.format(date));
                    // DraftUtil is initialised with this activity before the new name is inserted.
                    DraftUtil.init(activity);
                    DraftUtil.insertNameLog(cellularNumber);
                    AccountUtil.saveUserName(activity, response.body().getData().getUserName());
                    AccountUtil.saveLoginInfo(activity, response.body());
                    if (isStart) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else if (response.body().getMsg() == null) {
                    showToast("", activity);
                } else if (response.body().getMsg().equals("")) {
                    showToast("", activity);

                    Intent i=new Intent("android.settings.DATE_SETTINGS");
                    activity.startActivity(i);

                } else if (!response.body().getMsg().equals("")) {
                    Log.e("TAG:", "");
                    showToast("" + response.body().getMsg(), activity);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // A failure reaching the server is only shown while the activity is still alive.
                if (!activity.isFinishing()) {
                    showToast("", activity);
                }
            }

        });

    }

}
