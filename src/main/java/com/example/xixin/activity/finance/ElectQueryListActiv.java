/*
 * Shows a paged list of invoice records fetched through Retrofit, filtered by the start date, end
 * date and product name passed in the launching Intent. loadSavedLogin reads those filters, sets
 * up the adapter and starts the first load through reload, which resets paging to page 1. h
 * advances pageNo and appends the next page, while c starts again from page 1. loadBills picks one
 * of three service calls depending on which filters are blank, and its callback either appends
 * rows to billList and hands them to the adapter or shows an empty or failure layout. Delayed work
 * from Timer and executor threads is posted to the main-thread handler.
 */
package com.example.xixin.activity.finance;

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
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.adapter.BillListAdapter;
import com.example.xixin.baen.BillsListBean;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ElectQueryListActiv extends BaseActivity implements WaterDropListView.a{
    /**
     * Points at the most recently started instance and is set in loadSavedLogin.
     */
    public static ElectQueryListActiv instance;

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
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

    private BillListAdapter adapter;
    /**
     * 1-based page number sent with each request; reload sets it back to 1 and h increments it
     * before loading.
     */
    private int pageNo = 1;

    private boolean requestDone = true;
    /**
     * False for first-page loads and true while appending. It only decides whether an empty reply
     * shows the empty layout, so an empty later page leaves the existing rows visible.
     */
    private boolean isLoadMore = false;

    String  requestUrl;//请求参数
    private AnimationDrawable loadingAnimation;


    /**
     * Holds every bill received since the last reload, in page order; item clicks index into it.
     */
    private ArrayList<BillsListBean.DataBean> billList;

    /**
     * Created with the activity on the main thread, so messages posted from Timer and executor
     * threads are handled where views may be touched. Code 1 comes two seconds after c, code 2 two
     * seconds after h, and code 5 two seconds after a retry tap.
     */
    private android.os.Handler handler = new android.os.Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    listView.a();
                    break;
                case 2:
                    listView.b();
                    break;
                case 5:
                    reload();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activ_electquery_list;
    }
    String startDate;
    String endDate;
    String productName;
    String queryString;
    String invoiceStatus;//发票状态
    @Override
    protected void loadSavedLogin(Bundle de) {
        super.loadSavedLogin(de);
        tv_title.setText("开票信息查询");
        instance = this;
        app.addActivity(this);

        // The extras must carry startDate, endDate and spfmc as non-null strings, with an empty
        // string meaning unset, because loadBills calls equals on each of them.
        Bundle bundle = getIntent().getExtras();
        startDate = bundle.getString("startDate");
        endDate = bundle.getString("endDate");
        productName = bundle.getString("spfmc");
        billList = new ArrayList<>();

        adapter = new BillListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                 // Positions are offset by one, so the row at position 1 opens billList index 0;
                 // the bill id is passed on as a string extra.
                 BillsListBean.DataBean item= billList.get(position-1);
                Intent intent = new Intent(ElectQueryListActiv.this,KPXXXQViewController.class);
                intent.putExtra("billId",""+item.getBillId());
                startActivity(intent);


            }
        });
        listView.setWaterDropListViewListener(this);
        // Enabled before the first load; a response turns it off once a page comes back short or
        // empty.
        listView.setPullLoadEnable(true);
        reload();
    }

    @OnClick({R.id.img_back, R.id.rel_no_content})
    public void onclick( View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.rel_no_content:
                //加载失败默认图标点击事件
                if(tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")){
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    // The refresh image's background must be an AnimationDrawable or this cast
                    // fails; onResponse stops the animation.
                    loadingAnimation = (AnimationDrawable) imgRefresh.getBackground();
                    loadingAnimation.start();
                    // The delay runs on the Timer's own thread, so reload is routed through
                    // message 5 instead of being called directly.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(5);
                        }
                    }, 2000);

                }
                break;
            default:
                break;
        }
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
     * Builds one request for the current pageNo and enqueues it; the callback updates billList,
     * paging and the empty or failure views.
     */
    public void loadBills() {
        RequestHeader bean = new RequestHeader();
        requestUrl = SignUtil.signInvoiceListRequest(this.productName, startDate, endDate, bean.getAppKey(), bean.getSecret(), "1", bean.getTimestamp(), UserSession.getInstance(this).getToken(), bean.getVersion(), pageNo + "");
        queryString = SignUtil.signInvoiceMcQueryRequest(this.productName, bean.getAppKey(), bean.getSecret(), "1", bean.getTimestamp(), UserSession.getInstance(this).getToken(), bean.getVersion(), pageNo + "");
        Call<BillsListBean> call = null;
        // Filter choice: both dates set uses queryBillsByName with the dates and the name; a blank
        // start date with a name uses searchBills; all three blank uses queryBillsByRole. For
        // example, startDate "", endDate "" and spfmc "A" picks searchBills.
        if (!startDate.equals("") && !endDate.equals("")) {
            Log.e("TAG1:", "kprqq:" + startDate);
            call = RetrofitClient.getService(context).queryBillsByName("com.shuige.dzfp.fpcx", bean.getVersion(), bean.getTimestamp(), bean.getSecret(), bean.getSignType(), UserSession.getInstance(this).getToken(), "1", startDate, endDate, this.productName, pageNo + "");
        } else if (startDate.equals("") && !productName.equals("")) {
            Log.e("TAG3:", "kprqq:" + startDate);
            call = RetrofitClient.getService(context).searchBills("com.shuige.dzfp.fpcx", bean.getVersion(), bean.getTimestamp(), bean.getSecret(), bean.getSignType(), UserSession.getInstance(this).getToken(), "1", this.productName, pageNo + "");
        } else if (startDate.equals("") && endDate.equals("") && productName.equals("")) {
            call = RetrofitClient.getService(context).queryBillsByRole("com.shuige.dzfp.fpcx", bean.getVersion(), bean.getTimestamp(), bean.getSecret(), bean.getSignType(), UserSession.getInstance(this).getToken(), "1", pageNo + "");
        }
        Log.e("TAG:", "kprqq:" + startDate + ",kprqz:" + endDate + ",spfmc:" + productName);
        call.enqueue(new Callback<BillsListBean>() {
            @Override
            public void onResponse(Call<BillsListBean> call, Response<BillsListBean> response) {
                //成功 停止动画
                if(loadingAnimation!=null){
                    loadingAnimation.stop();
                }
                listView.setVisibility(View.VISIBLE);
                if (response.body() != null) {
                    if(response.body().getData() !=null){
                        Log.e("list的大小：", response.body().getData().size() + " ");
                        // An empty list ends paging; on a first-page load it also shows the empty
                        // layout.
                        if(response.body().getData().size()==0){
                            if (!isLoadMore) {
                                //设置空布局
                                relNoContent.setVisibility(View.VISIBLE);
                                imgRefresh.setVisibility(View.GONE);
                                imgNoContent.setVisibility(View.VISIBLE);
                                imgNoContent.setImageResource(R.mipmap.img_no_content);
                                tvNoContent.setText("暂无内容");
                            }

                            listView.setPullLoadEnable(false);
                        }else{
                            // A page with fewer than 10 items is treated as the last one. For
                            // example, 7 rows on page 2 turn off further pull loading.
                            if(response.body().getData().size()<10){
                                listView.setPullLoadEnable(false);
                                listView.b();
                            }
                            relNoContent.setVisibility(View.GONE);//因为以前设置了空布局，再次有数据，所以隐藏空布局

                            // Items are appended rather than replaced, so page 2 follows page 1's
                            // rows; reload clears the list first.
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                String kphjje = response.body().getData().get(i).getKphjje(); //金额
                                String ghfmc  = response.body().getData().get(i).getGhfmc();
                                String kpxm   = response.body().getData().get(i).getKpxm(); //开票项目
                                String fphm   = response.body().getData().get(i).getFphm();   //发票号码
                                String fpdm   =  response.body().getData().get(i).getFpdm(); //发票代码
                                String xhfmc  = response.body().getData().get(i).getXhfmc();
                                String kprq   = response.body().getData().get(i).getKprq();
                                // After the loop, invoiceStatus holds the status of the page's
                                // last item.
                                invoiceStatus = response.body().getData().get(i).getFpzt();
                                billList.add(response.body().getData().get(i));

                            }
                            // The adapter gets the same list instance on every call.
                            adapter.setData(billList);
                        }
                        requestDone = true;
                    }else{
                        // A null data field is read as the end of the data. If rows are already
                        // shown, the user only gets a toast; otherwise a first-page load gets the
                        // empty layout.
                        if (billList.size() != 0) {
                            showToast("没有更多可加载的发票信息");
                        }else{
                            if (!isLoadMore) {
                                //设置空布局
                                relNoContent.setVisibility(View.VISIBLE);
                                imgRefresh.setVisibility(View.GONE);
                                imgNoContent.setVisibility(View.VISIBLE);
                                imgNoContent.setImageResource(R.mipmap.img_no_content);
                                tvNoContent.setText("暂无内容");
                            }

                        }
                        requestDone=true;
                    }
                }else{
                    showToast("请求出现错误");
                }
            }

            @Override
            public void onFailure(Call<BillsListBean> call, Throwable th) {
                Log.e("ElectQueryListActiv:", "  " + th.getMessage());
                // UI updates are skipped once the activity is finishing, so no views are touched
                // after it closes.
                if (!isFinishing()){
                    showToast(getString(R.string.toastmsg));
                    if(listView!=null){
                        listView.setVisibility(View.GONE);
                        relNoContent.setVisibility(View.VISIBLE);
                        imgRefresh.setVisibility(View.GONE);
                        imgNoContent.setVisibility(View.VISIBLE);
                        imgNoContent.setImageResource(R.mipmap.img_refresh_1);
                        // onclick checks for exactly this text before it allows a retry tap.
                        tvNoContent.setText("加载失败，点击屏幕重试");
                    }
                }
            }
        });
    }
    //下拉刷新
    @Override
    public void c() {
        // Starts again from page 1. A one-off thread then waits a fixed two seconds and posts
        // message 1, whether or not the response has arrived.
        reload();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //模拟两秒请求延迟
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
     * Resets every piece of paging state before loading. billList is cleared before the request,
     * so the next response rebuilds it from page 1, while the adapter keeps showing its old rows
     * until then.
     */
    private void reload(){//重新加载第一页的数据
        listView.setPullLoadEnable(true);
        isLoadMore = false;
        pageNo = 1;
        billList.clear();
        loadBills();
    }

    //上拉加载更多
    @Override
    public void h() {

        // Setting the flag before the call makes an empty reply keep the existing rows. For
        // example, after the first page pageNo is 1, so the first pull-up requests page 2.
        isLoadMore = true;
        pageNo++;
        loadBills();
        // Posts message 2 after a fixed two-second wait, independent of when the page arrives.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //模拟两秒请求延迟
                try {
                    Thread.sleep(2000);
                    handler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated view fields stay null until this bind call runs.
        ButterKnife.bind(this);
    }
}
