/*
 * Lists messages of type msgType for the session token, one page at a time. onResume and c() clear
 * messageList, set pageNum to 1 and call loadMessages; h() raises pageNum and calls it again. Each
 * successful response is appended to messageList and the whole list goes to the adapter. A page
 * under 10 items, an empty or missing list, or an error turns pull-loading off, and c() and h()
 * also post handler message 1 or 2 two seconds later.
 */
package com.example.xixin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.MsgListAdapter;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseEntity;
import com.example.xixin.baen.MsgListInfo;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

import retrofit2.Call;

/**
 * 消息列表
 */
public class MsgListAct extends BaseActivity implements WaterDropListView.a {

    MsgListAdapter adapter;

    /* UI */
    @Bind(R.id.ic_headpic)
    CircleImageView icHeadpic;
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.listView)
    WaterDropListView listView;
    @Bind(R.id.text_right)
    TextView textRight;

    /**
     * Holds every page loaded since the last reset; the adapter gets this same list after each
     * response.
     */
    private ArrayList<MsgListInfo.DataBean.ListBean> messageList;
    /**
     * Page number, starting at 1, sent as pagenum. onResume and c() reset it to
     * 1; h() advances it.
     */
    private int pageNum = 1;
    /**
     * 空数据提示
     */
    private String emptyText = "暂无消息";
    /**
     * Static, so one value is shared by all instances and outlives the activity; it is both signed
     * and sent as msgType.
     */
    public static String msgType = "";
    public static boolean isLoading = false;
    /**
     * 加载进度弹窗
     */
    Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_list;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        app.addActivity(MsgListAct.this);
        messageList=new ArrayList<>();
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("消息");
        loadingDialog = DialogUtil.createLoadingDialog(context);
        adapter = new MsgListAdapter(this);
        listView.setAdapter(adapter);
        // Registers this activity's c() and h() as the list's callbacks.
        listView.setWaterDropListViewListener(this);
        listView.setPullLoadEnable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * When a started activity returns, Android calls this before onResume, which restarts from
     * page 1; reloading here too appended page 1 twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.layout_return)
    public void back() {
        setResult(1);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key exits like the header button with result 1; returning true skips the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 请求消息列表
     */
    public void loadMessages() {
        loadingDialog.show();
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.message.msgList");

        // The signature covers app key, msgType, token, openid, timestamp, version and pageNum, so
        // it must be built from the same values the params below send.
        String sign = SignUtil.signMsgPageRequest(requestHeader.getAppKey(), msgType, UserSession.getInstance(this).getToken(), requestHeader.getOpenid(), requestHeader.getTimestamp(), requestHeader.getVersion(), pageNum);

        requestHeader.params.put("method", requestHeader.getAppKey());
        requestHeader.params.put("token", UserSession.getInstance(this).getToken());
        requestHeader.params.put("msgType", msgType);
        requestHeader.params.put("pagenum", pageNum + "");
        requestHeader.params.put("sign", sign);

        Log.e("参数：", requestHeader.getAppKey() + ", " + msgType +", "+ pageNum+", "+sign);

        Call<BaseEntity<MsgListInfo.DataBean>> call = RetrofitClient.getService(context).listMessages(requestHeader.params);
        ApiCaller<MsgListInfo.DataBean> msceCaller = new ApiCaller<>(this, call);
        msceCaller.call(new ApiCaller.ResultCallback<MsgListInfo.DataBean>() {
            @Override
            public void onSuccess(MsgListInfo.DataBean response) {
                loadingDialog.dismiss();
                // 没有列表时不再处理
                if (checkEmpty(response) && (response == null || response.getList() == null)) return;

                for (int i = 0; i < response.getList().size(); i++) {
                    messageList.add(response.getList().get(i));
                }

                // Fewer than 10 items marks the last page; e.g. 7 items on page 2 turns
                // pull-loading off.
                if (response.getList().size()<10) {
                    listView.setPullLoadEnable(false);
                    listView.b();
                }
                adapter.setItems(messageList);
            }

            @Override
            public void onError() {
                // Pull-loading stays off until onResume or c() turns it on again.
                listView.setPullLoadEnable(false);
                listView.b();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Each empty case shows emptyText, and the two list cases also turn pull-loading off and call
     * b(). emptyText is 暂无消息 after a reset and 没有更多了 after h(), so the toast tells an empty first
     * page from the end of the list.
     */
    private boolean checkEmpty(MsgListInfo.DataBean response) {
        if (response == null) {
            showToast(emptyText);
            return true;
        }
        if (response.getList() == null) {
            showToast(emptyText);
            listView.setPullLoadEnable(false);
            listView.b();
            return true;
        }
        if (response.getList().size() == 0) {
            showToast(emptyText);
            listView.setPullLoadEnable(false);
            listView.b();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        listView.setPullLoadEnable(true);
        emptyText = "暂无消息";
        // Every resume starts over from page 1 with an empty list.
        pageNum = 1;
        messageList.clear();
        loadMessages();
        isLoading = false;
        MobclickAgent.onResume(this);
    }

    @Override
    public void c() {

        if (listView != null) {
            listView.setPullLoadEnable(true);
        }
        emptyText = "暂无消息";
        pageNum = 1;
        messageList.clear();
        loadMessages();

        // A new single-thread executor sleeps 2 s and then sends message 1; the delay is fixed and
        // does not wait for the request. handler uses the constructing thread's looper, so the
        // message is handled there, not on the executor thread.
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

        // An empty next page now toasts 没有更多了; pageNum rises before the request, e.g. from 2 to 3.
        emptyText = "没有更多了";
        pageNum++;
        loadMessages();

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
            // what 1 calls the list's a(), what 2 its b(); other values are ignored, and listView
            // is null-checked before each call.
            switch (message.what) {

                case 1:

                    if (MsgListAct.this.listView != null) {
                        MsgListAct.this.listView.a();
                    }
                    break;

                case 2:

                    if (MsgListAct.this.listView != null) {
                        MsgListAct.this.listView.b();
                    }
                    break;
            }
        }
    };
}
