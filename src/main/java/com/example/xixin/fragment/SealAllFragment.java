/*
 * Shows a paged, pull-to-refresh list of seal applications for the signet chosen in the host
 * SealApplyActiv, plus an approval text box with a send button. Loading starts from lazyLoad once
 * the view exists and the fragment is visible, and from onResume when the static needRefresh flag
 * is set. Both go through refreshList, which resets paging and calls requestApplyList. The list
 * view's callbacks c and h reload page one or request the next page. applyList accumulates results
 * across pages and is handed to the adapter after each success. pageNum and isLoadingMore are
 * shared by these paths and the network callbacks, which use them to decide how to show empty
 * results and how to recover from errors.
 */
package com.example.xixin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.SealApplyAdapter;
import com.example.xixin.activity.seals.SealApplyActiv;
import com.example.xixin.activity.seals.SealApplyViewController;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.SealApplyListInfo;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.EmojiUtil;
import com.example.xixin.uitl.SignUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

/**
 * 印章申请
 */
public class SealAllFragment extends BaseFrg implements WaterDropListView.a {

    /**
     * Public and static so other code can ask for a reload; onResume consumes it once, reloading
     * from page one and resetting it to false.
     */
    public static boolean needRefresh = false;

    InputMethodManager inputMethodManager;
    @Bind(R.id.listView)
    WaterDropListView listView;
    @Bind(R.id.layout_bt)
    LinearLayout bt;
    @Bind(R.id.edit_approve)
    EditText content;
    @Bind(R.id.btn_send)
    Button btn_send;
    @Bind(R.id.rel_no_data)
    RelativeLayout relNoData;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;

    private SealApplyAdapter adapter;
    /**
     * Holds every row loaded since the last refreshList, with pages appended in request order;
     * item clicks index into it.
     */
    private ArrayList<SealApplyListInfo.DataBean.ListBean> applyList;
    /**
     * One-based; h increments it before requesting, and a failed load-more request decrements it
     * back.
     */
    private int pageNum = 1; //默认请求第一页
    /**
     * True while the current request is for a later page; an empty or failed response is then not
     * treated as an empty list.
     */
    private boolean isLoadingMore = false;

    int sealType;
    int signetId;
    View rootView;
    Dialog loadingDialog;
    private String emptyHint = "暂无印章申请信息";

    public String extraText = "";
    public int mode = 0;
    /**
     * Set at the end of onCreateView so lazyLoad only loads once the bound views exist.
     */
    private boolean viewCreated;

    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_seal_list, container, false);
        ButterKnife.bind(this, rootView);
        loadingDialog = DialogUtil.createLoadingDialog(getActivity());
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        applyList = new ArrayList();
        adapter = new SealApplyAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        listView.setWaterDropListViewListener(this);
        listView.setPullLoadEnable(true);
        //item的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SealApplyViewController.class);
                // List positions are one ahead of applyList indexes, so tapping position 1 opens
                // the application at index 0; the id is passed as a string extra.
                intent.putExtra("applyId", "" + applyList.get(position - 1).getApplyId());
                startActivity(intent);
            }
        });

        //审核内容编辑框
        content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only a non-empty box makes the button clickable; unlike the initial check
                // further down, whitespace-only text counts as non-empty here.
                if (s.length() > 0) {
                    btn_send.setBackgroundResource(R.drawable.button_pressed_shape);
                    btn_send.setClickable(true);
                } else {
                    btn_send.setBackgroundResource(R.drawable.button_nofocus_shape);
                    btn_send.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the text fires this watcher again, but that second pass finds no emoji
                // and stops; the cursor is then placed at the end of the cleaned text.
                if (!TextUtils.isEmpty(content.getText().toString())) {
                    if (EmojiUtil.containsEmoji(content.getText().toString())) {
                        Toast.makeText(getActivity(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                        content.setText(EmojiUtil.removeEmoji(content.getText().toString()));
                        content.setSelection(EmojiUtil.removeEmoji(content.getText().toString()).length());
                    }
                }
            }
        });
        // The watcher only reacts to changes, so the button's starting state is set here; trim
        // makes whitespace-only text count as empty.
        if (content.getText().toString().trim().length() > 0) {
            btn_send.setBackgroundResource(R.drawable.button_pressed_shape);
            btn_send.setClickable(true);
        } else {
            btn_send.setBackgroundResource(R.drawable.button_nofocus_shape);
            btn_send.setClickable(false);
        }


        // Must be set before lazyLoad runs, or its viewCreated check would skip the first load.
        viewCreated = true;
        //懒加载
        lazyLoad();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading clears applyList and starts again from page one.
        if (needRefresh) {
            refreshList();
            needRefresh = false;
        }
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }


    @OnClick({R.id.btn_send})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_send: {
                // With non-empty trimmed text, the loading dialog is shown when sealType is 0 or
                // 1, then bt is hidden, the keyboard closed and the box cleared; otherwise nothing
                // happens.
                if (content.getText().toString().trim().length() > 0) {
                    if (sealType == 1) {
                        loadingDialog.show();
                    } else if (sealType == 0) {
                        loadingDialog.show();
                    }
                    bt.setVisibility(View.GONE);
                    inputMethodManager.hideSoftInputFromWindow(content.getWindowToken(), 0);
                    content.setText("");
                }
                break;

            }
        }
    }


    //请求申请印章列表（外部）
    public void requestApplyList() {
        // Every path below dismisses this dialog again: success, error, and the signetId == 0
        // branch.
        loadingDialog.show();
        //请求头
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.signet.applyList");
        header.params.put("method", header.getAppKey());
        header.params.put("v", header.getVersion());
        header.params.put("timestamp", header.getTimestamp());
        header.params.put("openid", header.getOpenid());
        header.params.put("secret", header.getSecret());
        header.params.put("token", UserSession.getInstance(getActivity()).getToken());//token
        header.params.put("state", null);//印章状态
        header.params.put("pagenum", pageNum + "");//分页页码

        //从SealApplyActiv中获取signetId
        signetId = ((SealApplyActiv) getActivity()).getSignetId();
        Log.e("All里的signetId：", signetId + "  ");
        if (signetId != 0) {
            header.params.put("signetId", signetId + "");
            // The signature is computed from the same appKey, openid, page, signetId, null state,
            // timestamp, token and version that go into params, so the two must change together.
            String sign = SignUtil.signSignetStateRequest(header.getAppKey(), header.getOpenid(), pageNum, signetId, null, header.getTimestamp(), UserSession.getInstance(getActivity()).getToken(), header.getVersion());
            header.params.put("sign", sign);
            Log.e("请求参数：", "v=" + header.getVersion() + "timestamp=" + header.getTimestamp() + "pagenum=" + pageNum + "sign=" + sign + " " + "signetId=" + signetId);
            new ApiCaller<SealApplyListInfo.DataBean>(getActivity(), RetrofitClient.getService(getActivity()).listSealApplies(header.params))
                    .call(new ApiCaller.ResultCallback<SealApplyListInfo.DataBean>() {
                        @Override
                        public void onSuccess(SealApplyListInfo.DataBean applyListInfo) {
                            loadingDialog.dismiss();
                            // listView is null once onDestroyView has unbound the fields, so a
                            // response arriving after the view is gone only dismisses the dialog.
                            if (listView != null) {
                                listView.setVisibility(View.VISIBLE);
                                if (applyListInfo.getList().size() == 0) {
                                    // An empty first page shows the no-data view, while an empty
                                    // later page only disables further loading and keeps the rows
                                    // already shown.
                                    if (!isLoadingMore) {
                                        relNoData.setVisibility(View.VISIBLE);//判断是否已经加载过啦
                                    }
                                    listView.setPullLoadEnable(false);//禁止加载更多
                                } else {
                                    relNoData.setVisibility(View.GONE);
                                    int size = applyListInfo.getList().size();
                                    Log.e("返回的list大小：", "" + size);
                                    //返回list集合大小小于10说明没有更多啦
                                    if (size < 10) {
                                        listView.setPullLoadEnable(false);
                                        listView.b();
                                    }
                                    for (int i = 0; i < size; i++) {
                                        applyList.add(applyListInfo.getList().get(i));
                                    }
                                    // The adapter is given the whole accumulated list, not just
                                    // the new page.
                                    adapter.setItems(applyList);
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            loadingDialog.dismiss();
                            // Undoing the increment from h makes the next load-more ask for the
                            // same page again: a failed page 3 leaves pageNum at 2, and the next h
                            // requests page 3.
                            if (isLoadingMore) {
                                pageNum--;
                            } else if (listView != null) {
                                // After a reset the whole list is hidden.
                                listView.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Pull-to-refresh callback: reloads from page one, then a new single-thread executor sleeps
     * one second and posts message 1 to messageHandler.
     */
    @Override
    public void c() {
        refreshList();
        //开启线程
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    messageHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing until the view is bound. Otherwise it drops loaded rows, re-enables load-more,
     * clears isLoadingMore and restarts at page 1 before requesting. isLoadingMore must be false
     * here so that an empty result shows the no-data view.
     */
    private void refreshList() {
        if (listView != null) {
            applyList.clear();
            listView.setPullLoadEnable(true);
            isLoadingMore = false;
            pageNum = 1;
            requestApplyList();
        }
    }

    /**
     * Load-more callback: marks the request as load-more and advances the page before requesting,
     * so onSuccess appends and onError can roll pageNum back; message 2 is posted after a
     * one-second delay.
     */
    @Override
    public void h() {
        isLoadingMore = true;
        pageNum++;//增加页码继续请求
        requestApplyList();
        //开启线程
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    messageHandler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so messages posted from the executor threads
     * are handled on the looper of the thread that created the fragment. listView is rechecked
     * because the view may be destroyed during the delay.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://刷新
                    if (listView != null) {
                        listView.a();
                    }
                    break;
                case 2://加载更多
                    if (listView != null) {
                        listView.b();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //视图已创建且可见时刷新列表
    @Override
    protected void lazyLoad() {
        if (firstLoad) {
            firstLoad = false;
        }
        // Both conditions are required, and the call from onCreateView covers a fragment that is
        // already visible when its view is built; SealApplyActiv.currentPage is reset to 0 before
        // reloading.
        if (viewCreated && userVisible) {
            SealApplyActiv.currentPage = 0;
            refreshList();
        }
    }
}
