/*
 * Shows a header, a swipe-menu code list and an add button. Setup sets the back icon and header
 * text, and keeps a loading dialog and an empty codes list in fields. Taps on the return area
 * close the screen, and resume and pause are reported to MobclickAgent.
 */
package com.example.xixin.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.baen.CodeInfo;
import com.example.xixin.swipemenulistview.SwipeMenuListView;
import com.example.xixin.uitl.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FirmActivity extends BaseActivity {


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
    @Bind(R.id.code_list)
    SwipeMenuListView codeList;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    List<CodeInfo> codes;
    Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rzqy_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        dialog = DialogUtil.createLoadingDialog(FirmActivity.this);
        codes = new ArrayList<>();
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("");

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
     * Both views reach this through the debounced listeners in FirmActivity$$ViewBinder; the
     * return case finishes without setting a result.
     */
    @OnClick({R.id.layout_return, R.id.tv_add})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.layout_return:
                finish();

                break;
            case R.id.tv_add:
                break;
        }
    }
}
