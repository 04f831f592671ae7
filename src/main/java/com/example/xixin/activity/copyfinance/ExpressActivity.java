/*
 * Lets the user pick one of two options with a pair of checkboxes, then passes the choice to
 * ExpressMakeActivity as "0" or "1", along with the phone number this screen was started with. The
 * two checkbox listeners keep the boxes mutually exclusive and write the shared type field.
 * onClick reads that field when the next button is pressed, and the return layout just closes the
 * screen.
 */
package com.example.xixin.activity.copyfinance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;

public class ExpressActivity extends BaseActivity {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.cb_gr)
    CheckBox cbGr;
    @Bind(R.id.cb_qy)
    CheckBox cbQy;
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * Starts as "0", the value that checking cbGr sets, so pressing next without touching either
     * box sends "0".
     */
    private String type="0";
    private String phone;
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("选择用户");
        // Read from the "ph" extra and forwarded unchanged under the same key when next is
        // pressed.
        phone=getIntent().getExtras().getString("ph");
        cbGr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only checking a box changes type; unchecking leaves it as it was, so with both
                // boxes cleared the last choice is still sent. Clearing cbQy here fires its
                // listener with false, which does nothing, so the two listeners never call each
                // other in a loop.
                if(isChecked){
                    type="0";
                    cbQy.setChecked(false);
                }
            }
        });
        cbQy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Mirror of the cbGr listener: checking cbQy selects "1" and clears cbGr without
                // changing type again.
                if(isChecked){
                    type="1";
                    cbGr.setChecked(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.express_layout;
    }

    @OnClick({R.id.layout_return, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.tv_next:

                Intent intent=new Intent(ExpressActivity.this,ExpressMakeActivity.class);
                // ExpressMakeActivity reads this as "flag" and treats "1" as the case whose button
                // leads on to IssueActivity.
                intent.putExtra("flag",type);
                intent.putExtra("ph",phone);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
