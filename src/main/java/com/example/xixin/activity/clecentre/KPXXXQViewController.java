/*
 * Shows one invoice's details. The list entry arrives as a serialized extra, its bill id drives a
 * signed Retrofit request, and the response fills the bound text views. Setup in loadSavedLogin
 * must finish before loadBillDetail runs, because the request reads bill and shows loadingDialog.
 * Clicks go back, open the dialer for either party's phone, or from the top-right icon either open
 * a saved PDF or offer to download it.
 */
package com.example.xixin.activity.clecentre;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BillDetailInfo;
import com.example.xixin.baen.BillsDetailQueryInfo;
import com.example.xixin.net.PdfDownloader;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.StorageHelper;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开票信息详情
 */
public class KPXXXQViewController extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.tv_title)
    TextView tv_title;


    @Bind(R.id.text_bill_time)
    TextView text_bill_time;//发票时间
    @Bind(R.id.text_money)
    TextView text_money;//发票金额
    @Bind(R.id.text_bill_code)
    TextView text_bill_code;
    @Bind(R.id.text_bill_numb)
    TextView text_bill_numb;
    @Bind(R.id.text_cdKey)
    TextView text_cdKey;
    @Bind(R.id.text_kaiPiao_company)
    TextView text_kaiPiao_company;
    @Bind(R.id.text_kaiPiao_adress)
    TextView text_kaiPiao_adress;
    @Bind(R.id.text_kaiPiao_phone)
    TextView text_kaiPiao_phone;
    @Bind(R.id.text_shouPiao_company)
    TextView text_shouPiao_company;
    @Bind(R.id.text_shouPiao_adress)
    TextView text_shouPiao_adress;
    @Bind(R.id.text_shouPiao_phone)
    TextView text_shouPiao_phone;

    @Bind(R.id.img_call)
    ImageView img_call;
    @Bind(R.id.img_call_)
    ImageView img_call_;
    @Bind(R.id.text_bill_type)
    TextView textBillType;

    Dialog loadingDialog;

    /**
     * Invoice entry passed in from the list. Its bill id keys the detail request, and its code and
     * number name the PDF file.
     */
    BillsDetailQueryInfo.DataBean bill;

    private String pdfPath;
    /**
     * fileName and sdDir are written in onClick just before a dialog is built, and the dialog's
     * confirm listener reads them later, so the listener sees the values computed for that click.
     */
    private String fileName;
    private String sdDir;

    @Override
    protected int getLayoutId() {
        // requestWindowFeature only works before any content is set on the window, so hiding the
        // title here assumes getLayoutId is called before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_billsquery2;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("发票详情");
        img_right.setImageResource(R.mipmap.download);

        //发票列表数据
        bill = (BillsDetailQueryInfo.DataBean) getIntent().getSerializableExtra("Bean");

        // loadingDialog is created before loadBillDetail because that call shows it at once. bill,
        // read from the "Bean" extra just above, must also be set by then, since the request
        // dereferences it.
        loadingDialog = DialogUtil.createLoadingDialog(context);
        img_back.setOnClickListener(this);
        img_right.setOnClickListener(this);
        img_call.setOnClickListener(this);
        img_call_.setOnClickListener(this);

        loadBillDetail();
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
     * 加载账单详情
     */
    public void loadBillDetail() {
        // The dialog stays up until a callback dismisses it, and both onResponse and onFailure do
        // so as their first step.
        loadingDialog.show();

        RequestHeader requestHeader = new RequestHeader();

        requestHeader.setAppKey("com.shuige.billing.qdmxcx");
        // The signature is computed from the bill id, the header's app key, openid, timestamp and
        // version, plus the session token. These come from the same RequestHeader instance whose
        // values are then passed as request arguments.
        String sign = SignUtil.signBillListRequest(""+bill.getBillId(),
                requestHeader.getAppKey(),
                requestHeader.getOpenid(),
                requestHeader.getTimestamp(),
                requestHeader.getVersion(),
                UserSession.getInstance(this).getToken()
        );

        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, which is why they can touch views directly.
        RetrofitClient.getService(context).getBillDetail(requestHeader.getAppKey(),
                requestHeader.getVersion(),
                requestHeader.getTimestamp(),
                requestHeader.getOpenid(),
                requestHeader.getSecret(),
                ""+bill.getBillId(),
                "2",
                sign
        ).enqueue(new Callback<BillDetailInfo>() {
            @Override
            public void onResponse(Call<BillDetailInfo> call, Response<BillDetailInfo> response) {
                loadingDialog.dismiss();
                // After validation the data is displayed first. Any server message is then shown
                // as a toast, in addition to being logged by isResponseInvalid.
                if (isResponseInvalid(response)) return;

                showBillDetail(response.body().getData());
                if (response.body().getMsg() != null) {
                    Toast.makeText(KPXXXQViewController.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BillDetailInfo> call, Throwable t) {
                loadingDialog.dismiss();
                // Network or conversion failures land here, and the detail views keep whatever the
                // layout held.
                showToast(getString(R.string.toastmsg));
            }
        });
    }


    /**
     * 判断请求是否失败
     */
    private boolean isResponseInvalid(Response<BillDetailInfo> response) {
        // Returns true, with a toast, for a missing body or missing data, so onResponse can return
        // early. A non-null msg alone does not fail the response; it is only logged.
        if (response.body() == null) {
            showToast("请求失败");
            return true;
        }
        if (response.body().getData() == null) {
            showToast("没有数据");
            return true;
        }

        if (response.body().getMsg() != null) {
            Log.e("TAG:msg", response.body().getMsg());
        }

        return false;
    }

    /**
     * 显示发票详细信息
     */
    public void showBillDetail(BillDetailInfo.DataBean data) {
        text_bill_numb.setText(data.getBill().getFphm()); //发票号码
        text_bill_code.setText(data.getBill().getFpdm());//发票代码
        text_kaiPiao_company.setText(data.getEnt().getEntName());//开票单位
        textBillType.setText(data.getBill().getFpzldm());//发票种类
        //发票日期
        SimpleDateFormat  df = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing then re-formatting normalizes kprq. A value such as "2017-03-05 10:20:30" parses
        // on its leading date, since DateFormat.parse ignores trailing text, and formats back as
        // "2017-03-05", which becomes 2017年03月05日. On ParseException the date label is left
        // unchanged and the remaining fields are still filled.
        Date d = null;
        try {
            d = df.parse(data.getBill().getKprq());
            if (d != null) {
                String[] ds = df.format(d).split("\\-");
                if (ds != null) {
                    text_bill_time.setText("开票日期：" + ds[0] + "年" + ds[1] + "月" + ds[2] + "日");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        text_cdKey.setText(data.getEnt().getTaxpayerNum());//税号
        // Scale 2 with HALF_UP always shows two decimals: 100 displays as ¥100.00元 and 0.125
        // rounds to ¥0.13元.
        BigDecimal bd = new BigDecimal(data.getBill().getKphjje()).setScale(2, BigDecimal.ROUND_HALF_UP);
        text_money.setText("\u00a5"+bd.toString()+"元"); //发票金额
        text_kaiPiao_adress.setText(data.getEnt().getBusinessAddress());//开票单位地址
        text_kaiPiao_phone.setText(data.getEnt().getPhone());//开票单位电话
        text_shouPiao_company.setText(data.getBill().getGhfmc());//购货方单位名称
        text_shouPiao_adress.setText(data.getBill().getGhfDz());//购货方单位地址
        text_shouPiao_phone.setText(data.getBill().getGhfDh());//购货方单位电话
        pdfPath = data.getBill().getPdfpath();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                //返回
                finish();
                break;

            // The number is read back from the view that showBillDetail filled, and a blank or
            // whitespace-only value does nothing. ACTION_DIAL only opens the dialer with the
            // number prefilled; it does not place the call.
            case R.id.img_call:
                //拨打电话
                if(text_kaiPiao_phone.getText().toString().trim().length()>0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text_kaiPiao_phone.getText().toString().trim()));
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;

            // Same as img_call, but for the buyer's phone view.
            case R.id.img_call_:
                //拨打电话
                if(text_shouPiao_phone.getText().toString().trim().length()>0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text_shouPiao_phone.getText().toString().trim()));
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;

            case R.id.img_right:
                // The file name comes from the list entry's code and number, so code 1100 and
                // number 0001 give 1100_0001.pdf under sdDir/electronicCentre/. Whether that file
                // exists decides between offering to open it and offering to download it.
                this.fileName = bill.getFpdm()+"_"+bill.getFphm()+".pdf";
                StorageHelper storageHelper = new StorageHelper();
                sdDir = storageHelper.getSdDir();
                File file = new File(sdDir + "/electronicCentre/" + fileName);

                Log.e("sdDir:::::::::",sdDir);
                //右上角下载按钮的点击事件
                if(file.exists()){
                    final MessageDialog messageDialog = new MessageDialog(this, getLayoutInflater());
                    messageDialog.setTitle("友情提示");
                    messageDialog.setMessage("该发票文件已存在，是否打开进行浏览?");
                    messageDialog.setShowCancel(true);
                    messageDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PdfDownloader.openPdf(sdDir + "/electronicCentre/" + fileName, context);
                            messageDialog.dismiss();
                        }
                    });

                    messageDialog.show();
                }else {
                    final MessageDialog messageDialog = new MessageDialog(this, getLayoutInflater());
                    messageDialog.setTitle("友情提示");
                    messageDialog.setMessage("是否下载该文件?");
                    messageDialog.setShowCancel(true);
                    messageDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The download is keyed by bill id. It is passed fileName, the same
                            // name the existence check uses, along with loadingDialog and this
                            // activity.
                            PdfDownloader.downloadPdf(bill.getBillId()+"", context,loadingDialog, fileName, KPXXXQViewController.this);
                            messageDialog.dismiss();
                        }
                    });

                    messageDialog.show();
                }
                break;
        }
    }
    private Handler handler=new Handler();
}
