/*
 * Screen for entering mail server settings. It shows a header and a two-tab strip, IMAP and POP,
 * and swaps the hint text of the incoming and outgoing server fields to match the selected tab. A
 * click on the return area closes the screen.
 */
package com.example.xixin.activity.email;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;

public class MailBoxBoundAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.et_mail_user)
    EditText etMailUser;
    @Bind(R.id.et_mail_pass)
    EditText etMailPass;
    @Bind(R.id.et_put_service)
    EditText etPutService;
    @Bind(R.id.et_put_port)
    EditText etPutPort;
    @Bind(R.id.ic_pushmessage)
    ImageView icPushmessage;
    @Bind(R.id.et_send_service)
    EditText etSendService;
    @Bind(R.id.et_send_port)
    EditText etSendPort;
    @Bind(R.id.ic_pushmessage2)
    ImageView icPushmessage2;
    @Bind(R.id.tv_bound)
    TextView tvBound;
    @Bind(R.id.tab_layou)
    TabLayout tabLayou;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mailbox_bound_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("高级绑定");
        // Fixed mode spreads the two tabs across the full width instead of letting them scroll.
        tabLayou.setTabMode(TabLayout.MODE_FIXED);
        tabLayou.addTab(tabLayou.newTab().setText("IMAP"));
        tabLayou.addTab(tabLayou.newTab().setText("POP"));
        // The listener is registered after both tabs are added, so the automatic selection of the
        // first tab during addTab does not reach onTabSelected; the hints change only on a later
        // tab switch.
        tabLayou.setOnTabSelectedListener(this);
    }

    @OnClick({R.id.layout_return, R.id.tv_bound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.tv_bound:
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the IMAP tab added first; any other position, here only POP, puts the same
        // POP hint on both server fields.
        if (tab.getPosition()==0){
            etPutService.setHint(getString(R.string.imap_putservice));
            etSendService.setHint(getString(R.string.imap_sendservice));
        }else {
            etPutService.setHint(getString(R.string.pop_service));
            etSendService.setHint(getString(R.string.pop_service));
        }
    }

    /**
     * No action: only a newly selected tab changes the hints.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
