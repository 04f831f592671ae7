/*
 * Lets a user enter a meter amount for a taxi trip and sends it to the invoice service, then opens
 * InvoicBackActiv with the result. loadSavedLogin reads buyer details from the starting intent and
 * fills the trip fields. It also adds an input filter and a text watcher that keep edit_kphjje a
 * decimal amount with at most ten integer digits and two decimals. commit checks that the amount
 * is not empty and looks at the last network state from onNetworkChanged before submitInvoice
 * sends an asynchronous request. The loading dialog that commit shows is dismissed in each
 * callback.
 */
package com.example.xixin.activity.taxi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.EditTextWithDelete;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoicingActiv extends BaseActivity {
    /**
     * Holds the latest instance and is assigned in loadSavedLogin; nothing in this class clears
     * it.
     */
    public static InvoicingActiv instance;
    @Bind(R.id.tv_scsj)
    TextView tv_scsj;
    @Bind(R.id.tv_xcsj)
    TextView tv_xcsj;
    @Bind(R.id.tv_lc)
    TextView tv_lc;
    @Bind(R.id.edit_kphjje)
    EditTextWithDelete edit_kphjje;
    @Bind(R.id.btn_tj)
    TextView btn_tj;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_wait_time)
    TextView tvWaitTime;
    @Bind(R.id.tv_dj)
    TextView tvDj;

    String startTime = "";
    String currentTime = "";
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Gives currentTime the shape yyyy-MM-dd HH:mm:ss.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    DecimalFormat priceFormat = new DecimalFormat("0.00");

    Dialog loadingDialog;

    /**
     * The buyer fields come from the launching intent's extras; orderNo, feeType and invoiceResult
     * are filled in submitInvoice and its callbacks.
     */
    String buyerPhone, buyerName, buyerAddress, buyerTaxId, orderNo, feeType, invoiceResult;
    /**
     * Last network state passed to onNetworkChanged. It starts at 0, and commit acts only while it
     * is not -1.
     */
    int state;

    @Override
    protected int getLayoutId() {
        return R.layout.activ_invoicing;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        instance = this;
        tv_title.setText("开具发票");

        Intent intent = getIntent();
        // getExtras returns null when the intent has no extras, so this screen expects to be
        // started with the buyer bundle. If the ghfsbh key is absent, buyerTaxId stays null, which
        // selects the request without a tax id.
        Bundle bundle = intent.getExtras();
        buyerPhone = bundle.getString("ghfdh"); //购货方电话为ghfdh，购货方名称为ghfmc,购货方地址为ghfdz
        buyerName = bundle.getString("ghfmc");
        buyerAddress = bundle.getString("ghfdz");
        buyerTaxId = bundle.getString("ghfsbh");
        // currentTime is captured once, when the screen loads, and shown in tv_xcsj. submitInvoice
        // sends the displayed text, not a fresh clock reading.
        currentTime = dateTimeFormat.format(new Date());
        startTime = "2016-12-28 12:30:00";
        tvWaitTime.setText("00:06:21");
        tv_lc.setText("30");//固定的行程数据
        tvDj.setText("3.75");
        edit_kphjje.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //空输入时的小数点补成"0."，已有两位小数时不再接受输入
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Length of the dot plus the digits after it. For example "12.34" gives ".34",
                    // length 3, so a third decimal is refused.
                    int len = dest.toString().substring(index).length();
                    if (len == 3) {
                        return "";
                    }
                }
                // Returning null tells the framework to accept the typed text unchanged.
                return null;
            }
        }});
        edit_kphjje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText below fires onTextChanged again, so every trimming step re-runs
                // these checks on the shortened text.
                if (s.toString().contains(".")) {
                    //整数部分限制为10位
                    String[] values = s.toString().split("\\.");
                    if (values.length > 0 && values[0].length() > 10) {
                        // Keeps the first ten integer digits and drops the dot and decimals with
                        // them. For example "12345678901.5" becomes "1234567890".
                        edit_kphjje.setText(values[0].substring(0, (values[0].length() - 1)));
                        edit_kphjje.setSelection(edit_kphjje.getText().length());
                    }
                } else if (s.toString().length() > 10) {
                    edit_kphjje.setText(s.toString().substring(0, s.length() - 1));
                    edit_kphjje.setSelection(edit_kphjje.getText().length());
                }
                // For example "3.456" has its dot at index 1, and 5-1-1 = 3 > 2, so it is cut to
                // index 1+3, giving "3.45". s is reassigned, so the later checks see the trimmed
                // text.
                if (s.toString().contains(".") && (s.length() - 1 - s.toString().indexOf(".")) > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    edit_kphjje.setText(s);
                    edit_kphjje.setSelection(s.length());
                }

                //判断第一位是否是小数点
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_kphjje.setText(s);
                    edit_kphjje.setSelection(2);
                }

                //如果首位是0且第二位不是"."，只保留0
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_kphjje.setText(s.subSequence(0, 1));
                        edit_kphjje.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_xcsj.setText(currentTime);
        tv_scsj.setText(startTime);
        // The dialog is created once here; commit shows it and both submitInvoice callbacks
        // dismiss it.
        loadingDialog = DialogUtil.createLoadingDialog(context);
    }

    @OnClick(R.id.img_back)
    public void getBack() {
        finish();
    }

    @OnClick(R.id.btn_tj)
    public void commit() {
        // When the state is -1 a tap does nothing. An empty trimmed amount shows a toast, and
        // otherwise the dialog is shown before the request starts.
        if (state != -1) {
            if (edit_kphjje.getText().toString().trim().equals("")) {
                showToast("请输入计价器金额");
            } else {
                loadingDialog.show();
                submitInvoice();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics agent can track time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //提交发票
    public void submitInvoice() {
        // The header's app key, version, timestamp, openid and secret are passed as the first five
        // arguments of either request.
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.dzfp.czcfpkj");
        // The order number is "ab" followed by the current time down to the second; the same value
        // is passed a second time after the amount.
        orderNo = "ab" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        feeType = "打车费";
        // A null tax id selects issueInvoice. Otherwise issueInvoiceWithTaxId is used, which adds
        // buyerTaxId after the address.
        if (buyerTaxId == null) {
            RetrofitClient.getService(context).issueInvoice(header.getAppKey(), header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(),
                    UserSession.getInstance(InvoicingActiv.this).getToken(), orderNo, feeType, "0", buyerName, buyerPhone, buyerAddress,
                    edit_kphjje.getText().toString().trim(), orderNo, tv_scsj.getText().toString(), tv_xcsj.getText().toString(), tv_lc.getText().toString(), "2016-12-28 00:06:21", tvDj.getText().toString()).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    loadingDialog.dismiss();
                    // Retrofit gives a null body for an unsuccessful response, and this screen
                    // then only dismisses the dialog, with no message or result screen.
                    if (response.body() != null) {
                        // Code "0" records success and sets HomePageFrg.needReload. Any other code
                        // logs the code, toasts the server message and records "1". Either way
                        // InvoicBackActiv opens with that value.
                        if ("0".equals(response.body().getCode())) {
                            invoiceResult = "0";
                            HomePageFrg.needReload = true;
                        } else {
                            Log.e("开票失败", response.body().getCode());
                            showToast(response.body().getMsg());
                            invoiceResult = "1";
                        }
                        Intent intent = new Intent(InvoicingActiv.this, InvoicBackActiv.class);
                        intent.putExtra("result", invoiceResult);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.toastmsg));
                }
            });
        } else {
            RetrofitClient.getService(context).issueInvoiceWithTaxId(header.getAppKey(), header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(),
                    UserSession.getInstance(InvoicingActiv.this).getToken(), orderNo, feeType, "0", buyerName, buyerPhone, buyerAddress, buyerTaxId,
                    edit_kphjje.getText().toString().trim(), orderNo, tv_scsj.getText().toString(), tv_xcsj.getText().toString(), tv_lc.getText().toString(), tvWaitTime.getText().toString(), tvDj.getText().toString()).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    loadingDialog.dismiss();
                    if (response.body() != null) {
                        // Same handling as the first branch, except that HomePageFrg.needReload is
                        // not set here.
                        if ("0".equals(response.body().getCode())) {
                            invoiceResult = "0";
                        } else {
                            Log.e("开票失败", response.body().getCode());
                            showToast(response.body().getMsg());
                            invoiceResult = "1";
                        }
                        Intent intent = new Intent(InvoicingActiv.this, InvoicBackActiv.class);
                        intent.putExtra("result", invoiceResult);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.toastmsg));
                }
            });
        }
    }

    /**
     * Stores each state the base class reports so that commit can check it.
     */
    @Override
    public void onNetworkChanged(int state) {
        super.onNetworkChanged(state);
        this.state = state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and @OnClick methods after the base onCreate has run; those
        // fields are still null before this line.
        ButterKnife.bind(this);
    }
}
