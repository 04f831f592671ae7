/*
 * Shows the details of a single taxi invoice and lets the user open or download its PDF.
 * loadSavedLogin reads the bill id, plate, code and type from the launching intent's extras, fills
 * the views those values cover, shows a loading dialog and starts loadBillData. That asynchronous
 * request fills the remaining text views and builds fileName from the bill's code and number. The
 * download image later appends fileName to the storage folder to decide whether to open an
 * existing file or offer a download. returnLast handles both toolbar images: back finishes the
 * activity, and the right image opens one of two confirmation dialogs.
 */
package com.example.xixin.activity.taxi;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.ExpandBean;
import com.example.xixin.net.PdfDownloader;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.StorageHelper;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoQueryDetailActiv extends BaseActivity {
    @Bind(R.id.text_taxi_company)
    TextView taxi_company;
    @Bind(R.id.text_bill_code)
    TextView text_bill_code;
    @Bind(R.id.text_bill_numb)
    TextView text_bill_numb;
    @Bind(R.id.text_aboard_time)
    TextView text_aboard_time;
    @Bind(R.id.text_down_time)
    TextView text_down_time;
    @Bind(R.id.text_duty_numb)
    TextView text_duty_numb;
    @Bind(R.id.text_taker_identifier)
    TextView text_taker_identifier;
    @Bind(R.id.text_taker_name)
    TextView text_taker_name;
    @Bind(R.id.text_taker_adress)
    TextView text_taker_adress;
    @Bind(R.id.text_taker_phone)
    TextView text_taker_phone;
    @Bind(R.id.text_plate_numb)
    TextView text_plate_numb;
    @Bind(R.id.text_kaipiao_date)
    TextView text_kaipiao_date;
    @Bind(R.id.text_code)
    TextView text_code;
    @Bind(R.id.text_price)
    TextView text_price;
    @Bind(R.id.text_kaipiao_money)
    TextView text_kaipiao_money;
    @Bind(R.id.text_bill_type1)
    TextView text_bill_type1;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_right)
    ImageView img_right;
    /**
     * Code, plate and type come from the intent extras; billType only selects the label text.
     */
    String billCode;
    String plateNumber;
    String billType;
    /**
     * Filled from StorageHelper on each download-image click and reused inside that click's dialog
     * listeners.
     */
    private String sdDir;
    /**
     * Set only when the detail response carries data, from the bill's code and number.
     */
    private String fileName = "";
    /**
     * Key for both the detail request and the PDF download.
     */
    String billId;
    /**
     * Shown before the detail request and dismissed in both of its callbacks; it is also handed to
     * PdfDownloader.
     */
    Dialog loadingDialog;
    @Override
    protected int getLayoutId() {
        // The layout must contain every id the binder looks up, or binding fails.
        return R.layout.activ_infoquery_detail;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("开票信息明细");
        img_right.setImageResource(R.mipmap.download);
        // The extras must be present and hold these keys; the values are read once here.
        Bundle bundle=getIntent().getExtras();
        billId=bundle.getString("billId");
        Log.e("billId=",billId);
        plateNumber=bundle.getString("czccph");
        billCode=bundle.getString("czczh");
        billType=bundle.getString("fplxzt");
        // The dialog is shown before the request starts so that it covers the whole wait;
        // onResponse and onFailure each dismiss it.
        loadingDialog= DialogUtil.createLoadingDialog(context);
        loadingDialog.show();
        // Plate and code are shown at once from the extras, not taken from the response.
        text_plate_numb.setText(plateNumber);
        text_code.setText(billCode);
        // Codes 0 to 2 label blue invoices (normal, reversed by a red one, voided) and 3 to 4
        // label red ones (normal, voided); any other value leaves the label as the layout set it.
        if(billType.equals("0")){
            text_bill_type1.setText("蓝色正常发票");
        }else if(billType.equals("1")){
            text_bill_type1.setText("蓝色已冲红发票");
        }else if(billType.equals("2")){
            text_bill_type1.setText("蓝色作废发票");
        }else if(billType.equals("3")){
            text_bill_type1.setText("红色正常发票");
        }else if(billType.equals("4")){
            text_bill_type1.setText("红色作废发票");
        }
        // Started last, after the dialog is visible and the extras are stored, since the request
        // uses billId.
        loadBillData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; this call is paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Both ids are routed here by the binder, and the switch picks the action by the id of the
     * clicked view.
     */
    @OnClick({R.id.img_back, R.id.img_right})
    public void returnLast(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                // The storage directory is looked up again on every click, not cached from an
                // earlier one.
                StorageHelper storageHelper = new StorageHelper();
                sdDir = storageHelper.getSdDir();
                // For example, code 0440 and number 1234 give
                // sdDir/electronicCentre/0440_1234.pdf, the same path that is opened in the
                // confirm branch below.
                File file = new File(sdDir + "/electronicCentre/" + fileName);
                Log.e("sdDir:::::::::",sdDir);
                // If the file is already on disk, the user is offered to view it; otherwise the
                // user is offered a download.
                if (file.exists()) {
                    final MessageDialog dialog = new MessageDialog(InfoQueryDetailActiv.this, getLayoutInflater());
                    dialog.setTitle("友情提示");
                    dialog.setMessage("该发票文件已存在，是否打开进行浏览?");
                    dialog.setCancelable(true);
                    dialog.setNegativeButton(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PdfDownloader.openPdf(sdDir + "/electronicCentre/"+fileName, context);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else {
                    final MessageDialog dialog = new MessageDialog(InfoQueryDetailActiv.this, getLayoutInflater());
                    dialog.setTitle("友情提示");
                    dialog.setMessage("是否下载该文件?");
                    dialog.setCancelable(true);
                    dialog.setNegativeButton(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The download is keyed by billId, and the loading dialog, fileName
                            // and this activity are passed along with it.
                            PdfDownloader.downloadPdf(""+billId, context, loadingDialog, fileName, InfoQueryDetailActiv.this);
                            dialog.dismiss();

                        }
                    });
                    dialog.show();

                }
                break;
        }

    }
    /**
     * @descrip 加载请求数据
     */
    public void loadBillData() {
        // Supplies the version, timestamp, openid and secret that go with the query.
        RequestHeader header = new RequestHeader();
        Call<ExpandBean> call = RetrofitClient.getService(context).getExpandDetail("com.shuige.billing.qdmxcx", header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(),""+billId);
        // enqueue returns at once; Retrofit on Android runs these callbacks on the main thread, so
        // the views can be set directly.
        call.enqueue(new Callback<ExpandBean>() {
            @Override
            public void onResponse(Call<ExpandBean> call, Response<ExpandBean> response) {
                // Dismissed for every response, including one with no body, which shows nothing
                // further.
                loadingDialog.dismiss();
                if (null != response.body()) {
                    Log.e("body:",response.body().getData()+" ,");
                    // When data is absent, the else branch shows a dialog and then closes the
                    // activity.
                    if(response.body().getData()!=null) {
                        Log.e("body:",response.body().getData().getInfoList().size()+".");
                        taxi_company.setText(response.body().getData().getEnt().getEntName());
                        text_duty_numb.setText(response.body().getData().getBill().getNsrsbh());
                        text_bill_code.setText(response.body().getData().getBill().getFpdm());
                        text_bill_numb.setText(response.body().getData().getBill().getFphm());
                        text_taker_identifier.setText(response.body().getData().getBill().getGhfNsrsbh());
                        text_taker_name.setText(response.body().getData().getBill().getGhfmc());
                        text_taker_adress.setText(response.body().getData().getBill().getGhfDz());
                        text_taker_phone.setText(response.body().getData().getBill().getGhfDh());
                        text_kaipiao_money.setText(response.body().getData().getBill().getKphjje());
                        text_aboard_time.setText(response.body().getData().getOrder().getDddate());
                        text_down_time.setText(response.body().getData().getOrder().getZfsj());
                        // The price comes from the first info item only, with a trailing space; an
                        // empty list leaves text_price unchanged.
                        if (!response.body().getData().getInfoList().isEmpty()) {
                            text_price.setText(response.body().getData().getInfoList().get(0).getXmdj()+" ");
                        }
                        text_kaipiao_date.setText(response.body().getData().getBill().getKprq());
                        // This name is what the download image later checks for on disk.
                        fileName=response.body().getData().getBill().getFpdm()+"_"+response.body().getData().getBill().getFphm()+".pdf";
                    }else {
                        final MessageDialog dialog = new MessageDialog(context, getLayoutInflater());
                        // The dialog cannot be cancelled, so its confirm button is the only way to
                        // leave it, and it also finishes the activity.
                        dialog.setCancelable(false);
                        dialog.setTitle("");
                        dialog.setMessage("没有获取到数据");
                        dialog.setConfirmListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ExpandBean> call, Throwable t) {
                // A network or parse failure only dismisses the dialog and shows a toast; the
                // fields keep their extras-based values.
                loadingDialog.dismiss();
                showToast(getString(R.string.toastmsg));
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound after super.onCreate because the binding uses the activity's
        // findViewById.
        ButterKnife.bind(this);
    }

}
