/*
 * Shows one trip order received through the launching intent and lets the user request a
 * pre-invoice QR code in one of two payment modes. A tap calls requestQrCode, which signs and
 * sends the order, shows the returned content as a QR code in a dialog, reads a bill id from it
 * and starts a Timer that posts message 0 to handler every 2 seconds. handler runs queryPayState
 * on the main thread. When the state field for the chosen mode reads "1", the dialog switches
 * panels, polling stops and a one-shot timer posts message 1 to close the activity five seconds
 * later. The timer, billId, payMode and the dialog's view fields are shared across these
 * callbacks.
 */
package com.example.xixin.activity.passenger;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.CodeBean;
import com.example.xixin.baen.HomeBean;
import com.example.xixin.baen.PayStateBean;
import com.example.xixin.baen.QrCodeBean;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.JsonUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.google.gson.Gson;
import com.google.zxing.WriterException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class BeforehandAct extends BaseActivity {
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.pick_up_time)
    TextView pickUpTime;
    @Bind(R.id.pick_up_date)
    TextView pickUpDate;
    @Bind(R.id.get_off_time)
    TextView getOffTime;
    @Bind(R.id.get_off_date)
    TextView getOffDate;
    @Bind(R.id.await_time)
    TextView awaitTime;
    @Bind(R.id.tv_mileage)
    TextView tvMileage;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ly_content)
    LinearLayout lyContent;
    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.tv_online)
    TextView tvOnline;
    private String orderNo;
    HomeBean.DataBean.TravelOrderBean travelOrder;
    private Timer timer;
    private String qrContent;
    private String billId;
    private int countdown = 5;

    LinearLayout payLayout;
    LinearLayout completeLayout;
    ImageView qrCodeImage;
    View dialogView;

    @Override
    protected int getLayoutId() {
        return R.layout.beforehand_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("预开票");
        // The trip order arrives as a Serializable extra. If it is null, the labels keep their
        // layout text and requestQrCode later refuses with a toast.
        travelOrder = (HomeBean.DataBean.TravelOrderBean) getIntent().getExtras().getSerializable("TravelOrderBean");
        if (travelOrder != null) {

            pickUpTime.setText(travelOrder.getStart());
            getOffTime.setText(travelOrder.getEnd());
            awaitTime.setText(travelOrder.getWait());
            tvMileage.setText(travelOrder.getMileage() + "km");
            tvPrice.setText(travelOrder.getPrice() + "元");
            tvMoney.setText(travelOrder.getTotal() + "元");
            orderNo = travelOrder.getDdh();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each call inflates a fresh dialog and stores its panels and image in fields, which
     * updatePayStateView later changes. itemType 0 shows only the QR image, 1 shows the payment
     * panel with the order total, and 2 shows the completion panel. Any other value leaves the
     * layout's own visibilities.
     */
    public void showQrDialog(String content, String msgStr, int itemType) {
        dialogView = LayoutInflater.from(this).inflate(R.layout.coder_dialog, null);
        qrCodeImage = (ImageView) dialogView.findViewById(R.id.ECoder_image);
        TextView msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        TextView price = (TextView) dialogView.findViewById(R.id.tv_price);
        ImageView cancel = (ImageView) dialogView.findViewById(R.id.iv_cancel);
        payLayout = (LinearLayout) dialogView.findViewById(R.id.ly_payment);
        completeLayout = (LinearLayout) dialogView.findViewById(R.id.ly_complete);
        msg.setText(msgStr);

        if (itemType == 0) {//二维码界面
            payLayout.setVisibility(View.GONE);
            completeLayout.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.VISIBLE);
            Bitmap qrCodeBitmap = null;
            try {
                // content is the raw response data string. If encoding throws WriterException, the
                // image view stays empty but the dialog still opens.
                qrCodeBitmap = obrino.library.zxing.encode.QRCodeEncoder.encodeAsBitmap(content);
                qrCodeImage.setImageBitmap(qrCodeBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        } else if (itemType == 1) {
            // This reads travelOrder directly, so itemType 1 needs a loaded order.
            price.setText(travelOrder.getTotal() + "元");
            payLayout.setVisibility(View.VISIBLE);
            completeLayout.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.GONE);
        } else if (itemType == 2) {
            payLayout.setVisibility(View.GONE);
            completeLayout.setVisibility(View.VISIBLE);
            qrCodeImage.setVisibility(View.GONE);
        }

        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        dialog.show();

        // Closing the dialog also stops any polling or closing timer, so no further state queries
        // or automatic finish follow.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * This toggles the views of the most recently shown dialog, so showQrDialog must have run
     * first. It uses the same 0/1/2 mapping as showQrDialog, except that panel 1 does not refresh
     * the price.
     */
    private void updatePayStateView(int itemType) {
        if (itemType == 0) {//二维码界面
            payLayout.setVisibility(View.GONE);
            completeLayout.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.VISIBLE);
        } else if (itemType == 1) {
            payLayout.setVisibility(View.VISIBLE);
            completeLayout.setVisibility(View.GONE);
            qrCodeImage.setVisibility(View.GONE);
        } else if (itemType == 2) {
            payLayout.setVisibility(View.GONE);
            completeLayout.setVisibility(View.VISIBLE);
            qrCodeImage.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.layout_return, R.id.tv_payment, R.id.tv_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.tv_payment://线下支付
                // The payment button sends trigger "0" and selects mode 1, which later checks
                // getDataState. payMode is set after the call, but the request is asynchronous, so
                // it is in place before any poll result comes back.
                requestQrCode("0", "您已付款,随时随地开票");
                payMode = 1;
                break;
            case R.id.tv_online://线上支付
                // The online button sends trigger "1" and selects mode 2, which later checks
                // getState.
                requestQrCode("1", "先付款后开票");
                payMode = 2;
                break;
        }
    }

    private int payMode;
    /**
     * A Handler built with no looper attaches to the thread that creates the activity, here the
     * main thread. That lets Timer threads trigger network calls and finish() through it: message
     * 0 polls the state and message 1 stops the timer and closes the screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    queryPayState(billId);
                    break;
                case 1:
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    finish();
                    break;
            }
        }
    };

    /**
     * trigger is the payment-mode flag sent to the server; message becomes the dialog's caption.
     */
    public void requestQrCode(String trigger, final String message) {
        // The format yields 14 digits, so serialNum is 16 characters. Two taps within the same
        // second produce the same serial.
        String timestr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String serialNum = "ab" + timestr;
        RequestHeader requestHeader = new RequestHeader("1.0.1");
        requestHeader.setAppKey("com.shuige.billing.getreadyforticket");

        requestHeader.params.put("method", requestHeader.getAppKey());
        requestHeader.params.put("token", UserSession.getInstance(this).getToken());
        requestHeader.params.put("kplsh", serialNum);
        requestHeader.params.put("cph", AccountUtil.getCarNumber(this));
        requestHeader.params.put("zfqk", trigger);

        if (travelOrder != null) {
            String orderInfo = JsonUtil.toJson(travelOrder);
            requestHeader.params.put("orderInfo", orderInfo);

            // The signature covers the car number, app key, trigger, token, serial, order JSON,
            // openid, timestamp and version. The generateQrCode call below passes these same
            // values as separate arguments, so both must change together.
            String sign = SignUtil.signPaymentOrderRequest(AccountUtil.getCarNumber(this), requestHeader.getAppKey(), trigger, UserSession.getInstance(this).getToken(), serialNum, orderInfo, requestHeader.getOpenid(), requestHeader.getTimestamp(), requestHeader.getVersion());
            requestHeader.params.put("sign", sign);


            RetrofitClient.getService(this).generateQrCode(AccountUtil.getCarNumber(this), serialNum, orderInfo, trigger, requestHeader.getAppKey()
                    , requestHeader.getVersion(), requestHeader.getOpenid(), requestHeader.getSecret(), requestHeader.getTimestamp(), UserSession.getInstance(this).getToken(), sign)
                    .enqueue(new retrofit2.Callback<QrCodeBean>() {
                        @Override
                        public void onResponse(Call<QrCodeBean> call, Response<QrCodeBean> response) {
                            if (response != null) {
                                if (response.body() != null) {
                                    if (response.body().getData() != null) {
                                        qrContent = response.body().getData();
                                        // Sets a static flag telling the home page to reload its
                                        // data.
                                        HomePageFrg.needReload = true;
                                        showQrDialog(response.body().getData(), message, 0);
                                        CodeBean codeBean = null;
                                        try {
                                            // The same data string is parsed as JSON to get the
                                            // bill id. A parse failure is ignored, which leaves
                                            // billId as it was, or null on the first request.
                                            codeBean = new Gson().fromJson(response.body().getData(), CodeBean.class);
                                        } catch (Exception e) {

                                        }
                                        if (codeBean != null) {
                                            billId = codeBean.getBillId();
                                        }
                                        // Cancelling any earlier timer keeps a single poller
                                        // running when the user requests a code again.
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        timer = new Timer();
                                        // The first poll fires after 1 s and later ones every 2 s,
                                        // so queries run at about 1 s, 3 s, 5 s and so on until a
                                        // timer is cancelled.
                                        timer.schedule(new TimerTask() {

                                            @Override
                                            public void run() {
                                                handler.sendEmptyMessage(0);
                                            }
                                        }, 1000, 2000);
                                    }

                                    // The server message is shown whether or not data was present.
                                    if (response.body().getMsg() != null) {
                                        showToast(response.body().getMsg());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<QrCodeBean> call, Throwable t) {
                            // No toast is shown if the screen is already closing.
                            if (!isFinishing()) {
                                showToast("生成二维码失败");
                            }
                        }
                    });
        } else {
            showToast("没有行程信息");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling or closing timer so that its thread posts no more messages for an
        // activity that is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Queries the payment state of billId2 with a request signed over the bill id, app key,
     * openid, timestamp and version, then updates the dialog according to payMode.
     */
    public void queryPayState(String billId2) {
        RequestHeader requestHeader = new RequestHeader("1.0.1");
        requestHeader.setAppKey("com.shuige.billing.getPayState");
        requestHeader.params.put("method", requestHeader.getAppKey());

        requestHeader.params.put("billId", billId2);
        String sign = SignUtil.signBillRequest(billId2, requestHeader.getAppKey(),
                requestHeader.getOpenid(), requestHeader.getTimestamp(), requestHeader.getVersion());
        requestHeader.params.put("sign", sign);

        ApiCaller<PayStateBean> payState = new ApiCaller<PayStateBean>(BeforehandAct.this, RetrofitClient.getService(this).getPayState(requestHeader.params));
        payState.call(new ApiCaller.ResultCallback<PayStateBean>() {
            @Override
            public void onSuccess(PayStateBean model) {
                if (model != null) {
                    // Online mode completes only when getState equals "1". A null state or any
                    // other value keeps the QR image visible, and polling goes on.
                    if (payMode == 2) {//线上支付

                        if (model.getState() != null) {
                            if ("1".equals(model.getState())) {
                                updatePayStateView(1);
                                // The polling timer is replaced by a one-shot timer, so no further
                                // queries run after success.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }

                                countdown = 5;
                                timer = new Timer();
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        countdown--;
                                        handler.sendEmptyMessage(1);
                                    }
                                };
                                // Fires once after 5 s. The posted message 1 cancels this timer
                                // and finishes the activity, so the result panel stays on screen
                                // for about five seconds.
                                timer.schedule(task, 5 * 1000);
                            } else {
                                updatePayStateView(0);
                            }
                        } else {
                            updatePayStateView(0);
                        }

                    }
                    // Offline mode reads getDataState instead and shows the completion panel (2)
                    // rather than the payment panel.
                    if (payMode == 1) {//线下支付
                        if (model.getDataState() != null) {
                            if ("1".equals(model.getDataState())) {
                                updatePayStateView(2);
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }

                                countdown = 5;
                                timer = new Timer();
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        countdown--;
                                        handler.sendEmptyMessage(1);
                                    }
                                };
                                timer.schedule(task, 5 * 1000);
                            } else {
                                updatePayStateView(0);
                            }
                        } else {
                            updatePayStateView(0);
                        }
                    }
                }
            }

            // A failed query is ignored. The periodic timer still runs, so the next tick tries
            // again.
            @Override
            public void onError() {
            }
        });
    }

}
