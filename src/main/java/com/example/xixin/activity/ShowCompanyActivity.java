/*
 * Shows the current company's details from the shared AppDataHolder record and lets the user edit
 * seven of them, one at a time, in ChangeActivity before saving them to the server. loadSavedLogin
 * fills the screen through refreshCompanyInfo, which masks the legal person's name. onclick opens
 * the editor with a request code from 1 to 7, and onActivityResult maps that code back to one
 * field: it updates the view, writes non-empty values into the shared record and sets modified.
 * The save label asks for confirmation, and only then, if modified is set, submitEdit signs and
 * sends the displayed values in one edit call. Edits reach the shared record before the server
 * answers, so anything reading that record sees them even if the save fails or never happens.
 */
package com.example.xixin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.AddCompanyBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.AppDataHolder;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.LoadingDialog;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowCompanyActivity extends BaseActivity {

    /**
     * Compiles the pattern anew on every call and returns whether find() locates a match anywhere
     * in text; matching a null text throws, so the caller checks for null first.
     */
    public static boolean isTextPresent(String text) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(text);
        return m.find();
    }

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.tv_entname)
    TextView tvEntName;
    @Bind(R.id.tv_taxpayer)
    TextView tvTaxpayer;
    @Bind(R.id.tv_credit)
    TextView tvCredit;
    @Bind(R.id.tv_regaddress)
    TextView tvRegaddress;
    @Bind(R.id.tv_telephone)
    TextView tvTelephone;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.layout_entname)
    RelativeLayout layoutEntname;
    @Bind(R.id.layout_taxpayernum)
    RelativeLayout layoutTaxpayernum;
    @Bind(R.id.layout_creditcode)
    RelativeLayout layoutCreditcode;
    @Bind(R.id.layout_regaddress)
    RelativeLayout layoutRegaddress;
    @Bind(R.id.layout_telephone)
    RelativeLayout layoutTelephone;
    @Bind(R.id.tv_bankcard)
    TextView tvBankCard;
    @Bind(R.id.layout_bankcard)
    RelativeLayout layoutBankcard;
    @Bind(R.id.tv_bankname)
    TextView tvBankName;
    @Bind(R.id.layout_bankname)
    RelativeLayout layoutBankname;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_cardno)
    TextView tvCardNo;
    @Bind(R.id.layout_cardno)
    RelativeLayout layoutCardno;
    @Bind(R.id.tv_legal_person)
    TextView tvLegalPerson;
    @Bind(R.id.layout_legal_person)
    RelativeLayout layoutLegalPerson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_showcompany;
    }

    /**
     * Holds the masked name after refreshCompanyInfo, not the stored one.
     */
    private String legalPerson;
    /**
     * Reused by every editor launch in onclick; each case overwrites it.
     */
    private Intent intent;
    /**
     * newEntName through newBankName keep the last editor reply for codes 1 to 7, including empty
     * replies that were not written to the shared record.
     */
    private String newEntName;
    private String newTaxpayerNum;
    private String newCreditCode;
    private String newRegAddress;
    private String newPhone;
    private String newBankCard;
    private String newBankName;
    /**
     * Scratch parts for the name masking. refreshCompanyInfo resets all three to empty after each
     * use because maskMiddle is built by appending, so stars from one call would otherwise carry
     * into the next.
     */
    private String maskFirst = "";
    private String maskLast = "";
    private String maskMiddle = "";
     LoadingDialog loader;
    Dialog progressDialog;
    private String signature;

    /**
     * Set by any non-empty editor reply and cleared only after the server answers with code "0".
     * The save dialog calls submitEdit only while it is true, so confirming with no changes just
     * closes the dialog.
     */
    boolean modified = false;

    @Override
    protected void loadSavedLogin(Bundle variable) {
        super.loadSavedLogin(variable);
        progressDialog = DialogUtil.createLoadingDialog(context);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("");
        refreshCompanyInfo();

    }

    /**
     * Reads every value from the shared company record rather than from the views, so calling it
     * again replaces on-screen text with whatever the record holds, including edits already
     * written into it.
     */
    public void refreshCompanyInfo() {
        legalPerson = AppDataHolder.getCompany(getApplication()).getData().getLegalPerson();
        //法人姓名脱敏
        if (legalPerson != null && isTextPresent(legalPerson)) {
            // A two-character name keeps its first character and replaces the second with one
            // star; a one-character name matches neither branch and is shown unmasked.
            if (legalPerson.length() == 2) {
                maskFirst = legalPerson.substring(0, 1);
                legalPerson = maskFirst + "*";
                maskFirst = "";
            } else if (legalPerson.length() > 2) {
                maskFirst = legalPerson.substring(0, 1);
                maskLast = legalPerson.substring(legalPerson.length() - 1, legalPerson.length());
                // One star per inner character, so the masked text keeps the original length:
                // length 3 gives first + "*" + last, and length 5 gives first + "***" + last.
                for (int i = 0; i < legalPerson.length() - 2; i++) {
                    maskMiddle = maskMiddle + "*";
                }
                legalPerson = maskFirst + maskMiddle + maskLast;
                maskFirst = "";
                maskLast = "";
                maskMiddle = "";
            }
        }
        // Only the masked name is displayed; the real one stays in the shared record, and
        // submitEdit does not send it.
        tvLegalPerson.setText(legalPerson);

        tvEntName.setText(AppDataHolder.getCompany(getApplication()).getData().getEntName());
        tvCredit.setText(AppDataHolder.getCompany(getApplication()).getData().getCreditCode());
        tvTaxpayer.setText(AppDataHolder.getCompany(getApplication()).getData().getTaxpayerNum());
        tvRegaddress.setText(AppDataHolder.getCompany(getApplication()).getData().getRegisteredAddress());
        tvTelephone.setText(AppDataHolder.getCompany(getApplication()).getData().getPhone());
        tvBankCard.setText(AppDataHolder.getCompany(getApplication()).getData().getBankCard());
        tvBankName.setText(AppDataHolder.getCompany(getApplication()).getData().getBankName());
        tvCardNo.setText(AppDataHolder.getCompany(getApplication()).getData().getCardNo());

    }

    /**
     * Sends the seven editable values exactly as the views show them, trimmed, plus the entId from
     * the shared record; the legal person and card number are not part of the request.
     */
    public void submitEdit() {
        String entName = tvEntName.getText().toString().trim();
        String taxpayer = tvTaxpayer.getText().toString().trim();
        String creditCode = tvCredit.getText().toString().trim();
        String regAddress = tvRegaddress.getText().toString().trim();
        String phone = tvTelephone.getText().toString().trim();
        String bankCard = tvBankCard.getText().toString().trim();
        String bankName = tvBankName.getText().toString().trim();
        long entId = AppDataHolder.getCompany(getApplication()).getData().getEntId();

        // One RequestHeader supplies openid, timestamp and version both to the signature and to
        // the call, so the signed values match the sent ones; the method name string is likewise
        // passed to both.
        RequestHeader header = new RequestHeader();
         signature = SignUtil.signEnterpriseIdBankRequest(bankCard,bankName, creditCode,entId,entName, "com.shuige.business.Enterprise.edit",
                header.getOpenid(), phone, regAddress,taxpayer, header.getTimestamp(), UserSession.getInstance(this).getToken(),
                header.getVersion());
        Log.e("EditCompanySign:", signature);
        // The sign must be stored in the header before the call is built, because the call reads
        // it back through getSign().
        header.setSign(signature);
        RetrofitClient.getService(context).addCompanyById("com.shuige.business.Enterprise.edit", header.getVersion(),header.getTimestamp(), header.getOpenid(), header.getSecret(),
                header.getSign(),  UserSession.getInstance(this).getToken(), entName, taxpayer, creditCode,regAddress,
                phone, bankCard, bankName,entId).enqueue(
                new Callback<AddCompanyBean>() {
                    // Retrofit delivers these callbacks on the Android main thread, so the dialogs
                    // and view changes below run on the UI thread.
                    @Override
                    public void onResponse(Call<AddCompanyBean> call, Response<AddCompanyBean> response) {
                        // Retrofit leaves body null for non-2xx statuses; in that case only a
                        // toast is shown, and modified keeps its value.
                        if (response.body() == null) {
                            showToast("");
                        } else {

                            // Code "0" counts as success: the save label is hidden and modified is
                            // cleared, so another save needs new edits. Any other code shows a
                            // dialog but leaves modified set, so confirming save again retries the
                            // request.
                            if ("0".equals(response.body().getCode())) {
                                final MessageDialog dialog = new MessageDialog(context, getLayoutInflater());
                                dialog.setShowCancel(false);
                                dialog.setTitle("");
                                dialog.setConfirmText("");
                                dialog.setConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                tvSave.setVisibility(View.GONE);
                                modified = false;
                            } else {
                                final MessageDialog dialog = new MessageDialog(context, getLayoutInflater());
                                dialog.setShowCancel(false);
                                dialog.setTitle("");
                                dialog.setConfirmText("");
                                dialog.setConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                            // The server's message, when present, is toasted after either dialog.
                            if (response.body().getMsg() != null) {
                                Toast.makeText(ShowCompanyActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Network or conversion failures land here; modified stays set, so the save
                    // can be retried.
                    @Override
                    public void onFailure(Call<AddCompanyBean> call, Throwable t) {
                        if (loader != null) {
                            loader.dismiss();
                        }
                        showToast(getString(R.string.toastmsg));
                    }
                }
        );
    }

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
     * Single handler for every clickable id, reached through the binder's listeners. The request
     * codes passed to startActivityForResult here are the ones onActivityResult switches on, so
     * the two must change together.
     */
    @OnClick({R.id.layout_return, R.id.layout_entname, R.id.layout_legal_person, R.id.layout_taxpayernum,
            R.id.layout_bankcard, R.id.layout_creditcode, R.id.layout_regaddress, R.id.layout_cardno, R.id.layout_telephone, R.id.layout_bankname,
            R.id.tv_save})
    public void onclick(View view) {
        switch (view.getId()) {
            // Leaves without saving and reports RESULT_CANCELED, even when edits have already gone
            // into the shared record.
            case R.id.layout_return:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.layout_entname:
                // The current text is passed as content, and onActivityResult reads the reply from
                // the result extra under the same request code.
                intent = new Intent(ShowCompanyActivity.this, ChangeActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("content", tvEntName.getText().toString().trim());//取原有数据
                startActivityForResult(intent, 1);
                break;
            // Legal person and card number are read-only on this screen: a toast replaces the
            // editor.
            case R.id.layout_legal_person:
                showToast("该选项不能进行修改");
                break;
            case R.id.layout_cardno:
                showToast("该选项不能进行修改");
                break;
            case R.id.layout_taxpayernum:
                intent = new Intent(ShowCompanyActivity.this, ChangeActivity.class);
                intent.putExtra("title", "纳税人识别号");
                intent.putExtra("content", tvTaxpayer.getText().toString().trim());//取原有数据
                startActivityForResult(intent, 2);
                break;

            case R.id.layout_creditcode:
                intent = new Intent(ShowCompanyActivity.this, ChangeActivity.class);
                intent.putExtra("title", "社会信用代码");
                intent.putExtra("content", tvCredit.getText());//取原有数据
                startActivityForResult(intent, 3);
                break;
            case R.id.layout_regaddress:
                intent = new Intent(ShowCompanyActivity.this, ChangeActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("content", tvRegaddress.getText());//取原有数据
                startActivityForResult(intent, 4);
                break;
            case R.id.layout_telephone:
                intent = new Intent(ShowCompanyActivity.this, ChangeActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("content", tvTelephone.getText().toString().trim());//取原有数据
                startActivityForResult(intent, 5);
                break;
            case R.id.layout_bankcard:
                intent = new Intent(ShowCompanyActivity.this, ChangeActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("content", tvBankCard.getText().toString().trim());//取原有数据
                startActivityForResult(intent, 6);
                break;
            case R.id.layout_bankname:
                intent = new Intent(ShowCompanyActivity.this, ChangeActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("content", tvBankName.getText().toString().trim());//取原有数据
                startActivityForResult(intent, 7);
                break;
            // Save asks for confirmation first. Confirming while modified is false only closes the
            // dialog, and the negative button always just closes it.
            case R.id.tv_save:
                final MessageDialog dialog = new MessageDialog(context, getLayoutInflater());
                dialog.setShowCancel(true);
                dialog.setTitle("");
                dialog.setConfirmText("");
                dialog.setNegativeText("");
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (modified) {
                            submitEdit();
                        }
                    }
                });
                dialog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;


        }
    }

    /**
     * Only RESULT_OK replies are applied. data and its extras are read without a null check, so an
     * OK reply must carry them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://公司名称

                    newEntName = data.getExtras().getString("result");
                    // Each case shows the reply even when it is empty, but only a non-empty value
                    // reaches the shared record and sets modified. For example, clearing the name
                    // shows a blank field while the record keeps the old name.
                    tvEntName.setText(newEntName);
                    if (!TextUtils.isEmpty(newEntName)) {
                        AppDataHolder.getCompany(getApplication()).getData().setEntName(newEntName);
                        modified = true;
                    }

                    break;
                case 2://纳税人识别码
                    newTaxpayerNum = data.getExtras().getString("result");
                    tvTaxpayer.setText(newTaxpayerNum);
                    if (!TextUtils.isEmpty(newTaxpayerNum)) {
                        AppDataHolder.getCompany(getApplication()).getData().setTaxpayerNum(newTaxpayerNum);
                        // The taxpayer number is the only value also handed to
                        // AccountUtil.saveTaxpayerNum.
                        AccountUtil.saveTaxpayerNum(context,newTaxpayerNum);
                        modified = true;
                    }

                    break;
                case 3://社会信用代码
                    newCreditCode = data.getExtras().getString("result");
                    tvCredit.setText(newCreditCode);
                    if (!TextUtils.isEmpty(newCreditCode)) {

                        AppDataHolder.getCompany(getApplication()).getData().setCreditCode(newCreditCode);
                        modified = true;
                    }
                    break;
                case 4://公司地址
                    newRegAddress = data.getExtras().getString("result");
                    tvRegaddress.setText(newRegAddress);
                    if (!TextUtils.isEmpty(newRegAddress)) {
                        AppDataHolder.getCompany(getApplication()).getData().setRegisteredAddress(newRegAddress);
                        modified = true;
                    }
                    break;
                case 5://联系电话
                    newPhone = data.getExtras().getString("result");
                    tvTelephone.setText(newPhone);
                    if (!TextUtils.isEmpty(newPhone)) {
                        AppDataHolder.getCompany(getApplication()).getData().setPhone(newPhone);
                        modified = true;
                    }
                    break;
                case 6://银行卡号
                    newBankCard = data.getExtras().getString("result");
                    tvBankCard.setText(newBankCard);
                    if (!TextUtils.isEmpty(newBankCard)) {
                        AppDataHolder.getCompany(getApplication()).getData().setBankCard(newBankCard);
                        modified = true;
                    }
                    break;
                case 7://银行卡开户行

                    newBankName = data.getExtras().getString("result");
                    tvBankName.setText(newBankName);
                    if (!TextUtils.isEmpty(newBankName)) {
                        AppDataHolder.getCompany(getApplication()).getData().setBankName(newBankName);
                        modified = true;
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs after the switch for every request and result code, so the base class still
        // receives each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Treats the back key like the return area: RESULT_CANCELED, finish, and true so the default
     * back handling does not also run; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
