/*
 * Fetches the express details the server holds for the session token and fills the form with them.
 * Depending on the flag passed in, it then either lets the user go on to IssueActivity with an
 * entered amount, or reports whether the record's mobile number matches the phone passed in.
 * loadSavedLogin reads the "flag" and "ph" extras, creates the loading dialog and calls
 * loadExpressInfo, which signs a request, shows the dialog and fills the fields in its success
 * callback. The bottom button's text, background and listener are set only in that callback.
 */
package com.example.xixin.activity.copyfinance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.activity.finance.IssueActivity;
import com.example.xixin.baen.ExpressInfo;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;

public class ExpressMakeActivity extends BaseActivity {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.et_gsmc)
    EditText etGsmc;
    @Bind(R.id.et_jdr)
    EditText etJdr;
    @Bind(R.id.et_dz)
    EditText etDz;
    @Bind(R.id.et_sj)
    EditText etSj;
    @Bind(R.id.et_bh)
    EditText etBh;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * Created in loadSavedLogin before loadExpressInfo runs, since that method shows it as its
     * first step.
     */
    Dialog loadingDialog;
    /**
     * type comes from the "flag" extra ("0" or "1" as ExpressActivity sends it) and phone from
     * "ph"; both are read later in the success callback.
     */
    String type,phone;
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("快递信息");
        type = getIntent().getExtras().getString("flag");
        phone = getIntent().getExtras().getString("ph");
        // Must be assigned before the call below, which would otherwise show a dialog that does
        // not exist yet.
        loadingDialog = DialogUtil.createLoadingDialog(this);
        loadExpressInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.express_make_layout;
    }

    @OnClick(R.id.layout_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Puts the method name, session token and a signature into the request parameters, then calls
     * getExpressInfo through ApiCaller. The result arrives in the callback rather than as a return
     * value, so the dialog stays up until onSuccess or onError runs.
     */
    public void loadExpressInfo(){
        loadingDialog.show();

        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.business.getDefaultByUserId");
        requestHeader.params.put("method", requestHeader.getAppKey());
        requestHeader.params.put("token", UserSession.getInstance(ExpressMakeActivity.this).getToken());
        // The signature covers the app key, openid, timestamp and version from this same header
        // object plus the token, so they must come from the object whose params are sent.
        String sign = SignUtil.signTokenVRequest(requestHeader.getAppKey(),
                requestHeader.getOpenid(), requestHeader.getTimestamp(),
                requestHeader.getVersion(), UserSession.getInstance(ExpressMakeActivity.this).getToken());
        requestHeader.params.put("sign", sign);
        new ApiCaller<>(this,
                RetrofitClient.getService(ExpressMakeActivity.this).getExpressInfo(requestHeader.params))
                .call(new ApiCaller.ResultCallback<ExpressInfo.DataBean>() {
            @Override
            public void onSuccess(final ExpressInfo.DataBean data) {
                if(data!=null){
                    etGsmc.setText(data.getEntName());
                    etJdr.setText(data.getUserName());
                    etDz.setText(data.getBusinessAddress());
                    etSj.setText(data.getMobile());
                    etBh.setText(data.getCardNo());
                    // With flag "1" the button leads onward. Tapping it starts IssueActivity with
                    // the record's card number and the trimmed amount, so "  12.5 " goes as
                    // "12.5". An empty or all-space amount shows a toast asking for the amount and
                    // starts nothing.
                    if(type.equals("1")){
                        tvNext.setVisibility(View.VISIBLE);
                        tvNext.setBackgroundResource(R.mipmap.my_exit_bg);
                        tvNext.setText("开票");
                        tvNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(ExpressMakeActivity.this,IssueActivity.class);
                                intent.putExtra("cardNo",data.getCardNo());
                                // The amount is read at tap time, not when the response arrives,
                                // so edits made after loading are what gets sent.
                                if(etMoney.getText().toString().trim().length()>0){
                                    intent.putExtra("price",etMoney.getText().toString().trim());
                                    startActivity(intent);
                                }else{
                                    showToast("请输入金额");
                                }

                            }
                        });
                    }else{
                        // For any other flag the button only reports whether the record's mobile
                        // equals the phone passed in. Each outcome has its own text and
                        // background, and neither has a click listener.
                        if(data.getMobile().equals(phone)){
                            tvNext.setVisibility(View.VISIBLE);
                            tvNext.setText("这是你的快递");
                            tvNext.setBackgroundResource(R.mipmap.my_exit_bg);
                            tvNext.setOnClickListener(null);
                        }else{
                            tvNext.setVisibility(View.VISIBLE);
                            tvNext.setText("这不是你的快递");
                            tvNext.setBackgroundResource(R.mipmap.register_bg);
                            tvNext.setOnClickListener(null);

                        }
                    }
                }

                // Dismissed whether or not data was null, so an empty response still closes the
                // dialog.
                loadingDialog.dismiss();
            }

            @Override
            public void onError() {
               // On failure the dialog is only dismissed while the activity is not already
               // finishing, and the form is left as it was.
               if(!isFinishing()){
                   loadingDialog.dismiss();
               }
            }
        });

    }
    /**
     * Binds the annotated views to this activity after the base class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
