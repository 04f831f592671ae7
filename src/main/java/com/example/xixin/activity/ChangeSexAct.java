/*
 * Lets the signed-in user pick one of three sex options and submits the choice to the user-modify
 * service. loadSavedLogin copies the stored profile strings into fields, reads the title and a
 * preselection from the Intent, and wires the three check boxes so that checking one unchecks the
 * others. save maps the checked box to a code and calls submitModify. submitModify signs the
 * profile values with a token and timestamp and sends them through Retrofit. On a "0" reply code
 * it returns RESULT_OK with a "result" extra, while back returns result code 1 without sending
 * anything.
 */
package com.example.xixin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.ModifyUserBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserManager;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeSexAct extends BaseActivity {
    private String title;
    @Bind(R.id.ic_cancel)
    ImageView icCancel;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_save)
    TextView icSave;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.rb_male)
    CheckBox rbMale;
    @Bind(R.id.rb_female)
    CheckBox rbFemale;
    @Bind(R.id.rb_other)
    CheckBox rbOther;
    /**
     * userName, idCard, tel, sex and addr hold the stored profile, with each null turned into an
     * empty string. sex is later overwritten, first from the Intent and then by save's code.
     */
    String userName;
    String idCard;
    String tel;
    String sex;
    String addr;
    String signature;
    /**
     * Value put into the "result" extra on a successful update.
     */
    String resultValue;
    Dialog progressDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_changesex;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // getUser is called again for every field. When it returns null, all five fields keep
        // their default of null.
        if (UserManager.getUser(getApplication()) != null) {
            if (UserManager.getUser(getApplication()).getData().getUserName() == null) {
                userName = "";
            } else {
                userName = UserManager.getUser(getApplication()).getData().getUserName();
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
            if (UserManager.getUser(getApplication()).getData().getAddr() == null) {
                addr = "";
            } else {
                addr = UserManager.getUser(getApplication()).getData().getAddr();
            }
        }

        // Without extras, title stays null and no box is preselected.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            sex = extras.getString("");
            if (sex.equals("")) {
                rbMale.setChecked(true);
            } else if (sex.equals("")) {
                rbFemale.setChecked(true);
            } else if (sex.equals("")) {
                rbOther.setChecked(true);
            }
        }
        tvHeadmiddle.setText(title);
        // Each of the three listeners makes the boxes act like a radio group. For example, when
        // Female is tapped while Male is checked, Female's listener unchecks Male and Other.
        // Male's own listener then runs, finds Male unchecked and only touches the save label.
        // Tapping a checked box unchecks it and can leave none checked, which save handles in its
        // last branch.
        rbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (rbMale.isChecked()) {
                    rbFemale.setChecked(false);
                    rbOther.setChecked(false);
                    rbMale.setChecked(true);
                }
                icSave.setText("");
            }
        });

        rbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (rbFemale.isChecked()) {
                    rbMale.setChecked(false);
                    rbOther.setChecked(false);
                    rbFemale.setChecked(true);
                }
                icSave.setText("");
            }
        });

        rbOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (rbOther.isChecked()) {
                    rbMale.setChecked(false);
                    rbFemale.setChecked(false);
                    rbOther.setChecked(true);
                }
                icSave.setText("");
            }
        });
    }

    /**
     * Paired with MobclickAgent.onPause below so the analytics library records when this activity
     * is in the foreground.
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
     * Returns result code 1, distinct from RESULT_OK (-1) used after a successful save, then
     * closes without any request.
     */
    @OnClick(R.id.layout_return)
    public void back(View v) {
        setResult(1);
        finish();
    }

    /**
     * Checks the boxes in the order male, female, other and stops at the first checked one, so sex
     * becomes "1", "2" or "9" before submitModify reads it. With none checked, no request is sent
     * and only a toast is shown.
     */
    @OnClick(R.id.ic_save)
    public void save(View v) {
        if (rbMale.isChecked()) {
            resultValue = "";
            sex = "1";
            submitModify();
        } else if (rbFemale.isChecked()) {
            resultValue = "";
            sex = "2";
            submitModify();
        } else if (rbOther.isChecked()) {
            resultValue = "";
            sex = "9";
            submitModify();
        } else {
            showToast("");
        }
    }
    /**
     * Reads sex, idCard, tel and userName from the fields, so save must set sex first.
     * getUser(...).getData() is not null-checked here, so a stored user is required. One
     * RequestHeader supplies the timestamp, openid and version to both the signature and the
     * request, keeping the signed values equal to the sent ones; addr is neither signed nor sent.
     */
    public void submitModify() {//调取用户修改方法
        final String loginName = UserManager.getUser(getApplication()).getData().getLoginName();
        //签名
        final RequestHeader requestHeader = new RequestHeader();
        signature = SignUtil.signUserInfoUpdate(idCard, loginName, "com.shuige.user.modify", requestHeader.getOpenid(), sex, tel,
                requestHeader.getTimestamp(), UserSession.getInstance(this).getToken(), userName, requestHeader.getVersion());
        Log.e("ModifyUserSign:", signature);
        // The sign must be stored before getSign is read for the call below.
        requestHeader.setSign(signature);

        // enqueue runs the request asynchronously. Retrofit on Android delivers both callbacks on
        // the main thread, so they can show dialogs and finish the activity.
        RetrofitClient.getService(context)
                .updateUserProfile("com.shuige.user.modify", requestHeader.getVersion(), requestHeader.getTimestamp(), requestHeader.getOpenid(), requestHeader.getSecret(),
                        requestHeader.getSign(), UserSession.getInstance(this).getToken(), loginName, userName, sex,
                        idCard, tel)
                .enqueue(new retrofit2.Callback<ModifyUserBean>() {
                    @Override
                    public void onResponse(Call<ModifyUserBean> call, Response<ModifyUserBean> response) {
                        // Retrofit gives a null body for a non-2xx status, so that case ends here
                        // with a toast and the activity stays open.
                        if (response.body() == null) {
                            showToast("");
                            return;
                        }
                        // Only code "0" counts as success. The activity's own starting Intent is
                        // reused to carry the result back to the caller.
                        if ("0".equals(response.body().getCode())) {
                            Intent intent = getIntent();
                            intent.putExtra("result", resultValue);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // For any other code, a non-cancelable dialog is shown that only its
                            // confirm button dismisses. The activity stays open, so the user can
                            // save again.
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
                            return;
                        }
                    }

                    // Reached on a transport or conversion failure rather than a server reply; the
                    // activity stays open after the toast.
                    @Override
                    public void onFailure(Call<ModifyUserBean> call, Throwable t) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showToast(getString(R.string.toastmsg));
                    }
                });
    }
}
