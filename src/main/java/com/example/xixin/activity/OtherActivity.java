/*
 * Displays the signed-in user's licence plate and certificate number. At startup, loadSavedLogin
 * creates the loading dialog, sets the header icon and title, then calls loadCarInfo. loadCarInfo
 * sends a signed request for the user's car list. On success, the first entry fills the two text
 * views; a null or empty list shows the custom toast instead. Umeng session tracking is paired
 * across onResume and onPause, and tapping the return layout closes the screen.
 */
package com.example.xixin.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.baen.QueryOtherMsgBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/*
* “其他信息”
*
* */
public class OtherActivity extends BaseActivity {


    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_carnumber)
    TextView tvCarNumber;
    @Bind(R.id.tv_cardnumber)
    TextView tvCardNumber;
    /**
     * Both network callbacks dismiss this dialog, so it must exist before loadCarInfo runs.
     */
    Dialog progressDialog;
    /**
     * Kept as a field but only read inside loadCarInfo, where it is recomputed on every call.
     */
    String sign;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_other;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // Created before loadCarInfo so that the callbacks never dismiss a null dialog.
        progressDialog = DialogUtil.createLoadingDialog(this);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("其他信息");
        loadCarInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause must be called in pairs for Umeng to measure time
        // spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void showToast(String ms) {
        Toast toast = Toast.makeText(this, ms, Toast.LENGTH_LONG);
        LayoutInflater inflaterrr = LayoutInflater.from(getApplicationContext());
        // Inflates the custom toast layout, using the activity's toast_layout_root view, if
        // present, as the parent for layout parameters.
        View viewww = inflaterrr.inflate(R.layout.toast_act, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView tv = (TextView) viewww.findViewById(R.id.text);
        tv.setText(ms);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(viewww);
        // Places the toast at the bottom of the screen, raised 100 pixels above the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.show();
    }

    //查询其他信息
    public void loadCarInfo() {
        RequestHeader header = new RequestHeader();
        String method = "com.shuige.user.getCar";
        // The signature covers the token, the method name and the header's openid, timestamp and
        // version. The method string sent in params below must therefore equal the one signed
        // here.
        sign = SignUtil.signTokenSimpleRequest(UserSession.getInstance(OtherActivity.this).getToken(), method, header.getOpenid(), header.getTimestamp(), header.getVersion());
        Log.e("getOtherMsgSign:", sign);
        header.params.put("method", "com.shuige.user.getCar");
        header.params.put("token", UserSession.getInstance(OtherActivity.this).getToken());
        header.params.put("sign", sign);
        // ApiCaller wraps the Retrofit call built from header.params and delivers exactly one of
        // the two callbacks below.
        ApiCaller<List<QueryOtherMsgBean.DataBean>> call = new ApiCaller<List<QueryOtherMsgBean.DataBean>>(OtherActivity.this, RetrofitClient.getService(context).listOtherMessages(header.params));
        call.call(new ApiCaller.ResultCallback<List<QueryOtherMsgBean.DataBean>>() {
            @Override
            public void onSuccess(List<QueryOtherMsgBean.DataBean> otherMsgBean) {
                progressDialog.dismiss();
                // A null list and an empty list lead to the same message. Otherwise only the first
                // element is shown: with two cars returned, only the first car's plate and
                // certificate number appear.
                if (otherMsgBean == null) {
                    showToast("暂无车牌号和证号信息");
                } else {
                    if (otherMsgBean.size() == 0){
                        showToast("暂无车牌号和证号信息");
                    }else {
                        tvCarNumber.setText(otherMsgBean.get(0).getLicensePlate());
                        tvCardNumber.setText(otherMsgBean.get(0).getCertNo());
                    }
                }
            }

            @Override
            public void onError() {
                // On failure the dialog is closed and the two text views keep whatever the layout
                // gave them.
                progressDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.layout_return)
    public void onclick(View view){
        // The switch has a single case, because only the return layout is routed here by the
        // binder.
        switch (view.getId()){
            case R.id.layout_return:
                finish();
                break;
        }
    }
}
