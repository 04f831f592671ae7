/*
 * Lets the user enter a company's details and submit them, filling the form from server lookups
 * where it can. Typing two or more characters of a name runs a fuzzy name search whose results
 * feed the name field's dropdown; choosing a result, or typing an 18-character credit code,
 * fetches the company record and writes it into the form. Two suppress flags, shared between the
 * text watchers and the lookup callbacks, keep the form's own setText calls from starting new
 * lookups. Save validates, asks for confirmation, then posts the fields, and each exit path opens
 * MainActivity when a registration is in progress.
 */
package com.example.xixin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.AddCompanyBean;
import com.example.xixin.baen.DialogInfo;
import com.example.xixin.baen.EntNameInfo;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.FilterAdapter;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.EditTextWithDelete;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新增企业
 */

public class AddCompanyActivity extends BaseActivity {

    public static int type = 0;

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.et_name)
    AutoCompleteTextView etName;
    @Bind(R.id.et_credit)
    AutoCompleteTextView etCredit;
    @Bind(R.id.et_address)
    EditTextWithDelete etAddress;
    @Bind(R.id.et_phone)
    EditTextWithDelete etPhone;
    @Bind(R.id.et_taxpayer)
    EditTextWithDelete etTaxpayer;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.et_bankcard)
    EditTextWithDelete etBankCard;
    @Bind(R.id.et_bankname)
    EditTextWithDelete etBankName;
    @Bind(R.id.et_cardno)
    TextView etCardNo;
    @Bind(R.id.layout_cardno)
    RelativeLayout layoutCardNo;
    /**
     * Last 18-character code typed into etCredit, kept so that a code lookup whose response has no
     * code can put it back.
     */
    private String lastCreditCode;

    @Bind(R.id.ic_annul)
    ImageView icAnnul;

    @Bind(R.id.ic_annul02)
    ImageView icAnnul02;
    /**
     * One dialog instance serves both the save confirmation and the submit result, so each use
     * sets its title, text, buttons and listeners again.
     */
    MessageDialog confirmDialog;

    /**
     * The name watcher reads and resets this flag. It is set true whenever a detail lookup returns
     * a company name, including name lookups that do not rewrite the field.
     */
    boolean suppressNameSearch = false;//为true时跳过一次企业名称搜索
    /**
     * Starts true so the first 18-character code the user types is looked up.
     */
    boolean suppressCreditSearch = true;//为false时跳过一次社会信用代码查询

    String pendingEntId = "";
    String pendingRegNo = "";
    String pendingOrgCode = "";

    public static boolean searchEnabled = true;
    String sign;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcompany;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("添加企业");


        // Each edit that leaves two or more characters sends its own search. Example: typing "AB"
        // searches for "AB", and typing "ABC" next searches again; one character or an empty field
        // sends none.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A skip consumes the flag, so each time it is set only one change is ignored.
                if (!suppressNameSearch) {
                    if (s.length() >= 2) {
                        searchEnterprises(s.toString(), 1);
                    }
                } else {
                    suppressNameSearch = false;
                }
                // The clear icon shows only while there is text; clearing through icAnnul arrives
                // here with length 0 and hides it.
                if (s.length() == 0) {
                    icAnnul.setVisibility(View.GONE);
                } else {
                    icAnnul.setVisibility(View.VISIBLE);
                }

            }
        });
        etCredit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (suppressCreditSearch) {
                    // The lookup fires only at exactly 18 characters: typing the 18th character or
                    // pasting a full code triggers it, while 17 or 19 do not.
                    if (s.length() == 18) {
                        // Saved before the request so that the callback can refill the field with
                        // what the user typed.
                        lastCreditCode = s.toString();
                        loadCompanyDetail("", "", s.toString(), 4);
                    }
                } else {
                    // Restores the default, so only this one change is skipped.
                    suppressCreditSearch = true;
                }
                if (s.length() == 0) {
                    icAnnul02.setVisibility(View.GONE);
                } else {
                    icAnnul02.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Created once and reused by onclick and by submitCompany's response callback.
        confirmDialog = new MessageDialog(this, getLayoutInflater());


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so that the analytics SDK can time this screen's
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 显示 所有Toast提示
     */
    @Override
    public void showToast(String text) {
        // Shows the custom toast_act layout instead of the default toast view.
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 50);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View layout = inflater.inflate(R.layout.toast_act, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView tv = (TextView) layout.findViewById(R.id.text);
        tv.setText(text);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        // This second setGravity replaces the first, so the toast ends up centered with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 验证输入
     */
    public boolean validateInput() {
        boolean resoult = false;
        // The name is required after trimming. The credit code may be empty, but if given it must
        // have at least 18 characters: "" passes, 17 characters show a toast, and 18 pass. Length
        // is only checked from below.
        if (etName.getText().toString().trim().length() == 0) {
            showToast("请输入企业名称！");
        } else if (etCredit.getText().toString().trim().length() < 18 && etCredit.getText().toString().trim().length() > 0) {
            showToast("社会信用代码输入有误，为18位字符！");
        } else {
            resoult = true;
        }
        return resoult;
    }

    @OnClick({R.id.ic_annul, R.id.ic_annul02, R.id.layout_return, R.id.tv_save})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                // Cancels and closes; if a registration flow is open it clears that flag and opens
                // MainActivity. startActivity still works after finish because the activity is
                // destroyed later.
                setResult(RESULT_CANCELED);
                finish();
                if (RegisterActivity.sRegistering) {
                    RegisterActivity.sRegistering = false;
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
            case R.id.tv_save:
                // The dialog appears only when validation passes; otherwise validateInput has
                // already shown the reason.
                if (validateInput()) {
                    confirmDialog.setTitle("友情提示");

                    confirmDialog.setMessage("确定保存提交吗？");
                    // Turns the cancel button back on, since the submit-result dialogs turn it
                    // off.
                    confirmDialog.setShowCancel(true);
                    confirmDialog.setNegativeText("取消");
                    confirmDialog.setConfirmText("提交");
                    confirmDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // submitCompany only enqueues the request, so the dialog is dismissed
                            // before any response arrives; the response then reuses the same
                            // dialog.
                            submitCompany();
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
                break;
            case R.id.ic_annul:
                // Clearing the field fires the watcher with an empty name, which hides icAnnul and
                // sends no search.
                etName.setText("");
                etName.setHint("请输入企业名称");
                break;
            case R.id.ic_annul02:
                // Clearing the field fires the credit watcher with length 0, which hides
                // icAnnul02; if a skip was pending, this change uses it up.
                etCredit.setText("");
                etCredit.setHint("请输入社会信用代码");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like layout_return and returns true, so the default back handling does not
        // run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            if (RegisterActivity.sRegistering) {
                RegisterActivity.sRegistering = false;
                startActivity(new Intent(this, MainActivity.class));
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Kept parallel to entNames: index i in both lists is the i-th result of the latest search.
     */
    private List<DialogInfo> dialogInfos;
    private List<String> entNames;

    /**
     * 查询企业名称
     */
    public void searchEnterprises(final String searchString, int flag) {
        RequestHeader header = new RequestHeader();
        // A fresh header supplies openid, timestamp and version. The signature covers the search
        // text and method name, and it is set on the header before the header fields are passed
        // with the request.
        sign = SignUtil.signEnterpriseCardCheckRequest("", "", searchString, "com.shuige.business.Enterprise.getByFuzzyEntName", header.getOpenid(), header.getTimestamp(), header.getVersion());
        header.setSign(sign);
        RetrofitClient.getService(context).checkEnterpriseName("com.shuige.business.Enterprise.getByFuzzyEntName", header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), header.getSign(), searchString, "", "")
                .enqueue(new retrofit2.Callback<EntNameInfo>() {
                    @Override
                    public void onResponse(Call<EntNameInfo> call, Response<EntNameInfo> response) {
                        // A null body is ignored silently; only a body with null data reports that
                        // no company matched.
                        if (response.body() != null) {
                            if (response.body().getData() == null) {
                                showToast("没有相关企业");
                            } else {
                                // Both lists are replaced for each response, so the dropdown and
                                // the click handler refer to the latest results.
                                dialogInfos = new ArrayList<>();
                                entNames = new ArrayList<>();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    EntNameInfo.DataBean news = response.body().getData().get(i);
                                    // Only the first result is marked as checked.
                                    boolean isChecked = (i == 0);
                                    entNames.add(news.getEntName());
                                    dialogInfos.add(new DialogInfo(i, news.getEntName(), isChecked));
                                }
                                // Turns the name search back on and sets a skip on the credit
                                // watcher, so the next credit change after results arrive is not
                                // looked up.
                                suppressNameSearch = false;
                                suppressCreditSearch = false;
                                FilterAdapter<String> adapter = new FilterAdapter<String>(AddCompanyActivity.this, android.R.layout.simple_list_item_1, entNames);
                                // Looks up dialogInfos by the clicked adapter position and fetches
                                // that name's record with flag 1.
                                etName.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //为AutoCompleteTextView设置点击事件
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        try {

                                            if (dialogInfos.get(position).getName() != null) {
                                                loadCompanyDetail(dialogInfos.get(position).getName(), "", "", 1);
                                            }
                                        } catch (Exception e) {
                                            // An error while reading the chosen item, such as a
                                            // position outside the list, turns the name search
                                            // back on instead of crashing.
                                            suppressNameSearch = false;
                                        }

                                    }
                                });
                                // The new adapter replaces the previous search's suggestions.
                                etName.setAdapter(adapter);    //为AutoCompleteTextView绑定Adapter
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EntNameInfo> call, Throwable t) {
                        showToast(getString(R.string.toastmsg));
                    }
                });
    }

    /**
     * 获取企业基本信息
     */
    public void loadCompanyDetail(String entName, String regNo, String creditCode, int flag) {
        RequestHeader header = new RequestHeader();
        // The signature covers code, registration number, name, method, header values and the
        // session token; the token is also sent as a parameter.
        sign = SignUtil.signEnterpriseCardRequest(creditCode, regNo, entName, "com.shuige.business.Enterprise.getByEntId", header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken());
        Log.e("QueryCompanySign:", sign);
        header.setSign(sign);
        RetrofitClient.getService(context).searchCompany("com.shuige.business.Enterprise.getByEntId", header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), header.getSign(), entName, regNo, creditCode, UserSession.getInstance(this).getToken())
                .enqueue(new retrofit2.Callback<QueryCompanyBean>() {
                    @Override
                    public void onResponse(Call<QueryCompanyBean> call, Response<QueryCompanyBean> response) {
                        if (response.body() != null) {
                            // Only code "0" with data fills the form; other codes and null bodies
                            // leave the form unchanged and show no message.
                            if (("0").equals(response.body().getCode()) && response.body().getData() != null) {
                                // 获取参数
                                QueryCompanyBean bean = response.body();
                                pendingEntId = "";
                                pendingRegNo = "";
                                pendingOrgCode = "";
                                confirmDialog.dismiss();
                                etTaxpayer.setText(bean.getData().getTaxpayerNum());
                                if (bean.getData().getCreditCode() == null || ("").equals(bean.getData().getCreditCode())) {
                                    // Set before setText so that the credit watcher skips this
                                    // change made by the code.
                                    suppressCreditSearch = false;
                                    // The response has no credit code. A code lookup (flag 4)
                                    // refills the field with the code the user typed; other
                                    // lookups clear it so no code from another company remains.
                                    etCredit.setText(flag == 4 ? lastCreditCode : "");
                                } else {
                                    // Same skip as above: without it, an 18-character code from
                                    // the server would start another lookup for the same code.
                                    suppressCreditSearch = false;
                                    etCredit.setText(bean.getData().getCreditCode());
                                }
                                if (bean.getData().getEntName() == null || ("").equals(bean.getData().getEntName())) {
                                } else {
                                    // The name is written back only for code lookups (flag 4),
                                    // because for name lookups (flag 1) the field already holds
                                    // the chosen name. The skip is set in both cases.
                                    suppressNameSearch = true;
                                    if (flag == 4) {
                                        etName.setText(bean.getData().getEntName());
                                    }
                                }
                                // These fields are overwritten with the record's values, replacing
                                // anything the user typed there.
                                etAddress.setText(bean.getData().getRegisteredAddress());
                                etPhone.setText(bean.getData().getPhone());
                                etBankCard.setText(bean.getData().getBankCard());
                                etBankName.setText(bean.getData().getBankName());
                                // etCardNo is only displayed; submitCompany does not send it.
                                etCardNo.setText(bean.getData().getCardNo());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryCompanyBean> call, Throwable t) {
                        showToast(getString(R.string.toastmsg));
                    }
                });


    }

    /**
     * 新增企业
     */
    public void submitCompany() {
        // Trimmed values are read once and used for both the signature and the request parameters,
        // so both see the same strings.
        String entName = etName.getText().toString().trim();
        String taxpayerNum = etTaxpayer.getText().toString().trim();
        String creditCode = etCredit.getText().toString().trim();  //社会统一码
        String registeredAddress = etAddress.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String bankCard = etBankCard.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        RequestHeader header = new RequestHeader();
        sign = SignUtil.signEnterpriseBankRequest(bankCard, bankName, creditCode, entName, "com.shuige.business.Enterprise.add", header.getOpenid(), phone, registeredAddress, taxpayerNum, header.getTimestamp(), UserSession.getInstance(this).getToken(), header.getVersion());
        Log.e("AddCompanySign:", sign);
        header.setSign(sign);
        RetrofitClient.getService(context).addCompany("com.shuige.business.Enterprise.add", header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), header.getSign(), UserSession.getInstance(this).getToken(), entName, taxpayerNum, creditCode, registeredAddress, phone, bankCard, bankName)
                .enqueue(new retrofit2.Callback<AddCompanyBean>() {
                    @Override
                    public void onResponse(Call<AddCompanyBean> call, Response<AddCompanyBean> response) {
                        // A null body shows a toast, code "0" shows success, and any other code
                        // shows a failure dialog while keeping the form.
                        if (response.body() == null) {
                            showToast("数据异常");
                        } else if (("0").equals(response.body().getCode())) {
                            confirmDialog.setTitle("友情提示");
                            confirmDialog.setMessage("提交成功");
                            confirmDialog.setConfirmText("确定");
                            confirmDialog.setShowCancel(false);
                            // Only tapping OK closes the screen. It first sets
                            // HomePageFrg.needReload, then hands off to MainActivity as back does.
                            confirmDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                    HomePageFrg.needReload = true;
                                    finish();
                                    if (RegisterActivity.sRegistering) {
                                        RegisterActivity.sRegistering = false;
                                        startActivity(new Intent(AddCompanyActivity.this, MainActivity.class));
                                    }

                                }
                            });
                            confirmDialog.show();
                        } else {
                            confirmDialog.setTitle("提交失败");
                            confirmDialog.setMessage("企业信息提交失败，请确认");
                            // Cancel is hidden, so OK only dismisses the dialog and the user stays
                            // on the form to correct it.
                            confirmDialog.setShowCancel(false);
                            confirmDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddCompanyBean> call, Throwable t) {
                        // Network or parsing failures show the general message and keep the form
                        // as it is.
                        showToast(getString(R.string.toastmsg));
                    }
                });

    }

}
