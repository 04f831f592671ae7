/*
 * Shows the details of one invoice chosen by the billId extra and offers two actions on it. During
 * setup it sends a signed detail request; on success it fills the buyer, seller, number, amount
 * and date views, lists the line items in a ListView stretched to show every row, and keeps the
 * bean in billData. The top-right image later uses billData to build a PDF file name and either
 * opens an existing file or downloads it. The bottom button is shown only for one type and status
 * pair; after confirmation it sends a reversal request and opens ChongHongResultActiv with result
 * "0" or "1". Both the back image and the back key set MsgListAct.isLoading before finishing.
 */
package com.example.xixin.activity.finance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.InvoiceItemAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.activity.MsgListAct;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.BaseEntity;
import com.example.xixin.baen.FpxqInfo;
import com.example.xixin.net.PdfDownloader;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.StorageHelper;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 电子发票查询，开票信息查询的发票详情的activity
 */

public class KPXXXQViewController extends BaseActivity implements View.OnClickListener {

    /**
     * Set on every img_right click and read again inside the open dialog's confirm listener.
     */
    private String sdDir;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_kpf_name)
    TextView kpfName;
    @Bind(R.id.tv_kpf_sbh)
    TextView kpfSbh;
    @Bind(R.id.tv_buyer_phone)
    TextView tv_buyer_phone;
    @Bind(R.id.tv_buyer_nsrsbh)
    TextView tv_buyer_nsrsbh;
    @Bind(R.id.tv_buyer_name)
    TextView tv_buyer_name;
    @Bind(R.id.tv_buyer_adress)
    TextView tv_buyer_adress;
    @Bind(R.id.tv_buyer_bank)
    TextView tv_buyer_bank;
    @Bind(R.id.tv_buyer_billCode)
    TextView tv_billCode;
    @Bind(R.id.tv_buyer_billNumb)
    TextView tv_billNumb;
    @Bind(R.id.tv_allPrice)
    TextView tv_allPrice;
    @Bind(R.id.btn_go)
    Button btn_go;
    InvoiceItemAdapter adapter;

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;

    /**
     * Stays null until the detail request succeeds; img_right clicks before then do nothing.
     */
    FpxqInfo.DataBean billData;


    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_beizhu)
    TextView tv_beizhu;
    @Bind(R.id.tv_kprq)
    TextView tv_kprq;

    // 原发票信息
    String originalCode;
    /**
     * The remark line is shown only when both originalCode and originalNumber are non-null.
     */
    String originalNumber;

    /**
     * Compared with "0", together with billType against "1", to decide whether btn_go is shown.
     */
    String invoiceStatus;

    String billType;

    String billId;
    /**
     * Created in loadSavedLogin before the request; onSuccess appends to it without clearing it.
     */
    List<FpxqInfo.DataBean.InfoListBean> infoList;
    /**
     * Shown before the detail request and dismissed by its callbacks; also handed to
     * PdfDownloader.downloadPdf.
     */
    Dialog loadingDialog;

    /**
     * "0" when the reversal response code is "0", otherwise "1"; passed to the result screen.
     */
    String result;
    /**
     * Optional extra; forwarded to the result screen only when non-null.
     */
    private String msg;


    /**
     * Built from the invoice code and number on each img_right click and read later by the dialog
     * listeners, so it always reflects the latest click.
     */
    private String fileName = "";

    /**
     * Set to the current screen in loadSavedLogin.
     */
    public static KPXXXQViewController instance = null;



    @Override
    protected int getLayoutId() {
        return R.layout.activ_electquery_detail;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        // Runs the base setup first; app and context used below are not declared here and come
        // from BaseActivity.
        super.loadSavedLogin(savedInstanceState);

        app.addActivity(this);


        app.addActivity(this);

        tv_title.setText("发票信息查询详情");

        instance = this;

        loadingDialog = DialogUtil.createLoadingDialog(context);

        // The starting Intent must carry extras; getString returns null for billId or msg when
        // they are absent.
        Bundle bundle = getIntent().getExtras();
        billId = bundle.getString("billId");
        msg = bundle.getString("msg");
        Log.e("billId=", billId + ", msg:" + msg);
        // The loading dialog is shown here and closed by either request callback.
        loadingDialog.show();
        infoList = new ArrayList<>();
        loadInvoiceDetail();

        // btn_go and img_right go to this class's onClick; img_back is handled through the
        // generated binder.
        btn_go.setOnClickListener(this);
        img_right.setOnClickListener(this);

    }


    /**
     * Builds the request parameters, signs billId, appKey, openid, timestamp and version with
     * SignUtil, sends them through the Retrofit service and lets ApiCaller hand back either the
     * decoded DataBean or an error.
     */
    public void loadInvoiceDetail() {
        RequestHeader requestHeader = new RequestHeader();

        requestHeader.setAppKey("com.shuige.billing.qdmxcx");
        requestHeader.params.put("billId", billId);
        requestHeader.params.put("method", requestHeader.getAppKey());
        requestHeader.params.put("", requestHeader.getVersion());
        requestHeader.params.put("openid", requestHeader.getOpenid());
        requestHeader.params.put("timestamp", requestHeader.getTimestamp());
        requestHeader.params.put("secret", requestHeader.getSecret());
        // The signature uses the same header getters as the parameters above, so the signed
        // timestamp matches the one sent.
        String sign = SignUtil.signBillSignature(billId, requestHeader.getAppKey(), requestHeader.getOpenid(), requestHeader.getTimestamp(), requestHeader.getVersion());
        requestHeader.params.put("sign", sign);
        Call<BaseEntity<FpxqInfo.DataBean>> call = RetrofitClient.getService(context).getInvoiceDetail(requestHeader.params);
        new ApiCaller<FpxqInfo.DataBean>(this, call)
                .call(new ApiCaller.ResultCallback<FpxqInfo.DataBean>() {
                    @Override
                    public void onSuccess(FpxqInfo.DataBean bean) {
                        // Dismissed before the null check, so the dialog also closes when the bean
                        // is null.
                        loadingDialog.dismiss();
                        if (bean != null) {
                            Log.e("success:", bean.toString());
                            billData = bean;
                            // getInfoList must be non-null here or the size call fails.
                            int size = billData.getInfoList().size();

                            /**
                             *  获取原发票代码的信息和原发票的信息
                             */
                            originalCode = billData.getBill().getYfpDm();
                            originalNumber = billData.getBill().getYfpHm();
                            Log.e("BillBean", originalCode + " ,   " + originalNumber);
                            tv_kprq.setText(billData.getBill().getKprq());
                            tv_buyer_phone.setText(billData.getBill().getGhfDh());

                            tv_buyer_nsrsbh.setText(billData.getBill().getGhfNsrsbh());
                            tv_buyer_name.setText(billData.getBill().getGhfmc());
                            tv_buyer_adress.setText(billData.getBill().getGhfDz());
                            tv_buyer_bank.setText(billData.getBill().getGhfYh());

                            tv_billNumb.setText(billData.getBill().getFphm());
                            tv_billCode.setText(billData.getBill().getFpdm());


                            //金额
                            BigDecimal decimal = BigDecimal.valueOf(billData.getBill().getKphjje());

                            tv_allPrice.setText(decimal.toString() + "");

                            // 开票方信息
                            kpfName.setText(billData.getBill().getXhfmc());
                            kpfSbh.setText(billData.getBill().getXhfNsrsbh());

                            //发票状态
                            invoiceStatus = billData.getBill().getFpzt();

                            //发票类型
                            billType = billData.getBill().getKplx();

                            // INVISIBLE still reserves the remark's space in the layout, unlike
                            // GONE.
                            if (!(originalCode == null || originalNumber == null)) {
                                tv_beizhu.setVisibility(View.VISIBLE);
                                tv_beizhu.setText("" + originalCode + ";原发票号码：" + originalNumber);
                            } else {
                                tv_beizhu.setVisibility(View.INVISIBLE);
                            }


                            // When either value is null, btn_go keeps the visibility set by the
                            // layout.
                            if (!(billType == null || invoiceStatus == null)) {

                                // Only type "1" with status "0" shows the button; for example type
                                // "1" with status "2" hides it with GONE, freeing its space.
                                if (billType.equals("1") && invoiceStatus.equals("0")) {

                                    btn_go.setVisibility(View.VISIBLE);
                                } else {
                                    btn_go.setVisibility(View.GONE);
                                }
                            }


                            for (int i = 0; i < size; i++) {
                                infoList.add(billData.getInfoList().get(i));
                            }

                            // A fresh adapter is built on each successful load over the shared
                            // infoList.
                            adapter = new InvoiceItemAdapter(KPXXXQViewController.this, infoList);
                            listView.setAdapter(adapter);

                            // Resizing only when rows exist leaves an empty list at its layout
                            // height.
                            if (infoList.size() > 0) {
                                adjustListViewHeight(listView);

                            }
                        }
                    }


                    @Override
                    public void onError() {
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                        }

                    }
                });
    }

    /**
     * Fixes the ListView's height to the sum of all row heights so every row is laid out at once.
     * Each row is built through getView with no recycled view, measured, and added up; dividers
     * between rows and a 15-pixel margin are added. For example, 3 rows of 100 px with 2 px
     * dividers give 300 + 2 × 2 + 15 = 319.
     */
    public void adjustListViewHeight(ListView listView) {
        // The cast assumes an InvoiceItemAdapter; with no adapter set the height is left
        // unchanged.
        InvoiceItemAdapter adapter = (InvoiceItemAdapter) listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            //计算子项View 的宽高
            listItem.measure(0, 0);
            //统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        params.height = totalHeight
                + dividerHeight * (adapter.getCount() - 1) + 15;

        listView.setLayoutParams(params);
    }


    @OnClick(R.id.img_back)
    public void toLast() {
        // Sets the same flag as the back key path before closing.
        MsgListAct.isLoading = true;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics library sees when this screen is in
        // the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sends deleteBill with the header values, billId and the session token. For any non-null body
     * it opens the result screen with result and msg and shows the server message; for a null body
     * it sets "1" and re-enables btn_go without leaving this screen.
     */
    public void reverseInvoice() {
        Log.e("token:", "*** , billId:" + billId);
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("");
        Call<BaseResponse> call = RetrofitClient.getService(context).deleteBill(requestHeader.getAppKey(), requestHeader.getVersion(),
                requestHeader.getTimestamp(), requestHeader.getOpenid(), requestHeader.getSecret(), "" + billId, UserSession.getInstance(this).getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    result = "1";
                    // Re-enables the button the confirm listener disabled, so the user can try
                    // again.
                    btn_go.setEnabled(true);
                    return;
                }
                // getCode must be non-null here; any code other than "0" counts as failure.
                if (response.body().getCode().equals("0")) {
                    result = "0";
                } else {
                    result = "1";
                }
                Intent intent = new Intent(KPXXXQViewController.this, ChongHongResultActiv.class);
                intent.putExtra("result", result);
                if (msg != null) {
                    intent.putExtra("msg", msg);
                }
                startActivity(intent);

                if (response.body().getMsg() != null) {
                    showToast(response.body().getMsg());
                }
            }


            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On a network failure the button is re-enabled only while the screen is still
                // alive; no result screen is opened.
                if (!isFinishing()) {
                    result = "1";
                    btn_go.setEnabled(true);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MsgListAct.isLoading = true;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_go:
                // Asks for confirmation; the negative button only dismisses the dialog.
                final MessageDialog dialog = new MessageDialog(this, getLayoutInflater());

                dialog.setCancelable(true);
                dialog.setTitle("");
                dialog.setMessage("确定要冲红吗？");
                dialog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is disabled before the request so extra taps cannot send a
                        // second reversal; the callbacks re-enable it only on failure.
                        btn_go.setEnabled(false);
                        reverseInvoice();
                    }
                });
                // Showing a dialog on a finishing activity can throw a window token error, hence
                // the check.
                if (!isFinishing()) {
                    dialog.show();
                }
                break;

            case R.id.img_right:
                if (billData == null) {
                    break;
                }
                // For example, code 1100 and number 0001 give 1100_0001.pdf.
                fileName = billData.getBill().getFpdm() + "_" + billData.getBill().getFphm() + ".pdf";

                StorageHelper storageHelper = new StorageHelper();
                sdDir = storageHelper.getSdDir();
                // Files live under sdDir/electronicCentre; if the file exists the user is offered
                // to open it, otherwise to download it.
                final File file = new File(sdDir + "/electronicCentre/" + fileName);
                Log.e("sdDir:::::::::", sdDir);
                if (file.exists()) {
                    final MessageDialog dialog2 = new MessageDialog(this, getLayoutInflater());
                    dialog2.setTitle("");
                    dialog2.setMessage("该发票文件已存在，是否打开进行浏览?");

                    dialog2.setCancelable(true);
                    dialog2.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });
                    dialog2.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the sdDir and fileName fields when confirm is tapped, not
                            // values captured at click time.
                            PdfDownloader.openPdf(sdDir + "/electronicCentre/" + fileName, context);
                            dialog2.dismiss();
                        }
                    });
                    dialog2.show();

                } else {
                    final MessageDialog dialog1 = new MessageDialog(this, getLayoutInflater());
                    dialog1.setTitle("");
                    dialog1.setMessage("是否下载该文件?");
                    dialog1.setCancelable(true);
                    dialog1.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes billId, the shared loading dialog and this activity to the
                            // downloader, which uses fileName for the saved file.
                            PdfDownloader.downloadPdf(billId + "", context,
                                    loadingDialog, fileName, KPXXXQViewController.this);
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();


                }
                break;


        }
    }
}
