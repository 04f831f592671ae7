/*
 * Shows a result screen: the "result" extra picks a success or failure icon and label. The payment
 * button asks app to finish all of its activities and then closes this one.
 */
package com.example.xixin.activity.taxi;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class InvoicBackActiv extends BaseActivity {

    String result;

    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.iv_tk)
    ImageView ivTk;
    @Bind(R.id.tv_tk)
    TextView tvTk;
    @Bind(R.id.tv_payment)
    TextView tvPayment;

    @Override
    protected int getLayoutId() {
        return R.layout.make_tickling_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tvHeadmiddle.setText("开票反馈");
        Bundle bundle = getIntent().getExtras();
        // The extras must contain a "result" string.
        result = bundle.getString("result");
        // "0" shows the success icon and text and "1" the failure ones; an empty or any other
        // value leaves the layout's defaults.
        if (!result.equals("")){
            if (result.equals("0")){
                ivTk.setImageResource(R.mipmap.ic_su);
                tvTk.setText("开票成功");
            }else if (result.equals("1")){
                ivTk.setImageResource(R.mipmap.ic_can);
                tvTk.setText("开票失败");
            }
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

    @OnClick(R.id.tv_payment)
    public void onClick() {
        // Asks app to finish all of its activities, then also finishes this one.
        app.finishAllActivities();
        finish();
    }

    /**
     * Passes every key event to the superclass, so the back key behaves as it does in
     * BaseActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
