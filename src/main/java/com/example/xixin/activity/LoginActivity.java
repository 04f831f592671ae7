/*
 * Login screen: it checks a phone number and password, sends a signed login request and, on
 * success, stores the session and opens MainActivity. loadSavedLogin fills the account field from
 * the saved session and the locally stored name logs, attaches the text watchers and builds the
 * loading dialog, all of which onclick relies on later. On Android 6 and later the login button
 * first passes through checkPermissions, because requestLogin reads the device id. A granted
 * request with code 2 comes back through onRequestPermissionsResult and continues the login. The
 * account dropdown is a PopupWindow over userHistory, and this activity receives its delete, item
 * and dismiss callbacks.
 */
package com.example.xixin.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.adapter.InputSelectAdapter;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.LoginBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.DraftUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.EditTextWithDelete;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import me.itangqi.greendao.NameLog;

import retrofit2.Response;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements PopupWindow.OnDismissListener, InputSelectAdapter.OnDeleteListener, InputSelectAdapter.OnItemClickListener {
    Boolean autoLogin = false;
    @Bind(R.id.et_user)
    AutoCompleteTextView etUser;
    @Bind(R.id.et_pwd)
    EditTextWithDelete etPwd;
    @Bind(R.id.ic_showpwd)
    ImageView icShowPwd;
    @Bind(R.id.ic_hidepwd)
    ImageView icHidePwd;
    @Bind(R.id.forget_pwd)
    TextView forgetPwd;

    @Bind(R.id.tv_login)
    TextView tvLogin;

    @Bind(R.id.tv_tishi_phone)
    TextView tv_tishi_phone;
    @Bind(R.id.tv_tishi_pwd)
    TextView tv_tishi_pwd;

    /**
     * Created in loadSavedLogin, shown before a login request and dismissed when the request
     * answers or fails.
     */
    Dialog loadingDialog;
    @Bind(R.id.layout_login)
    LinearLayout mInputLayout;
    @Bind(R.id.input_arrow)
    ImageButton mArrow;
    /**
     * Set in loadSavedLogin and used by showInputDropdown to inflate the dropdown list.
     */
    private LayoutInflater inflater;
    /**
     * A new window is created on each showInputDropdown call; onDelete and onItemClick dismiss it,
     * so they can only follow a shown dropdown.
     */
    private PopupWindow popupWindow;

    /**
     * Names offered by the dropdown; loadSavedLogin adds the session account and onDelete removes
     * entries.
     */
    private ArrayList<String> userHistory = new ArrayList<String>();
    @Bind(R.id.ic_head)
    CircleImageView icHead;
    /**
     * Time of the last back press in milliseconds. Starting at 0 makes the first press always show
     * the exit hint.
     */
    private long lastBackTime = 0;
    /**
     * userTextWatcher compares this with the account text and clears the password only when it is
     * non-null and differs.
     */
    private String lastUserName;

    /**
     * Stored login names, read in loadSavedLogin and passed to requestLogin so that a returning
     * name can be replaced instead of duplicated.
     */
    private List<NameLog> nameLogs;
    private List<String> userNames;
    private ArrayAdapter<String> historyAdapter;
    protected ImageLoader imageLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void loadSavedLogin(Bundle saveInstanceState) {
        super.loadSavedLogin(saveInstanceState);
        // When the session has an account, it fills the field and the cursor moves to its end; the
        // last stored name log, if any, overwrites this text below.
        if (UserSession.getInstance(LoginActivity.this).getAccount() != null) {
            etUser.setText(UserSession.getInstance(LoginActivity.this).getAccount());
            etUser.setSelection(UserSession.getInstance(LoginActivity.this).getAccount().length());
        }

        userHistory.add(UserSession.getInstance(LoginActivity.this).getAccount());
        //初始化
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        //注册文本改变监听
        etUser.addTextChangedListener(userTextWatcher);
        // Both watchers are registered after the session account is written, so that write does
        // not fire them. The name-log write below does fire them.
        etPwd.addTextChangedListener(pwdTextWatcher);
        loadingDialog = DialogUtil.createLoadingDialog(context);

        // Any failure while opening or reading the name logs is swallowed and leaves nameLogs
        // null, which skips the suggestion setup below.
        try {
            DraftUtil.init(context);
            nameLogs = DraftUtil.getNameLogs();
        } catch (Exception e) {
        }
        if (nameLogs != null) {
            userNames = new ArrayList<>();
            for (NameLog n : nameLogs
                    ) {
                userNames.add(n.getName());
            }
            // The last list entry fills the field: for names [A, B] the field shows B.
            if (userNames.size() > 0) {
                etUser.setText(userNames.get(userNames.size() - 1));
            }
            // The adapter receives an array copy, so later changes to userNames do not reach the
            // suggestions.
            String[] stringList = userNames.toArray(new String[userNames.size()]);
            historyAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, stringList);

            //设置数据集适配 AutoCompleteTextView
            etUser.setAdapter(historyAdapter);
        }
        loadHeadImage(icHead);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);
        // The avatar is reloaded after any returning activity, whatever the request or result
        // code.
        loadHeadImage(icHead);
    }

    @Override
    public void showToast(String text) {
        // Shows the text in the custom toast_act layout for a long duration, at the bottom of the
        // screen and shifted 200 pixels up from it.
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_act, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView textV = (TextView) view.findViewById(R.id.text);
        textV.setText(text);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM, 0, 200);
        toast.show();
    }

    @Override
    public void checkPermissions() {
        // 判断是否具有相应权限，授权后才进入系统
        if (ContextCompat.checkSelfPermission(LoginActivity.this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释，为什么要申请该权限
            ActivityCompat.requestPermissions(LoginActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    2);
            ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this, Manifest.permission.READ_CONTACTS);
        } else {

            if (validateInput()) {
                loadingDialog.show();
                requestLogin(this, etUser.getText().toString(), etPwd.getText().toString(), nameLogs);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // The login continues only for code 2 with the first result granted (0 equals
        // PackageManager.PERMISSION_GRANTED). A denial, or an empty result from a cancelled
        // request, does nothing.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == 0) {
            // 授权被通过
            if (validateInput())
                requestLogin(this, etUser.getText().toString(), etPwd.getText().toString(), nameLogs);
        }
    }

    /**
     * @param nameLogs 本地草稿
     */
    public void requestLogin(final Activity activity, final String userName, final String password, final List<NameLog> nameLogs) {
        // The device id and model go into the header fields and also into the call as separate
        // arguments, and both are signed.
        final String device = ((TelephonyManager) activity.getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        String deviceModel = Build.MODEL;
        // The header carries the user name as nonce, the password as channel, the device id as
        // remark and the model as extra.
        RequestHeader requestHeader = new RequestHeader("");
        requestHeader.setAppKey("com.shuige.user.login");
        requestHeader.setNonce(userName);
        requestHeader.setChannel(password);
        requestHeader.setRemark(device);
        requestHeader.setExtra(deviceModel);
        // Every header value in this list must be set before this line, because the signature is
        // computed from their current values.
        String sign = SignUtil.signEquipmentPasswordRequest(device, deviceModel, requestHeader.getAppKey(), requestHeader.getNonce(),
                requestHeader.getOpenid(), requestHeader.getChannel(), requestHeader.getTimestamp(), requestHeader.getVersion());
        Log.e("LoginSign:", sign);
        requestHeader.setSign(sign);
        retrofit2.Call<LoginBean> call = RetrofitClient.getService(activity).login(requestHeader.getAppKey(), requestHeader.getVersion(), requestHeader.getTimestamp(), requestHeader.getOpenid(),
                requestHeader.getNonce(), requestHeader.getChannel(), requestHeader.getSecret(), requestHeader.getSign(), device, deviceModel);
        // enqueue runs the call asynchronously; on Android, Retrofit delivers both callbacks on
        // the main thread, so they can update views.
        call.enqueue(new retrofit2.Callback<LoginBean>() {
            @Override
            public void onResponse(retrofit2.Call<LoginBean> call, Response<LoginBean> response) {
                loadingDialog.dismiss();
                // There are three outcomes: no body, a body with data (success), or a body without
                // data, whose msg decides which error is shown.
                if (response.body() == null) {
                    showToast("");
                } else if (response.body().getData() != null) {

                    //登录成功
                    UserSession.getInstance(activity).saveAccount(userName);
                    // On success the account and password go to UserSession, then the token, user
                    // type and user name are stored for later screens.
                    UserSession.getInstance(activity).savePassword(password);
                    String token = response.body().getData().getToken();
                    String userType = response.body().getData().getUserType();
                    Log.e("TOKEN:", "userType=" + userType + ",userName:" + response.body().getData().getUserName());
                    UserSession.getInstance(activity).setToken(token);
                    //记录用户类型
                    BaseApplication.setCompanyId(userType);
                    BaseApplication.userName = userName;
                    BaseApplication.userId = password;
                    // Any stored log with this name is deleted before the name is inserted again
                    // below, so a repeated login leaves one record for it.
                    if (nameLogs != null)
                        for (int i = 0; i < nameLogs.size(); i++) {
                            if (userName.equals(nameLogs.get(i).getName())) {
                                DraftUtil.deleteNameLog(nameLogs.get(i).getId());
                            }
                        }
                    // The login time is stored as text in the pattern yyyy-MM-dd HH:mm:ss, in the
                    // device's time zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    //记录登录时间
                    AccountUtil.saveLoginTime(activity, simpleDateFormat.format(date));
                    DraftUtil.init(activity);
                    DraftUtil.insertNameLog(userName);
                    AccountUtil.saveUserName(activity, response.body().getData().getUserName());
                    AccountUtil.saveLoginInfo(activity, response.body());
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    // Finishing removes the login screen, so going back from MainActivity does not
                    // return here.
                    activity.finish();
                } else {
                    if (response.body().getMsg() == null) {
                        showToast("");
                    } else {
                        // An empty msg is treated as a clock problem: the user is told the system
                        // time is wrong and taken to the date settings.
                        if (response.body().getMsg().equals("")) {
                            showToast("登录失败，你的系统时间不准确，请设置");
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_DATE_SETTINGS);
                            activity.startActivity(intent);
                        } else {
                            Log.e("TAG:", "");
                            showToast("" + response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LoginBean> call, Throwable t) {
                // The dialog is dismissed and the toast shown only while the activity is not
                // finishing.
                if (!LoginActivity.this.isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("");
                }
            }
        });
    }

    /**
     * 校验输入
     */
    public boolean validateInput() {
        // The checks run in order and stop at the first failure, whose hint becomes visible; true
        // comes back only when all of them pass. The phone must be non-empty and exactly 11
        // characters after trimming. The password must be 6 to 16 characters after trimming,
        // contain no space, and pass containsInvalidChars. For example, a 10-digit number shows
        // the wrong-number hint and the password is not checked.
        boolean res = false;
        if (etUser.getText().toString().trim().length() == 0) {
            tv_tishi_phone.setVisibility(View.VISIBLE);
            tv_tishi_phone.setText("手机号不能为空");
        } else if (etUser.getText().toString().trim().length() != 11) {
            tv_tishi_phone.setVisibility(View.VISIBLE);
            tv_tishi_phone.setText("手机号输入不正确");
        } else if (etPwd.getText().toString().trim().length() == 0) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("密码不能为空");
        } else if (etPwd.getText().toString().trim().length() < 6) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("密码长度不能少于6位");
        } else if (etPwd.getText().toString().trim().length() > 16) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("密码长度不能大于16位");
        } else if (hasSpace(etPwd.getText().toString())) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("登录密码不能包含空格");

        } else if (containsInvalidChars(etPwd.getText().toString())) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("");
        } else {
            res = true;
        }
        return res;
    }

    public boolean hasSpace(String str) {
        return str.contains(" ");
    }

    public boolean containsInvalidChars(String str) {
        // The pattern matches any string with at least one letter, digit or underscore, so true
        // comes back only when there is none, as for "!@#$%^".
        Pattern pattern = Pattern.compile(".*\\w.*");
        return !pattern.matcher(str).matches();
    }

    public void loadHeadImage(CircleImageView icHead) {
        // The default head drawable covers loading, an empty URI and a failure. Images are cached
        // in memory and on disk, in RGB_565 to save memory.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_loginhead)
                .showImageForEmptyUri(R.mipmap.ic_loginhead)
                .showImageOnFail(R.mipmap.ic_loginhead)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // The URL is the file-view base, then the session head-image id (or
        // BaseApplication.userPhone when none is saved), then the session token as a query
        // parameter.
        if (UserSession.getInstance(LoginActivity.this).getHeadImage() != null) {
            imageLoader.displayImage(ApiUrls.fileViewUrl + UserSession.getInstance(getApplicationContext()).getHeadImage() + "?token=" + UserSession.getInstance(LoginActivity.this).getToken(), icHead, options);
        } else {
            imageLoader.displayImage(ApiUrls.fileViewUrl + BaseApplication.userPhone + "?token=" + UserSession.getInstance(LoginActivity.this).getToken(), icHead, options);
        }
    }

    @OnClick({R.id.ic_showpwd, R.id.ic_hidepwd, R.id.layout_reg, R.id.forget_pwd, R.id.tv_login})
    public void onclick(View view) {
        switch (view.getId()) {
            // Show and hide swap the transformation method and which icon is visible, then put the
            // cursor back at the end of the password.
            case R.id.ic_showpwd:
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                icShowPwd.setVisibility(View.GONE);
                icHidePwd.setVisibility(View.VISIBLE);
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.ic_hidepwd:
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                icHidePwd.setVisibility(View.GONE);
                icShowPwd.setVisibility(View.VISIBLE);
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.layout_reg:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_pwd:
                intent = new Intent(LoginActivity.this, ChangePwdActivity1.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                // The major version is taken from the release string: "7.1.2" gives 7 and "6.0"
                // gives 6. Versions 6 and up go through the runtime permission check first.
                if (Integer.parseInt(android.os.Build.VERSION.RELEASE.split("\\.")[0]) >= 6) {
                    checkPermissions();
                } else {
                    if (validateInput() == true) {
                        loadingDialog.show();
                        requestLogin(this, etUser.getText().toString(), etPwd.getText().toString(), nameLogs);
                    }
                }
                break;

        }
    }

    //输入手机号码后显示下方列表
    public void onDownArrowClicked(View view) {
        // The dropdown opens only when the history has entries. An empty list leaves the arrow
        // unchanged, and the down arrow is set only when the list is null.
        if (userHistory != null) {
            if (userHistory.size() != 0) {
                mArrow.setImageResource(R.mipmap.arrow_up);
                //显示PopWindow
                showInputDropdown();
            }
        } else {
            mArrow.setImageResource(R.mipmap.arrow_down);
        }
    }

    private void showInputDropdown() {
        View layout = inflater.inflate(R.layout.input_selectlist, null);
        RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.input_select_listlayout);
        ListView listView = (ListView) layout.findViewById(R.id.input_select_list);
        listView.setDividerHeight(0);
        InputSelectAdapter inputSelectAdapter = new InputSelectAdapter(this, userHistory);
        inputSelectAdapter.setOnItemClickListener(this);
        inputSelectAdapter.setOnDeleteListener(this);
        listView.setAdapter(inputSelectAdapter);
        // The popup is as wide as the input layout, is focusable and closes on an outside touch;
        // onDismiss turns the arrow back to down.
        popupWindow = new PopupWindow(relativeLayout, mInputLayout.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_input_bottom_normal));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);

        popupWindow.showAsDropDown(mInputLayout, 0, 0);
        mArrow.setImageResource(R.mipmap.arrow_up);
    }

    @Override
    public void onDelete(int position) {
        popupWindow.dismiss();
        // remove returns the deleted name. If that name was in the field, the field falls back to
        // the first remaining name or to empty: with history [A, B] and A shown, deleting A leaves
        // [B] and shows B.
        if (etUser.getText().toString().equals(userHistory.remove(position))) {
            String text = "";
            if (userHistory.size() != 0) {
                text += userHistory.get(0);
            }
            etUser.setText(text);
        }
        Toast.makeText(LoginActivity.this, "删除用户名成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(int position) {
        popupWindow.dismiss();
        etUser.setText("" + userHistory.get(position));
    }

    @Override
    public void onDismiss() {
        mArrow.setImageResource(R.mipmap.arrow_down);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms leave the app. The first press shows the hint and records
            // the time. The second sends a home intent, which moves the task to the background
            // without finishing this activity.
            if ((System.currentTimeMillis() - lastBackTime) > 2000) {
                Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            // Returning true keeps the default back handling from running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    TextWatcher userTextWatcher = new TextWatcher() {
        private CharSequence previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change that leaves non-space account text hides the phone hint and empties the
            // password. So editing the account always clears a password that was typed earlier.
            if (etUser.getText().toString().trim().length() != 0) {
                tv_tishi_phone.setVisibility(View.INVISIBLE);
                etPwd.setText("");
            }
            if (lastUserName != null && !etUser.getText().toString().trim().equals(lastUserName)) {
                etPwd.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher pwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The password hint is hidden once the field holds non-space text; it becomes visible
            // again only through validateInput.
            if (etPwd.getText().toString().trim().length() != 0) {
                tv_tishi_pwd.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


}
