/*
 * Shows one seal's details and lets the user switch the seal on or off. loadSavedLogin reads a
 * SealListInfo.DataBean from the "SealsBean" intent extra, builds a header view through initHeader
 * and fills it from the bean. The toggle calls enableSeal or disableSeal, which send a signed
 * request through RetrofitClient and update the header on an HTTP 200. Pull-to-refresh (c) and
 * load-more (h) share pageNo, applyList and emptyHint with resetList. Each gesture sleeps two
 * seconds on a background thread, then posts a message to messageHandler, which completes the
 * gesture on the main thread.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.ApplyListAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.SealApplyListInfo;
import com.example.xixin.baen.SealListInfo;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

import retrofit2.Call;
import retrofit2.Response;

public class SealDetailActiv extends BaseActivity implements WaterDropListView.a{
    @Bind(R.id.img_back)
    ImageView img_back;
    /**
     * Header views stay null until initHeader inflates header_apply_list; ButterKnife does not
     * bind them.
     */
    ImageView sealImage;
    TextView sealNameText;
    TextView stateText;
    ToggleButton sealToggle;
    TextView serialNumText;
    TextView sealNumText;
    TextView madeTimeText;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.listView)
    WaterDropListView listView;
    @Bind(R.id.btn_seal_apply)
    Button btn_seal_apply;
    /**
     * Taken from the bean's getSignetId. It stays null when the intent carries no bean, and it is
     * sent as the seal id in both toggle requests.
     */
    public Long sealId;
    Dialog loadingDialog;
    /**
     * One-based page counter: resetList sets it to 1 and each load-more gesture adds 1, so two
     * load-more gestures after a refresh leave it at 3.
     */
    private int pageNo = 1;
    private ArrayList<SealApplyListInfo.DataBean.ListBean> applyList = new ArrayList<>();
    /**
     * Text for an empty list: resetList restores this value, while h() replaces it with "没有更多了"
     * once the user asks for a further page.
     */
    private String emptyHint = "该印章暂无印章申请信息";
    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the
     * activity, which is the main thread. The background sleeps in c() and h() post here so that
     * listView is touched only on that thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The pull-to-refresh path posts 1, and the load-more path posts 2.
                case 1:
                    listView.a();
                    break;
                case 2:
                    listView.b();
                    break;
            }
        }
    };
    private ApplyListAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activ_sealdetail;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);

        // The dialog is shown and dismissed within this one synchronous method, because the header
        // is filled from intent data with no network wait.
        loadingDialog = DialogUtil.createLoadingDialog(context);
        loadingDialog.show();
        // The extra must have been put as a SealListInfo.DataBean; any other Serializable type
        // throws ClassCastException at this cast.
        SealListInfo.DataBean sealsBean = (SealListInfo.DataBean) getIntent().getSerializableExtra("SealsBean");
        if (sealsBean != null){
            sealId = sealsBean.getSignetId();
            // initHeader must run before the setText calls below, because it is what assigns
            // sealImage, sealNameText and the other header fields.
            initHeader();
            tv_title.setText(sealsBean.getSignetName());

            sealNameText.setText(sealsBean.getSignetName());
            if(sealsBean.getSignetType() == 1){// 法人章

                sealImage.setImageResource(R.mipmap.seal_legalpers);
            }else if(sealsBean.getSignetType() == 2){// 合同章
                sealImage.setImageResource(R.mipmap.seal_contract);
            }else if(sealsBean.getSignetType() == 3){// 财务章
                sealImage.setImageResource(R.mipmap.seal_finance);
            }else { //其它章
                sealImage.setImageResource(R.mipmap.seal_default);
            }
            // A hasApprove value of "0" hides both the status text and the toggle; any other value
            // shows them.
            if(sealsBean.getHasApprove().equals("0")){
                stateText.setVisibility(View.GONE);
                sealToggle.setVisibility(View.GONE);
            }else {
                stateText.setVisibility(View.VISIBLE);
                sealToggle.setVisibility(View.VISIBLE);
            }
            // Each known state sets the text, the colour and the apply button's visibility. State
            // "4" leaves the toggle as inflated, and any other value changes none of these.
            if(sealsBean.getTerminalState().equals("2")){// 正常状态
                stateText.setText("正常");
                stateText.setTextColor(getResources().getColor(R.color.blue));
                btn_seal_apply.setVisibility(View.VISIBLE);
                sealToggle.setChecked(true);
            }else if(sealsBean.getTerminalState().equals("3")){// 禁用状态
                stateText.setText("停用");
                stateText.setTextColor(getResources().getColor(R.color.red));
                btn_seal_apply.setVisibility(View.GONE);
                sealToggle.setChecked(false);
            }else if(sealsBean.getTerminalState().equals("4")){// 报废状态
                stateText.setText("报废");
                stateText.setTextColor(getResources().getColor(R.color.grey));
                btn_seal_apply.setVisibility(View.GONE);
            }

            serialNumText.setText(sealsBean.getSerialNo());
            sealNumText.setText(sealsBean.getCardNo());
            madeTimeText.setText(sealsBean.getProductTime());
        }else {
            showToast("加载失败");
        }
        loadingDialog.dismiss();
        // Without a bean, initHeader never ran, so sealToggle is still null and no listener can be
        // attached.
        if (sealToggle == null) {
            return;
        }
        sealToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user's touch, so checked changes made from code do
                // not send requests.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        enableSeal(); // 启用印章
                    }else {
                        disableSeal();// 停用印章
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Builds the seal header, attaches it above the list with a new ApplyListAdapter, and
     * registers this activity for the list's pull gestures.
     */
    public void initHeader() {
        //印章信息的头布局
        View headerView = getLayoutInflater().inflate(R.layout.header_apply_list, null);
        sealImage = (ImageView) headerView.findViewById(R.id.img_seal); //印章图标
        sealNameText = (TextView) headerView.findViewById(R.id.tv_seal);//印章名称
        stateText = (TextView) headerView.findViewById(R.id.tv_state);//状态
        sealToggle = (ToggleButton) headerView.findViewById(R.id.mTogBtn);//开关

        serialNumText = (TextView) headerView.findViewById(R.id.seal_serial_number);//序列号
        sealNumText = (TextView) headerView.findViewById(R.id.seal_numb);//印章号
        madeTimeText = (TextView) headerView.findViewById(R.id.seal_made_time);//印章制作时间

        listView.addHeaderView(headerView);
        applyList = new ArrayList<>();
        adapter = new ApplyListAdapter(this);
        listView.setAdapter(adapter);
        if(applyList.size() != 0){
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 选中申请信息进入查看详情
                    Intent intent = new Intent(SealDetailActiv.this, SealApplyActiv.class);
                    Bundle bundle = new Bundle();
                    // The list position counts rows above the data, so 2 is subtracted: position 2
                    // maps to applyList index 0, the first apply entry.
                    bundle.putSerializable("item", applyList.get(position - 2));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        // Registers this activity so that the list's refresh and load-more gestures call c() and
        // h(); load-more is enabled from the start.
        listView.setWaterDropListViewListener(this);
        listView.setPullLoadEnable(true);
    }

    @OnClick(R.id.img_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.btn_seal_apply)
    public void apply(){
        if(sealId != 0){

        }
    }

    /**
     * Whatever request code or result comes back, returning to this screen from an activity it
     * started closes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    // 启用印章
    public void enableSeal(){
        // A new RequestHeader supplies the openid, secret, timestamp and version. Only the app key
        // is set here, and it selects the switch-on action of the bindSignet call.
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.signet.on");
        // With no session token, no request is sent and nothing on screen changes.
        if(UserSession.getInstance(this).getToken() != null) {
            // The signature covers the same app key, openid, seal id, timestamp, token and version
            // that are sent below, so all of them must come from this one header object.
            String sign = SignUtil.signSignetIdRequest(
                    header.getAppKey(),
                    header.getOpenid(),
                    sealId,
                    header.getTimestamp(),
                    UserSession.getInstance(this).getToken(),
                    header.getVersion());
            Call<BaseResponse> benebleCall = RetrofitClient.getService(context).bindSignet(
                    header.getAppKey(),
                    header.getVersion(),
                    header.getOpenid(),
                    header.getSecret(),
                    header.getTimestamp(),
                    UserSession.getInstance(this).getToken(),
                    sealId,
                    sign
            );
            benebleCall.enqueue(new retrofit2.Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Only HTTP 200 sets the header to the normal state, shows the apply button
                    // and resets paging. The server's message is shown for any response that
                    // carries one.
                    if (response.code() == 200){
                        stateText.setText("正常");
                        stateText.setTextColor(getResources().getColor(R.color.blue));
                        btn_seal_apply.setVisibility(View.VISIBLE);
                        resetList();
                    }
                    if(response.body() != null && response.body().getMsg() != null){
                        showToast(response.body().getMsg());
                    }


                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A network or parsing failure shows the generic toast string and leaves the
                    // header as it was.
                    showToast(getString(R.string.toastmsg));
                }
            });
        }
    }
    // 停用印章
    public void disableSeal(){
        RequestHeader header = new RequestHeader();
        // Same flow as enableSeal, but this app key selects the stop action of the bindSignet
        // call.
        header.setAppKey("com.shuige.signet.stop");
        if(UserSession.getInstance(this).getToken() != null) {
            String sign = SignUtil.signSignetIdRequest(
                    header.getAppKey(),
                    header.getOpenid(),
                    sealId,
                    header.getTimestamp(),
                    UserSession.getInstance(this).getToken(),
                    header.getVersion());
            Call<BaseResponse> benebleCall = RetrofitClient.getService(context).bindSignet(
                    header.getAppKey(),
                    header.getVersion(),
                    header.getOpenid(),
                    header.getSecret(),
                    header.getTimestamp(),
                    UserSession.getInstance(this).getToken(),
                    sealId,
                    sign
            );
            benebleCall.enqueue(new retrofit2.Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    // On HTTP 200 the header switches to the stopped state, the apply button is
                    // hidden and the adapter's items are cleared, where enableSeal resets paging
                    // instead.
                    if (response.code() == 200){
                        Log.e("停用：","停用成功");
                        stateText.setText("停用");
                        stateText.setTextColor(getResources().getColor(R.color.red));
                        btn_seal_apply.setVisibility(View.GONE);
                        adapter.clearItems();
                    }
                    if(response.body() != null && response.body().getMsg() != null){
                        showToast(response.body().getMsg());
                    }

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    showToast(getString(R.string.toastmsg));
                }
            });
        }
    }
    /**
     * Returns paging to its starting state: default empty hint, load-more on, page 1 and an empty
     * applyList. It runs on every resume, on each refresh and after a successful enable.
     */
    private void resetList() {
        emptyHint = "该印章暂无印章申请信息";
        listView.setPullLoadEnable(true);
        pageNo = 1;
        applyList.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paging resets on each return to the foreground, including the first display after
        // loadSavedLogin.
        resetList();
        // This call pairs with MobclickAgent.onPause in onPause for Umeng session tracking.
        MobclickAgent.onResume(this);
    }

    // 下拉刷新
    @Override
    public void c() {
        // Paging resets at once; the two-second sleep only delays the message that ends the
        // refresh gesture.
        resetList();
        // Each gesture creates its own single-thread executor, so overlapping gestures run on
        // separate threads and each posts its own message.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    messageHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // 上拉加载更多
    @Override
    public void h() {
        // The hint and page number change before the delayed message. For example, one gesture
        // from page 1 sets pageNo to 2.
        emptyHint = "没有更多了";
        pageNo++;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    // Message 2 reaches messageHandler, which calls listView.b() on the main
                    // thread.
                    messageHandler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
