/*
 * Lets a signed-in user change their password. Eye icons switch each EditText between masked and
 * plain text. The confirm view runs checkInput and then submitPassword. submitPassword signs the
 * request with the session token, sends it asynchronously through RetrofitClient and closes the
 * screen on a code of "0". Any server message is toasted whatever the outcome. Screen time is
 * reported to MobclickAgent from onResume and onPause.
 */
package com.example.xixin.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密码
 */
public class AlterPassActivity extends BaseActivity {


    @Bind(R.id.img_back)
    ImageView img_back;//返回
    @Bind(R.id.et_oldPass)
    EditText et_oldPass;//原密码
    @Bind(R.id.et_newPass)
    EditText et_newPass;//新密码
    @Bind(R.id.tv_beSure)
    TextView tv_beSure;
    @Bind(R.id.ic_showpwd)
    ImageView ic_showpwd;
    @Bind(R.id.ic_hidepwd)
    ImageView ic_hidepwd;
    @Bind(R.id.ic_showpwd_again)
    ImageView ic_showpwd_again;
    @Bind(R.id.ic_hidepwd_again)
    ImageView ic_hidepwd_again;

    /**
     * Read once, when the activity object is built; submitPassword signs and sends this value.
     */
    String token = UserSession.getInstance(this).getToken();
    String sign;


    @Override
    protected int getLayoutId() {
        return R.layout.activ_alterpassword;
    }

    @OnClick({R.id.img_back, R.id.tv_beSure, R.id.ic_showpwd, R.id.ic_hidepwd,R.id.ic_showpwd_again,R.id.ic_hidepwd_again})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                //返回上一页
                finish();
                break;
            // Showing sets HideReturnsTransformationMethod so the text is readable, hides the show
            // icon and reveals the hide icon; the hide case does the reverse, so the two icons of
            // a pair swap places on each tap.
            case R.id.ic_showpwd:
                et_oldPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ic_showpwd.setVisibility(View.GONE);
                ic_hidepwd.setVisibility(View.VISIBLE);
                break;
            case R.id.ic_hidepwd:
                et_oldPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ic_hidepwd.setVisibility(View.GONE);
                ic_showpwd.setVisibility(View.VISIBLE);
                break;
            // Same toggle as above, but for the new-password field.
            case R.id.ic_showpwd_again:
                et_newPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ic_showpwd_again.setVisibility(View.GONE);
                ic_hidepwd_again.setVisibility(View.VISIBLE);
                break;
            case R.id.ic_hidepwd_again:
                et_newPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ic_hidepwd_again.setVisibility(View.GONE);
                ic_showpwd_again.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_beSure:
                //确定
                if (checkInput()) {
                    //输入内容符合要求
                    submitPassword();
                }
                break;

        }
    }
    /**
     * Checks run in order on trimmed text, and only the first failing one shows a toast: empty old
     * password, then empty new password, then either one shorter than 6. For example, a new
     * password of " abc12 " trims to 5 characters and fails the length check. Returns true only
     * when both have at least 6 characters.
     */
    public boolean checkInput() {
        boolean legal = false;
        if (et_oldPass.getText().toString().trim().length() == 0) {
            //原密码为空
            showToast("");
        } else if (et_newPass.getText().toString().trim().length() == 0) {
            //新密码为空
            showToast("");
        } else if (et_oldPass.getText().toString().trim().length() < 6 ||
                et_newPass.getText().toString().trim().length() < 6) {
            showToast("密码长度不能少于6位!");
        } else {
            legal = true;
        }
        return legal;
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 统计时长
         */
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 结束统计时长
         */
        MobclickAgent.onPause(this);
    }
    /**
     * 修改密码
     */

    public void submitPassword() {
        // The old password travels in the header's device field and the new one in its channel
        // field. The same header getters feed both the signature and the call, so the signed
        // values match the sent ones.
        final RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.user.modifyPass");
        header.setDevice(et_oldPass.getText().toString().trim());//原密码
        header.setChannel(et_newPass.getText().toString().trim()); //新密码
        sign = SignUtil.signChangePasswordRequest(header.getAppKey(), header.getDevice(),
                header.getOpenid(), header.getChannel(),
                header.getTimestamp(), token, header.getVersion());
        header.setSign(sign);
        Call<BaseResponse> call = RetrofitClient.getService(context).
                changePassword(header.getAppKey(), header.getVersion(),
                        header.getTimestamp(), header.getOpenid(), token,
                        header.getDevice(),
                        header.getChannel(), header.getSecret(), header.getSign());
        // enqueue returns at once; Retrofit calls onResponse or onFailure later on the Android
        // main thread.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
               // A null body, as for a non-2xx status, stops here with a generic toast.
               if(response.body() == null){
                   showToast("数据异常");
                   return;
               }
               // On success the activity finishes, but the code below still runs, so the server's
               // message is toasted on both the success and the error path.
               if(response.body().getCode().equals("0")){
                   Log.e("TAG", "" + "密码修改成功！");
                   finish();
               }else{
                   Log.e("TAG","");
               }

                if(response.body().getMsg()!=null){
                    Toast.makeText(AlterPassActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                }

            }



            // A network or conversion failure shows the shared toastmsg string; nothing is
            // retried.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            showToast(getString(R.string.toastmsg));
            }
        });
    }
}
