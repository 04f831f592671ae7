/*
 * Invoice entry screen that titles the header, closes on the return row, and opens the bill centre
 * (FpActivity) from the ly_fp row. onCreate binds the views with ButterKnife before initHeader
 * touches them.
 */
package com.example.xixin.activity.clecentre;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class FpBxActivity extends BaseActivity {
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
    @Bind(R.id.ly_fp)
    LinearLayout lyFp;
    @Bind(R.id.ly_bx)
    LinearLayout lyBx;

    @Override
    protected int getLayoutId() {
        return R.layout.fp_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before initHeader, which dereferences tvHeadmiddle and
        // icHeadleft.
        ButterKnife.bind(this);
        initHeader();
    }

    private void initHeader() {
        tvHeadmiddle.setText("发票");
        icHeadleft.setImageResource(R.mipmap.ic_back);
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

    @OnClick({R.id.layout_return, R.id.ly_fp, R.id.ly_bx})
    public void onclick(View view) {
        // ly_bx is routed here by the binder but has no case, so its tap does nothing.
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.ly_fp: {
                startActivity(new Intent(FpBxActivity.this, FpActivity.class));
            }
            break;
        }

    }
}
