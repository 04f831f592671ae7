/*
 * Shows the seals of one seal type, named in the launching intent, fetched from the server and
 * listed in a ListView. Setup runs in loadSavedLogin: it reads the type, sets the title, starts
 * the first load and wires item clicks. loadSealList signs a request and appends the results to
 * sealList. The adapter and the click handler both read that list by position. onRestart empties
 * sealList and reloads it, so coming back to this screen fetches the list again without
 * duplicating rows.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.SealListAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.SealListInfo;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 印章列表
 */

public class SealsListActiv extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.img_right)
    ImageView imgRight;
    SealListAdapter adapter;
    ArrayList<SealListInfo.DataBean> sealList;
    Dialog loadingDialog;

    int sealType;
    String sealTypeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activ_sealslist;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Both extras are required: getExtras returns null when the intent has none, and unboxing
        // a missing sealType throws.
        sealTypeName = (String) bundle.get("sealTypeName");
        sealType = (int) bundle.get("sealType");
        // When the name is null or empty, the layout's default title stays.
        if (sealTypeName != null && !sealTypeName.equals("")) {
            tv_title.setText(sealTypeName);
        }
        loadingDialog = DialogUtil.createLoadingDialog(context);
        loadingDialog.show();
        // sealList is created before loadSealList so the success callback has a list to append to.
        sealList = new ArrayList<>();
        loadSealList();
        adapter = new SealListAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Putting the constant first avoids a NullPointerException on a null state. Any
                // state other than "2", including null, takes the prompt branch, which leads to
                // the detail screen.
                if ("2".equals(sealList.get(position).getTerminalState())) {
                    Intent intent = new Intent(SealsListActiv.this, SealApplyActiv.class);
                    // Concatenating with "" passes the id as a String extra.
                    intent.putExtra("signetId", sealList.get(position).getSignetId() + "");
                    intent.putExtra("signetName", sealList.get(position).getSignetName());
                    intent.putExtra("cardNo", sealList.get(position).getCardNo());
                    intent.putExtra("signetIcon", sealList.get(position).getIcon());
                    intent.putExtra("state", sealList.get(position).getTerminalState());
                    intent.putExtra("serialNo", sealList.get(position).getSerialNo());
                    startActivity(intent);
                } else {
                    final MessageDialog dialog = new MessageDialog(context, getLayoutInflater());
                    dialog.setTitle("");
                    dialog.setMessage("\u8bf7\u5148\u5f00\u542f\u5370\u7ae0");
                    dialog.setCancelable(false);
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The whole bean goes to SealDetailActiv as a single extra under
                            // "SealsBean".
                            startActivity(new Intent(context, SealDetailActiv.class).putExtra("SealsBean", sealList.get(position)));
                        }
                    });
                    dialog.show();
                }
            }
        });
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

    @OnClick({R.id.img_back, R.id.img_right})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                // The right icon opens the type list for the current type, passing its name as the
                // title and the type id as a String.
                startActivity(new Intent(this, SealTypeListActivity.class).putExtra("title", sealTypeName).putExtra("typeid", sealType + ""));
                break;

            default:
                break;
        }

    }

    /**
     * 加载印章列表
     */
    public void loadSealList() {
        // Showing the dialog here means reloads from onRestart also show it, not only the first
        // load.
        loadingDialog.show();
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.signet.list");
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(this).getToken());
        // The sign is computed from the same token and type values that go into params, so
        // changing either param means changing this call too.
        String sign = SignUtil.signSignetTypeRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken(), sealType + "");
        header.params.put("signetType", sealType + "");
        header.params.put("sign", sign);

        new ApiCaller<List<SealListInfo.DataBean>>(this, RetrofitClient.getService(this).listSeals(header.params)).call(new ApiCaller.ResultCallback<List<SealListInfo.DataBean>>() {
            @Override
            public void onSuccess(List<SealListInfo.DataBean> result) {

                loadingDialog.dismiss();


                // Results are appended, not replaced, so a reload must clear sealList first, as
                // onRestart does. For example, three seals returned into an empty list fill
                // positions 0 to 2, matching the rows the click handler indexes.
                int length = result.size();

                for (int i = 0; i < length; i++) {
                    sealList.add(result.get(i));
                    Log.e("", sealList.get(i).getSignetId() + " ");
                }
                // The adapter gets the same list object the item click handler indexes, so row
                // positions and sealList stay in step.
                adapter.setItems(sealList);
            }

            @Override
            public void onError() {
                // The isFinishing check keeps a dialog from being shown on an activity that is
                // closing.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    final MessageDialog dialog = new MessageDialog(context, getLayoutInflater());
                    dialog.setCancelable(false);
                    dialog.setTitle("");
                    dialog.setMessage("\u8be5\u4f01\u4e1a\u6ca1\u6709\u4f7f\u7528\u7535\u5b50\u5370\u7ae0\uff0c\u8bf7\u5148\u8d2d\u4e70\u7535\u5b50\u5370\u7ae0!");
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Confirming closes this screen, since there is no list to show.
                            SealsListActiv.this.finish();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing before the reload keeps the success callback from appending the same seals a
        // second time.
        sealList.clear();
        loadSealList();
    }
}
