/*
 * Shows the user's enterprises in a list with default entries first. Setup fills the header,
 * requests the list from the server with a signed header, and creates the adapter. A good reply is
 * stored in BaseApplication.startEntInfo and reordered into defaultEntList for the adapter; an
 * empty list shows a dialog offering AddCompanyActivity. Coming back from any activity started
 * here reloads the list.
 */
package com.example.xixin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.adapter.CompanyListAdapter;
import com.example.xixin.baen.StartEntListBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartEntListAct extends BaseActivity {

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
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    CompanyListAdapter adapter;
    /**
     * Rebuilt on each good reply with default entries first, then the others; it is cleared in
     * onResponse before each rebuild.
     */
    ArrayList<StartEntListBean.DataBean> defaultEntList = new ArrayList<StartEntListBean.DataBean>();
    String sign;

    @Override
    protected int getLayoutId() {
        return R.layout.enterprise_list;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);

        tvHeadmiddle.setText("");
        icHeadleft.setImageResource(R.mipmap.ic_back);
        //获取添加企业列表
        loadEnterpriseList();
        // The adapter is created after the request is sent; the reply arrives later through the
        // callback, by which time the adapter is set.
        adapter = new CompanyListAdapter(this, this);
        listView.setAdapter(adapter);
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
     * Builds defaultEntList from startEntInfo in two passes. The first pass collects the entries
     * whose isDefault is "1". The second pass adds every entry whose entId differs from the first
     * default's, or adds every entry when there is no default. For example, A (default), B, C
     * gives [A, B, C], and no default keeps the server order.
     */
    public void showEnterpriseList() {
        int listSize = BaseApplication.getInstance().startEntInfo.getData().size();
        final MessageDialog dialog;
        if (listSize != 0) {
            for (int i = 0; i < listSize; i++) {
                if (BaseApplication.getInstance().startEntInfo.getData().get(i).getIsDefault() != null) {
                    if (BaseApplication.getInstance().startEntInfo.getData().get(i).getIsDefault().equals("1")) {
                        defaultEntList.add(BaseApplication.getInstance().startEntInfo.getData().get(i));
                    }
                }
                Log.e("", BaseApplication.getInstance().startEntInfo.getData().get(i).getEntName());
            }

            for (int i = 0; i < listSize; i++) {
                if (defaultEntList.size() > 0) {
                    if (defaultEntList.get(0).getEntId() != BaseApplication.getInstance().startEntInfo.getData().get(i).getEntId()) {
                        defaultEntList.add(BaseApplication.getInstance().startEntInfo.getData().get(i));
                    }
                }
                else {
                    defaultEntList.add(BaseApplication.getInstance().startEntInfo.getData().get(i));
                }
            }
            adapter.setData(defaultEntList);//设置企业列表数据
        } else {

            // An empty list opens this dialog: confirm starts AddCompanyActivity with request code
            // 1, and cancel just closes it.
            dialog = new MessageDialog(context, getLayoutInflater());
            dialog.setCancelable(true);
            dialog.setTitle("");
            dialog.setMessage("");
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(StartEntListAct.this, AddCompanyActivity.class);
                    startActivityForResult(intent, 1);
                }
            });
            dialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    public void loadEnterpriseList() {
        RequestHeader httpHeader = new RequestHeader();
        // The sign covers the method name, openid, timestamp, token and version, and is stored on
        // the header before the call is built.
        sign = SignUtil.signTokenUpdateRequest("com.shuige.business.Enterprise.getUserEntList", httpHeader.getOpenid(), httpHeader.getTimestamp(), UserSession.getInstance(this).getToken(), httpHeader.getVersion());
        Log.e("QueryCompanySign:", sign);
        httpHeader.setSign(sign);
        Call<StartEntListBean> call = RetrofitClient.getService(context).listStartEnterprises("com.shuige.business.Enterprise.getUserEntList", httpHeader.getVersion(), httpHeader.getTimestamp(), httpHeader.getOpenid(), httpHeader.getSecret(), httpHeader.getSign(), UserSession.getInstance(this).getToken());
        call.enqueue(new Callback<StartEntListBean>() {
            @Override
            public void onResponse(Call<StartEntListBean> call, Response<StartEntListBean> response) {
                // A null body shows a toast. Non-null data with code "0" rebuilds the list. Any
                // other reply changes nothing.
                if (response.body() == null) {
                    showToast("");
                } else {
                    if ((response.body().getData() != null)) {
                        if (response.body().getCode().equals("0")) {
                            // Cleared first so that a reload replaces the list instead of
                            // appending to it.
                            defaultEntList.clear();
                            BaseApplication.getInstance().startEntInfo = response.body();
                            showEnterpriseList();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<StartEntListBean> call, Throwable t) {
                showToast(getString(R.string.toastmsg));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after any returning activity, whatever the request or result code. This covers
        // both the dialog's request code 1 and the add button's 0.
        super.onActivityResult(requestCode, resultCode, data);
        loadEnterpriseList();
    }

    @OnClick({R.id.layout_return, R.id.tv_add})
    public void onclick(View view) {
        // layout_return closes this screen; tv_add opens AddCompanyActivity, and the list reloads
        // when it returns.
        switch (view.getId()) {

            case R.id.layout_return:
                finish();
                break;
            case R.id.tv_add:
                startActivityForResult(new Intent(this, AddCompanyActivity.class), 0);
                break;
        }
    }

}
