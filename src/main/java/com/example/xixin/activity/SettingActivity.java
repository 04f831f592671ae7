/*
 * Runs the settings screen: it shows cache size and app version, toggles push messages, checks for
 * updates, clears the cache, and opens the share panel, download list, about page and password
 * change. loadSavedLogin fills the views from the cache directory, AppVersionProvider and the
 * stored user, and onclick then dispatches each tap by view id. For an update, checkUpdate fetches
 * server info asynchronously, stores the first download URL, compares versions and calls
 * showUpdateDialog, whose confirm button calls startDownload. For push, onclick reads the stored
 * flag and sends the opposite action through setPushMessage, which saves the server's returned
 * flag. A cache clear is finished by handler messages 21 and then 22.
 */
package com.example.xixin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.xixin.R;
import com.example.xixin.activity.clecentre.DownloadListAct;
import com.example.xixin.baen.ApkUpdateInfo;
import com.example.xixin.baen.PushMsgBean;
import com.example.xixin.baen.QueryUserBean;
import com.example.xixin.fragment.MsgFrg;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.AppVersionProvider;
import com.example.xixin.uitl.CacheUtil;
import com.example.xixin.uitl.DataCleaner;
import com.example.xixin.uitl.LoadingDialog;
import com.example.xixin.uitl.NetworkUtil2;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserManager;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.appUpdateService;
import com.example.xixin.view.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.pwd)
    ImageView pwd;
    @Bind(R.id.changepwd_layout)
    RelativeLayout changepwdLayout;
    @Bind(R.id.update)
    ImageView update;
    @Bind(R.id.update_layout)
    RelativeLayout updateLayout;
    @Bind(R.id.clear)
    ImageView clear;
    @Bind(R.id.temp_size)
    TextView tempSize;
    @Bind(R.id.right)
    ImageView right;
    @Bind(R.id.clear_layout)
    RelativeLayout clearLayout;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.share_layout)
    RelativeLayout shareLayout;
    @Bind(R.id.download)
    ImageView download;
    @Bind(R.id.download_layout)
    RelativeLayout downloadLayout;
    @Bind(R.id.shut)
    ImageView shut;
    @Bind(R.id.shut_layout)
    RelativeLayout shutLayout;
    @Bind(R.id.ic_pushmessage)
    ImageView icPushMessage;
    @Bind(R.id.now_bbh)
    TextView now_bbh;
    /**
     * Holds the intent last used to open the password-change screen.
     */
    private Intent intent;
    /**
     * Set by checkUpdate to the first comma-separated entry of the server URL, and read when the
     * update dialog's confirm button is tapped; it is null until a check returns a usable URL.
     */
    private String downloadUrl;
    AppVersionProvider versionHelper;
    /**
     * Shared by the update check and the cache clear. It is created in loadSavedLogin, so onclick
     * depends on that having run first.
     */
    LoadingDialog loadingDialog;
    private String sysVersion;
    private String appVersion;
    /**
     * Refreshed on every update tap, before any request is made.
     */
    boolean isNetworkAvailable;
    private ApkUpdateInfo apkUpdateInfo;
    private  String pushAction;
    String  pushMessageSign;
    private int hasUpdateData = 0;
    /**
     * Starts as an empty bean so it is never null at first, and is replaced by the stored user
     * when one exists.
     */
    QueryUserBean userInfo=new QueryUserBean();
    @Override
    protected int getLayoutId() {
        return R.layout.setting_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // Created here from context and then rebuilt from this at a later step; the version label
        // uses the first instance.
        versionHelper = new AppVersionProvider(context);
        loadingDialog = new LoadingDialog(this,getLayoutInflater());
       // cacheSize stays null if getCacheSize throws. "0.0Byte".equals(null) is then false, so the
       // label gets null text, which TextView shows as empty.
       String cacheSize = null;
        try {
            cacheSize = CacheUtil.getCacheSize(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero size leaves the label empty; the clear tap later treats an empty label as "no
        // cache" and only shows a toast.
        if(!"0.0Byte".equals(cacheSize)) {
            tempSize.setText(cacheSize);
        }
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("设置");
        appVersion = versionHelper.getVersionName();
        Log.e("当前app的版本号：" , appVersion);
        now_bbh.setText(appVersion);
        versionHelper = new AppVersionProvider(this);
        if (UserManager.getUser(getApplicationContext()) != null) {
            userInfo = UserManager.getUser(getApplicationContext());
        }
        // A stored flag of "0" means messages are accepted and shows the open icon, while "1"
        // shows the closed icon; any other value leaves the icon unchanged.
        if(userInfo!= null) {
            if( userInfo.getData().getIsAcceptMsg()!= null) {
                if (userInfo.getData().getIsAcceptMsg().equals("0")) {
                    icPushMessage.setImageResource(R.mipmap.ic_openmessage);
                } else if (userInfo.getData().getIsAcceptMsg().equals("1")) {
                    icPushMessage.setImageResource(R.mipmap.ic_closemessage);
                }
            }else{
                userInfo.getData().setIsAcceptMsg("0");
                icPushMessage.setImageResource(R.mipmap.ic_openmessage);
                UserManager.saveUser(getApplicationContext(), userInfo);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs the onResume and onPause calls to be made as a pair.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the ViewBinder's unbind, which sets every bound view field to null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layout_return, R.id.ic_pushmessage,R.id.update_layout, R.id.changepwd_layout,
            R.id.clear_layout, R.id.share_layout, R.id.download_layout, R.id.shut_layout})
    public void onclick(android.view.View v) {
        // Each case id matches one id in the @OnClick list; an id missing from that list never
        // reaches this switch.
        switch (v.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.ic_pushmessage:
                // The stored user is read fresh here rather than from userInfo. The icon switches
                // at once, but the stored flag only changes when the server replies in
                // setPushMessage.
                if(UserManager.getUser(getApplication()).getData() !=null ) {
                    if (UserManager.getUser(getApplication()).getData().getIsAcceptMsg().equals("0")) {
                        //关闭消息推送功能操作
                        MsgFrg.isAcceptMsg = false;
                        pushAction = "com.shuige.message.off";
                        Log.e("method", pushAction);
                        setPushMessage(pushAction);
                        icPushMessage.setImageResource(R.mipmap.ic_closemessage);
                    } else if (UserManager.getUser(getApplication()).getData().getIsAcceptMsg().equals("1")) {
                        //开启消息推送功能操作
                        MsgFrg.isAcceptMsg = true;
                        pushAction = "com.shuige.message.on";
                        Log.e("method", pushAction);
                        setPushMessage(pushAction);
                        icPushMessage.setImageResource(R.mipmap.ic_openmessage);
                    }
                }
                break;
            case R.id.update_layout:
                // Without a connection only a toast is shown, and the loading dialog is never
                // opened.
                isNetworkAvailable = NetworkUtil2.isNetworkConnected(this);
                if (isNetworkAvailable) {
                    loadingDialog.setAnimation(R.drawable.image_animation);
                    loadingDialog.setMessage("正在获取最新版本信息...");
                    loadingDialog.show();
                    // The dialog opened above is closed in checkUpdate's callbacks and not here.
                    checkUpdate();
                } else {
                    showToast("网络不给力，请检查网络连接");
                }
                break;
            case R.id.changepwd_layout:
                intent = new Intent(this, ChangePwdActivity1.class);
                intent.putExtra("title","修改密码");
                startActivityForResult(intent,2);
                // The settings screen finishes right after the launch, so going back from the
                // password screen does not return to it.
                finish();
                break;
            case R.id.clear_layout:
                // After a clear the label reads "0 MB", which still has length > 0, so a second
                // tap clears the cache again.
                if(tempSize.getText().length()>0) {
                    loadingDialog.setAnimation(R.drawable.image_animation);
                    loadingDialog.setMessage("正在清除缓存...");
                    loadingDialog.show();
                    // Both cleaners run on the UI thread before message 21 is queued. The success
                    // screen comes 2000 ms later, however long the clear took.
                    DataCleaner.cleanCache(this);
                    CacheUtil.clearAllCache(this);
                    handler.sendEmptyMessageDelayed(21, 2000);
                } else {
                    Toast.makeText(this,"暂无缓存!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.share_layout:
                showShareDialog();
                break;
            case R.id.download_layout:
                startActivity(new Intent(this,DownloadListAct.class));
                break;
            case R.id.shut_layout:
                startActivity(new Intent(this,AboutActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Created during construction on the main thread, so it runs on the main looper. Message 21
     * shows success and queues 22 for 500 ms later, so the dialog closes about 2.5 s after the
     * tap.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 21:
                    loadingDialog.stopAnimation();
                    loadingDialog.setImage(R.mipmap.img_setting_clear_ok);
                    loadingDialog.setMessage("清除成功!");
                    tempSize.setText("0 MB");
                    handler.sendEmptyMessageDelayed(22, 500);
                    break;
                case 22:
                    loadingDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private void showShareDialog() {
        // The SDK is initialised again on every share tap, before the panel is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("示例科技公司");    //设置标题
        oks.setTitleUrl("http://www.demo.example (示例科技公司)");    //设置标题链接
        oks.setText("http://www.demo.example (示例科技公司)");    //设置文本
        oks.setUrl("http://www.demo.example (示例科技公司)");    //设置网址
        oks.show(this);   //显示分享面板
    }
    /**
     * 获取服务端最新的apk信息
     */
    public void checkUpdate() {
        RequestHeader header = new RequestHeader();
        // The app key names the server method; appType goes into both the signature and the
        // request, so the two must use the same value.
        header.setAppKey("com.shuige.version.getVersion");
        String appType = "23";
        // The signature covers appKey, openid, appType, timestamp and version in that order;
        // changing any of those request values without signing again breaks the request.
        header.setSign(SignUtil.signSysRequest(header.getAppKey(), header.getOpenid(), appType, header.getTimestamp(), header.getVersion()));
        Call<ApkUpdateInfo> call = RetrofitClient.getService(context).checkAppUpdate(
                header.getAppKey(), header.getVersion(), header.getTimestamp(), header.getOpenid(),header.getSecret(), appType,header.getSign()
        );
        // Retrofit runs the request off the main thread and delivers these callbacks on it, so the
        // views can be updated directly.
        call.enqueue(new Callback<ApkUpdateInfo>() {
            @Override
            public void onResponse(Call<ApkUpdateInfo> call, Response<ApkUpdateInfo> response) {
                // Dismissing before the body check stops the spinner for every response, including
                // error responses.
                loadingDialog.dismiss();
                apkUpdateInfo = response.body();
               Log.e("response:",response.code() + ", " + response.message() + ", " + response.body());
                // Retrofit gives a null body for non-success HTTP codes, and this case only shows
                // a toast.
                if (response.body() == null) {
                    showToast("请求失败");
                    return;
                }
                if (apkUpdateInfo.getData() != null) {
                    hasUpdateData = 1;
                    Log.e("onResponse:",apkUpdateInfo.getData().getSysVersion()+", "+apkUpdateInfo.getData().getDownloadUrl()+", "+apkUpdateInfo.getData().getUpdateContent());
                    sysVersion = apkUpdateInfo.getData().getSysVersion();
                    String downloadUrl = apkUpdateInfo.getData().getDownloadUrl();
                    // With a null or empty URL no dialog appears at all, and the same happens when
                    // data is null, which is only logged.
                    if(!"".equals(downloadUrl)&&downloadUrl!= null) {
                        // For example, "a.apk,b.apk" gives "a.apk". A value of "," splits into an
                        // empty array, so no dialog is shown.
                        String[] url = downloadUrl.split(",");
                        if (url.length > 0) {
                            SettingActivity.this.downloadUrl = url[0];
                            apkUpdateInfo.getData().getUpdateContent();
                            apkUpdateInfo.getData().getAddTime();
                            // Versions compare part by part. For example, a server "2.2.0" is
                            // newer than "2.1.0", and "2.0" newer than "1.10".
                            String localVersionName = versionHelper != null ? versionHelper.getVersionName() : "";
                            if (AppVersionProvider.compareVersions(sysVersion, localVersionName) > 0) {
                                // true makes the confirm button start the download; false only
                                // closes the dialog.
                                showUpdateDialog("当前版本非最新版本，请将软件更新到最新版本", true);
                            }else{
                                showUpdateDialog("当前已是最新版本，无需更新!", false);
                            }
                        }
                    }
                } else {
                    Log.e("ssss",""+apkUpdateInfo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApkUpdateInfo> call, Throwable t) {
                // When the activity is finishing the dismiss is skipped; in either case no message
                // is shown for the failure.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void showUpdateDialog(String content, boolean isDownload) {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        // A final copy is captured by the listener below.
        final boolean download =  isDownload;
        builder.setTitle("软件更新");
        builder.setMessage(content);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(download) {
                    // Reads the field as it is at tap time, which checkUpdate filled just before
                    // calling this dialog.
                    startDownload(downloadUrl);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(download,"取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialogBuilder dialog = builder.create();
        dialog.show();
    }

    public void startDownload(String downloadUrl) {
        Intent intent = new Intent(this,appUpdateService.class);
        // The service receives the URL under the extra key "downloadUrl".
        intent.putExtra("downloadUrl",downloadUrl);
        startService(intent);
    }

    /**
     * 设置消息推送状态
     */
    public void setPushMessage(final String pushAction) {
        RequestHeader header = new RequestHeader();
        String openId = header.getOpenid();
        String timestamp = header.getTimestamp();
        String token = UserSession.getInstance(this).getToken();
        String version = header.getVersion();
        // The signature covers action, openid, timestamp, token and version; the same header
        // values and token are sent with the request.
        pushMessageSign = SignUtil.signTokenAuthRequest(pushAction, openId, timestamp, token, version);
        Log.e("pushMessageSign:" , pushMessageSign);
        header.setSign(pushMessageSign);
        Call<PushMsgBean> call = RetrofitClient.getService(context).getPushMessage(pushAction, header.getVersion(), header.getTimestamp(),  header.getOpenid(), header.getSecret(),header.getSign(),UserSession.getInstance(this).getToken());
        call.enqueue(new Callback<PushMsgBean>() {
            @Override
            public void onResponse(Call<PushMsgBean> call, Response<PushMsgBean> response) {
                if (response.body() == null) {
                    showToast("数据异常");
                    return;
                }
                // On code "0" the server's returned "0" or "1" is written into the stored user, so
                // the next tap reads the server's state. Any other returned value leaves the flag
                // as it was but still saves the user.
                if (response.body().getCode().equals("0")) {
                    if (UserManager.getUser(getApplication()).getData() != null) {
                        userInfo = UserManager.getUser(getApplicationContext());
                        if (response.body().getData().equals("0") ) {
                            userInfo.getData().setIsAcceptMsg("0");
                        } else if (response.body().getData().equals("1")) {
                            userInfo.getData().setIsAcceptMsg("1");
                        }
                        UserManager.saveUser(getApplicationContext(), userInfo);
                    }
                }

            }

            @Override
            public void onFailure(Call<PushMsgBean> call, Throwable t) {
                // Only a toast is shown; the icon and MsgFrg.isAcceptMsg already changed in
                // onclick stay as they were.
                showToast(getString(R.string.toastmsg));
            }
        });
    }
}
