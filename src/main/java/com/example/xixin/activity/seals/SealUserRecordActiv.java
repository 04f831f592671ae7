/*
 * Shows a paged list of seal use records from the "com.shuige.signet.logList" service, ten records
 * per page. Pulling down (c) runs resetAndLoad, which starts again from page 1; pulling up (h)
 * asks for the next page and appends it. Every page is added to signetLogs, and the whole list is
 * handed to the adapter each time. The intent extras decide the filter: no extras means all
 * records, and otherwise the records are limited by signetId, and also by userName when that is
 * not empty. Each pull also starts a fixed two-second timer that posts to a Handler to end the
 * list's pull indicator, whether or not the request has finished.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.SignetLogAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.SignetLogListBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

public class SealUserRecordActiv extends BaseActivity implements WaterDropListView.a {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rel_no_data)
    RelativeLayout rel_no_data;
    @Bind(R.id.listView)
    WaterDropListView listView;
    @Bind(R.id.img_right)
    ImageView img_right;

    /**
     * Null when the screen was opened without extras, which selects the unfiltered request and
     * keeps the query button visible.
     */
    Bundle extras;
    Long signetId;
    String sign;
    String userName6;
    Dialog loadingDialog;
    private SignetLogAdapter logAdapter;
    private ArrayList<SignetLogListBean.DataBean.ListBean> signetLogs;
    /**
     * Tells a load-more from a reset; onSuccess and onError act differently on empty or failed
     * pages depending on it.
     */
    private boolean isLoadMore = false;
    /**
     * Starts at 1. h adds one before each load-more, and onError takes one off again if that page
     * fails, so the next pull asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Toast text shown for an empty page: "no records" after a reset, switched to "no more" by h.
     */
    private String emptyMessage = "暂无印章使用记录";

    @Override
    protected int getLayoutId() {
        return R.layout.activ_seal_userrecord;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("印章使用记录");
        loadingDialog = DialogUtil.createLoadingDialog(context);
        extras = getIntent().getExtras();
        // A screen opened with a seal filter hides the query button. The icon below is still set,
        // so the button looks right whenever it is shown.
        if (extras != null) {
            img_right.setVisibility(View.GONE);
        }
        img_right.setImageResource(R.mipmap.query);
        signetLogs = new ArrayList<>();
        logAdapter = new SignetLogAdapter(this);
        listView.setAdapter(logAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SignetLogListBean.DataBean.ListBean log = (SignetLogListBean.DataBean.ListBean) parent.getItemAtPosition(position);
                // Only the log id is passed on; the detail screen works from that id alone.
                startActivity(new Intent(SealUserRecordActiv.this, YZSYJLDetailViewController.class).putExtra("logId", log.getLogId()));
            }
        });
        // This activity is the list's pull listener, which makes the list call c and h.
        listView.setWaterDropListViewListener(this);
        listView.setPullLoadEnable(true);
        // The first page is loaded through the same reset path that refresh uses.
        resetAndLoad();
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

    @OnClick({R.id.img_back, R.id.img_right})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                Intent  intent = new Intent(SealUserRecordActiv.this,SealQueryActiv.class);
                // The query screen is told, by the "Flag" value "1", that it was opened from here.
                intent.putExtra("Flag","1");
                startActivity(intent);
                break;
        }
    }

    //调用印章使用记录接口
    public void loadSignetLogs() {
        // The dialog is dismissed in both onSuccess and onError, so every request closes it.
        loadingDialog.show();
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.signet.logList");
        header.params.put("method", header.getAppKey());
        header.params.put("v", header.getVersion());
        header.params.put("timestamp", header.getTimestamp());
        header.params.put("openid", header.getOpenid());
        header.params.put("secret", header.getSecret());
        header.params.put("token", UserSession.getInstance(this).getToken());
        header.params.put("pagenum", pageNum+"");
        // The page size of 10 sent here must match the 10 passed to each signing call below, or
        // the signature will not match the parameters.
        header.params.put("pagesize", 10+"");
        // Three signing variants: each one covers exactly the filter parameters added in its
        // branch.
        if (extras == null) {
            sign = SignUtil.signPagedRequest(header.getAppKey(), header.getOpenid(), pageNum, 10, header.getTimestamp(), UserSession.getInstance(this).getToken(), header.getVersion());
            header.params.put("sign", sign);
        } else {
            userName6 = extras.getString("userName");
            // Bundle.getLong gives 0 when "signetId" is absent.
            signetId = extras.getLong("signetId");
            Log.e("signetId:", signetId + "    ");
            // An empty userName filters by seal only; any other value also adds the userName
            // parameter and uses the longer signature.
            if (userName6.equals("")) {
                sign = SignUtil.signPagedSignetRequest(header.getAppKey(), header.getOpenid(), pageNum, 10, signetId, header.getTimestamp(), UserSession.getInstance(this).getToken(), header.getVersion());
                header.params.put("signetId", signetId+"");
                header.params.put("sign", sign);
            } else {
                sign = SignUtil.signPagedUserSignetRequest(header.getAppKey(), header.getOpenid(), pageNum, 10, signetId, header.getTimestamp(), UserSession.getInstance(this).getToken(), userName6, header.getVersion());
                header.params.put("signetId", signetId+"");
                header.params.put("userName", userName6);
                header.params.put("sign", sign);
            }
        }
        new ApiCaller<>(SealUserRecordActiv.this, RetrofitClient.getService(context).listSignetLogs(header.params))
                .call(new ApiCaller.ResultCallback<SignetLogListBean.DataBean>() {
                    @Override
                    public void onSuccess(SignetLogListBean.DataBean result) {
                        loadingDialog.dismiss();
                        listView.setVisibility(View.VISIBLE);
                        // An empty page turns off pull-to-load, so no later page is requested
                        // until resetAndLoad turns it back on. The no-data panel is shown only
                        // after a reset, so a load-more that comes back empty leaves the earlier
                        // rows on screen.
                        if (result.getList().size() == 0) {
                            if (!isLoadMore) {
                                rel_no_data.setVisibility(View.VISIBLE);
                            }
                            listView.setPullLoadEnable(false);
                            showToast(emptyMessage);
                        } else {
                            rel_no_data.setVisibility(View.GONE);
                            int length = result.getList().size();
                            Log.e("返回的list大小：", length + "");
                            // New rows are appended to the list built up so far. For example, page
                            // 1 returning 10 rows and page 2 returning 4 gives the adapter 14
                            // items.
                            for (int i = 0; i < length; i++) {
                                signetLogs.add(result.getList().get(i));
                            }
                            logAdapter.setItems(signetLogs);
                        }

                    }

                    @Override
                    public void onError() {
                        // After a reset only the list is hidden here; the empty-data panel keeps
                        // its current visibility.
                        loadingDialog.dismiss();
                        if (isLoadMore) {
                            // Undoes h's increment. For example, pageNum 3 goes to 4 for the
                            // request, back to 3 on failure, and to 4 again on the next pull.
                            pageNum--;
                        } else {
                            listView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Created with the activity on the main thread, so it ends the pull indicators on the UI
     * thread: message 1 comes from c and message 2 from h.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listView.a();
                    break;
                case 2:
                    listView.b();
                    break;
            }
        }
    };

    @Override
    public void c() {
        // 刷新
        resetAndLoad();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The order matters: the state is reset and the list cleared before the request, so page 1
     * does not get appended after the old rows. Pull-to-load is turned back on because an earlier
     * empty page may have turned it off.
     */
    private void resetAndLoad() {
        emptyMessage = "暂无印章使用记录";
        pageNum = 1;
        listView.setPullLoadEnable(true);
        isLoadMore = false;

        signetLogs.clear();
        loadSignetLogs();
    }

    @Override
    public void h() { // 加载
        // Setting the "no more" text first means an empty next page reports the end of the list
        // rather than "no records".
        emptyMessage = "没有更多了";
        pageNum++;
        isLoadMore = true;
        loadSignetLogs();
        // Like c, this ends the load indicator after two seconds, on a separate executor.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    handler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
