/*
 * Shows one message's detail screen. loadSavedLogin reads the "title" and "id" extras from the
 * launching intent, puts the title in the header and sets the back icon. The return button and the
 * hardware back key both finish with RESULT_CANCELED, and MobclickAgent sessions follow onResume
 * and onPause.
 */
package com.example.xixin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.uitl.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgDetailAct extends BaseActivity {
    LoadingDialog loadingDialog;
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
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    private String title;
    private String msgId;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_detail;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        loadingDialog = new LoadingDialog(this, getLayoutInflater());
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing key yields null.
        title = getIntent().getExtras().getString("title");
        msgId = getIntent().getExtras().getString("id");

        tvHeadmiddle.setText(title);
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


    @OnClick(R.id.layout_return)
    public void back() {
        // Reports RESULT_CANCELED to a caller that started this screen for a result.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors back() with the same result code and finish. It consumes the event,
        // so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
