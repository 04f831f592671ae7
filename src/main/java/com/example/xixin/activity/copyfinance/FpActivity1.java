/*
 * Acts as the bill-center hub: it titles the header and registers itself with the application's
 * activity list. From one onClick it opens the uncommitted, committed and audited bill lists, the
 * route screen for adding paper bills, or the bills query screen. The analytics agent is told of
 * each resume and pause so visits to this screen are recorded. Nothing is loaded here; each entry
 * just starts its own activity.
 */
package com.example.xixin.activity.copyfinance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.activity.clecentre.AuditedBillsActivity;
import com.example.xixin.activity.clecentre.BillsQueryActivity;
import com.example.xixin.activity.clecentre.CommittedBillsActivity;
import com.example.xixin.activity.passenger.PersonageRouteAct;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class FpActivity1 extends BaseActivity {
    @Bind(R.id.uncommitted_more)
    ImageView uncommittedMore;
    @Bind(R.id.line_one)
    LinearLayout lineOne;
    @Bind(R.id.committed_more)
    ImageView committedMore;
    @Bind(R.id.line_two)
    LinearLayout lineTwo;
    @Bind(R.id.checked_more)
    ImageView checkedMore;
    @Bind(R.id.line_three)
    LinearLayout lineThree;
    @Bind(R.id.linear_add_paperBills)
    LinearLayout linearAddPaperBills;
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

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // Adds this activity to BaseApplication's list of activities.
        BaseApplication.getInstance().addActivity(this);
        // The header is set up here rather than in the layout, so the shared header views show
        // this screen's title and a back icon.
        tvHeadmiddle.setText("账单中心");
        icHeadleft.setImageResource(R.mipmap.ic_back);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent call in onPause, so each resume of this screen is matched
        // by a pause for the agent to close the visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.debitnote_layout;
    }

    /**
     * Handles all seven ids listed here; the switch needs a case for each, since an id left out
     * falls to default and does nothing.
     */
    @OnClick({R.id.layout_return, R.id.line_one, R.id.line_two, R.id.line_three, R.id.linear_add_paperBills
            ,R.id.ic_headright, R.id.text_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            // Opens the uncommitted list from this package, while the committed and audited lists
            // come from the clecentre package.
            case R.id.line_one:
                startActivity(new Intent(FpActivity1.this, UncommittedBillsActivity1.class));
                break;
            case R.id.line_two:
                startActivity(new Intent(FpActivity1.this, CommittedBillsActivity.class));
                break;
            case R.id.line_three:
                startActivity(new Intent(FpActivity1.this, AuditedBillsActivity.class));
                break;
            case R.id.linear_add_paperBills:
                startActivity(new Intent(FpActivity1.this,PersonageRouteAct.class));
                break;
            // The right-hand icon and text both start BillsQueryActivity with no extras, so either
            // control gives the same query screen.
            case R.id.ic_headright:
                startActivity(new Intent(FpActivity1.this,BillsQueryActivity.class));
                break;
            case R.id.text_right:
                startActivity(new Intent(FpActivity1.this, BillsQueryActivity.class));
                break;
            default:
                break;
        }
    }
}
