/*
 * Shows an enterprise's billing details (name, logo, masked legal person, card number, tax number,
 * address, phone, bank and account) and lets the user go on to IssueActivity with them. The data
 * comes either ready-made as a QueryCompanyBean extra or, if that is absent, from queryCompany
 * using the entId of a FavoriteUrlBean extra. Both paths end in fillCompanyInfo, which reads the
 * shared companyBean field. tv_next forwards companyBean, so the next button does nothing until
 * one source has supplied it. queryCompany shows and dismisses the loading dialog created in
 * loadSavedLogin, so it needs that setup first.
 */
package com.example.xixin.activity.finance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.FavoriteUrlBean;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.MaskUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.ImageLoader2;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 企业信息详情
 */
public class CollDetailActivity extends BaseActivity {
    @Bind(R.id.ic_headpic)
    CircleImageView icHeadpic;
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.iv_collect)
    CircleImageView ivCollect;
    @Bind(R.id.tv_dt_code)
    TextView tvDtCode;
    @Bind(R.id.tv_dt_taxcode)
    TextView tvDtTaxcode;
    @Bind(R.id.tv_dt_address)
    TextView tvDtAddress;
    @Bind(R.id.tv_dt_phone)
    TextView tvDtPhone;
    @Bind(R.id.tv_dt_banknumber)
    TextView tvDtBanknumber;
    @Bind(R.id.tv_dt_accountnumber)
    TextView tvDtAccountnumber;
    @Bind(R.id.tv_next)
    TextView tvNext;


    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_dt_legal)
    TextView tvDtLegal;
    /**
     * Current enterprise data, set from the intent or replaced by a successful query;
     * fillCompanyInfo reads it and tv_next passes it on.
     */
    QueryCompanyBean companyBean;
    Dialog progressDialog;

    /**
     * Read only when no companyBean extra is present; its params supply the entId for the lookup.
     */
    private FavoriteUrlBean favoriteUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.collect_detail;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tvHeadmiddle.setText("开票资料");
        icHeadleft.setImageResource(R.mipmap.ic_back);
        BaseApplication.getInstance().addActivity(this);
        progressDialog = DialogUtil.createLoadingDialog(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A ready companyBean wins, and the favorite extra is consulted only when it is
            // absent. With no extras at all the fields keep their layout text.
            companyBean = (QueryCompanyBean) extras.getSerializable("companyBean");
            if (companyBean != null) {
                fillCompanyInfo();
            } else {
                favoriteUrl = (FavoriteUrlBean) extras.getSerializable("FavoriteUrlBean");
                if (favoriteUrl != null) {
                    // Name, card number and credit code are passed as empty strings; entId is the
                    // only value taken from the favorite.
                    queryCompany("", "", "", favoriteUrl.getParams().getEntId());
                }
            }
        }
    }

    private void fillCompanyInfo() {
        // With null data nothing is written, so the layout's own text stays in place.
        if (companyBean.getData() != null) {
            ImageLoader2.loadImage(ivCollect, companyBean.getData().getLogo(), this, R.mipmap.app_logo);
            tvName.setText(companyBean.getData().getEntName());
            // An empty or null legal person shows the bare label; otherwise the MaskUtil.mask
            // output is shown instead of the raw name. The fields below check only for null, so an
            // empty value shows its label followed by three spaces.
            if ("".equals(companyBean.getData().getLegalPerson()) || companyBean.getData().getLegalPerson() == null) {
                tvDtLegal.setText("法人代表:");
            } else {
                tvDtLegal.setText("法人代表:" + MaskUtil.mask(companyBean.getData().getLegalPerson()));
            }
            if (null == companyBean.getData().getCardNo()) {
                tvDtCode.setText("玺号:");
            } else {
                // Example: card number "A1" is shown as the label, three spaces, then "A1".
                tvDtCode.setText("玺号:   " + companyBean.getData().getCardNo());
            }

            if (null == companyBean.getData().getBankCard()) {
                tvDtAccountnumber.setText("账号:");
            } else {
                tvDtAccountnumber.setText("账号:   " + companyBean.getData().getBankCard());
            }

            if (null == companyBean.getData().getRegisteredAddress()) {
                tvDtAddress.setText("地址:");
            } else {
                tvDtAddress.setText("地址:   " + companyBean.getData().getRegisteredAddress());
            }
            if (null == companyBean.getData().getPhone()) {
                tvDtPhone.setText("电话:");
            } else {
                tvDtPhone.setText("电话:   " + companyBean.getData().getPhone());
            }
            if (null == companyBean.getData().getBankName()) {
                tvDtBanknumber.setText("开户行:");
            } else {
                tvDtBanknumber.setText("开户行:   " + companyBean.getData().getBankName());
            }
            if (null == companyBean.getData().getTaxpayerNum()) {
                tvDtTaxcode.setText("税号:");
            } else {
                tvDtTaxcode.setText("税号:   " + companyBean.getData().getTaxpayerNum());
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 统计时长
        MobclickAgent.onPause(this);
    }

    public void queryCompany(String entName, String cardNo, String creditCode, String entId) {
        progressDialog.show();
        RequestHeader header = new RequestHeader();
        // The sign covers the same method name, credit code, card number, name, token and entId
        // sent in the request below, plus the header's openid, timestamp and version. If an
        // argument changes in only one of the two calls, the sign no longer matches what is sent.
        header.setSign(SignUtil.signEnterpriseIdCardRequest(creditCode, cardNo, entName, "com.shuige.business.Enterprise.getByEntNameCardNo", header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken(), entId));
        Call<QueryCompanyBean> call = RetrofitClient.getService(context).queryCompanyByCredit("com.shuige.business.Enterprise.getByEntNameCardNo"
                , header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), header.getSign(), entName, cardNo, creditCode, UserSession.getInstance(this).getToken(), entId);
        call.enqueue(new Callback<QueryCompanyBean>() {

            @Override
            public void onResponse(Call<QueryCompanyBean> call, Response<QueryCompanyBean> response) {
                // Once the activity is finishing, the response is dropped without touching the
                // dialog or the views.
                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                if (response.body() != null) {
                    // Any server message is toasted, whatever the code. Only code "0" with
                    // non-null data replaces companyBean and refreshes the fields, so a failed
                    // lookup keeps the earlier data.
                    if (response.body().getMsg() != null) {
                        showToast(response.body().getMsg());
                    }
                    if ("0".equals(response.body().getCode())) {
                        if (response.body().getData() != null) {
                            companyBean = response.body();
                            fillCompanyInfo();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryCompanyBean> call, Throwable t) {
                // On a network or conversion failure the dialog is dismissed and the generic
                // toastmsg string is shown, unless the screen is finishing.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    showToast(getString(R.string.toastmsg));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views after the superclass setup.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_return, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.tv_next:
                // Without companyBean (no extra and no successful query yet) the tap does nothing.
                // Otherwise the data is forwarded under the same "companyBean" key this screen
                // reads.
                if (companyBean!=null){
                    Intent intent = new Intent(this, IssueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("companyBean", companyBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
        }
    }

}
