/*
 * Shows a paged, pull-to-refresh list of seal requests in one of three modes chosen by the
 * "roadNumb" and "test" extras. "0" lists the user's own applications. "1" with "test" adds tabs
 * for pending and approved items, and "1" without it lists approval tasks through a separate
 * adapter. refreshList resets to page 1, clears the rows and calls loadTaskList or loadApplyList;
 * each sends a signed request and appends the returned page. Timer and executor threads post
 * numbered messages to handler, so list and retry updates run on the main thread.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.SealApplyListAdapter2;
import com.example.xixin.adapter.SealLimitAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.SealApplyListInfo;
import com.example.xixin.baen.SealLimitBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

/**
 * c() and h() below override methods of WaterDropListView.a; this activity is registered as the
 * list's listener in loadSavedLogin.
 */
public class MyApplyActiv extends BaseActivity   implements TabLayout.OnTabSelectedListener ,WaterDropListView.a{

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.listView)
    WaterDropListView listView ;
    @Bind(R.id.img_no_content)
    ImageView imgNoContent;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;
    @Bind(R.id.tab_layou)
    TabLayout tabLayou;

    /**
     * 1-based page to request next. refreshList sets it back to 1, and h() adds one before each
     * load.
     */
    private int pageNum=1;
    private String roadNumber;
    Dialog loadingDialog;
    /**
     * True while h() is fetching further pages. An empty page then only stops further loading and
     * shows no placeholder over the existing rows.
     */
    private boolean loadingMore=false;
    public int tabIndex=0;
    public String keyword="";
    /**
     * Only whether this is null matters below: it splits roadNumb "1" into the tabbed list and the
     * task list.
     */
    private String testFlag="";
    private SealApplyListAdapter2 applyAdapter;
    private ArrayList<SealApplyListInfo.DataBean.ListBean> applyList ;
    private SealLimitAdapter approveAdapter;
    private ArrayList<SealLimitBean.DataBean.ListBean> taskList ;
    private AnimationDrawable refreshAnimation;
    /**
     * Count from the "mytask" extra, shown in the first tab's label; Bundle.getInt gives 0 when
     * the extra is missing.
     */
    private int taskCount ;

    /**
     * Starts true to match the first tab added. onTabSelected flips it, and loadApplyList reads it
     * to pick the pending or the approved list.
     */
    boolean isApproveTab = true;  // 是否为待审批Tab 和 已审批Tab
    /**
     * Created with the activity on the main thread, so messages from Timer and executor threads
     * are handled where views may be touched. 1 and 2 arrive after c() and h() and go to
     * listView.a() and listView.b(); 5 reruns refreshList after a retry tap.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (listView !=null){
                        listView.a();
                    }
                    break;
                case 2:
                    if (listView !=null){
                        listView.b();
                    }
                    break;
                case 5:
                    refreshList();
                    break;
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activ_my_apply;
    }
    InputMethodManager inputMethodManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.img_back, R.id.rel_no_content})
    public void onclick(View view) {
        switch (view.getId()){
            // Both back paths, this one and onKeyDown, set the static HomePageFrg.needReload flag.
            case R.id.img_back:
                finish();
                HomePageFrg.needReload = true;
                break ;
            case R.id.rel_no_content:
                // Retries only when the placeholder shows the failure text that onError writes;
                // taps on the "暂无内容" empty placeholder do nothing.
                if(tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    refreshAnimation = (AnimationDrawable) imgRefresh.getBackground();
                    refreshAnimation.start();
                    // Shows the refresh animation for 2000 ms, then message 5 makes the handler
                    // call refreshList on the main thread; a success callback stops the animation.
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            HomePageFrg.needReload = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        loadingDialog = DialogUtil.createLoadingDialog(this);
        inputMethodManager  = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Bundle bundle = getIntent().getExtras();
        roadNumber = bundle.getString("roadNumb");
        testFlag = bundle.getString("test");
        taskCount = bundle.getInt("mytask");
        // Only the list and adapter for the chosen mode are created. The rest of the class reaches
        // them through the same roadNumber and testFlag test.
        if (roadNumber!=null){
            if (roadNumber.equals("0")){
                tvTitle.setText("我的申请");
                applyList = new ArrayList<>();
                applyAdapter = new SealApplyListAdapter2(this);
                listView.setAdapter(applyAdapter);
                tabLayou.setVisibility(View.GONE);
            }else if (roadNumber.equals("1")  &&  testFlag != null){
                tvTitle.setText("我的任务");
                applyList = new ArrayList<>();
                applyAdapter = new SealApplyListAdapter2(this);
                listView.setAdapter(applyAdapter);
                tabLayou.setTabMode(TabLayout.MODE_FIXED);
                // Tab 0 is pending approval and carries taskCount, so mytask 3 gives "待我审批的(3)";
                // tab 1 is already approved.
                tabLayou.addTab(tabLayou.newTab().setText("待我审批的("+taskCount+")"));
                tabLayou.addTab(tabLayou.newTab().setText("我已审批"));
                tabLayou.setOnTabSelectedListener(this);
                tabLayou.setVisibility(View.VISIBLE);

            }else if (roadNumber.equals("1")  &&  testFlag == null){
                tvTitle.setText("我的任务");
                taskList = new ArrayList<>();
                approveAdapter = new SealLimitAdapter(this);
                listView.setAdapter(approveAdapter);
                tabLayou.setVisibility(View.GONE);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps to list element i - 1, so the row at position 1 opens element 0.
                // Task rows open MyTaskWebView with the check id; other rows open
                // SealApplyViewController with the apply id and code "1".
                if (roadNumber.equals("1")  &&  testFlag == null){
                    Intent intent = new Intent(MyApplyActiv.this, MyTaskWebView.class);
                    intent.putExtra("appid", "" +  taskList.get(i - 1).getApplyCheckId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MyApplyActiv.this, SealApplyViewController.class);
                    intent.putExtra("applyId", "" +  applyList.get(i - 1).getApplyId());
                    intent.putExtra("code","1");
                    startActivity(intent);
                }
            }
        });
        // Load-more starts enabled and is turned off when a page comes back short or empty.
        listView.setWaterDropListViewListener(this);
        // 启用加载更多功能 
        listView.setPullLoadEnable(true);
    }

    @Override
    public void onResume() {
        // Reloads from page 1 on every resume, including the return from the detail screens that
        // item taps open.
        super.onResume();
        refreshList();
    }
    private void refreshList(){
        // Does nothing before the views are bound. Otherwise it re-enables load-more, clears
        // loadingMore and resets pageNum, then empties the local list and the adapter before
        // requesting page 1, so rows never mix across a refresh or a tab switch.
        if (listView !=null) {
            listView.setPullLoadEnable(true);
            loadingMore = false;
            pageNum =1;
            if (roadNumber.equals("1")  &&  testFlag == null){
                taskList.clear();
                approveAdapter.clearItems();
                loadTaskList();
            }else {
                applyList.clear();
                applyAdapter.clearItems();
                loadApplyList();
            }
        }
    }
    /**
     * 获取待审批列表
     */
    public void loadTaskList() {
            // The loading dialog stays up until onSuccess or onError dismisses it.
            loadingDialog.show();
            RequestHeader header = new RequestHeader();
            header.setAppKey("com.shuige.xidu.getMyApproveCheckList");

            // The signature is computed from the same appKey, openid, pageNum, timestamp, token
            // and version that this header puts into the parameter map.
            header.params.put("pagenum",""+ pageNum);
            header.params.put("method", header.getAppKey());
            header.params.put("v",header.getVersion());
            header.params.put("timestamp",header.getTimestamp());
            header.params.put("openid",header.getOpenid());
            header.params.put("secret",header.getSecret());
            header.params.put("token", UserSession.getInstance(this).getToken());
            String sign = SignUtil.signPageRequest(header.getAppKey(),header.getOpenid(),pageNum,header.getTimestamp(), UserSession.getInstance(this).getToken() ,header.getVersion());
            header.params.put("sign",sign);
            new ApiCaller<SealLimitBean.DataBean>(this, RetrofitClient.getService(this).getSealLimit(header.params))
                    .call(new ApiCaller.ResultCallback<SealLimitBean.DataBean >() {
                        @Override
                        public void onSuccess(SealLimitBean.DataBean data) {
                            if (loadingDialog.isShowing()){
                                loadingDialog.dismiss();
                            }
                            if (refreshAnimation !=null){
                                refreshAnimation.stop();
                            }
                            if (listView !=null){
                                listView.setVisibility(View.VISIBLE);
                                // An empty page shows the "暂无内容" placeholder only on a first-page
                                // load. During load-more it just disables further loading and
                                // keeps the rows.
                                if (data.getList().size()==0){
                                     if(!loadingMore){
                                         relNoContent.setVisibility(View.VISIBLE);
                                         imgRefresh.setVisibility(View.GONE);
                                         imgNoContent.setVisibility(View.VISIBLE);
                                         imgNoContent.setImageResource(R.mipmap.img_no_content);
                                         tvNoContent.setText("暂无内容");
                                    }
                                    listView.setPullLoadEnable(false);
                                }else {
                                    relNoContent.setVisibility(View.GONE);
                                    int size = data.getList().size();
                                    Log.e("返回的list大小：", size+"");
                                    // A page of fewer than 10 rows is treated as the last one. For
                                    // example, page 1 with 10 rows keeps load-more on; page 2 with
                                    // 4 rows brings taskList to 14 and turns it off.
                                    if (size<10){
                                        listView.setPullLoadEnable(false);  //没有更多信息了
                                        listView.b();
                                    }
                                    for (int i = 0; i < size;i++){
                                        taskList.add(data.getList().get(i));
                                    }
                                    // The adapter receives the whole accumulated list, not just
                                    // the new page.
                                    approveAdapter.setItems(taskList);
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            // On failure the list is hidden and the retry placeholder is shown;
                            // its text is exactly what onclick checks before retrying.
                            loadingDialog.dismiss();
                            if (listView !=null) {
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

    /**
     * 获取申请/我的审批  列表
     */
    public void loadApplyList() {
        loadingDialog.show();
        RequestHeader header = new RequestHeader();
        // Method name: "0" requests the user's applications; "1" requests the pending list, or the
        // approved list when the second tab is selected.
        if(roadNumber.equals("0")){
             header.setAppKey("com.shuige.signet.myApplyList");
        }else if (roadNumber.equals("1")){
            header.setAppKey("com.shuige.signet.myApproveList");
            if (isApproveTab){   // 待审批列表
                header.setAppKey("com.shuige.signet.myApproveList");
            }else {
                header.setAppKey("com.shuige.signet.myApprovedList");
            }
        }

        // The signed parameter set is the same as in loadTaskList and differs only in the method
        // name.
        header.params.put("pagenum",""+ pageNum);
        header.params.put("method", header.getAppKey());
        header.params.put("v",header.getVersion());
        header.params.put("timestamp",header.getTimestamp());
        header.params.put("openid",header.getOpenid());
        header.params.put("secret",header.getSecret());
        header.params.put("token", UserSession.getInstance(this).getToken());
        String sign = SignUtil.signPageRequest(header.getAppKey(),header.getOpenid(),pageNum,header.getTimestamp(), UserSession.getInstance(this).getToken() ,header.getVersion());
        header.params.put("sign",sign);
        new ApiCaller<SealApplyListInfo.DataBean>(this, RetrofitClient.getService(this).listSealApplies(header.params))
                .call(new ApiCaller.ResultCallback<SealApplyListInfo.DataBean >() {
                    @Override
                    public void onSuccess(SealApplyListInfo.DataBean data) {
                        if (loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (refreshAnimation !=null){
                            refreshAnimation.stop();
                        }
                        if (listView !=null){
                            listView.setVisibility(View.VISIBLE);
                            // The same empty-page and short-page rules as in loadTaskList, applied
                            // to applyList and applyAdapter.
                            if (data.getList().size()==0){
                                 if(!loadingMore){
                                     relNoContent.setVisibility(View.VISIBLE);
                                     imgRefresh.setVisibility(View.GONE);
                                     imgNoContent.setVisibility(View.VISIBLE);
                                     imgNoContent.setImageResource(R.mipmap.img_no_content);
                                     tvNoContent.setText("暂无内容");
                                }
                                listView.setPullLoadEnable(false);
                            }else {
                                relNoContent.setVisibility(View.GONE);
                                int size = data.getList().size();
                                Log.e("返回的list大小：", size+"");
                                if (size<10){
                                    listView.setPullLoadEnable(false);  //没有更多信息了
                                    listView.b();
                                }
                                for (int i = 0; i < size;i++){
                                    applyList.add(data.getList().get(i));
                                }
                                applyAdapter.setItems(applyList);
                            }

                        }
                    }

                    @Override
                    public void onError() {
                        loadingDialog.dismiss();
                        if (listView !=null) {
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
             // Reloads page 1 whenever a started activity returns a result.
             refreshList();
    }

    // pull-to-refresh callback of the list
    @Override
    public void c() {
        // Reloads page 1 right away. A new background thread then waits 2000 ms and posts message
        // 1, which the handler turns into listView.a().
        refreshList();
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

    // load-more callback of the list
    @Override
    public void h() {
        // Marks load-more and requests the next page, whose rows are appended. Message 2 follows
        // 2000 ms later, which the handler turns into listView.b().
        loadingMore = true;
        pageNum +=1;
        if (roadNumber.equals("1")  &&  testFlag == null){
            loadTaskList();
        }else {
            loadApplyList();
        }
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

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Either tab sets the flag before refreshing, because refreshList calls loadApplyList,
        // which reads isApproveTab to choose the method name, and restarts from page 1.
        if (tab.getPosition()==0){
            isApproveTab = true;
            refreshList();
        }else {
            isApproveTab = false;
            refreshList();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
