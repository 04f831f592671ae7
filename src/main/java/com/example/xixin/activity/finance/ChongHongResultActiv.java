/*
 * Shows the outcome of an invoice reversal (冲红) from the "result" and "msg" extras. Code "0" shows
 * the success image and hides the retry row, code "1" shows the failure image with the retry row
 * visible, and any other value leaves the layout as inflated. listen then decides where a tap on
 * tv_01 or layout_reg leads, using the resultCode and message captured at load time, so those taps
 * depend on loadSavedLogin having run first. Screen time is reported to the analytics agent on
 * resume and pause.
 */
package com.example.xixin.activity.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 发票冲红结果
 */

public class ChongHongResultActiv extends BaseActivity {

    /**
     * Raw "msg" extra; listen only checks whether it is null, which chooses between closing the
     * four named invoice screens or every activity the app object tracks.
     */
    String message;

    @Bind(R.id.img_chongh_result)
    ImageView img_result;
    @Bind(R.id.tv_01)
    TextView tv_01;
    @Bind(R.id.tv_02)
    TextView tv_02;
    @Bind(R.id.layout_reg)
    LinearLayout layout_reg;

    /*页头*/
    @Bind(R.id.tv_title) // 标题
    TextView tv_title;
    @Bind(R.id.img_back) // 返回键
    ImageView img_back;

    String resultCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activ_chongh_result;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);

        tv_title.setText("冲红反馈");
        // The header back icon is hidden here; the exits this screen offers are the tv_01 and
        // layout_reg actions.
        img_back.setVisibility(View.GONE);

        Bundle bd = getIntent().getExtras();
        resultCode = bd.getString("result");
        message = bd.getString("msg");

        if (!resultCode.equals("")) {
            // 冲红成功
            if (resultCode.equals("0")) {
                img_result.setImageResource(R.mipmap.invoic_success);
                layout_reg.setVisibility(View.GONE);
                tv_01.setText("返回首页");
            } else if (resultCode.equals("1")) {
                // 冲红失败
                img_result.setImageResource(R.mipmap.invoic_fail);
                layout_reg.setVisibility(View.VISIBLE);
                tv_01.setText("重新冲红");
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计时长
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // 统计时长
        MobclickAgent.onPause(this);
    }
    @OnClick({R.id.tv_01, R.id.layout_reg})
    public void listen(View view) {
        switch (view.getId()) {
            case R.id.tv_01:
                // After a success, with no msg extra each of the four invoice screens whose static
                // instance is still set is finished, then this one; with a msg,
                // app.finishAllActivities runs instead. After a failure, only this screen closes.
                if (resultCode.equals("0")) {
                    if (message == null) {
                        if (ElectInvoiceActiv.instance != null) {
                            ElectInvoiceActiv.instance.finish();
                        }
                        if (KPXXXQViewController.instance != null) {
                            KPXXXQViewController.instance.finish();
                        }
                        if (ElectQueryListActiv.instance != null) {
                            ElectQueryListActiv.instance.finish();
                        }
                        if (ElectQueryActiv.instance != null) {
                            ElectQueryActiv.instance.finish();
                        }
                        finish();
                    } else {
                        if (app != null) {
                            app.finishAllActivities();
                        }
                    }
                } else if (resultCode.equals("1")) {

                    finish();
                }
                break;
            // All tracked activities are closed and this one finished only when app is non-null;
            // otherwise the tap does nothing.
            case R.id.layout_reg:
                if (app != null) {
                    app.finishAllActivities();
                    finish();
                }
                break;
        }

    }
}
