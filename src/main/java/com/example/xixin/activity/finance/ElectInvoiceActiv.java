/*
 * Hub screen for electronic invoices that routes menu-row taps to the query, issue and draft
 * screens. loadSavedLogin sets the title, stores this activity in the static instance and
 * registers it with BaseApplication. The issue and draft screens are started with request code 0.
 * When either returns result code 0, this screen finishes as well.
 */
package com.example.xixin.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.uitl.FloatView;
import com.umeng.analytics.MobclickAgent;

/**
 * 发票管理界面实现
 *
 */
public class ElectInvoiceActiv extends BaseActivity {

    /**
     * Set to the most recent instance in loadSavedLogin and kept after that instance is destroyed.
     */
    public static ElectInvoiceActiv instance;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.pzhdcx_layout)
    RelativeLayout pzhdcx_layout;
    @Bind(R.id.fpkccx_layout)
    RelativeLayout fpkccx_layout;
    @Bind(R.id.fpglcx_layout)
    RelativeLayout fpglcx_layout;
    @Bind(R.id.fpsl_layout)
    RelativeLayout fpsl_layout;
    @Bind(R.id.kpxxcx_layout)
    RelativeLayout kpxxcx_layout;
    @Bind(R.id.kpxxtj_layout)
    RelativeLayout kpxxtj_layout;
    @Bind(R.id.fpkj_layout)
    RelativeLayout fpkj_layout;
    @Bind(R.id.draft_layout)
    RelativeLayout draftLayout;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    private FloatView floatView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activ_electinvoice;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("电子发票");

        instance = this;
        // Adds this activity to BaseApplication's collection of activities.
        BaseApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause for Umeng screen timing.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // A child that finishes without calling setResult returns RESULT_CANCELED, which is 0. For
        // example, leaving DraftListAct by its return button also closes this screen.
        switch (arg1) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.kpxxcx_layout, R.id.fpkj_layout, R.id.draft_layout})
    public void onclick(View v) {
        // Only the four ids that the ViewBinder wires can reach this switch.
        switch (v.getId()) {
            case R.id.img_back: //返回
                finish();
                break;
            case R.id.kpxxcx_layout: //开具信息查询
                // The query screen is started without a result, so closing it never triggers
                // onActivityResult here.
                startActivity(new Intent(this, ElectQueryActiv.class));
                break;
            case R.id.fpkj_layout://发票开具
                // Request code 0 sends IssueActivity's result back to onActivityResult.
                startActivityForResult(new Intent(this, IssueActivity.class), 0);
                break;
            case R.id.draft_layout://草稿箱
                startActivityForResult(new Intent(this, DraftListAct.class), 0);
                break;
            default:
                break;
        }
    }
}
