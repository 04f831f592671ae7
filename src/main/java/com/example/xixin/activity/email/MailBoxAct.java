/*
 * Screen for entering a mailbox account and password. It supplies its layout and fills the header
 * with a back icon and titles. Clicks on three views go to one handler that either closes the
 * screen or opens MailBoxBoundAct.
 */
package com.example.xixin.activity.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;

public class MailBoxAct extends BaseActivity {
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.et_mail_user)
    EditText etMailUser;
    @Bind(R.id.et_mail_pass)
    EditText etMailPass;
    @Bind(R.id.tv_bound)
    TextView tvBound;
    @Bind(R.id.text_right)
    TextView textRight;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mailbox_layout;
    }
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        // Writes to the bound header views, so those fields must already be bound when this runs.
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("玺信邮箱");
        textRight.setText("高级绑定");//高级绑定
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields and attaches the click handler; the views must already be in
        // the content view at this point.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_return, R.id.text_right, R.id.tv_bound})
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; an id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.text_right:
                // The right header text opens MailBoxBoundAct on top of this screen.
                startActivity(new Intent(this,MailBoxBoundAct.class));
                break;
            case R.id.tv_bound:
                break;
        }
    }
}
