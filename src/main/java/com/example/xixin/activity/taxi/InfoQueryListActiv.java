/*
 * Shows a paged list of bills fetched through a Retrofit service, optionally filtered by a start
 * and end date taken from the launching intent. Pulling down (c) resets to page 1 and reloads, and
 * pulling up (h) asks for the next page. Both go through loadBills, which appends each returned
 * page to the shared bills list and hands that list to the adapter. Empty and failed results show
 * the relNoContent panel instead. After a failure, tapping the panel plays a refresh animation and
 * reloads after two seconds. Timer and executor threads post messages to uiHandler so that list
 * and reload work runs on the main thread.
 */
package com.example.xixin.activity.taxi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.BillsAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BillsListBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoQueryListActiv extends BaseActivity implements WaterDropListView.a {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.listView)
    WaterDropListView listView;
    @Bind(R.id.img_no_content)
    ImageView imgNoContent;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;
    Dialog loadingDialog;

    private AnimationDrawable loadingAnimation;
    private BillsAdapter adapter;
    /**
     * The page number is sent to the server as text; it is 1 for the first page, is raised by h
     * and is reset by reloadData.
     */
    private  int pageIndex = 1;
    /**
     * Holds every row loaded since the last reset; the adapter receives this same list after each
     * non-empty page, and item clicks index into it.
     */
    private ArrayList<BillsListBean.DataBean> bills;
    /**
     * When both dates are empty, loadBills requests all bills by role; when both are set, it
     * requests that date range.
     */
    private String startDate = "", endDate = "";
    private String invoiceType;
    private boolean canLoadMore = true;
    /**
     * True while the latest load is a pull-up; it keeps the empty panel hidden when a later page
     * comes back empty, so rows already shown stay visible.
     */
    private boolean isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activ_infoquery_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields, which the rest of this class reads.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        loadingDialog = DialogUtil.createLoadingDialog(context);
        tv_title.setText("开票信息");
        // The extras must carry the "start" and "end" keys; their values decide which query
        // loadBills sends.
        Bundle parm = this.getIntent().getExtras();
        startDate = parm.getString("start");
        endDate = parm.getString("end");
        // The list and adapter must exist before reloadData runs, because it clears the list and
        // the response handler later passes the list to the adapter.
        bills = new ArrayList<BillsListBean.DataBean>();
        adapter = new BillsAdapter(InfoQueryListActiv.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bill for list position p is bills[p - 1]; for example, tapping position 1
                // opens the first bill.
                BillsListBean.DataBean data = bills.get(position - 1);
                int billId = data.getBillId();
                String czccph = data.getCzccph();
                String czczh = data.getCzczh();
                invoiceType = data.getFplxzt();
                Intent intent = new Intent(InfoQueryListActiv.this, InfoQueryDetailActiv.class);
                // billId is put as a String extra, not an int.
                intent.putExtra("billId", billId + "");
                intent.putExtra("czccph", czccph);
                intent.putExtra("czczh", czczh);
                intent.putExtra("fplxzt", invoiceType);
                startActivity(intent);
            }
        });

        listView.setWaterDropListViewListener(this);

        listView.setPullLoadEnable(true);

        reloadData();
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
     * Sends one request for the current pageIndex and, on success, appends its rows to bills.
     * reloadData and h set pageIndex and isLoadingMore before calling it. The loading dialog is
     * shown here and dismissed in both callbacks.
     */
    public void loadBills() {
        loadingDialog.show();
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.dzfp.fpcx");
        Call<BillsListBean> list = null;
        //开票日期都不为空时按日期条件加载，都为空时加载全部
        if (!startDate.equals("") && !endDate.equals("")) {
            list = RetrofitClient.getService(context).queryBills(requestHeader.getAppKey(),
                    requestHeader.getVersion(), requestHeader.getTimestamp(),
                    requestHeader.getOpenid(), requestHeader.getSecret(), UserSession.getInstance(this).getToken(),
                    "3", pageIndex + "", startDate, endDate);
        } else if (startDate.equals("") && endDate.equals("")){
            list = RetrofitClient.getService(context).queryBillsByRole(requestHeader.getAppKey(), requestHeader.getVersion(), requestHeader.getTimestamp(), requestHeader.getOpenid(), requestHeader.getSecret(), UserSession.getInstance(this).getToken(), "3", pageIndex + "");
        }
        // On Android, Retrofit delivers these callbacks on the main thread, so they can change
        // views directly.
        list.enqueue(new Callback<BillsListBean>() {
            @Override
            public void onResponse(Call<BillsListBean> call, Response<BillsListBean> response) {
                Log.e("kprqq:",startDate+",kprqz:"+endDate);
                loadingDialog.dismiss();
                listView.setVisibility(View.VISIBLE);
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        // An empty page ends paging: pull-up stays disabled until reloadData turns
                        // it back on.
                        if (response.body().getData().size() == 0) {
                            // The "no more" toast appears only when earlier pages already put rows
                            // on screen.
                            if (bills.size() != 0){
                                showToast("没有更多可加载的发票信息");
                            }
                            //显示无内容页
                            if (!isLoadingMore){
                                relNoContent.setVisibility(View.VISIBLE);
                                imgRefresh.setVisibility(View.GONE);
                                imgNoContent.setVisibility(View.VISIBLE);
                                imgNoContent.setImageResource(R.mipmap.img_no_content);
                                tvNoContent.setText("暂无内容");                                }

                            listView.setPullLoadEnable(false);
                        } else {
                            relNoContent.setVisibility(View.GONE);
                            // Rows are appended in server order. For example, if page 1 returns 10
                            // rows and page 2 returns 5, bills holds 15 rows and the adapter gets
                            // all 15.
                            int j = response.body().getData().size();
                             Log.e("返回的list的大小：", j + "");
                             for (int i = 0; i < j; i++) {
                                 bills.add(response.body().getData().get(i));
                             }
                            adapter.setBills(bills);
                        }
                    } else {
                        // A null data list is handled like an empty page, except that pull-up
                        // stays enabled and the panel only shows when nothing has loaded yet.
                        if (bills.size() != 0){
                            showToast("没有更多可加载的发票信息");
                        }else {
                           if (!isLoadingMore){
                               //显示无内容页
                               relNoContent.setVisibility(View.VISIBLE);
                               imgRefresh.setVisibility(View.GONE);
                               imgNoContent.setVisibility(View.VISIBLE);
                               imgNoContent.setImageResource(R.mipmap.img_no_content);
                               tvNoContent.setText("暂无内容");
                           }

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BillsListBean> call, Throwable t) {
                loadingDialog.dismiss();
                // Skips UI changes once the activity is finishing.
                if (!InfoQueryListActiv.this.isFinishing()) {
                    showToast(getString(R.string.toastmsg));
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                        //显示无内容页
                        relNoContent.setVisibility(View.VISIBLE);
                        imgRefresh.setVisibility(View.GONE);
                        imgNoContent.setVisibility(View.VISIBLE);
                        // This failure text is the marker that onclick checks before it allows a
                        // retry.
                        imgNoContent.setImageResource(R.mipmap.img_refresh_1);
                        tvNoContent.setText("加载失败，点击屏幕重试");
                    }
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.rel_no_content})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            //点击屏幕重新加载
            case R.id.rel_no_content:
                // Only the failure state retries; tapping the plain empty panel does nothing.
                if (tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")){
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    // The refresh image's background must be an AnimationDrawable, or this cast
                    // throws.
                    loadingAnimation = (AnimationDrawable) imgRefresh.getBackground();
                    loadingAnimation.start();
                    // After 2000 ms the timer thread posts message 5, and uiHandler then runs
                    // reloadData on the main thread.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            uiHandler.sendEmptyMessage(5);
                        }
                    }, 2000);
                }

                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void c() {
        //加载数据
        reloadData();
        // reloadData has already sent the request. This thread only waits 2000 ms and then posts
        // message 1, so listView.a() runs at that point no matter when the response arrives.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    uiHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets paging to page 1, drops all loaded rows and re-enables pull-up before loading. The
     * first setup, pull-down and the retry timer all go through here.
     */
    private void reloadData(){
        listView.setPullLoadEnable(true);
        isLoadingMore = false;
        pageIndex = 1;
        bills.clear();
        loadBills();
    }

    /**
     * 上拉加载
     */
    @Override
    public void h() {

        // Marks this load as a pull-up and moves to the next page; for example, after the first
        // page pageIndex goes from 1 to 2.
        isLoadingMore = true;
        pageIndex++;
        loadBills();
        // Like c, this waits a fixed 2000 ms regardless of the request, then posts message 2 so
        // that listView.b() runs on the main thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    uiHandler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The Handler is created with the activity on the main thread, so messages from the timer and
     * executor threads run there: 1 after pull-down, 2 after pull-up, and 5 to reload after a
     * retry tap.
     */
    private Handler uiHandler = new Handler() {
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
                case 5:
                    reloadData();
                    break;
            }

        }
    };
}
