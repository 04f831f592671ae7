/*
 * Menu screen that opens InvoiceInfoActiv, InfoQueryActiv or StatisActiv from its three rows and
 * finishes when the back image is tapped. loadSavedLogin sets the static instance and the title,
 * and onResume and onPause report to the analytics agent.
 */
package com.example.xixin.activity.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class TaxiActivity extends BaseActivity {
    /**
     * Holds the latest instance and is assigned in loadSavedLogin; nothing here clears it.
     */
    public static TaxiActivity instance;
    @Bind(R.id.czckp_layout)
    RelativeLayout czckp;
    @Bind(R.id.kpxxcx_layout)
    RelativeLayout kpxxcx;
    @Bind(R.id.kpxxtj_layout)
    RelativeLayout kpxxtj;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taxi;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        instance = this;
        tv_title.setText("出租车");
    }

    @OnClick(R.id.czckp_layout)
    public void toInvoicing(){
        // Starts the next screen on top and keeps this one in the back stack, unlike toLast, which
        // finishes it.
        startActivity(new Intent(this,InvoiceInfoActiv.class));
    }

    @OnClick(R.id.kpxxcx_layout)
    public void toInfoQuery(){
        startActivity(new Intent(this,InfoQueryActiv.class));
    }

    @OnClick(R.id.kpxxtj_layout)
    public void toStatis(){
        startActivity(new Intent(this,StatisActiv.class));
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

    @OnClick(R.id.img_back)
    public void toLast(){
        finish();
    }
}
