/*
 * Shows a screen whose only content set here is the header icon and title, with a back area that
 * closes it. onResume and onPause report the screen's visible periods to Umeng analytics.
 */
package com.example.xixin.activity.seals;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class NoApproverAct extends BaseActivity {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;

    @Override
    protected int getLayoutId() {
        return R.layout.activ_no_approver;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("请选择财务审批人");
    }

    @OnClick(R.id.layout_return)
    public void back() {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so each visible period of this activity is reported
        // as one span.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
