/*
 * Lets the user edit one user or company field in a single text box and send it to the server.
 * loadSavedLogin reads the field's title and current value from the intent extras, picks input
 * limits by title, and copies the stored user and company values into fields so each request can
 * carry the whole record. Pressing save goes through onclick to saveEdit, which writes the trimmed
 * text into the matching field and cached bean, then calls submitUser or submitEnterprise. Those
 * methods sign the parameters and enqueue a Retrofit call; on a code of "0" they hand the text
 * back as the "result" extra with RESULT_OK and finish.
 */
package com.example.xixin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.AddCompanyBean;
import com.example.xixin.baen.ModifyUserBean;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.baen.QueryUserBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.AppDataHolder;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.UserManager;
import com.example.xixin.uitl.LoadingDialog;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description: 修改页面
 */

public class ChangeActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.ic_cancel)
    ImageView icCancel;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_save)
    TextView icSave;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.ic_annul)
    ImageView icAnnul;
    LoadingDialog loading;
    Dialog dialog;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;

    /**
     * Cached company fields, copied from the stored company in loadSavedLogin and overwritten by
     * saveEdit; submitEnterprise sends all of them together, and loading turns nulls into empty
     * strings so the request has a string for each one.
     */
    String entName;
    String registeredAddress;
    String creditCode;
    String taxpayerNum;
    String phone;
    String bankName;
    String bankCard;
    /**
     * User fields, filled from the stored user in the same way and sent together by submitUser.
     */
    String sex, tel, userName2, idCard;
    /**
     * title selects both the input limits in loadSavedLogin and, in saveEdit, the field the text
     * replaces; initialContent is the value shown when the screen opens.
     */
    private String title, initialContent;
    /**
     * Trimmed text handed back to the caller under the "result" extra once the server accepts it.
     */
    String resultContent;
    /**
     * Most recent request signature; both submit methods write it before building their call.
     */
    String sign;

    /**
     * The layout must contain every id the view binder looks up, or binding throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setinfo;

    }

    /**
     * One-time setup that writes to tvHeadmiddle, etContent and icAnnul, so the views must already
     * be bound when it runs.
     */
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // Extras may be absent, in which case title and initialContent stay null and the
        // title-based setup below is skipped.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            title = bundle.getString("title");
            initialContent = bundle.getString("content");
        }

        // Titles are compared in order and the first match wins; each setFilters replaces the
        // field's filters, so for example 纳税人识别号 caps input at 30 characters and 社会信用代码 at 18.
        if (!TextUtils.isEmpty(title)) {
            tvHeadmiddle.setText(title);
            if (title.equals("")) {
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});  //输入长度限制
            } else if (title.equals("")) {

                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            } else if (title.equals("")) {

                // setKeyListener limits which characters can be typed, and the filter set next
                // still caps the length.
                etContent.setKeyListener(DigitsKeyListener.getInstance("0123456789X"));
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            } else if (title.equals("")) {

                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(21)});
                // Adds a second watcher that warns and trims above 20 characters; the 21-character
                // filter set just before lets one extra character in, which is what triggers that
                // warning.
                limitBankNameLength();
            } else if (title.equals("")) {

                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            } else if (title.equals("纳税人识别号")) {
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            } else if (title.equals("社会信用代码")) {
                etContent.setKeyListener(DigitsKeyListener.getInstance(""));
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            } else if (title.equals("")) {
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            } else if (title.equals("")) {
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});

            } else if (title.equals("")) {
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            }
        }
        // With a starting value the cursor goes to its end and the clear icon shows; with none,
        // the title becomes the hint and the icon is hidden.
        if (!TextUtils.isEmpty(initialContent)) {
            etContent.setText(initialContent);
            etContent.setSelection(initialContent.length());
            icAnnul.setVisibility(View.VISIBLE);
        } else {
            etContent.setHint("" + title);
            icAnnul.setVisibility(View.GONE);
        }
        // The watcher is attached after setText, so loading the initial value does not run
        // onTextChanged.
        etContent.addTextChangedListener(this);
        // Every check calls UserManager.getUser again instead of keeping a local; each null field
        // becomes an empty string, and if the user or its data is null these fields stay null.
        if (UserManager.getUser(getApplication()) != null && UserManager.getUser(getApplication()).getData() != null) {
            if (UserManager.getUser(getApplication()).getData().getUserName() == null) {
                userName2 = "";
            } else {
                userName2 = UserManager.getUser(getApplication()).getData().getUserName();
            }
            if (UserManager.getUser(getApplication()).getData().getIdCard() == null) {
                idCard = "";
            } else {
                idCard = UserManager.getUser(getApplication()).getData().getIdCard();
            }
            if (UserManager.getUser(getApplication()).getData().getTel() == null) {
                tel = "";
            } else {
                tel = UserManager.getUser(getApplication()).getData().getTel();
            }
            if (UserManager.getUser(getApplication()).getData().getSex() == null) {
                sex = "";
            } else {
                sex = UserManager.getUser(getApplication()).getData().getSex();
            }
        }
        // Same pattern for the stored company: each field is copied with null replaced by an empty
        // string, and all stay null when there is no company or no data.
        if (AppDataHolder.getCompany(getApplication()) != null && AppDataHolder.getCompany(getApplication()).getData() != null) {
            if (AppDataHolder.getCompany(getApplication()).getData().getEntName() == null) {
                entName = "";
            } else {
                entName = AppDataHolder.getCompany(getApplication()).getData().getEntName();
            }
            if (AppDataHolder.getCompany(getApplication()).getData().getCreditCode() == null) {
                creditCode = "";
            } else {
                creditCode = AppDataHolder.getCompany(getApplication()).getData().getCreditCode();
            }
            if (AppDataHolder.getCompany(getApplication()).getData().getTaxpayerNum() == null) {
                taxpayerNum = "";
            } else {
                taxpayerNum = AppDataHolder.getCompany(getApplication()).getData().getTaxpayerNum();
            }
            if (AppDataHolder.getCompany(getApplication()).getData().getRegisteredAddress() == null) {
                registeredAddress = "";
            } else {
                registeredAddress = AppDataHolder.getCompany(getApplication()).getData().getRegisteredAddress();
            }
            if (AppDataHolder.getCompany(getApplication()).getData().getPhone() == null) {
                phone = "";
            } else {
                phone = AppDataHolder.getCompany(getApplication()).getData().getPhone();
            }
            if (AppDataHolder.getCompany(getApplication()).getData().getBankCard() == null) {
                bankCard = "";
            } else {
                bankCard = AppDataHolder.getCompany(getApplication()).getData().getBankCard();
            }
            if (AppDataHolder.getCompany(getApplication()).getData().getBankName() == null) {
                bankName = "";
            } else {
                bankName = AppDataHolder.getCompany(getApplication()).getData().getBankName();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps the clear icon in step with the text: deleting the last character hides it and typing
     * one shows it again. The save button's text is also reset on each change.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            icAnnul.setVisibility(View.GONE);
        } else {
            icAnnul.setVisibility(View.VISIBLE);
        }
        icSave.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Watches for text longer than 20 characters and shows a dialog; confirming it cuts the text
     * to its first 20 characters and moves the cursor to the end. Example: 21 characters trigger
     * the dialog, substring(0, 20) leaves 20, and the setText that follows runs this watcher again
     * with length 20, so no second dialog appears.
     */
    private void limitBankNameLength() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && s.length() > 20) {
                    final MessageDialog messageDialog = new MessageDialog(context, getLayoutInflater());
                    // The dialog cannot be cancelled, so confirm is the only way out, and confirm
                    // is what trims the text.
                    messageDialog.setCancelable(false);
                    messageDialog.setTitle("");
                    messageDialog.setMessage("开户行账户不可超过20位");
                    messageDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is read again at click time rather than taken from s, then
                            // replaced; setText resets the cursor, hence the explicit move to the
                            // end.
                            messageDialog.dismiss();
                            //截取前20位
                            String bankNameStr = etContent.getText().toString().substring(0, 20);
                            etContent.setText(bankNameStr);
                            //光标设置结尾
                            etContent.setSelection(bankNameStr.length());
                        }
                    });
                    messageDialog.show();
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Paired with MobclickAgent.onPause below so the analytics agent can measure time spent on
     * this screen.
     */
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

    /**
     * Takes the stored user and company, or new empty beans if none are stored, copies the trimmed
     * text into the field named by title, starts the matching request, then saves both beans
     * locally. The local save happens right after the request is enqueued, not when the server
     * replies.
     */
    public void saveEdit() {

        QueryUserBean user = new QueryUserBean();
        if (UserManager.getUser(getApplicationContext()) != null) {
            user = UserManager.getUser(getApplicationContext());
        }
        QueryCompanyBean company = new QueryCompanyBean();
        if (AppDataHolder.getCompany(getApplicationContext()) != null) {
            company = AppDataHolder.getCompany(getApplicationContext());
        }
        //保存编辑信息数据
        QueryCompanyBean.DataBean dataBean = company.getData();
        // Only the first matching title runs. User titles go through user.getData() with no null
        // check, while company titles skip the bean update when dataBean is null but still submit
        // the cached fields.
        if (title.equals("")) {
            userName2 = etContent.getText().toString().trim();


            user.getData().setUserName(userName2);
            /**(1.0.0)用户信息修改*/
            submitUser("1.0.0");

        } else if (title.equals("")) {
            idCard = etContent.getText().toString().trim();
            user.getData().setIdCard(idCard);
            submitUser("1.0.0");
        } else if (title.equals("")) {
            tel = etContent.getText().toString().trim();
            user.getData().setTel(tel);
            submitUser("1.0.0");

        } else if (title.equals("")) {
            entName = etContent.getText().toString().trim();
            if (dataBean != null) {
                dataBean.setEntName(entName);
            }

            /**修改企业信息*/
            submitEnterprise();
        } else if (title.equals("纳税人识别号")) {
            taxpayerNum = etContent.getText().toString().trim();
            if (dataBean != null) {
                dataBean.setTaxpayerNum(taxpayerNum);
            }
            /**修改企业信息*/
            submitEnterprise();
        } else if (title.equals("社会信用代码")) {
            creditCode = etContent.getText().toString().trim();
            if (dataBean != null) {
                dataBean.setCreditCode(creditCode);
            }
            /**修改企业信息*/
            submitEnterprise();

        } else if (title.equals("")) {
            // This branch puts the text in registeredAddress and the user's address and uses the
            // 1.0.1 user request, the only one of the two that carries the address.
            registeredAddress = etContent.getText().toString().trim();
            user.getData().setAddr(registeredAddress);
            submitUser("1.0.1");

        } else if (title.equals("")) {
            phone = etContent.getText().toString().trim();
            if (dataBean != null) {
                dataBean.setPhone(phone);
            }
            /**修改企业信息*/
            submitEnterprise();
        } else if (title.equals("")) {
            bankName = etContent.getText().toString().trim();
            if (dataBean != null) {
                dataBean.setBankName(bankName);
            }
            /**修改企业信息*/
            submitEnterprise();
        } else if (title.equals("")) {
            bankCard = etContent.getText().toString().trim();
            if (dataBean != null) {
                dataBean.setBankCard(bankCard);
            }
            /**修改企业信息*/
            submitEnterprise();
        }

        // Both beans are written back even when no title matched, in which case they are stored
        // unchanged.
        AppDataHolder.saveCompany(getApplicationContext(), company);
        UserManager.saveUser(getApplicationContext(), user);

    }

    /**
     * One handler for the three clickable views, reached through the view binder's debouncing
     * listeners.
     */
    @OnClick({R.id.ic_annul, R.id.layout_return, R.id.ic_save})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ic_annul:
                // Clearing the text runs onTextChanged, which hides this clear icon; the hint goes
                // back to the title.
                etContent.setText("");
                etContent.setHint("" + title);
                break;
            case R.id.layout_return:
                // Result code 1 with no extra, which differs from the RESULT_OK and "result" extra
                // that a successful save returns.
                setResult(1);
                finish();
                break;

            case R.id.ic_save:

                // Length is measured after trim, so text of only spaces counts as empty and is not
                // saved.
                if (etContent.getText().toString().trim().length() > 0) {
                    saveEdit();

                } else {
                    showToast("");
                }
                break;
        }
    }


    /**
     * Sends every cached company field, not only the edited one. The signature is computed from
     * those fields, the method string, the header's openid, timestamp and version and the session
     * token, and it is stored on the header before the request is built from the same values.
     */
    public void submitEnterprise() {
        // Reads entId from the stored company with no null check, so a company with data must be
        // stored before this runs.
        long entId = AppDataHolder.getCompany(getApplication()).getData().getEntId();
        RequestHeader requestHeader = new RequestHeader();
        sign = SignUtil.signEnterpriseIdBankRequest(bankCard, bankName, creditCode, entId, entName, "com.shuige.business.Enterprise.edit",
                requestHeader.getOpenid(), phone, registeredAddress, taxpayerNum, requestHeader.getTimestamp(),
                UserSession.getInstance(this).getToken(), requestHeader.getVersion());
        Log.e("EditCompanySign:", sign);
        requestHeader.setSign(sign);
        RetrofitClient.getService(context).addCompanyById("com.shuige.business.Enterprise.edit", requestHeader.getVersion(),
                requestHeader.getTimestamp(), requestHeader.getOpenid(), requestHeader.getSecret(), requestHeader.getSign(),
                UserSession.getInstance(this).getToken(), entName, taxpayerNum, creditCode, registeredAddress, phone, bankCard, bankName,
                entId)
                .enqueue(new Callback<AddCompanyBean>() {
                    @Override
                    public void onResponse(Call<AddCompanyBean> call, Response<AddCompanyBean> response) {
                        // Retrofit gives a null body for a non-success HTTP status, so that case
                        // shows a toast and leaves the screen open.
                        if (response.body() == null) {
                            showToast("");
                        } else if ("0".equals(response.body().getCode())) {
                            // For a single title, the static EnterPriseAct.refreshOnResume flag is
                            // also set before returning.
                            if ("".equals(title)) {
                                EnterPriseAct.refreshOnResume = true;
                            }
                            // The result is read from the text box again rather than from the
                            // cached field; both hold the same trimmed value unless the text
                            // changed while the request was running.
                            resultContent = etContent.getText().toString().trim();
                            // Reusing the launching intent means its original extras go back with
                            // the result.
                            Intent intent = getIntent();
                            intent.putExtra("result", resultContent);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {

                            // Any other code shows a dialog that cannot be cancelled; the screen
                            // stays open so the user can edit and try again.
                            final MessageDialog messageDialog = new MessageDialog(context, getLayoutInflater());
                            messageDialog.setCancelable(false);
                            messageDialog.setTitle("");
                            messageDialog.setMessage("");
                            messageDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                }
                            });
                            messageDialog.show();

                        }

                    }

                    @Override
                    public void onFailure(Call<AddCompanyBean> call, Throwable t) {
                        // A network failure dismisses the loading dialog if there is one and shows
                        // R.string.toastmsg; the activity stays open.
                        if (loading != null) {
                            loading.dismiss();
                        }
                        showToast(getString(R.string.toastmsg));
                    }
                });
    }

    /*****
     * 修改用户信息
     */
    public void submitUser(String version) {
        // The stored user's login name is sent as its own parameter, separate from the header's
        // openid, so a stored user with data is required here.
        String openID = UserManager.getUser(getApplication()).getData().getLoginName();
        // version sets the header version and picks the request and signature: 1.0.1 adds
        // registeredAddress to both, and 1.0.0 leaves it out.
        RequestHeader header = new RequestHeader(version);
        Call<ModifyUserBean> userBeanCall = null;
        if (version.equals("1.0.1")) {
            sign = SignUtil.signUserInfoRegistration(registeredAddress, idCard, openID, "com.shuige.user.modify", header.getOpenid(),
                    sex, tel, header.getTimestamp(), UserSession.getInstance(this).getToken(), userName2, header.getVersion());
            header.setSign(sign);
            userBeanCall = RetrofitClient.getService(context).updateUser(registeredAddress,
                    "com.shuige.user.modify", header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), header.getSign(),
                    UserSession.getInstance(this).getToken(), openID, userName2, sex, idCard, tel);
        } else if (version.equals("1.0.0")) {
            sign = SignUtil.signUserInfoUpdate(idCard, openID, "com.shuige.user.modify", header.getOpenid(),
                    sex, tel, header.getTimestamp(), UserSession.getInstance(this).getToken(), userName2, header.getVersion());
            header.setSign(sign);
            userBeanCall = RetrofitClient.getService(context).updateUserProfile("com.shuige.user.modify",
                    header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), header.getSign(),
                    UserSession.getInstance(this).getToken(), openID, userName2, sex, idCard, tel);
        }
        // Only the 1.0.0 and 1.0.1 branches create a call, so version must be one of the two
        // values saveEdit passes.
        userBeanCall.enqueue(new Callback<ModifyUserBean>() {
            @Override
            public void onResponse(Call<ModifyUserBean> call, Response<ModifyUserBean> response) {
                if (response.body() == null) {
                    showToast("");
                } else if ("0".equals(response.body().getCode())) {
                    // On success, BaseApplication.setCompanyCode receives userName2 whichever
                    // field was edited, then the text is returned the same way as in
                    // submitEnterprise.
                    BaseApplication.setCompanyCode(userName2);
                    resultContent = etContent.getText().toString().trim();
                    Intent intent = getIntent();
                    intent.putExtra("result", resultContent);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    final MessageDialog messageDialog = new MessageDialog(context, getLayoutInflater());
                    messageDialog.setCancelable(false);
                    messageDialog.setTitle("");
                    messageDialog.setMessage("");
                    messageDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.show();

                }
            }

            @Override
            public void onFailure(Call<ModifyUserBean> call, Throwable t) {
                // This failure path dismisses dialog rather than loading, then shows the same
                // network-error toast.
                if (dialog != null) {
                    dialog.dismiss();
                }
                showToast(getString(R.string.toastmsg));
            }
        });
    }
}
