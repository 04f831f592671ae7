/*
 * Lets the user pick one seal from the list returned by the "com.shuige.signet.list" service. On
 * create it shows a loading dialog and starts the request; the response fills sealList and builds
 * the adapter, which is given this activity and can record the choice through setSelectedSeal.
 * Confirm saves the chosen seal's id and name to the "SealInfo" shared preferences and closes,
 * while cancel closes without saving.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.SealsChooseAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.SealListInfo;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SealsChooseActiv extends BaseActivity {

    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.listView)
    ListView listView;

    SealsChooseAdapter chooseAdapter;
    Dialog loadingDialog;
    List<SealListInfo.DataBean> sealList;
    /**
     * Null until a seal is chosen; confirm refuses to save while it is null.
     */
    public SealListInfo.DataBean selectedSeal;

    public void setSelectedSeal(SealListInfo.DataBean selected) {
        selectedSeal = selected;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activ_sealschoose;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("选择印章");
        loadingDialog = DialogUtil.createLoadingDialog(context);
        // Shown before the request starts and dismissed in both onResponse and onFailure.
        loadingDialog.show();
        sealList = new ArrayList<>();
        loadSealList();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_right})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_right:
                if (selectedSeal == null) {
                    showToast("请先选择印章");
                } else {
                    // commit writes the preferences synchronously, so the values are stored before
                    // finish runs, where other screens can read them under "signetId" and
                    // "signetName".
                    SharedPreferences spref = getSharedPreferences("SealInfo", MODE_PRIVATE);
                    SharedPreferences.Editor editor = spref.edit();
                    editor.putLong("signetId", selectedSeal.getSignetId());
                    editor.putString("signetName", selectedSeal.getSignetName());
                    editor.commit();
                    finish();
                }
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

    //调用印章列表接口
    public void loadSealList() {
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.signet.list");
        // The signature covers the app key, openid, timestamp, token and version, which are the
        // same values sent with the call.
        final String sign = SignUtil.signBasicTokenRequest(header.getAppKey(), header.getOpenid(),  header.getTimestamp(), UserSession.getInstance(this).getToken(), header.getVersion());
        Call<SealListInfo> sealListInfoCall = RetrofitClient.getService(context)
                .listSealRecords(header.getAppKey(), header.getVersion(), header.getOpenid(), header.getSecret(),  header.getTimestamp(), UserSession.getInstance(this).getToken(), sign);
        // The request is asynchronous; the callbacks fill the list after the dialog is already on
        // screen.
        sealListInfoCall.enqueue(new Callback<SealListInfo>() {
            @Override
            public void onResponse(Call<SealListInfo> call, Response<SealListInfo> response) {
                loadingDialog.dismiss();
                // Retrofit gives a null body for an unsuccessful HTTP response; the dialog is
                // already gone, so the screen stays empty with no message.
                if (response.body() == null) {
                    return;
                }
                // Only the code "0" goes on to fill the list; any other code shows the server
                // message.
                if (response.body().getCode().equals("0")) {
                    if (response.body() != null) {
                        if (response.body().getCode().equals("G000503")) {
                            showToast("你还没有绑定企业，暂无印章信息");
                        } else {
                            // With null data no adapter is set, and the list stays empty.
                            if (response.body().getData() != null) {
                                int length = response.body().getData().size();
                                Log.e("length:", length + "");
                                for (int i = 0; i < length; i++) {
                                    sealList.add(response.body().getData().get(i));
                                    Log.e("印章名称：", sealList.get(i).getSignetName());
                                }
                                // The adapter is built once, after all rows have been added, from
                                // the same list object.
                                chooseAdapter = new SealsChooseAdapter(sealList, SealsChooseActiv.this, SealsChooseActiv.this);
                                listView.setAdapter(chooseAdapter);
                            }
                        }
                    }
                } else {
                    showToast(response.body().getMsg() + " ");
                }
                // After either branch, any non-null server message is also shown as a toast.
                if (response.body().getMsg() != null) {
                    showToast(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<SealListInfo> call, Throwable t) {
                loadingDialog.dismiss();
                showToast(getString(R.string.toastmsg));
            }
        });
    }
}
