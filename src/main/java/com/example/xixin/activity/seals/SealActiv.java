/*
 * Serves as the seal menu screen. After the title is set, one click handler sends the back icon to
 * finish() and the three menu rows to SealAllActivity, SealUserRecordActiv and MyApplyActiv.
 * onResume and onPause report visibility to Umeng analytics.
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
import com.umeng.analytics.MobclickAgent;

public class SealActiv extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lin_seal_list)
    LinearLayout lin_seal_list;
    @Bind(R.id.lin_seal_userrecord)
    LinearLayout lin_seal_userrecord;
    @Bind(R.id.lin_seal_apply)
    LinearLayout lin_seal_apply;

    @Override
    protected int getLayoutId() {
        return R.layout.activ_seal;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("印章");
    }

    @OnClick({R.id.img_back, R.id.lin_seal_list, R.id.lin_seal_userrecord, R.id.lin_seal_apply})
    public void onclick(View view) {
        // Dispatch is by view id, so an id must appear both in the @OnClick list above and in this
        // switch to do anything. A click from a listed view with no matching case does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lin_seal_list:
                startActivity(new Intent(this, SealAllActivity.class));
                break;
            case R.id.lin_seal_userrecord:
                startActivity(new Intent(this, SealUserRecordActiv.class));
                break;
            case R.id.lin_seal_apply:
                 // MyApplyActiv receives the string extra "roadNumb" set to "0".
                 startActivity(new Intent(this, MyApplyActiv.class).putExtra("roadNumb", "0"));
                break;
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
}
