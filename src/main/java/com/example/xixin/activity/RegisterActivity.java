/*
 * Runs a phone-number registration screen: it collects a phone number, a captcha and a password,
 * checks them locally, asks the server to send and then verify the captcha, and submits the
 * registration only after verification. Every bound click arrives at onclick, which routes by view
 * id. Registration is a chain: validateInput, then checkCaptcha, then submitRegister from
 * checkCaptcha's success callback, then saveLoginInfo from submitRegister's. Each request builds a
 * fresh RequestHeader, signs its parameters, stores the signature in the shared sign field and
 * enqueues a Retrofit call whose callbacks update the hint labels or show a toast.
 */
package com.example.xixin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.example.xixin.R;
import com.example.xixin.adapter.InputSelectAdapter;
import com.example.xixin.baen.CaptchaBean;
import com.example.xixin.baen.CheckCaptchaBean;
import com.example.xixin.baen.RegisterBean;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.EditTextWithDelete;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The popup dismiss listener and the adapter's delete and item-click listeners are implemented
 * here, so the account popup reports back to this activity.
 */
public class RegisterActivity extends BaseActivity implements PopupWindow.OnDismissListener, InputSelectAdapter.OnDeleteListener, InputSelectAdapter.OnItemClickListener {

    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_phone)
    EditTextWithDelete etUser;
    @Bind(R.id.et_pwd)
    EditTextWithDelete etPwd;
    @Bind(R.id.et_code)
    EditTextWithDelete etCode;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.ic_showpwd)
    ImageView icShowPwd;
    @Bind(R.id.ic_hidepwd)
    ImageView icHidePwd;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_tishi_phone)
    TextView tv_tishi_phone;
    @Bind(R.id.tv_tishi_capcha)
    TextView tv_tishi_capcha;
    @Bind(R.id.tv_tishi_pwd)
    TextView tv_tishi_pwd;

    public static boolean sRegistering = false;
    //菊花
    Dialog progressDialog;
    /**
     * Holds the signature of the latest request; each request method overwrites it before
     * enqueuing, so it matches only the call built most recently.
     */
    String sign;
    //手机信息
    String deviceId;
    /**
     * Filled together with deviceId by initDeviceInfo during loadSavedLogin; both are signed and
     * sent with every registration.
     */
    String deviceModel;

    @Bind(R.id.layout_register)
    LinearLayout mInputLayout;
    @Bind(R.id.input_arrow)
    ImageButton mArrow;

    /**
     * Positions reported by the popup adapter index straight into this list, and onDelete removes
     * from it, so the adapter and this list must stay the same object.
     */
    private ArrayList<String> historyAccounts = new ArrayList<String>();
    private LayoutInflater inflater;
    private PopupWindow popupWindow;

    //输入监听，有内容时隐藏提示
    TextWatcher phoneCodeWatcher = new TextWatcher() {
        private CharSequence previousText;

        @Override
        public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
            // Both etUser and etCode share this watcher, so it re-reads both fields instead of
            // using the changed text argument. It only hides labels and never shows them;
            // validateInput and onclick show them again.
            if (etUser.getText().toString().trim().length() != 0) {
                tv_tishi_phone.setVisibility(View.INVISIBLE);
            }
            if (etCode.getText().toString().trim().length() != 0) {
                tv_tishi_capcha.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    TextWatcher captchaButtonWatcher = new TextWatcher() {
        private CharSequence previousText;

        @Override
        public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
            // The whole button text must equal this exact string; any other text leaves the
            // background onclick set (ic_captchasent).
            if (tvCode.getText().toString().equals("重新验证")) {
                tvCode.setBackgroundResource(R.mipmap.ic_sendcaptcha);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher pwdWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Hides the password hint as soon as the trimmed password is non-empty; a later
            // validation failure shows it again.
            if (etPwd.getText().toString().trim().length() != 0) {
                tv_tishi_pwd.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {


        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("注册");
        // Created once and reused: submitRegister shows it and both of its callbacks dismiss it.
        progressDialog = DialogUtil.createLoadingDialog(context);
        //注册协议点击查看
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        //历史列表
        String userAccount = UserSession.getInstance(this).getAccount();
        // The stored account is added without checking its value, so the list always starts with
        // exactly one entry.
        historyAccounts.add(userAccount);
        inflater = (LayoutInflater) this
                .getSystemService(this.LAYOUT_INFLATER_SERVICE);
        etUser.addTextChangedListener(phoneCodeWatcher);
        etCode.addTextChangedListener(phoneCodeWatcher);
        etPwd.addTextChangedListener(pwdWatcher);
        //验证码按钮文字变为“重新验证”时恢复背景
        tvCode.addTextChangedListener(captchaButtonWatcher);
        //初始化手机信息
        initDeviceInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 页面埋点
         */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so that each visible period of this page opens and closes
        // one tracking interval.
        MobclickAgent.onPause(this);
    }

    @Override
    public void showToast(String msg) {
        // makeText is used only to obtain a Toast; its default view is then replaced with the
        // inflated toast_act layout, whose text child carries the message.
        Toast toast = Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_LONG);
        // 此处为自定义toast
        View view = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.toast_act, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * 保存登陆信息
     */
    private void saveLoginInfo() {
        // Runs only after the server reports success and stores the same trimmed phone and
        // password that were sent.
        UserSession.getInstance(this).saveAccount(etUser.getText().toString().trim());
        UserSession.getInstance(this).savePassword(etPwd.getText().toString().trim());
    }

    /**
     * 验证输入信息
     */
    public boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure, so each call shows at most
        // one new hint. Labels from earlier calls stay visible until a watcher hides them.
        // Example: an 11-character phone, a filled captcha and password "abc" give a trimmed
        // length of 3, which is under 6, so the too-short message shows and the method returns
        // false.
        boolean vaild = false;
        //当输入手机号为空
        if (etUser.getText().toString().trim().length() == 0) {
            tv_tishi_phone.setVisibility(View.VISIBLE);
            tv_tishi_phone.setText("手机号不能为空");
        } else if (etUser.getText().toString().trim().length() != 11) {
            tv_tishi_phone.setVisibility(View.VISIBLE);
            tv_tishi_phone.setText("手机号输入不正确");
        } else if (etCode.getText().toString().trim().length() == 0) {
            tv_tishi_capcha.setVisibility(View.VISIBLE);
            tv_tishi_capcha.setText("验证码不能为空");
        } else if (etPwd.getText().toString().trim().length() == 0) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("密码不能为空");
        } else if (etPwd.getText().toString().trim().length() < 6) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("密码长度不能少于6位");
        } else if (etPwd.getText().toString().trim().length() > 16) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("密码长度不能大于16位");
        } else if (containsSpace(etPwd.getText().toString())) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("注册密码不能包含空格");
        } else if (isNonAlphanumeric(etPwd.getText().toString())) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("密码必须是数字、字母或符号组合");
        } else {
            vaild = true;
        }
        return vaild;
    }


    // 检查是否包含空格
    public boolean containsSpace(String input) {
        // Only the plain space character counts; tabs and other whitespace pass.
        return input.contains(" ");
    }

    // 正则表达式检查是否不含任何字母、数字或下划线
    public boolean isNonAlphanumeric(String input) {
        // The pattern is compiled on every call. matches() must cover the whole input, and the
        // surrounding .* let a single \w sit anywhere, so the negated result is true only when no
        // word character appears; an empty string would return true, but validateInput rejects
        // empty passwords before reaching this check.
        Pattern pattern = Pattern.compile(".*\\w.*");
        Matcher matcher = pattern.matcher(input);
        return !matcher.matches();
    }

    /**
     * 初始化手机信息
     */
    private void initDeviceInfo() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // The value is read once when the screen loads and reused for every registration attempt.
        deviceId = tm.getDeviceId();
        deviceModel = Build.MODEL;
    }

    public void submitRegister() {
        // Shown before the request and dismissed in both callbacks, so every outcome closes it.
        progressDialog.show();
        final String phone = etUser.getText().toString().trim();
        final String captcha = etCode.getText().toString().trim();
        final String password = etPwd.getText().toString().trim();
        // The command string, like the constant "1", goes into both the signature and the request,
        // so the two uses must stay identical.
        final String http_cmd = "com.shuige.user.register";
        RequestHeader header = new RequestHeader();
        // openid, timestamp and version come from the same header in the signature and in the call
        // below, so one header instance has to serve both.
        sign = SignUtil.signEquipmentUserRegistration(captcha, deviceId, deviceModel, http_cmd, phone, header.getOpenid(), password, header.getTimestamp(), "1", header.getVersion());
        Log.e("RegisterSign:", sign);
        header.setSign(sign);
        RetrofitClient.getService(context).register(http_cmd, header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), header.getSign(), phone, captcha, password, "1", deviceId, deviceModel)
                .enqueue(new Callback<RegisterBean>() {
                    @Override
                    public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                        progressDialog.dismiss();
                        // Retrofit leaves the body null for an unsuccessful HTTP status, which is
                        // reported generically. Code "0" means success, and any other code shows
                        // the server's own message.
                        if (response.body() == null) {
                            showToast("数据异常");
                        } else if ("0".equals(response.body().getCode())) {
                            showToast("注册成功！");
                            //注册成功后保存账号密码
                            saveLoginInfo();
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterBean> call, Throwable t) {
                        progressDialog.dismiss();
                        showToast("网络超时");
                    }
                });
    }


    public void requestCaptcha() {
        // Created before the request but started only in the success branch, so a failed or
        // rejected request leaves it unstarted.
        final VerifyCodeTimer timer = new VerifyCodeTimer(100000L, 1000L, tvCode);
        //发送验证码
        final String phone = etUser.getText().toString().trim();
        final String http_cmd = "com.shuige.message.getCaptcha";
        RequestHeader header = new RequestHeader();
        // Only the phone and the header values are signed here, with no captcha yet, matching the
        // single phone parameter sent.
        sign = SignUtil.signMobileRequest(http_cmd, phone, header.getOpenid(), header.getTimestamp(), header.getVersion());
        Log.e("CaptchaSign:", sign);
        header.setSign(sign);
        RetrofitClient.getService(context).sendCaptcha(http_cmd, header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), header.getSign(), phone)
                .enqueue(new Callback<CaptchaBean>() {
                    @Override
                    public void onResponse(Call<CaptchaBean> call, Response<CaptchaBean> response) {
                        if (response.body() == null) {
                            showToast("数据异常");
                        } else if ("0".equals(response.body().getCode())) {
                            //返回的验证码
                            if (response.body().getData() != null) {
                                // Only logs whether data came back; the returned value itself is
                                // never read or shown.
                                Log.e("返回的验证码", "不为null");
                            } else {
                                Log.e("返回的验证码", "为null");
                            }
                            showToast(getString(R.string.send_code));
                            // Starts after the toast and only on code "0", so a rejected phone
                            // number never starts the timer.
                            timer.start();
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<CaptchaBean> call, Throwable t) {
                        // On failure the button keeps the ic_captchasent background that onclick
                        // set, because this path never resets it.
                        showToast("网络超时");
                    }
                });
    }

    /**
     * No loading dialog appears during this check; the spinner first shows when submitRegister
     * runs after the server returns code "0".
     */
    public void checkCaptcha() {
        //校验验证码
        final String phone = etUser.getText().toString().trim();
        final String sendCaptcha = etCode.getText().toString().trim();
        final String http_cmd = "com.shuige.message.checkCaptcha";
        RequestHeader header = new RequestHeader();
        sign = SignUtil.signCaptchaMobileRequest(sendCaptcha, http_cmd, phone, header.getOpenid(), header.getTimestamp(), header.getVersion());
        Log.e("CheckCaptchaSign:", sign);
        header.setSign(sign);
        RetrofitClient.getService(context).verifyCaptcha(http_cmd, header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), header.getSign(), phone, sendCaptcha)
                .enqueue(new Callback<CheckCaptchaBean>() {
                    @Override
                    public void onResponse(Call<CheckCaptchaBean> call, Response<CheckCaptchaBean> response) {
                        if (response.body() == null) {
                            showToast("数据异常");
                        } else if ("0".equals(response.body().getCode())) {
                            submitRegister();
                        } else {
                            // Any non-zero code is treated as a wrong captcha and shown on the
                            // captcha label instead of a toast.
                            tv_tishi_capcha.setVisibility(View.VISIBLE);
                            tv_tishi_capcha.setText("验证码输入有误，请确认");
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckCaptchaBean> call, Throwable t) {
                        showToast(getString(R.string.toastmsg));
                    }
                });
    }

    @OnClick({R.id.img_back, R.id.ic_showpwd, R.id.ic_hidepwd, R.id.tv_code, R.id.tv_protocol, R.id.register})
    public void onclick(View v) {
        // Only the six ids bound in the view binder reach this method; any other id falls through
        // the switch without action.
        switch (v.getId()) {
            //返回页面
            case R.id.img_back:
                // Goes back by starting a new LoginActivity and then finishing this one, so this
                // screen leaves the back stack.
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.ic_showpwd:
                //明文显示密码
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                icShowPwd.setVisibility(View.GONE);
                icHidePwd.setVisibility(View.VISIBLE);
                // Changing the transformation method can move the cursor, so the selection is
                // reset to the text end, which is the password length.
                etPwd.setSelection(etPwd.getText().toString().length());//将光标移至文字末尾
                break;
            case R.id.ic_hidepwd:
                //密文显示密码
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                icHidePwd.setVisibility(View.GONE);
                icShowPwd.setVisibility(View.VISIBLE);
                etPwd.setSelection(etPwd.getText().toString().length());//将光标移至文字末尾
                break;
            case R.id.tv_code:
                // Repeats the first two phone rules of validateInput, so a captcha is requested
                // only for an 11-character phone.
                if (etUser.getText().toString().trim().length() == 0) {
                    tv_tishi_phone.setVisibility(View.VISIBLE);
                    tv_tishi_phone.setText("手机号不能为空");
                } else if (etUser.getText().toString().trim().length() != 11) {
                    tv_tishi_phone.setVisibility(View.VISIBLE);
                    tv_tishi_phone.setText("手机号输入不正确");
                } else {
                    // The background changes before the request returns, so it stays changed even
                    // when the request fails.
                    tvCode.setBackgroundResource(R.mipmap.ic_captchasent);
                    requestCaptcha();
                }
                break;
            case R.id.tv_protocol:
                Intent intent2 = new Intent(RegisterActivity.this, ShowProtocolActivity.class);
                startActivity(intent2);
                break;
            case R.id.register:
                // The captcha is checked with the server only after every local rule passes, and
                // registration happens inside that check's callback.
                if (validateInput()) {
                    checkCaptcha();
                }
                break;
        }
    }


    /**
     * 显示下拉框
     */
    public void onDownArrowClicked(View view) {
        if (historyAccounts != null) {
            // Opens the popup only when there is at least one remembered account; with an empty
            // list nothing changes.
            if (historyAccounts.size() != 0) {// 判断当前是否有记录过的账号
                mArrow.setBackgroundResource(R.mipmap.arrow_up);
                showAccountPopup();
            }
        } else {
            mArrow.setBackgroundResource(R.mipmap.arrow_down);
        }
    }

    /**
     * 显示下拉框
     */
    private void showAccountPopup() {
        View view = inflater.inflate(R.layout.input_selectlist, null);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.input_select_listlayout);
        ListView listView = (ListView) view.findViewById(R.id.input_select_list);
        listView.setDividerHeight(0);
        InputSelectAdapter adapter = new InputSelectAdapter(this, historyAccounts);//从属listview与adapter
        adapter.setOnItemClickListener(this);//点击项目监听事件
        adapter.setOnDeleteListener(this);//删除监听事件
        listView.setAdapter(adapter);//adapter与listview配置
        // The width is the input layout's measured width, which is only known after a layout pass,
        // so this runs in response to a user action.
        popupWindow = new PopupWindow(layout, mInputLayout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);//实例化popupWindow
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_input_bottom_normal));//设置背景图片
        popupWindow.setOutsideTouchable(true);//允许点击窗口外部
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);//监听窗口关闭事件
        // Anchored directly under the input layout with no offset, so the list lines up with the
        // phone field.
        popupWindow.showAsDropDown(mInputLayout, 0, 0);//设置窗口显示的位置
        mArrow.setBackgroundResource(R.mipmap.arrow_up);//向上按键显示
    }

    @Override
    public void onDismiss() {
        // Every way of closing the popup, including a touch outside it, ends here and resets the
        // arrow.
        mArrow.setBackgroundResource(R.mipmap.arrow_down);//窗口关闭将静态向下按钮
    }

    @Override
    public void onDelete(int position) {
        // The popup is dismissed before the list changes, so the adapter never shows a stale row.
        popupWindow.dismiss();//关闭窗口
        String phone = historyAccounts.remove(position);//删除当前账号记录
        // Example: the list is ["A","B"], the field holds "A" and row 0 is deleted; the list
        // becomes ["B"] and the field is set to "B". Deleting the only entry leaves the field
        // empty.
        if (etUser.getText().toString().equals(phone)) {//判断当前如果删除的记录是编辑文本框中的记录
            String text = "";
            if (historyAccounts.size() != 0) {
                text += historyAccounts.get(0);
            }
            etUser.setText(text);//作为展示记录重新设置编辑文本框内容
        }
        Toast.makeText(RegisterActivity.this, "删除用户名成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(int position) {
        popupWindow.dismiss();//点击关闭窗口事件
        // The position comes from the adapter built over this same list, so it is valid while the
        // popup is open.
        etUser.setText("" + historyAccounts.get(position));//点击一个列表项时设置文本编辑框的文本
    }

}
