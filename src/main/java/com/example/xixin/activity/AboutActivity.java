/*
 * Shows the about screen: a back arrow and a fixed title in the header, and the app's version name
 * read through AppVersionProvider. The header fields are filled by the view binder, and setup runs
 * in the loadSavedLogin hook. Tapping the return layout finishes the activity, and resume and
 * pause are reported to Umeng analytics.
 */
package com.example.xixin.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.uitl.AppVersionProvider;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    AppVersionProvider versionHelper;
    private String versionName;
    @Override
    protected int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // 初始化头部控件
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("关于玺信");
        versionHelper = new AppVersionProvider(context);
        if (versionHelper != null) {
            versionName = versionHelper.getVersionName();
            tvVersion.setText("版本号："+versionName);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Stays paired with MobclickAgent.onPause in onPause, so the analytics session opened here
        // is closed when the screen leaves the foreground.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @OnClick(R.id.layout_return)
    public void back(){
        finish();
    }
}
