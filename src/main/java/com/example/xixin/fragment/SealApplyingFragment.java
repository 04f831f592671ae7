/*
 * Shows a paged, pull-to-refresh list of seal applications requested with state 0 for the signet
 * chosen in the hosting SealApplyActiv, plus a comment box and an empty-or-failure panel.
 * lazyLoad, onResume with needsReload, the retry tap and the pull-to-refresh callback all go
 * through refreshList, which resets paging and calls loadApplyList; load-more increments pageNum
 * and calls loadApplyList directly. loadApplyList signs and sends one page request and, on reply,
 * appends rows to applyList and toggles the empty panel and load-more. Background threads post
 * handler messages after a fixed two-second delay to end the list's pull states or to rerun the
 * refresh.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.xixin.uitl.EmojiUtil;
import com.example.xixin.uitl.SignUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

public class SealApplyingFragment extends BaseFrg implements WaterDropListView.a {
    /**
     * Static, so code outside this instance can set it to force a fresh first page the next time
     * this fragment resumes; onResume clears it after reloading.
     */
    public static boolean needsReload = false;
    View rootView;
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
    Dialog dialog;
    InputMethodManager imm;
    public SealApplyActiv activity;
    private SealApplyListAdapter2 adapter;
    private ArrayList<SealApplyListInfo.DataBean.ListBean> applyList;
    /**
     * Set at the end of onCreateView; lazyLoad refuses to load before then because the list and
     * adapter do not exist yet.
     */
    private boolean isViewCreated;
    /**
     * One-based page number sent as pagenum; refreshList resets it to 1 and h increments it before
     * each further page.
     */
    private int pageNum = 1;
    /**
     * True while a later page is loading, so an empty reply keeps the current rows instead of
     * showing the no-content panel.
     */
    private boolean isRefresh = false;
    /**
     * Retry animation taken from imgRefresh's background in click; a successful load stops it.
     */
    private AnimationDrawable drawable;
    private String emptyText = "暂无印章申请信息";
    /**
     * signetId is read again from the activity on every load; 0 means no request is sent at all.
     */
    int type, signetId;
    public String lastKeyword = "";
    public int pendingCount = 0;

    // 1: refresh finished, 2: load-more finished, 5: reload after the retry animation
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that created the handler, so the Timer and executor
        // threads post here instead of touching views themselves.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // listView is null after ButterKnife.unbind, so a message arriving after the
                    // view is destroyed is ignored.
                    if (listView != null) {
                        listView.a();
                    }
                    break;
                case 2:
                    if (listView != null) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_seal_list, container, false);
        // Binding has to come before every use of the annotated fields below.
        ButterKnife.bind(this, rootView);
        dialog = DialogUtil.createLoadingDialog(getActivity());
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        applyList = new ArrayList<>();
        adapter = new SealApplyListAdapter2(getActivity(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position p maps to applyList index p - 1; for example position 1
                // opens the first loaded application. The size check skips taps while nothing is
                // loaded.
                if (applyList.size() > 0) {
                    Intent intent = new Intent(getActivity(), SealApplyViewController.class);
                    intent.putExtra("applyId", applyList.get(position - 1).getApplyId() + "");
                    intent.putExtra("code", "0");
                    startActivity(intent);
                }
            }
        });
        listView.setWaterDropListViewListener(this);
        // Load-more starts enabled; loadApplyList turns it off once an empty or short page
        // arrives.
        listView.setPullLoadEnable(true);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, even whitespace only; click trims again
                // before acting.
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
                // setText fires this watcher again, but the cleaned text has no emoji, so the
                // second pass does nothing; the cursor is then moved to the end of the cleaned
                // text.
                if (!TextUtils.isEmpty(content.getText().toString()) && EmojiUtil.containsEmoji(content.getText().toString())) {
                    Toast.makeText(getActivity(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                    content.setText(EmojiUtil.removeEmoji(content.getText().toString()));
                    content.setSelection(EmojiUtil.removeEmoji(content.getText().toString()).length());
                }
            }
        });
        // Sets the initial button state, because the watcher only reacts to later edits.
        if (content.getText().toString().trim().length() > 0) {
            btn_send.setBackgroundResource(R.drawable.button_pressed_shape);
            btn_send.setClickable(true);
        } else {
            btn_send.setBackgroundResource(R.drawable.button_nofocus_shape);
            btn_send.setClickable(false);
        }
        isViewCreated = true;
        lazyLoad();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            refreshList();
            needsReload = false;
        }
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    public void loadApplyList() {
        // The dialog is shown before the signetId check, so the final else branch has to close it
        // when no request is made.
        dialog.show();
        final RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.signet.applyList");
        header.params.put("method", header.getAppKey());
        header.params.put("v", header.getVersion());
        header.params.put("timestamp", header.getTimestamp());
        header.params.put("openid", header.getOpenid());
        header.params.put("secret", header.getSecret());
        header.params.put("token", UserSession.getInstance(getActivity()).getToken());
        header.params.put("pagenum", pageNum + "");
        header.params.put("state", 0 + "");
        // The cast assumes the host is SealApplyActiv; any other host throws ClassCastException
        // here.
        signetId = ((SealApplyActiv) getActivity()).getSignetId();
        Log.e("Applying里的signetId：",signetId+"  ");
        if (signetId != 0) {
            header.params.put("signetId", signetId + "");
            // The signature is built from the same app key, openid, pageNum, signetId, state "0",
            // timestamp, token and version as the params above, so changing any one param means
            // changing it here too.
            String signature = SignUtil.signSignetStateRequest(header.getAppKey(), header.getOpenid(), pageNum, signetId, 0 + "",
                    header.getTimestamp(), UserSession.getInstance(getActivity()).getToken(), header.getVersion());
            header.params.put("sign", signature);
            Log.e("请求参数：", "v=" + header.getVersion() + "state=" + 0 + "timestamp=" + header.getTimestamp() + "pagenum=" + pageNum + "sign=" + signature);
            ApiCaller<SealApplyListInfo.DataBean> caller = new ApiCaller<>(getActivity(), RetrofitClient.getService(getActivity()).listSealApplies(header.params));
            caller.call(new ApiCaller.ResultCallback<SealApplyListInfo.DataBean>() {
                @Override
                public void onSuccess(SealApplyListInfo.DataBean body) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Stops the retry animation if a tap on the failure panel led to this load.
                    if (drawable != null) {
                        drawable.stop();
                    }
                    if (listView != null) {
                        listView.setVisibility(View.VISIBLE);
                        // An empty page disables load-more. The no-content panel appears only when
                        // isRefresh is false, i.e. on a first page, so paging past the last row
                        // leaves the shown rows in place.
                        if (body.getList().size() == 0) {
                            if (!isRefresh) {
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
                            int size = body.getList().size();
                            Log.e("返回的list大小：", size + "");
                            // Fewer than 10 rows counts as the last page: 7 rows on page 2 disable
                            // load-more, while exactly 10 keep it on, and the next pull may then
                            // return 0 rows.
                            if (size < 10) {
                                listView.setPullLoadEnable(false);
                                listView.b();
                            } else {
                                listView.setPullLoadEnable(true);
                            }
                            // Rows are appended, not replaced, so refreshList must clear applyList
                            // first; the adapter then gets the whole accumulated list.
                            for (int i = 0; i < size; i++) {
                                applyList.add(body.getList().get(i));
                            }
                            adapter.setItems(applyList);
                        }
                    }
                }

                @Override
                public void onError() {
                    // click compares tvNoContent with the exact failure string set here to decide
                    // whether a tap retries, so the two literals must stay identical.
                    dialog.dismiss();
                    if (listView != null) {
                        listView.setVisibility(View.GONE);
                        relNoContent.setVisibility(View.VISIBLE);
                        topLayout.setBackgroundResource(R.color.bg_color);
                        imgRefresh.setVisibility(View.GONE);
                        imgNoContent.setVisibility(View.VISIBLE);
                        imgNoContent.setImageResource(R.mipmap.img_refresh_1);
                        tvNoContent.setText("加载失败，点击屏幕重试");
                    }
                }
            });
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.btn_send, R.id.rel_no_content})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                if (content.getText().toString().trim().length() > 0) {
                    if (type == 1) {
                        dialog.show();
                    } else if (type == 0) {
                        dialog.show();
                    }
                    // After a non-blank send the input bar is hidden, the keyboard dismissed and
                    // the box cleared; clearing fires the watcher, which disables the button
                    // again.
                    bt.setVisibility(View.GONE);
                    imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
                    content.setText("");
                }
                break;
            case R.id.rel_no_content:
                // Only the failure state retries; taps on the plain empty state do nothing.
                if (tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    // imgRefresh's background must be an AnimationDrawable or this cast fails.
                    drawable = (AnimationDrawable) imgRefresh.getBackground();
                    drawable.start();
                    // The Timer runs on its own thread, so after 2000 ms it only posts message 5
                    // and the handler does the reload.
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
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null, and late callbacks rely on the listView null
        // checks to skip view work.
        ButterKnife.unbind(this);
    }

    @Override
    public void c() {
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

    private void refreshList() {
        if (listView != null) {
            // Both the backing list and the adapter are cleared, so the first page is not appended
            // to old rows.
            applyList.clear();
            adapter.clearItems();
            isRefresh = false;
            pageNum = 1;
            loadApplyList();
        }
    }

    @Override
    public void h() {
        isRefresh = true;
        pageNum++;
        loadApplyList();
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

    // Loads the list only once the view exists and the page is visible
    @Override
    protected void lazyLoad() {
        // Called at the end of onCreateView; it loads only when the inherited userVisible flag is
        // also set.
        if (isViewCreated && userVisible) {
            SealApplyActiv.currentPage = 0;
            refreshList();
        }
    }

}
