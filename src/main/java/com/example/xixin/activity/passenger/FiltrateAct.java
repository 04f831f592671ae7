/*
 * Shows a paged list of invoice summaries for a date range passed in the starting intent, with
 * pull-to-refresh, load-more and an empty or error panel. Every fetch goes through queryBills,
 * which builds a signed request from pageNum, role and the dates and appends each returned page to
 * billList. reload resets that paging state; it runs on each resume, on a refresh gesture and
 * after a retry tap. Background threads and a timer post numbered messages to handler, which
 * finishes the list's refresh or load-more state or reruns reload.
 */
package com.example.xixin.activity.passenger;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.BillsAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.BillsListBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

public class FiltrateAct extends BaseActivity implements
        WaterDropListView.a {
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.listView)
    WaterDropListView listView;
    @Bind(R.id.img_none)
    ImageView imgNone;
    @Bind(R.id.img_no_content)
    ImageView imgNoContent;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;

    /**
     * Holds every page fetched since the last reload; the adapter is given this same list after
     * each non-empty page.
     */
    private ArrayList<BillsListBean.DataBean> billList;
    private BillsAdapter adapter;
    /**
     * One-based page number sent as pagnum. reload resets it to 1 and each load-more raises it by
     * one.
     */
    private int pageNum = 1;
    /**
     * True while the current request is a load-more, so an empty result keeps the rows already
     * shown instead of switching to the empty panel.
     */
    private boolean loadingMore = false;
    private String role = "3";
    private AnimationDrawable animation;
    private String startDate = "";
    private String endDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.filtrate_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("开票信息筛选");
        billList = new ArrayList<>();
        adapter = new BillsAdapter(this);
        listView.setAdapter(adapter);
        listView.setWaterDropListViewListener(this);
        listView.setPullLoadEnable(false);
        // The starting intent must carry extras named start and end. They are sent as kprqq and
        // kprqz and are also fed into the signature.
        startDate = getIntent().getExtras().getString("start");
        endDate = getIntent().getExtras().getString("end");
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    public void queryBills() {
        RequestHeader header = new RequestHeader("1.0.1");
        header.setAppKey("com.shuige.dzfp.fpcx");
        header.params.put("method", (header.getAppKey()));
        header.params.put("token", (UserSession.getInstance(this).getToken()));
        header.params.put("kprqq", startDate);
        header.params.put("kprqz", endDate);
        header.params.put("role", (role));
        header.params.put("pagnum", pageNum + "");
        // Keep this call in step with the params above, since the signature covers the same dates,
        // role, token and page values.
        String sign = SignUtil.signInvoicePageRequest(endDate, startDate, header.getAppKey(),
                header.getOpenid(), role, header.getTimestamp(), UserSession.getInstance(this).getToken()
                , header.getVersion(), pageNum + "");
        header.params.put("sign", sign);
        ApiCaller<List<BillsListBean.DataBean>> caller = new ApiCaller<>(this,
                RetrofitClient.getService(this).listBillSummaries(header.params));
        caller.call(new ApiCaller.ResultCallback<List<BillsListBean.DataBean>>() {
            @Override
            public void onSuccess(List<BillsListBean.DataBean> list) {
                // A non-null list stops the retry animation started from onClick, if one is
                // running.
                if (list != null) {
                    if (animation != null) animation.stop();
                    if (list.size() == 0) {
                        if (!loadingMore) {
                            relNoContent.setVisibility(View.VISIBLE);
                            imgRefresh.setVisibility(View.GONE);
                            imgNoContent.setVisibility(View.VISIBLE);
                            imgNoContent.setImageResource(R.mipmap.img_no_content);
                            tvNoContent.setText("暂无内容");
                        }
                        listView.setPullLoadEnable(false);
                    } else {
                        // A page shorter than 10 rows counts as the last page. For example, 10
                        // rows keep load-more enabled, while 7 rows turn it off and call
                        // listView.b() right away instead of waiting for the delayed message.
                        if (list.size() < 10) {
                            //判断能否上滑加载
                            listView.setPullLoadEnable(false);
                            listView.b();
                        } else listView.setPullLoadEnable(true);
                        relNoContent.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        int l = list.size();
                        // Rows are appended, not replaced, so reload must clear billList first or
                        // a refresh would repeat earlier pages.
                        for (int i = 0; i < l; i++) {
                            billList.add(list.get(i));
                        }
                        adapter.setBills(billList);
                    }
                } else {
                    // A null result with rows already shown only raises a toast. The empty panel
                    // appears only when nothing is listed and this is not a load-more.
                    if (billList.size() != 0) {
                        showToast("没有更多可加载的发票信息");
                    }else if(!loadingMore){
                        relNoContent.setVisibility(View.VISIBLE);
                        imgRefresh.setVisibility(View.GONE);
                        imgNoContent.setVisibility(View.VISIBLE);
                        imgNoContent.setImageResource(R.mipmap.img_no_content);
                        tvNoContent.setText("暂无内容");
                    }
                }
            }

            @Override
            public void onError() {
                // Skipped once the activity is finishing or the list is gone. onClick checks for
                // this exact text before it allows a retry, so the two strings must stay
                // identical.
                if (!isFinishing() && listView != null) {
                    listView.setVisibility(View.GONE);
                    relNoContent.setVisibility(View.VISIBLE);
                    imgRefresh.setVisibility(View.GONE);
                    imgNoContent.setVisibility(View.VISIBLE);
                    imgNoContent.setImageResource(R.mipmap.img_refresh_1);
                    tvNoContent.setText("加载失败，点击屏幕重试");
                }
            }
        });
    }

    //下拉刷新
    @Override
    public void c() {
        reload();
        // Sends message 1 about two seconds later from a new background thread, whether or not the
        // request has finished.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2 * 1000);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void reload() {
        // Turns load-more on in advance; queryBills turns it off again if the first page is empty
        // or shorter than 10 rows.
        listView.setPullLoadEnable(true);
        loadingMore = false;
        pageNum = 1;
        billList.clear();
        queryBills();
    }

    //上拉加载
    @Override
    public void h() {
        // The page number is raised before the request so that queryBills asks for the next page.
        // Message 2 follows after two seconds, as in c().
        loadingMore = true;
        pageNum++;
        queryBills();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2 * 1000);
                    handler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created on the thread that constructs the activity, so messages posted from the background
     * threads and the timer are handled there, where the views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://下拉更新
                    listView.a();
                    break;
                case 2://上拉刷新
                    listView.b();
                    break;
                // Sent by the retry timer in onClick, two seconds after the tap.
                case 5:
                    reload();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_return, R.id.rel_no_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.rel_no_content:
                // Retry is offered only after a failed load, recognised by the failure text from
                // onError; taps on the empty-result panel do nothing.
                if (tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    // Expects imgRefresh's background to be an AnimationDrawable; the field keeps
                    // it so that onSuccess can stop it.
                    animation = (AnimationDrawable) imgRefresh.getBackground();
                    animation.start();
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(5);
                        }
                    }, 2000);
                }
                break;
        }
    }
}
