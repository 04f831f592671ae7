/*
 * Shows a paged news list. createContentLayout signs and sends a request for page pageNum with 10
 * items per page, then appends the result to newsList, which the adapter receives whole after each
 * page. c() clears the list and reloads page 1, h() asks for the next page, and both post handler
 * message 1 or 2 two seconds later. An empty newsList first gets a fixed headline item with newsId
 * 0, and items whose nSign is 3 go right after it; tapping an item with a non-zero newsId opens
 * NewsDetailActivity.
 */
package com.example.xixin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.NewsListAdapter;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.NewsListBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.view.SwipeBackLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新闻资讯
 */
public class NewsListAct extends SwipeBackActivity implements WaterDropListView.a {

    /**
     * Toast text for an empty result: 暂无消息 after c() or at start, 没有更多了 after h().
     */
    private String emptyText = "暂无消息";
    private int pageNum = 1;
    NewsListAdapter adapter;
    /**
     * Accumulates pages; once any page has loaded, index 0 holds the fixed headline item.
     */
    private ArrayList<NewsListBean.DataBean.ListBean> newsList;
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.listView_newslist)
    WaterDropListView listViewNewslist;

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("新闻资讯");
        newsList=new ArrayList<>();
        // The first request goes out before adapter is assigned; its callback uses adapter, which
        // is set a few lines below before enqueue can deliver the response on the main thread.
        createContentLayout();
        adapter = new NewsListAdapter(this);
        listViewNewslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row i is taken as newsList element i-1. E.g. tapping row 1 reads element 0, the
                // fixed headline with newsId 0, so nothing opens; only items with a real id start
                // NewsDetailActivity.
                if (newsList.get(i-1).getNewsId()!=0) {
                    Intent intent = new Intent(NewsListAct.this, NewsDetailActivity.class);
                    // Passed as a decimal string, which NewsDetailActivity reads with getString.
                    intent.putExtra("newsId", newsList.get(i - 1).getNewsId() + "");
                    startActivity(intent);
                    Log.e("position", newsList.get(i - 1).getNewsId() + "");
                }
            }
        });
        listViewNewslist.setAdapter(adapter);
        listViewNewslist.setWaterDropListViewListener(this);
        listViewNewslist.setPullLoadEnable(true);
        setSwipeEdge(SwipeBackLayout.DragEdge.LEFT);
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newlist;
    }

    @Override
    public void c() {

        // Turns pull-loading back on after an empty or missing page switched it off.
        listViewNewslist.setPullLoadEnable(true);
        emptyText = "暂无消息";
        pageNum = 1;
        // Clearing first makes the response put the fixed headline back at index 0.
        newsList.clear();
        createContentLayout();

        // A new single-thread executor sleeps 2 s and sends message 1; the delay is fixed and does
        // not wait for the request.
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

    @Override
    public void h() {

        // An empty next page now toasts 没有更多了; pageNum rises before the request, e.g. 2 to 3.
        emptyText = "没有更多了";
        pageNum++;
        createContentLayout();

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

    /**
     * 下拉刷新，上拉加载对应处理 Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // what 1 calls the list's a(), what 2 its b(); other values are ignored.
            switch (message.what) {
                case 1:
                    listViewNewslist.a();
                    break;

                case 2:
                    listViewNewslist.b();
                    break;
            }
        }
    };

    @OnClick(R.id.ic_headleft)
    public void back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The header button finishes without setting any result.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 检查Response是否有效
     */
    private boolean isResponseInvalid(Response<NewsListBean> response) {
        // A non-null msg is shown, and the response counts as usable if data and list are present.
        // Otherwise null data, a null list or an empty list is invalid, and the two list cases
        // turn pull-loading off.
        if (response.body() == null) {
            showToast("请求失败");
            return true;
        }

        // With a msg, only null data or a null list is invalid and pull-loading is left on; e.g. a
        // msg with an empty list passes, so on a cleared newsList only the headline item is shown.
        if (response.body().getMsg() != null) {
            showToast(response.body().getMsg());
            return response.body().getData() == null || response.body().getData().getList() == null;
        }

        if (response.body().getData() == null) {
            showToast(emptyText);
            return true;
        }

        if (response.body().getData().getList() == null) {
            showToast(emptyText);
            listViewNewslist.setPullLoadEnable(false);
            return true;
        }

        if (response.body().getData().getList().size() == 0) {
            showToast(emptyText);
            listViewNewslist.setPullLoadEnable(false);
            return true;
        }

        return false;
    }

    /**
     * 创建列表内容
     */
    public void createContentLayout() {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.message.newsInfo.list");
        // Signed over app key, openid, pageNum, page size 10, timestamp and version; the call
        // passes the same pageNum and 10, so both must change together.
        String sign = SignUtil.signPagedTimeRequest(requestHeader.getAppKey(), requestHeader.getOpenid(), pageNum, 10, requestHeader.getTimestamp(), requestHeader.getVersion());
        RetrofitClient.getService(context).listNews(requestHeader.getAppKey(),requestHeader.getVersion(),requestHeader.getTimestamp(),requestHeader.getOpenid(),pageNum,10,requestHeader.getSecret(),sign)
                .enqueue(new Callback<NewsListBean>() {
                    @Override
                    public void onResponse(Call<NewsListBean> call, Response<NewsListBean> response) {
                        if (isResponseInvalid(response)) {
                            return;
                        }
                        // Runs when newsList is empty, at start or after c(); newsId 0 keeps taps
                        // on it from opening anything.
                        if( newsList.size()==0){
                            NewsListBean.DataBean.ListBean listBean = new NewsListBean.DataBean.ListBean();
                            listBean.setSTitle("浙江省委副书记、省长、省政府党组书记李强一行莅临云帆科技");
                            listBean.setNewsId(0);
                            listBean.setNSign("toutiao");
                            newsList.add(listBean);
                        }
                        for (int i = 0; i < response.body().getData().getList().size(); i++) {
                            // Items with nSign 3 go to index 1, right after the headline and ahead
                            // of earlier pages; a null nSign counts as ordinary. E.g. A(3), B,
                            // C(3) on a cleared list gives headline, C, A, B.
                            if (response.body().getData().getList().get(i).getNSign() != null && response.body().getData().getList().get(i).getNSign().equals("3")) {
                                newsList.add(1, response.body().getData().getList().get(i));
                            } else {
                                newsList.add(response.body().getData().getList().get(i));
                            }
                        }
                        adapter.setItems(newsList);
                    }

                    @Override
                    public void onFailure(Call<NewsListBean> call, Throwable t) {
                        showToast(getString(R.string.toastmsg));
                    }
                });
    }
}
