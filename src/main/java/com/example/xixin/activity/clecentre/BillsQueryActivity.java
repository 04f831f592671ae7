/*
 * Collects an invoice code, number and date from the user, queries the server through Retrofit and
 * opens BillsQueryActivity1 with the result. loadSavedLogin sets today's date as the default and
 * attaches text watchers that show each clear icon only while its input is non-empty. Pressing the
 * query button shows the loading dialog and calls queryBills, which signs the request and enqueues
 * it. In the callback it dismisses the dialog, checks the body with isResponseInvalid, and either
 * forwards the body or shows the no-data layout.
 */
package com.example.xixin.activity.clecentre;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BillsDetailQueryInfo;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.DatePickerUtil;
import com.example.xixin.uitl.SignUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillsQueryActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.edit_bill_code)
    EditText edit_bill_code;
    @Bind(R.id.edit_bill_numb)
    EditText edit_bill_numb;

    @Bind(R.id.rel_kaiPiao_date)
    RelativeLayout rel_kaiPiao_date;
    @Bind(R.id.btn_query)
    TextView btn_query;
    @Bind(R.id.text_kaiPiao_time)
    TextView text_kaiPiao_time;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ic_annul)
    ImageView icAnnul;
    @Bind(R.id.ic_annul2)
    ImageView icAnnul2;
    @Bind(R.id.ly_content)
    LinearLayout lyContent;
    @Bind(R.id.ly_nodata)
    LinearLayout lyNodata;
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Static, so one value is shared by all instances; it is turned into a string with
     * pageIndex+"" for both signatures and for the request.
     */
    public static int pageIndex = 0;
    /**
     * Holds the last response body, which is null when the server returned none.
     */
    private BillsDetailQueryInfo queryResult;
    private String tag = BillsQueryActivity.class.getSimpleName();
    Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billsquery;
    }

    @Override
    protected void loadSavedLogin(Bundle saveInstanceState) {
        super.loadSavedLogin(saveInstanceState);
        BaseApplication.getInstance().addActivity(this);
        tv_title.setText("发票查询");
        // Created once here; onClick shows it before queryBills and both callbacks dismiss it, so
        // it must exist before any query.
        loadingDialog = DialogUtil.createLoadingDialog(context);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd is the default kprq, so kprq starts non-empty and queryBills
        // takes the dated request.
        String today = formatter.format(new Date(System.currentTimeMillis()));
        text_kaiPiao_time.setText(today);
        //发票代码输入框的监听显示/隐藏按钮
        edit_bill_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Checked on every edit, so the icon tracks the field; tapping the icon sets empty
                // text, which lands here with length 0 and hides it again.
                if (s.length() == 0) {
                    //隐藏清除按钮
                    icAnnul.setVisibility(View.GONE);
                } else {
                    //显示清除按钮
                    icAnnul.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //发票号码的监听显示/隐藏按钮
        edit_bill_numb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rule as the code field: the number input's clear icon is visible only while
                // that input has text.
                if (s.length() == 0) {
                    //隐藏清除按钮
                    icAnnul2.setVisibility(View.GONE);
                } else {
                    //显示清除按钮
                    icAnnul2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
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

    @OnClick({R.id.btn_query, R.id.img_back, R.id.ic_annul, R.id.ic_annul2, R.id.rel_kaiPiao_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_annul:
                edit_bill_code.setText("");
                // The hint only shows while the text is empty, which the line above just made it.
                edit_bill_code.setHint("请输入发票代码");
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_query:
                // The dialog is shown before the request and dismissed in both onResponse and
                // onFailure, so each way the call can end must dismiss it.
                loadingDialog.show();
                queryBills();
                break;
            case R.id.ic_annul2:
                edit_bill_numb.setText("");
                edit_bill_numb.setHint("请输入发票号码");
                break;
            case R.id.rel_kaiPiao_date:
                // The picker receives text_kaiPiao_time, the same view queryBills reads kprq from.
                DatePickerUtil.showDatePicker(this, text_kaiPiao_time);
                break;
        }
    }

    public void queryBills() {

        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.dzfp.fpcx");
        // All three inputs are trimmed, so surrounding spaces change neither the signatures nor
        // the request.
        String fpdm = edit_bill_code.getText().toString().trim();
        String fphm = edit_bill_numb.getText().toString().trim();
        String kprq = text_kaiPiao_time.getText().toString().trim();
        // The session token is sent as the mobile parameter and is included in both signatures.
        String mobile = UserSession.getInstance(this).getToken();
        // sign covers kprq and pairs with queryInvoiceByDate; sign2 omits kprq and pairs with
        // queryInvoiceDetail, matching the two branches of the choice below.
        String sign = SignUtil.signInvoiceStatusByDateRequest(fpdm, fphm, kprq, requestHeader.getAppKey(),
                requestHeader.getOpenid(), "2", requestHeader.getTimestamp(), requestHeader.getVersion(), mobile, pageIndex+"");
        String sign2 = SignUtil.signInvoiceStatusRequest(fpdm, fphm, requestHeader.getAppKey(),
                requestHeader.getOpenid(), "2", requestHeader.getTimestamp(), requestHeader.getVersion(), mobile, pageIndex+"");

        // 未选开票日期时不带日期查询
        Call<BillsDetailQueryInfo> billsDetailQueryInfoCall = kprq.equals("") ?
                RetrofitClient.getService(context).queryInvoiceDetail(requestHeader.getAppKey(),
                        requestHeader.getVersion(), requestHeader.getTimestamp(), requestHeader.getOpenid(),
                        requestHeader.getSecret(), fpdm, fphm, "2", mobile, sign2,pageIndex+"")
                :
                RetrofitClient.getService(context).queryInvoiceByDate(requestHeader.getAppKey(),
                        requestHeader.getVersion(), requestHeader.getTimestamp(), requestHeader.getOpenid(),
                        requestHeader.getSecret(), fpdm, fphm, kprq, "2", mobile, sign,pageIndex+"");

        // enqueue runs the request in the background; Retrofit on Android delivers the callbacks
        // on the main thread, so the views can be changed inside them.
        billsDetailQueryInfoCall.enqueue(new Callback<BillsDetailQueryInfo>() {
            @Override
            public void onResponse(Call<BillsDetailQueryInfo> call, Response<BillsDetailQueryInfo> response) {
                loadingDialog.dismiss();
                // Stored before validation, so queryResult is null when the body is empty.
                queryResult = response.body();
                if (isResponseInvalid(response)) {
                    return;
                }

                // getData is non-null here because isResponseInvalid returned false; a list with
                // at least one entry sends the whole body to BillsQueryActivity1 under the key
                // "RtnstrBean", which that activity must read with the same key.
                if (queryResult.getData().size() > 0) {
                    lyContent.setVisibility(View.VISIBLE);
                    lyNodata.setVisibility(View.GONE);
                    Intent intent1 = new Intent(BillsQueryActivity.this, BillsQueryActivity1.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("RtnstrBean", queryResult);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                } else {
                    // An empty list shows the no-data layout and, when the body carries one, the
                    // server's message.
                    lyContent.setVisibility(View.GONE);
                    lyNodata.setVisibility(View.VISIBLE);
                    if (response.body().getMsg() != null) {
                        showToast(response.body().getMsg());
                    }
                }


            }

            @Override
            public void onFailure(Call<BillsDetailQueryInfo> call, Throwable t) {
                // Network and conversion failures end here; only the generic toastmsg string is
                // shown to the user.
                loadingDialog.dismiss();
                showToast(getString(R.string.toastmsg));
            }
        });
    }

    /**
     * Returns true after a toast when the body or its data list is null, letting onResponse stop
     * early; a non-null msg is logged before the data check, whichever way it ends.
     */
    private boolean isResponseInvalid(Response<BillsDetailQueryInfo> response) {
        if (response.body() == null) {
            showToast("没有数据");
            return true;
        } else {
            if (response.body().getMsg() != null) {
                Log.e("TAG:msg", response.body().getMsg());
            }

            if (response.body().getData() == null) {
                showToast("没有数据");

                return true;
            }
        }

        return false;
    }
}
