/*
 * Shows a paged list of seal applications in state 2 for the signet chosen in the host activity,
 * with pull-to-refresh, load-more and an empty or retry placeholder. refreshList resets the page
 * and the accumulated rows, then calls requestApplyList, which signs and sends the request. On
 * success it appends the page to dataList and hands the whole list to the adapter. The first load
 * runs from lazyLoad once the view exists and the fragment is visible, and the static needRefresh
 * flag triggers another load on resume. Delayed work from the timer and executor threads reaches
 * the views only through the handler.
 */
package com.example.xixin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.SealApplyListAdapter2;
import com.example.xixin.activity.seals.SealApplyActiv;
import com.example.xixin.activity.seals.SealApplyViewController;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.SealApplyListInfo;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

public class SealFinishedFragment extends BaseFrg implements WaterDropListView.a {

    @Bind(R.id.listView)
    WaterDropListView listView;
    @Bind(R.id.layout_bt)
    LinearLayout bt;
    @Bind(R.id.edit_approve)
    EditText content;
    @Bind(R.id.btn_send)
    Button btn_send;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;
    @Bind(R.id.img_no_content)
    ImageView imgNoContent;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;

    /**
     * Static, so every instance shares it; onResume reloads when it is true and then clears it.
     */
    public static boolean needRefresh = false;
    private AnimationDrawable loadingAnim;
    private boolean isViewCreated;
    /**
     * Page to request next: it starts at 1, refreshList resets it to 1, and h increments it before
     * each further request.
     */
    private int pageNum = 1;
    /**
     * True while h is appending pages; an empty page then keeps the rows already shown instead of
     * switching to the empty placeholder.
     */
    private boolean isLoadingMore = false;
    private String emptyText = "暂无印章申请信息";
    int applyType;
    private SealApplyListAdapter2 adapter;
    InputMethodManager inputMethodManager;
    Dialog loadingDialog;
    /**
     * Accumulates rows across pages. Only refreshList clears it, and the adapter receives the
     * whole list after each successful page.
     */
    private ArrayList<SealApplyListInfo.DataBean.ListBean> dataList;
    View rootView;
    /**
     * Read from the host activity on every request; 0 means no signet is chosen, and then no
     * request is sent.
     */
    int signetId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_seal_list, container, false);
        // Binding must come before any use of the view fields below, which stay null until bind
        // assigns them.
        ButterKnife.bind(this, rootView);
        loadingDialog = DialogUtil.createLoadingDialog(getActivity());
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        dataList = new ArrayList<>();
        adapter = new SealApplyListAdapter2(getActivity(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while no data is loaded. Otherwise the tapped position is shifted
                // down by one to index dataList.
                if (dataList.size()>0){
                    Intent intent = new Intent(getActivity(), SealApplyViewController.class);
                    intent.putExtra("applyId", ""+dataList.get(position-1).getApplyId());
                    intent.putExtra("code", "0");
                    startActivity(intent);
                }
            }
        });

        listView.setWaterDropListViewListener(this);
        listView.setPullLoadEnable(true);

        // An empty array replaces any filters already on the field, including a length limit set
        // in the layout.
        content.setFilters(new InputFilter[]{});
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check uses the raw length, so whitespace alone enables the button; the
                // initial check below and click both trim the text first.
                if (s.length() > 0) {
                    btn_send.setBackgroundResource(R.drawable.button_pressed_shape);
                    btn_send.setClickable(true);
                } else {
                    btn_send.setBackgroundResource(R.drawable.button_nofocus_shape);
                    btn_send.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the starting button state, since the watcher only fires on later edits.
        if (content.getText().toString().trim().length() > 0) {
            btn_send.setBackgroundResource(R.drawable.button_pressed_shape);
            btn_send.setClickable(true);
        } else {
            btn_send.setBackgroundResource(R.drawable.button_nofocus_shape);
            btn_send.setClickable(false);
        }
        // The flag must be set before lazyLoad, which does nothing until both it and userVisible
        // are true.
        isViewCreated = true;
        lazyLoad();
        return rootView;
    }

    /**
     * 网络请求
     */
    public void requestApplyList() {
        // Each path below dismisses this dialog: onSuccess, onError, or the branch taken when no
        // signet is chosen.
        loadingDialog.show();
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.signet.applyList");
        requestHeader.params.put("method", requestHeader.getAppKey());
        requestHeader.params.put("v", requestHeader.getVersion());
        requestHeader.params.put("timestamp", requestHeader.getTimestamp());
        requestHeader.params.put("openid", requestHeader.getOpenid());
        requestHeader.params.put("secret", requestHeader.getSecret());
        requestHeader.params.put("token", UserSession.getInstance(getActivity()).getToken());
        // The page number and state are sent as strings; state is fixed at 2 for this list.
        requestHeader.params.put("pagenum", "" + pageNum);
        requestHeader.params.put("state","2");
        signetId = ((SealApplyActiv) getActivity()).getSignetId();
        Log.e("finished里的signetId：", signetId + "  ");
        // With signetId 0 nothing is sent and the dialog is simply dismissed, so the list keeps
        // its previous rows.
        if (signetId != 0) {
            requestHeader.params.put("signetId", "" + signetId);
            // The signature covers the same page, signetId, state, timestamp, token and version
            // put into params, so any change to those params must also be made in this call.
            String sign = SignUtil.signSignetStateRequest(requestHeader.getAppKey(), requestHeader.getOpenid(),
                    pageNum, signetId, "2",requestHeader.getTimestamp(), UserSession.getInstance(getActivity()).getToken(), requestHeader.getVersion());
            requestHeader.params.put("sign", sign);
            new ApiCaller<SealApplyListInfo.DataBean>(getActivity(),
                    RetrofitClient.getService(getActivity()).listSealApplies(requestHeader.params))
                    .call(new ApiCaller.ResultCallback<SealApplyListInfo.DataBean>() {
                        @Override
                        public void onSuccess(SealApplyListInfo.DataBean data) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (loadingAnim != null) {
                                loadingAnim.stop();
                            }
                            // listView is null once the view is unbound, so a response arriving
                            // after onDestroyView updates no views.
                            if (listView != null) {
                                listView.setVisibility(View.VISIBLE);
                                // An empty page ends paging. On a first page it shows the empty
                                // placeholder; on a later page it keeps the rows already shown.
                                if (data.getList().size() == 0) {
                                    if (!isLoadingMore) {
                                        relNoContent.setVisibility(View.VISIBLE);
                                        imgRefresh.setVisibility(View.GONE);
                                        imgNoContent.setVisibility(View.VISIBLE);
                                        imgNoContent.setImageResource(R.mipmap.img_no_content);
                                        tvNoContent.setText("暂无内容");
                                    }
                                    topLayout.setBackgroundResource(R.color.bg_color);
                                    listView.setPullLoadEnable(false);
                                } else {
                                    topLayout.setBackgroundResource(R.mipmap.img_bg);
                                    relNoContent.setVisibility(View.GONE);
                                    int list_size = data.getList().size();
                                    Log.e("返回的list大小：", "" + list_size);
                                    // A page with fewer than 10 rows is treated as the last one.
                                    // For example, 7 rows disable pull-load and call listView.b(),
                                    // while exactly 10 rows keep it enabled, so a total that is a
                                    // multiple of 10 needs one more request that returns an empty
                                    // page.
                                    if (list_size < 10) {
                                        listView.setPullLoadEnable(false);
                                        listView.b();
                                    } else {
                                        listView.setPullLoadEnable(true);
                                    }
                                    // Rows are appended, so after page 2 the adapter receives
                                    // pages 1 and 2 together.
                                    for (int i = 0; i < list_size; i++) {
                                        dataList.add(data.getList().get(i));
                                    }
                                    adapter.setItems(dataList);
                                }
                            }
                        }
                        @Override
                        public void onError() {
                            // Pull-load is switched off and the list is hidden behind the retry
                            // placeholder. click compares against this placeholder text to decide
                            // whether a tap should retry.
                            loadingDialog.dismiss();
                            if (listView != null) {
                                listView.setPullLoadEnable(false);
                                listView.setVisibility(View.GONE);
                                relNoContent.setVisibility(View.VISIBLE);
                                imgRefresh.setVisibility(View.GONE);
                                imgNoContent.setVisibility(View.VISIBLE);
                                imgNoContent.setImageResource(R.mipmap.img_refresh_1);
                                tvNoContent.setText("加载失败，点击屏幕重试");
                            }
                        }
                    });
        } else {
            loadingDialog.dismiss();
        }
    }
    @OnClick({R.id.btn_send,R.id.rel_no_content})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Whitespace-only input is ignored. Otherwise the input bar is hidden, the
                // keyboard is closed and the text is cleared, which makes the watcher disable the
                // send button again.
                if (content.getText().toString().trim().length() > 0) {
                    if (applyType == 1) {
                        loadingDialog.show();
                    } else if (applyType == 0) {
                        loadingDialog.show();
                    }
                    bt.setVisibility(View.GONE);
                    inputMethodManager.hideSoftInputFromWindow(content.getWindowToken(), 0); //隐藏键盘
                    content.setText("");
                }
                break;
            case R.id.rel_no_content:
                // Only the exact retry text set by onError arms a retry; with the empty-content
                // text, a tap does nothing.
                if (tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    // The cast requires imgRefresh's background to be an AnimationDrawable;
                    // onSuccess stops this animation when the reload succeeds.
                    loadingAnim = (AnimationDrawable) imgRefresh.getBackground();
                    loadingAnim.start();
                    // Timer runs its task on a background thread, so the reload after 2000 ms is
                    // posted to handler as message 5 rather than calling refreshList directly.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(5);
                        }
                    },2000);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when needRefresh was set, then clears it so later resumes do not repeat the
        // request.
        if (needRefresh) {
            refreshList();
            needRefresh = false;
        }
        // Pairs with the onPause call to report this screen's session to the analytics agent.
        MobclickAgent.onResume(getActivity());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the ViewBinder, which is what makes the listView checks in
        // callbacks and in handler skip their work.
        ButterKnife.unbind(this);
    }
    //刷新
    @Override
    public void c() {
        // Reloads from page 1. A single background thread then waits 1000 ms and posts message 1,
        // so that listView.a() runs on the handler's thread.
        refreshList();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public String extraText = "";
    //加载更多
    @Override
    public void h() {
        // isLoadingMore is set before the request so that an empty page keeps the existing rows;
        // on the first call pageNum goes from 1 to 2.
        isLoadingMore = true;
        pageNum++;
        requestApplyList();

        // Message 2 is posted after 1000 ms whether or not the request has finished by then.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void refreshList() {
        // Skipped when the view is unbound. Otherwise the rows, adapter, page number and load-more
        // flag are all reset, so the next response starts a fresh list.
        if (listView != null) {
            dataList.clear();
            adapter.clearItems();
            isLoadingMore = false;
            pageNum = 1;
            requestApplyList();
        }
    }
    @Override
    protected void lazyLoad() {
        // Runs only once the view exists and userVisible is true; it then sets the host activity's
        // currentPage to 2 and reloads.
        if (isViewCreated && userVisible) {
            SealApplyActiv.currentPage = 2;
            refreshList();
        }
    }
    // 1：结束下拉刷新，2：结束加载更多，5：重新加载列表
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Built without a Looper argument, this handler runs on the Looper of the thread that
            // constructed the fragment. Cases 1 and 2 recheck listView because messages can arrive
            // after unbind.
            switch (msg.what) {
                case 1:
                    if (listView != null) {
                        listView.a();
                    }
                    break;
                case 2:
                    if (listView != null) {
                        listView.b();
                    }
                    break;
                // Case 5 comes from the retry timer in click, and refreshList does its own
                // listView check.
                case 5:
                    refreshList();
                    break;
            }
        }
    };

}
