/*
 * Shows a paged list of seal applications fetched from the server, with an empty page and a
 * tap-to-retry page. Loading always starts from reloadList, which clears the data and resets to
 * page 1, or from h, which moves to the next page. Both end in loadApplyList, whose callbacks
 * append rows and switch between the list, the empty page and the error page. Timers and
 * background threads post message codes to the handler, so list and reload work runs on the
 * handler's thread. The static needsReload flag lets other code ask for a fresh list on the next
 * onResume.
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
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

public class SealStampFragment extends BaseFrg implements WaterDropListView.a {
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
     * The page number is sent in the request and also signed. It starts at 1, h raises it by one,
     * and reloadList sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * Decides what an empty response means. False means the first page came back empty, so the
     * empty page is shown. True means a later page was empty, so the rows already on screen stay.
     */
    private boolean isLoadingMore = false;
    private SealApplyListAdapter2 adapter;
    /**
     * Holds every row loaded so far, across all pages, in server order. The item click handler
     * indexes into it, and each success appends to it.
     */
    private ArrayList<SealApplyListInfo.DataBean.ListBean> dataList;

    Dialog loadingDialog;
    InputMethodManager inputMethodManager;
    private String emptyHint = "暂无印章申请信息";
    /**
     * Static, so any code can set it. The next onResume of a fragment instance reloads and clears
     * it.
     */
    public static boolean needsReload = false;
    private boolean isFirstLoad;

    int sealMode;
    View rootView;
    private AnimationDrawable refreshAnimation;
    /**
     * Filled from the host activity on every loadApplyList call. A value of 0 means no request is
     * made.
     */
    int signetId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_seal_list, container, false);
        ButterKnife.bind(this, rootView);
        loadingDialog = DialogUtil.createLoadingDialog(getActivity());

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        dataList = new ArrayList<>();
        adapter = new SealApplyListAdapter2(getActivity(), this);
        listView.setAdapter(adapter);
        // List positions are offset by one from dataList, so position 1 opens dataList index 0.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (dataList.size() > 0) {
                    Intent intent = new Intent(getActivity(), SealApplyViewController.class);
                    intent.putExtra("applyId", "" + dataList.get(i - 1).getApplyId());
                    intent.putExtra("code", "0");
                    startActivity(intent);
                }
            }
        });

        listView.setWaterDropListViewListener(this);
        listView.setPullLoadEnable(true); // 设置可以加载更多

        // The send button is enabled whenever the raw text is non-empty, spaces included.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // The starting state uses the trimmed length instead, so text made only of spaces starts
        // with the button disabled.
        if (content.getText().toString().trim().length() > 0) {
            btn_send.setBackgroundResource(R.drawable.button_pressed_shape);
            btn_send.setClickable(true);
        } else {
            btn_send.setBackgroundResource(R.drawable.button_nofocus_shape);
            btn_send.setClickable(false);
        }
        // lazyLoad only proceeds while isFirstLoad is true, so the flag is set just before the
        // call.
        isFirstLoad = true;
        lazyLoad();
        return rootView;
    }

    @OnClick({R.id.btn_send, R.id.rel_no_content})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // On a non-empty trimmed message, the input row is hidden, the soft keyboard is
                // closed for the edit field's window, and the field is emptied.
                if (content.getText().toString().trim().length() > 0) {
                    if (sealMode == 1)
                        loadingDialog.show();
                    else if (sealMode == 0)
                        loadingDialog.show();

                    bt.setVisibility(View.GONE);
                    inputMethodManager.hideSoftInputFromWindow(content.getWindowToken(), 0);
                    content.setText("");
                }
                break;
            case R.id.rel_no_content:
                //点一下重新加载
                if (tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    refreshAnimation = (AnimationDrawable) imgRefresh.getBackground();
                    refreshAnimation.start();
                    // After two seconds the Timer thread posts code 5 rather than reloading
                    // directly, so reloadList runs on the handler's thread, where the views can be
                    // touched.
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

    //各种结束加载的时间
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (null != listView) {
                        listView.a();
                    }
                    break;
                case 2:
                    if (null != listView) {
                        listView.b();
                    }
                    break;
                case 5:
                    reloadList();
                    break;
                default:
                    break;
            }
        }
    };
    public String extraText = "";

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared only after reloadList has been called, so a resume with the flag
        // false makes no request.
        if (needsReload) {
            reloadList();
            needsReload = false;
        }
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    /**
     * 请求印章申请列表
     */
    public void loadApplyList() {
        // The dialog is shown before the request is built. Every exit path has to dismiss it: the
        // early return, onSuccess and onError.
        loadingDialog.show();
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.signet.applyList");
        header.params.put("method", header.getAppKey());
        header.params.put("v", header.getVersion());
        header.params.put("timestamp", header.getTimestamp());
        header.params.put("openid", header.getOpenid());
        header.params.put("secret", header.getSecret());
        header.params.put("token", UserSession.getInstance(getActivity()).getToken());
        header.params.put("pagenum", pageNum + ""); // 页码
        header.params.put("state", "1");

        // A signetId of 0 ends the request here, before any call is made, and the loading dialog
        // is dismissed again.
        signetId = ((SealApplyActiv)getActivity()).getSignetId();
        Log.e("stamp里的signetId：", signetId + "  ");

        if (signetId == 0) { // 印章id
            loadingDialog.dismiss();
            return;
        }
        header.params.put("signetId", "" + signetId);

        // The signature covers app key, openid, page, signetId, state "1", timestamp, token and
        // version. These must match the params put above, or the server-side check would disagree.
        String sign = SignUtil.signSignetStateRequest(header.getAppKey(), header.getOpenid(), pageNum, signetId, "1", header.getTimestamp(), UserSession.getInstance(getActivity()).getToken(), header.getVersion());
        header.params.put("sign", sign);
        Log.e("请求参数：", "v=" + header.getVersion() + "timestamp=" + header.getTimestamp() + "pagenum=" + pageNum + "sign=" + sign);
        new ApiCaller<SealApplyListInfo.DataBean>(getActivity(), RetrofitClient.getService(getActivity()).listSealApplies(header.params))
                .call(new ApiCaller.ResultCallback<SealApplyListInfo.DataBean>() {
                    @Override
                    public void onSuccess(SealApplyListInfo.DataBean response) {
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        if (refreshAnimation != null) {
                            refreshAnimation.stop();
                        }
                        // listView is null once the view has been destroyed. A late response then
                        // only dismisses the dialog and stops the animation.
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);
                            // An empty page always turns off further paging. The empty page itself
                            // shows only when this was not a load-more request.
                            if (response.getList().size() == 0) { // 无数据
                                if (!isLoadingMore) { // 非加载更多时显示空页面
                                    relNoContent.setVisibility(View.VISIBLE);
                                    imgRefresh.setVisibility(View.GONE);
                                    imgNoContent.setVisibility(View.VISIBLE);
                                    imgNoContent.setImageResource(R.mipmap.img_no_content);
                                    tvNoContent.setText("暂无内容");
                                }
                                topLayout.setBackgroundResource(R.color.bg_color);
                                listView.setPullLoadEnable(false); // 无更多加载
                            } else {
                                topLayout.setBackgroundResource(R.mipmap.img_bg);
                                relNoContent.setVisibility(View.GONE);
                                int size = response.getList().size();
                                Log.e("返回的list大小：", "" + size);
                                // Pages are treated as full at 10 rows. For example, 10 rows keep
                                // paging on, while 7 rows turn it off, call listView.b, and still
                                // append the 7 rows.
                                if (size < 10) {
                                    listView.setPullLoadEnable(false); // 无更多加载
                                    listView.b();
                                } else {
                                    listView.setPullLoadEnable(true); // 可以加载更多
                                }
                                // Rows are appended rather than replaced, so the list keeps
                                // earlier pages. reloadList clears dataList and the adapter before
                                // page 1 is requested.
                                for (int i = 0; i < size; i++) {
                                    dataList.add(response.getList().get(i));
                                }

                                adapter.setItems(dataList);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // Any failure, on any page, hides the whole list and shows the retry page,
                        // whose text click checks for.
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why the handler and the request
        // callbacks check listView.
        ButterKnife.unbind(this);
    }

    @Override
    public void c() {
        reloadList();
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

    /**
     * Does nothing when the view is gone. Otherwise the order matters: the old rows are cleared,
     * then the page and the load-more flag are reset, and only then is the request made, so the
     * response lands in an empty list.
     */
    private void reloadList() {
        if (listView != null) {
            dataList.clear();
            adapter.clearItems();
            isLoadingMore = false;
            pageNum = 1;
            loadApplyList();
        }
    }

    @Override
    public void h() {
        isLoadingMore = true;
        pageNum++;

        loadApplyList();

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

    @Override
    protected void lazyLoad() {
        // Needs both the first-load flag and userVisible, so a fragment that is not yet visible
        // sends no request.
        if (!isFirstLoad || !userVisible) {
            return;
        }

        SealApplyActiv.currentPage = 1;
        reloadList();
    }
}
