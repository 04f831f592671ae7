/*
 * Screen for one seal that shows the seal's name and icon from the intent extras and lists its
 * apply entries loaded from the server. Tapping an entry records its apply id and opens an action
 * sheet. The fingerprint option sends a sealing request, and on code "0" a tip dialog appears
 * whose confirm button closes the screen. The scan option starts CaptureActivity with the apply
 * id. The apply row leads to FillInSealsAct for the same seal, and setListViewHeight sizes the
 * list to show every loaded row.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.SealApplyListAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.OverBean;
import com.example.xixin.baen.SealApplyListInfo;
import com.example.xixin.listener.OnSealOptionListener;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.ImageLoader2;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.ActionSheetDialog;
import com.example.xixin.view.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import obrino.library.zxing.android.CaptureActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseUploadFileActiv extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.img_seal)
    ImageView imgSeal;
    @Bind(R.id.tv_seal_name)
    TextView tvSealName;
    @Bind(R.id.img_apply)
    ImageView imgApply;
    @Bind(R.id.tv_apply)
    TextView tvApply;
    @Bind(R.id.layout_apply)
    RelativeLayout layoutApply;
    @Bind(R.id.listView)
    ListView listView;

    ImageLoader2 imageLoader;
    Dialog loadingDialog;
    String signetName;
    int sealId;
    String sealIcon;
    ActionSheetDialog choiceDialog;
    MessageDialog tipDialog;
    /**
     * Positions in applyList of entries whose state is "7", collected while the list loads.
     */
    private List<Integer> finishedPositions;
    /**
     * 状态为"7"的项目位置
     */
    private int finishedIndex = -1;
    private boolean pendingReturn = false;
    /**
     * 申请id
     */
    private String currentApplyId = "";
    ArrayList<SealApplyListInfo.DataBean.ListBean> applyList;
    SealApplyListAdapter applyAdapter;
    /**
     * Request code for CaptureActivity; onActivityResult takes no action for results with code 0.
     */
    public static int captureRequestCode = 0;

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        imageLoader = new ImageLoader2();
        choiceDialog = new ActionSheetDialog(this);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        choiceDialog.setCanceledOnTouchOutside(true);
        tipDialog = new MessageDialog(this, getLayoutInflater());
        // The loading dialog is shown here and again in loadSealApplyList; either the success or
        // the error callback dismisses it.
        loadingDialog = DialogUtil.createLoadingDialog(context);
        loadingDialog.show();
        finishedPositions = new ArrayList<Integer>();
        tvTitle.setText("选择盖章");
        // The extras must be present, since bundle is used without a null check. They carry
        // signetName, the int id and the icon address.
        Bundle bundle = getIntent().getExtras();
        signetName = bundle.getString("signetName");
        if (signetName != null)
            tvSealName.setText(signetName);
        sealId = bundle.getInt("id");
        sealIcon = bundle.getString("icon");
        // A missing or empty icon falls back to the bundled default image instead of a network
        // load.
        if (sealIcon != null && !sealIcon.equals("")) {
            imageLoader.loadImage(imgSeal, sealIcon, this);
        } else {
            imgSeal.setImageResource(R.mipmap.home_mr);
        }
        applyList = new ArrayList<SealApplyListInfo.DataBean.ListBean>();
        loadSealApplyList();
        applyAdapter = new SealApplyListAdapter(this);
        listView.setAdapter(applyAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                currentApplyId = applyList.get(position).getApplyId() + "";
                pendingReturn = false;
                choiceDialog.show();
                // The listener is replaced on every tap, so each option acts on the entry tapped
                // last. onScanSeal reads the apply id again from the position captured for that
                // tap.
                choiceDialog.setOnSealOptionListener(new OnSealOptionListener() {
                    @Override
                    public void onCancel() {
                        choiceDialog.dismiss();
                    }

                    @Override
                    public void onFingerprintSeal() {
                        choiceDialog.dismiss();
                        uploadByFingerprint(currentApplyId);
                    }

                    @Override
                    public void onScanSeal() {
                        choiceDialog.dismiss();
                        Intent intent = new Intent(ChooseUploadFileActiv.this, CaptureActivity.class);
                        intent.putExtra("applyid", applyList.get(position).getApplyId() + "");
                        startActivityForResult(intent, captureRequestCode);
                    }

                });
            }

        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activ_choose_upload_file;
    }

    /**
     * addressName is the seal name shown on screen. Confirming closes both the dialog and this
     * activity, so a successful fingerprint request always ends the screen.
     */
    public void showFingerprintTip(String addressName) {
        tipDialog.setTitle("");
        tipDialog.setMessage("请前往" + addressName + "上进行指纹身份识别来盖章该文件");
        tipDialog.setShowCancel(false);
        tipDialog.setConfirmText("我知道了");
        tipDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                ChooseUploadFileActiv.this.finish();
            }
        });
        tipDialog.show();
    }


    /**
     * Requests page 1 with state 1 for this seal's id. The sign is computed by SignUtil from the
     * same app key, page number, seal id, state, timestamp, token and version, so changing any of
     * those parameters requires the matching change to the sign arguments.
     */
    public void loadSealApplyList() {
        loadingDialog.show();

        RequestHeader mHeader = new RequestHeader();
        mHeader.setAppKey("com.shuige.signet.scanList");
        mHeader.params.put("method", mHeader.getAppKey());
        mHeader.params.put("v", mHeader.getVersion());
        mHeader.params.put("timestamp", mHeader.getTimestamp());
        mHeader.params.put("openid", mHeader.getOpenid());
        mHeader.params.put("secret", mHeader.getSecret());
        mHeader.params.put("token", UserSession.getInstance(this).getToken());
        mHeader.params.put("pagenum", "1");
        mHeader.params.put("state", "1");
        mHeader.params.put("signetId", sealId + "");
        String sign = SignUtil.signSignetStateRequest(mHeader.getAppKey(),
                mHeader.getOpenid(), 1, sealId, "1", mHeader.getTimestamp(), UserSession.getInstance(this).getToken(), mHeader.getVersion());
        mHeader.params.put("sign", sign);
        new ApiCaller<SealApplyListInfo.DataBean>(this, RetrofitClient.getService(this).listSealApplies(mHeader.params))
                .call(new ApiCaller.ResultCallback<SealApplyListInfo.DataBean>() {

                    @Override
                    public void onSuccess(SealApplyListInfo.DataBean data) {
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();

                        // listView is null once the binder's unbind has run, so a late response is
                        // then ignored.
                        if (listView != null) {
                            listView.setVisibility(View.VISIBLE);

                            //遍历筛选出可盖章的申请
                            if (data.getList().size() == 0) {

                                showToast("暂无内容");
                            } else {
                                int count = data.getList().size();
                                Log.e("返回的list大小：", count + "");
                                // Entries are appended to applyList in server order; entries with
                                // state "7" also have their position recorded.
                                for (int i = 0; i < count; i++) {

                                    applyList.add(data.getList().get(i));

                                    if ("7".equals(data.getList().get(i).getState())) {
                                        finishedIndex = i;
                                        finishedPositions.add(finishedIndex);
                                    }
                                }
                                applyAdapter.setItems(applyList);
                                // Called after setItems so the height is measured over the rows
                                // just added.
                                setListViewHeight(listView);

                            }

                        }
                    }

                    @Override
                    public void onError() {
                        ChooseUploadFileActiv.this.loadingDialog.dismiss();
                        if (listView != null) {
                            // On failure the list is hidden rather than left empty on screen.
                            listView.setVisibility(View.GONE);
                            showToast("加载失败");
                        }
                    }
                });
    }

    /**
     * 异步 通过指纹进行普通盖章
     *
     * @param applyId 申请id
     * @return 总是返回0
     */
    public int uploadByFingerprint(
            final String applyId) {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        RequestHeader mHeader = new RequestHeader();
        mHeader.setAppKey("com.shuige.signet.sealbyFingerprint");
        String sign = SignUtil.signApplyPlainRequest(
                applyId,
                mHeader.getAppKey(),
                mHeader.getOpenid(),
                mHeader.getTimestamp(),
                UserSession.getInstance(this).getToken(),
                mHeader.getVersion());
        mHeader.params.put("method", mHeader.getAppKey());
        mHeader.params.put("v", mHeader.getVersion());
        mHeader.params.put("timestamp", mHeader.getTimestamp());
        mHeader.params.put("openid", mHeader.getOpenid());
        mHeader.params.put("secret", mHeader.getSecret());
        mHeader.params.put("token", UserSession.getInstance(getApplicationContext()).getToken());
        mHeader.params.put("applyId", applyId);
        mHeader.params.put("sign", sign);
        RetrofitClient.getService(this)
                .getApplyOver(mHeader.getAppKey(),
                        mHeader.getVersion(),
                        mHeader.getTimestamp(),
                        mHeader.getOpenid(),
                        mHeader.getSecret(),
                        UserSession.getInstance(this).getToken(),
                        applyId,
                        sign)
                .enqueue(new Callback<OverBean>() {
                    @Override
                    public void onResponse(Call<OverBean> call, Response<OverBean> response) {
                        // Success requires a parsed body whose code is the string "0"; a missing
                        // body counts as failure.
                        if (response != null && response.body() != null && "0".equals(response.body().getCode())) {
                            loadingDialog.dismiss();
                            showFingerprintTip(tvSealName.getText().toString());
                        } else if (!isFinishing()) {
                            loadingDialog.dismiss();
                            showToast("操作失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<OverBean> call, Throwable t) {
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                            showToast("操作失败");
                        }
                    }
                });
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_back, R.id.layout_apply})
    public void click(View view) {

        switch (view.getId()) {

            case R.id.img_back:    //返回
                finish();
                break;
            case R.id.layout_apply:

                // Passes the seal id and name on, then finishes, so pressing back from the form
                // does not return here.
                Intent intent = new Intent(this, FillInSealsAct.class);
                intent.putExtra("id", sealId);
                intent.putExtra("signetName", signetName);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 重新计算ListView的高度
     *
     * @param listView
     */
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built fresh with no recycled view, so the measured height reflects the
            // current data.
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 means unspecified with size 0, so each row takes the size its
            // content asks for.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight() + 50; // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 closes this screen; results for 0, the capture request,
        // leave it open.
        if (requestCode == 0) {
        } else if (requestCode == 1) {
            finish();
        }
    }
}
