/*
 * Collects a chosen seal and a person's name, then opens one of two query screens. The intent
 * extra "Flag" picks the mode: "0" labels the name as applicant and leads to SealApplyActiv, while
 * "1" labels it as user and leads to SealUserRecordActiv. The seal itself is picked in
 * SealsChooseActiv; when this screen restarts it reads the chosen id and name from the "SealInfo"
 * preferences, and on destroy it removes those two keys.
 */
package com.example.xixin.activity.seals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.SealListInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子印章查询界面
 */

public class SealQueryActiv extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_seal_name)
    TextView tv_seal_name;
    @Bind(R.id.et_username)
    EditText et_userName;
    @Bind(R.id.btn_nextstep)
    TextView query;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.rel_seal_choose)
    RelativeLayout rel_seal_choose;
    /**
     * Filled only in onRestart from preferences, and stays 0 until then.
     */
    long signetId;
    String signetName;

    List<SealListInfo.DataBean> sealList;
    List<String> nameList;
    String flag;

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("");
        flag = getIntent().getStringExtra("Flag");
        // Precondition: "Flag" is present, since a null value would throw here; any value other
        // than "0" or "1" keeps the layout's own label and hint.
        if (flag.equals("0")) {
            textView3.setText("申请人名称：");
            et_userName.setHint("请输入申请人名称");
        } else if (flag.equals("1")) {
            textView3.setText("使用人名称：");
            et_userName.setHint("请输入使用人名称");
        }
        sealList = new ArrayList<>();
        nameList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activ_sealsquery;
    }

    @OnClick({R.id.img_back, R.id.btn_nextstep, R.id.rel_seal_choose})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rel_seal_choose:
                startActivity(new Intent(this, SealsChooseActiv.class));
                break;
            case R.id.btn_nextstep:
                // An empty seal name, which is the state before a seal has been chosen, stops here
                // with a toast and no navigation.
                if (tv_seal_name.getText().toString().equals("")) {
                    showToast("");
                } else {
                    // Emptiness is checked on the untrimmed text, so input of only spaces passes
                    // and is sent as an empty string after trim.
                    if (et_userName.getText().toString().equals("")) {
                        if (flag.equals("1")) {
                            showToast("使用人名称不能为空");
                        } else {
                            if (flag.equals("0")) {
                                showToast("申请人名称不能为空");
                            }
                        }
                    } else {
                        if (flag.equals("1")) {
                            Intent intent = new Intent(SealQueryActiv.this, SealUserRecordActiv.class);
                            // signetId is sent as a long extra.
                            intent.putExtra("signetId", signetId);
                            intent.putExtra("userName", et_userName.getText().toString().trim());
                            startActivity(intent);
                        } else {
                            if (flag.equals("0")) {
                                Intent intent = new Intent(SealQueryActiv.this, SealApplyActiv.class);
                                intent.putExtra("signetId", signetId);
                                intent.putExtra("userName", et_userName.getText().toString().trim());
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads whatever the chooser stored; missing keys give id 0 and an empty name, which keeps
        // the next-step check above failing.
        SharedPreferences preferences = getSharedPreferences("SealInfo", MODE_PRIVATE);
        signetId = preferences.getLong("signetId",0);
        signetName=preferences.getString("signetName","");
        tv_seal_name.setText(signetName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences preferences = getSharedPreferences("SealInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("signetId");
        editor.remove("signetName");
        // commit writes synchronously, so the keys are already gone when a later instance of this
        // screen reads them in onRestart.
        editor.commit();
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

}
