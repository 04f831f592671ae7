/*
 * Drives a password screen in two modes, chosen by the "title" extra: the change-password mode
 * ("修改密码") and the forgot-password mode that is the default when no extras arrive. A phone number
 * is checked, a captcha is requested, and a countdown runs on the captcha button. On commit the
 * inputs are validated, the captcha is verified, and only then is the reset call made. Each call
 * is a signed request built on a fresh RequestHeader. The fields phone, captcha and pageTitle
 * carry state between these steps. The phone field also offers a drop-down popup of history
 * entries that can be picked or deleted.
 */
package com.example.xixin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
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

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.adapter.InputSelectAdapter;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.CaptchaBean;
import com.example.xixin.baen.CheckCaptchaBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.EditTextWithDelete;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改密码
 */
public class ChangePwdActivity1 extends BaseActivity implements PopupWindow.OnDismissListener, InputSelectAdapter.OnDeleteListener, InputSelectAdapter.OnItemClickListener{

    /**
     * Set from the server reply in requestCaptcha when it carries data. On commit it is
     * overwritten with the user's trimmed input, and that input is what checkCaptcha and
     * resetPassword sign and send.
     */
    String captcha;
    Dialog loadingDialog;
    @Bind(R.id.changepwd1_back)
    ImageView changepwd1Back;
    @Bind(R.id.et_code)
    EditTextWithDelete etCode;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_phone)
    EditTextWithDelete et_phone;
    @Bind(R.id.et_newpwd1)
    EditTextWithDelete et_newpwd1;
    @Bind(R.id.et_newpwd2)
    EditTextWithDelete et_newpwd2;
    @Bind(R.id.ic_showpwd)
    ImageView ic_showpwd;
    @Bind(R.id.ic_hidepwd)
    ImageView ic_hidepwd;
    @Bind(R.id.ic_showpwd_again)
    ImageView ic_showpwd_again;
    @Bind(R.id.ic_hidepwd_again)
    ImageView ic_hidepwd_again;
    @Bind(R.id.tv_tishi_phone)
    TextView tv_tishi_phone;
    @Bind(R.id.tv_tishi_capcha)
    TextView tv_tishi_capcha;
    @Bind(R.id.tv_tishi_pwd)
    TextView tv_tishi_pwd;
    @Bind(R.id.tv_tishi_pwdagain)
    TextView tv_tishi_pwdagain;
    @Bind(R.id.title_changpwd)
    TextView titleChangePwd;
    @Bind(R.id.layout_changepwd)
    LinearLayout mInputLayout;
    @Bind(R.id.input_arrow)
    ImageButton mArrow;

    /**
     * Chooses the mode: the back handlers, the old-password check and the post-reset navigation
     * all compare it to "修改密码".
     */
    String pageTitle;
    /**
     * Refreshed from the phone field on each captcha or commit click, so the network calls sign
     * and send the value as it was at that click.
     */
    String phone="";
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    /**
     * Backs the drop-down list and starts with one entry, the session's saved account. onDelete
     * removes entries from this same list.
     */
    private ArrayList<String> phoneHistory =new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepwd1;
    }
    /**
     * Runs the screen's setup: it sets the title, seeds the history, wires the text watchers and
     * creates the loading dialog.
     */
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        Bundle bundle =getIntent().getExtras();
        if(bundle!=null){
            pageTitle=bundle.getString("title");
        }else {
            pageTitle="忘记密码";
        }
        // The title text doubles as the mode flag, so the literal strings compared elsewhere must
        // match what the caller passes in.
        titleChangePwd.setText(pageTitle);
        phoneHistory.add(UserSession.getInstance(this).getAccount());
        inflater =(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        et_phone.addTextChangedListener(phoneWatcher);
        // phoneWatcher is shared by both fields; each change re-checks both fields and hides
        // whichever prompt now has input.
        etCode.addTextChangedListener(phoneWatcher);
        et_newpwd1.addTextChangedListener(newPwdWatcher);
        et_newpwd2.addTextChangedListener(confirmPwdWatcher);
        // Watches the captcha button's own text, which the countdown timer updates, rather than
        // any user input.
        tv_code.addTextChangedListener(codeWatcher);

        //获取请求头参数
        RequestHeader header=new RequestHeader();
        Log.e("timestamp:", String.valueOf(header.getTimestamp()));
        //获取签名
        SignUtil.signTokenBasicRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), UserSession.getInstance(this).getToken(), header.getVersion());
        //显示对话框
        loadingDialog = DialogUtil.createLoadingDialog(this);
    }

    //自定义的Toast方法
    @Override
    public void showToast(String str){
        // Inflates a custom layout into the toast and sets the message on its "text" view, with a
        // long duration.
        Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
        View root = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_act, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView tv=(TextView) root.findViewById(R.id.text);
        tv.setText(str);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(root);
        toast.show();
    }
    //友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    //保存输入的账号密码
    private void saveAccount(){
        // Called only after a successful reset, so the stored password becomes the new one. The
        // next change-mode validation compares against it.
        UserSession.getInstance(this).saveAccount( et_phone.getText().toString().trim());
        UserSession.getInstance(this).savePassword(et_newpwd1.getText().toString().trim());
    }
    /**
     * 注册各个点击事件
     */
    @OnClick({R.id.ic_showpwd,R.id.ic_hidepwd,R.id.ic_showpwd_again,R.id.changepwd1_back,R.id.tv_code,R.id.tv_commit,R.id.ic_hidepwd_again})
    public void onclick(View view) {
        // One handler serves every bound view: four eye icons, back, get-captcha and commit.
        switch (view.getId()){
            case R.id.ic_showpwd://显示新密码
                // Switching the transformation method resets the cursor, so each branch then moves
                // it back to the end of the text.
                et_newpwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ic_showpwd.setVisibility(View.GONE);
                ic_hidepwd.setVisibility(View.VISIBLE);
                et_newpwd1.setSelection(et_newpwd1.getText().toString().length());
                break;
            case R.id.ic_hidepwd://隐藏新密码
                et_newpwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ic_hidepwd.setVisibility(View.GONE);
                ic_showpwd.setVisibility(View.VISIBLE);
                et_newpwd1.setSelection(et_newpwd1.getText().toString().length());
                break;
            case R.id.ic_showpwd_again://显示确认密码
                et_newpwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ic_showpwd_again.setVisibility(View.GONE);
                ic_hidepwd_again.setVisibility(View.VISIBLE);
                et_newpwd2.setSelection(et_newpwd2.getText().toString().length());
                break;
            case R.id.ic_hidepwd_again://隐藏确认密码
                et_newpwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ic_hidepwd_again.setVisibility(View.GONE);
                ic_showpwd_again.setVisibility(View.VISIBLE);
                et_newpwd2.setSelection(et_newpwd2.getText().toString().length());
                break;
            case R.id.changepwd1_back://返回按钮
                // Change mode returns to the settings screen before finishing; other modes just
                // finish.
                if(pageTitle.equals("修改密码")){
                    startActivity(new Intent(this,SettingActivity.class));
                    finish();
                }else{
                    finish();
                }
                break;
            case R.id.tv_code://获取验证码
                phone = et_phone.getText().toString().trim();
                // This pre-check needs exactly 11 characters, e.g. "1380013800" (10) and a
                // 12-digit entry both show the error, and no request is sent.
                if (phone.equals("")) {
                    tv_tishi_phone.setVisibility(View.VISIBLE);
                    tv_tishi_phone.setText("手机号不能为空");
                } else if (et_phone.getText().toString().trim().length() != 11) {
                    tv_tishi_phone.setVisibility(View.VISIBLE);
                    tv_tishi_phone.setText("手机号输入不正确");
                }else {
                    // The background switches to the "sent" image before the request, so it
                    // changes even if the call later fails.
                    tv_code.setBackgroundResource(R.mipmap.ic_captchasent);
                    requestCaptcha();//界面变化后开始请求验证码
                }
                break;
            case R.id.tv_commit://提交验证码
                phone = et_phone.getText().toString().trim();
                // The user's entry replaces any captcha stored from the send reply, so the server,
                // not the client, decides if it matches.
                captcha = etCode.getText().toString().trim();//由服务端校验输入的验证码
                // validateInput stops at the first failing rule and shows its prompt; only a full
                // pass leads to checkCaptcha.
                if(validateInput()){//验证输入内容是否有误
                    tv_code.setBackgroundResource(R.mipmap.ic_captchasent);
                    checkCaptcha();//调取验证码接口进行校验
                }
                break;
        }
    }
    /**
     * 验证输入内容是否有误
     */
    public boolean validateInput() {
        // Reads the phone field, which the commit click set just before, not the text box
        // directly.
        if (phone.equals("")) {
            tv_tishi_phone.setVisibility(View.VISIBLE);
            tv_tishi_phone.setText("手机号不能为空");
            return false;
        } else if (phone.length() < 11) {
            tv_tishi_phone.setVisibility(View.VISIBLE);
            tv_tishi_phone.setText("手机号输入不正确");
            return false;
        } else if (etCode.getText().toString().trim().equals("")) {
            tv_tishi_capcha.setVisibility(View.VISIBLE);
            tv_tishi_capcha.setText("验证码不能为空");
            return false;
        } else if (et_newpwd1.getText().toString().trim().length() == 0) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("新密码不能为空");
            return false;
        } else if (et_newpwd2.getText().toString().trim().length() == 0) {
            tv_tishi_pwdagain.setVisibility(View.VISIBLE);
            tv_tishi_pwdagain.setText("确认密码不能为空");
            return false;
        } else if(!et_newpwd1.getText().toString().trim().equals(et_newpwd2.getText().toString().trim())) {
            tv_tishi_pwdagain.setVisibility(View.VISIBLE);
            tv_tishi_pwdagain.setText("新密码与确认新密码不一致");
            return false;
        }else if(et_newpwd1.getText().toString().trim().length() < 6||et_newpwd2.getText().toString().trim().length()<6){
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("密码长度不能少于6位");
            return false;
        }else if(et_newpwd1.getText().toString().trim().length()>16){
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("密码长度不能大于16位");
            return false;
        }else if(containsSpace(et_newpwd1.getText().toString())) {
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("新密码不能包含空格");
            tv_tishi_pwd.setVisibility(View.INVISIBLE);
            return false;
        }else if(containsSpace(et_newpwd2.getText().toString())) {
            tv_tishi_pwdagain.setVisibility(View.VISIBLE);
            tv_tishi_pwdagain.setText("确认新密码不能包含空格");
            return false;
        }else if(hasNoWordChar(et_newpwd1.getText().toString())){
            tv_tishi_pwd.setVisibility(View.VISIBLE);
            tv_tishi_pwd.setText("新密码必须是数字、字母或符号组合");
            return false;
        }else if(hasNoWordChar(et_newpwd2.getText().toString())){
            tv_tishi_pwdagain.setVisibility(View.VISIBLE);
            tv_tishi_pwdagain.setText("确认新密码必须是数字、字母或符号组合");
            return false;
        }else if(pageTitle.equals("修改密码")&&et_newpwd1.getText().toString().equals(UserSession.getInstance(this).getPassword())){
            showToast("新密码和旧密码不能相同");
            return  false;
        }
        return true;
    }
    //键盘事件
    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event){
        // Back key follows the same mode rule as the back button and always consumes the event;
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(pageTitle.equals("修改密码")){
                startActivity(new Intent(this,SettingActivity.class));
                finish();
            }else{
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    //验证码文本框监听器
    TextWatcher codeWatcher =new TextWatcher() {
        private CharSequence previousText;
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText =charSequence;//获取改变之前的内容
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Once the countdown sets the button text to "重新验证", the send-captcha image is
            // restored so the button looks clickable again.
            if(tv_code.getText().toString().equals("重新验证")){
                tv_code.setBackgroundResource(R.mipmap.ic_sendcaptcha);
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    //手机号文本框监听器
    TextWatcher phoneWatcher =new TextWatcher() {
        private CharSequence previousText;
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText =charSequence;//获取改变之前的内容
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Prompts are only hidden here, never shown; validateInput and the captcha click show
            // them.
            if(et_phone.getText().toString().trim().length()!=0){
                tv_tishi_phone.setVisibility(View.INVISIBLE);
            }
            if(etCode.getText().toString().trim().length()!=0){
                tv_tishi_capcha.setVisibility(View.INVISIBLE);
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    //新密码文本框监听器
    TextWatcher newPwdWatcher =new TextWatcher() {
        private CharSequence previousText;
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText =charSequence;//获取改变之前的内容
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if(et_newpwd1.getText().toString().trim().length()!=0){
                tv_tishi_pwd.setVisibility(View.INVISIBLE);
            }
            // Removes spaces as they are typed or pasted, e.g. "ab c" splits into ["ab","c"] and
            // becomes "abc". The setText call fires this watcher again, but the new text has no
            // spaces, so it stops there.
            if(charSequence.toString().contains(" ")){
                String[] str = charSequence.toString().split(" ");
                String text = "";
                for (int j = 0; j < str.length; j++) {
                    text+=str[j];
                }
                et_newpwd1.setText(text);
                // Puts the cursor at the start of the edit; typing a space after "ab" gives i = 2,
                // so the cursor lands after "ab".
                et_newpwd1.setSelection(i);
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    //确认密码文本框监听器
    TextWatcher confirmPwdWatcher =new TextWatcher() {
        private CharSequence previousText;
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText =charSequence;//获取改变之前的内容
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if(et_newpwd2.getText().toString().trim().length()!=0){
                tv_tishi_pwdagain.setVisibility(View.INVISIBLE);
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    // 判断输入的字符串是否包含空格
    public boolean containsSpace(String text) {
        return text.contains(" ");
    }
    // 判断字符串是否不含字母、数字或下划线
    public boolean hasNoWordChar(String text){
        // The pattern matches when at least one word character appears anywhere, so the negation
        // is true only for text made wholly of other characters, including "".
        Pattern pattern = Pattern.compile(".*\\w.*");
        Matcher matcher = pattern.matcher(text);
        return !matcher.matches();
    }
    /**
     * 请求验证码接口
     */
    public void requestCaptcha() {
        // Builds a 100-second countdown with one-second ticks bound to the captcha button. It
        // starts only on a success reply.
        final VerifyCodeTimer timer = new VerifyCodeTimer(100 * 1000, 1000, tv_code);
        //签名
        RequestHeader header = new RequestHeader();
        // The signature is computed from the method name, phone, openid, timestamp and version. It
        // is stored in the header before the call, which reads it back with getSign.
        String sign = SignUtil.signMobileRequest("com.shuige.message.getCaptcha", phone, header.getOpenid(), header.getTimestamp(), header.getVersion());
        Log.e("LoginSign:", sign);
        header.setSign(sign);
        RetrofitClient.getService(context).sendCaptcha("com.shuige.message.getCaptcha", header.getVersion(), header.getTimestamp(),  header.getOpenid(), header.getSecret(), header.getSign(), phone)
                .enqueue(new retrofit2.Callback<CaptchaBean>() {
                    @Override
                    public void onResponse(Call<CaptchaBean> call, Response<CaptchaBean> response) {
                        if (response.body() == null) {
                            showToast("数据异常");
                        } else {
                            // A code of "0" means success. Any non-null server message is toasted
                            // afterwards on every reply, so a success can show two toasts.
                            if ("0".equals(response.body().getCode())) {
                                if(response.body().getData()!=null){
                                    Log.e("返回的验证码","不为null");
                                    captcha=response.body().getData().getCaptcha();
                                }else{
                                    Log.e("返回的验证码","为null");
                                }
                                showToast(getString(R.string.send_code));
                                timer.start();//开始倒计时
                            }
                            if (response.body().getMsg() != null) {
                                showToast(response.body().getMsg());
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<CaptchaBean> call, Throwable throwable) {
                        showToast("网络超时");
                    }
                });
    }
    /**
     * 校验验证码是否有误
     */
    public void checkCaptcha() {
        //签名
        RequestHeader header = new RequestHeader();
        // Signs the same fields as the send request plus the captcha, then sends the phone and
        // captcha as separate parameters.
        String sign = SignUtil.signCaptchaMobileRequest(captcha,"com.shuige.message.checkCaptcha", phone, header.getOpenid(), header.getTimestamp(), header.getVersion());
        Log.e("LoginSign:", sign);
        header.setSign(sign);
        RetrofitClient.getService(context).verifyCaptcha("com.shuige.message.checkCaptcha", header.getVersion(), header.getTimestamp(),  header.getOpenid(), header.getSecret(), header.getSign(), phone,captcha)
                .enqueue(new retrofit2.Callback<CheckCaptchaBean>() {
                    @Override
                    public void onResponse(Call<CheckCaptchaBean> call, Response<CheckCaptchaBean> response) {
                        if (response.body() == null) {
                            showToast("数据异常");
                        } else {
                            // Only a "0" reply moves on to resetPassword; any other code leaves
                            // the user on this screen with the captcha prompt shown.
                            if ("0".equals(response.body().getCode())) {
                                Log.e("TAG:","验证码校验成功");
                                resetPassword();//验证码校验成功后，调取修改密码接口
                            }else {
                                tv_tishi_capcha.setVisibility(View.VISIBLE);
                                tv_tishi_capcha.setText("验证码输入有误，请确认");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckCaptchaBean> call, Throwable throwable) {
                        showToast("验证码校验失败，请检查你的验证码是否输入正确");
                    }
                });
    }
    /**
     * 修改密码接口
     */
    public void resetPassword() {
        Log.e("TAG:",phone);
        //获取请求头参数
        RequestHeader header=new RequestHeader();
        // The app key is set to the reset method name, and the trimmed confirm password is put in
        // the header's channel field. Both values are then signed and sent.
        header.setAppKey("com.shuige.user.findPass");
        header.setChannel(et_newpwd2.getText().toString().trim());
        //获取签名
        String sign = SignUtil.signCaptchaPasswordRequest(captcha,header.getAppKey(), phone, header.getOpenid(), header.getChannel(), header.getTimestamp(), header.getVersion());
        Log.e("LoginSign:", sign);
        header.setSign(sign);
        RetrofitClient.getService(context).resetPassword(header.getAppKey(), phone, header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getChannel(),captcha,header.getSecret(), header.getSign())
                .enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The loading dialog is dismissed on both outcomes of this call.
                        loadingDialog.dismiss();
                        if (response.body() == null) {
                            showToast("数据异常");
                        } else {
                            if ("0".equals(response.body().getCode())) {
                                Log.e("TAG", "密码修改成功！");
                                showToast("密码修改成功！");
                                //保存输入的账号密码
                                saveAccount();
                                Intent intent =new Intent(ChangePwdActivity1.this,LoginActivity.class);
                                // Both modes open the login screen with the application's stored
                                // user name and id as extras and finish this one. Change mode
                                // first calls finishAllActivities and passes null to
                                // AccountUtil.saveLoginInfo.
                                if(pageTitle.equals("修改密码")){
                                    app.finishAllActivities();
                                    AccountUtil.saveLoginInfo(ChangePwdActivity1.this,null);
                                    intent.putExtra("loginname", BaseApplication.userName);
                                    intent.putExtra("password", BaseApplication.userId);
                                    startActivityForResult(intent, 1);
                                    finish();
                                }else{
                                    intent.putExtra("loginname", BaseApplication.userName);
                                    intent.putExtra("password", BaseApplication.userId);
                                    startActivityForResult(intent, 1);
                                    finish();
                                }
                            }
                            // This runs whether or not the code was "0", so a failed reset still
                            // shows the server's message as a short toast.
                            if (response.body().getMsg() != null) {
                                Toast.makeText(ChangePwdActivity1.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        loadingDialog.dismiss();
                        showToast(getString(R.string.toastmsg));
                    }
                });
    }
    /**
     * 点击下拉按钮显示历史记录
     */
    public void onDownArrowClicked(View view){
        // An empty history does nothing, and the arrow keeps its down image.
        if(phoneHistory!=null){
            if(phoneHistory.size()==0)return;
            mArrow.setBackgroundResource(R.mipmap.arrow_up);
            showPhoneListPopup();
        }else {
            mArrow.setBackgroundResource(R.mipmap.arrow_down);
        }
    }
    /**
     * 初始化手机号下拉列表
     */
    private void showPhoneListPopup(){
        // A new adapter and popup are built each time over the shared history list, with this
        // activity as the click and delete listener.
        View root = inflater.inflate(R.layout.input_selectlist, null);
        RelativeLayout layout =(RelativeLayout)root.findViewById(R.id.input_select_listlayout);
        ListView phoneList =(ListView)root.findViewById(R.id.input_select_list);
        phoneList.setDividerHeight(0);
        //设置Adapter
        InputSelectAdapter adapter =new InputSelectAdapter(this,phoneHistory);
        adapter.setOnItemClickListener(this);
        adapter.setOnDeleteListener(this);
        phoneList.setAdapter(adapter);
        //创建PopupWindow
        popupWindow =new PopupWindow(layout,mInputLayout.getMeasuredWidth(),ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_input_bottom_normal));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.showAsDropDown(mInputLayout, 0, 0);
        mArrow.setBackgroundResource(R.mipmap.arrow_up);
    }

    /**
     * 历史记录删除
     */
    @Override
    public void onDelete(int position) {
        popupWindow.dismiss();
        String curPhone =et_phone.getText().toString();
        // remove returns the removed entry; only when it equals the current field text is the
        // field replaced. For example, with [A,B] and A shown, deleting 0 shows B, and if the list
        // is then empty the field is cleared.
        if(curPhone.equals(phoneHistory.remove(position))){
            String newPhone="";
            if(phoneHistory.size()!=0){
                newPhone+=phoneHistory.get(0);
            }
            et_phone.setText(newPhone);
        }
        Toast.makeText(this,"删除用户名成功",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onItemClick(int position) {
        popupWindow.dismiss();
        // Picking an entry closes the popup first, then fills the phone field, which fires
        // phoneWatcher and hides the phone prompt.
        et_phone.setText(""+phoneHistory.get(position));
    }
    @Override
    public void onDismiss() {
        // Every dismissal, whether by pick, delete or outside touch, resets the arrow to its down
        // image.
        mArrow.setBackgroundResource(R.mipmap.arrow_down);
    }
}
