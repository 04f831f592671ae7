/*
 * Entry screen that offers login or registration. onclick starts LoginActivity or
 * RegisterActivity, then finishes this screen so that back does not return to it. onResume and
 * onPause report each period the screen is visible to the analytics agent.
 */
package com.example.xixin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.umeng.analytics.MobclickAgent;

public class LoginStartAct extends BaseActivity {

    @Bind(R.id.vImg)
    ImageView vImg;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_rigist)
    TextView tvRigist;

    @Override
    protected int getLayoutId() {
        return R.layout.loginstart_layout;
    }
    @OnClick({R.id.tv_login, R.id.tv_rigist})
    public void onclick(View view) {
        // Each branch calls finish right after startActivity, so this screen leaves the back stack
        // whichever choice is made.
        switch (view.getId()) {
            case R.id.tv_login://登录
                Intent intent = new Intent(LoginStartAct.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_rigist://注册
                intent = new Intent(LoginStartAct.this, RegisterActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call is paired with the one in onPause, so each visible period is opened and closed
        // once.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
