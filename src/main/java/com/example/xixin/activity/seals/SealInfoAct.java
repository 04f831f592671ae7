/*
 * Shows a seal's name, icon, 4G number and serial number taken from intent extras, and falls back
 * to the field defaults when the intent has no extras. The back layout closes the screen, and the
 * search layout only shows a not-available toast. The used layout opens SealDataStatisticAct with
 * the seal's id and name. Umeng resume and pause calls bracket the time the screen is visible.
 */
package com.example.xixin.activity.seals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.uitl.ImageLoader2;
import com.umeng.analytics.MobclickAgent;

public class SealInfoAct extends BaseActivity {
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.img_seal)
    ImageView imgSeal;
    @Bind(R.id.tv_seal)
    TextView tvSeal;
    @Bind(R.id.seal_serial_numb)
    TextView sealSerialNumb;
    @Bind(R.id.seal_4g_numb)
    TextView seal4gNumb;
    @Bind(R.id.seal_state)
    TextView sealState;
    @Bind(R.id.seal_search_layout)
    LinearLayout sealSearchLayout;
    @Bind(R.id.seal_used_layout)
    LinearLayout sealUsedLayout;
    @Bind(R.id.find_seal)
    TextView findSeal;
    ImageLoader2 imageLoader;
    /**
     * These defaults apply only when the intent carries no extras bundle.
     */
    private String signetName ="合同章";//印章名
    private String fourGNumb ="";//4G编号
    private String serialNumb="";
    private String signetIcon="";
    /**
     * Stays 0 when no extras are passed; getInt also returns 0 for a missing key.
     */
    private int signetId;
    @Override
    protected int getLayoutId() {
        return R.layout.seal_info_act;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // initViews writes to the bound views, so it is called after super.loadSavedLogin.
        initViews();
    }

    public void initViews() {
        imageLoader =new ImageLoader2();
        Bundle bundle =getIntent().getExtras();
        if (bundle!=null){
            signetId =bundle.getInt("signetId");
            signetName =bundle.getString("signetName");
            signetIcon=bundle.getString("signetIcon");
            fourGNumb =bundle.getString("fourGNumb");
            serialNumb =bundle.getString("serialNumb");
        }
        tvSeal.setText(signetName);
        // The search label and the title are both derived from the name. For example, the name 合同章
        // gives 查找合同章 and 合同章信息.
        findSeal.setText("查找" + signetName);
        seal4gNumb.setText(fourGNumb);
        sealSerialNumb.setText(serialNumb);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText(signetName+"信息");
        // A null or empty icon URL falls back to the home_mr image instead of calling
        // ImageLoader2.
        if(signetIcon!=null&&!"".equals(signetIcon)) {
            imageLoader.loadImage(imgSeal, signetIcon, this);
        }else {
            imgSeal.setImageResource(R.mipmap.home_mr);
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

    @OnClick({R.id.layout_return, R.id.seal_search_layout, R.id.seal_used_layout})
    public void on_click(View view) {
        // Dispatch by view id works because each bound listener forwards the clicked view itself
        // to this method.
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.seal_search_layout:
                showToast("功能未开放");
                break;
            case R.id.seal_used_layout:
                // Only the id and the name are forwarded; the statistics screen gets neither the
                // icon nor the numbers.
                Intent intent = new Intent(SealInfoAct.this, SealDataStatisticAct.class);
                intent.putExtra("signetId",signetId);
                intent.putExtra("signetName",signetName);
                startActivity(intent);
                break;
        }

    }
}
