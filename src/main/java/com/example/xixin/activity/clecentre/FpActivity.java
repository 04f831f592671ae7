/*
 * Bill centre menu that sets up the header, hides the paper-bill row, and opens a separate screen
 * for each tapped row or header control. FpActivity$$ViewBinder fills its view fields and must
 * have run before loadSavedLogin reads them. The binder also routes the seven click ids to
 * onClick. The paper-bill row is bound and wired like the others but starts hidden.
 */
package com.example.xixin.activity.clecentre;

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
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class FpActivity extends BaseActivity {
    @Bind(R.id.committed_more)
    ImageView committedMore;
    @Bind(R.id.uncommitted_more)
    ImageView uncommittedMore;
    @Bind(R.id.line_one)
    LinearLayout lineOne;
    @Bind(R.id.checked_more)
    ImageView checkedMore;
    @Bind(R.id.line_three)
    LinearLayout lineThree;
    @Bind(R.id.line_two)
    LinearLayout lineTwo;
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
    protected int getLayoutId() {
        return R.layout.debitnote_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // Passes this activity to BaseApplication.addActivity before setting up the header.
        BaseApplication.getInstance().addActivity(this);
        tvHeadmiddle.setText("账单中心");
        icHeadleft.setImageResource(R.mipmap.ic_back);
        // With the row GONE, its click case below can't be reached by a tap.
        linearAddPaperBills.setVisibility(View.GONE);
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

    @OnClick({R.id.layout_return, R.id.line_one, R.id.line_two, R.id.line_three, R.id.linear_add_paperBills,R.id.ic_headright,R.id.text_right})
    public void onClick(View view) {
        // Ids with no case fall through the switch with no effect; text_right and ic_headright
        // open the same BillsQueryActivity.
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.line_one:
                //未提交
                startActivity(new Intent(FpActivity.this,UncommittedBillsActivity.class));
                break;
            case R.id.line_two:
                //已提交
                startActivity(new Intent(FpActivity.this,CommittedBillsActivity.class));
                break;
            case R.id.line_three:
                //已审核
                startActivity(new Intent(FpActivity.this,AuditedBillsActivity.class));
                break;
            case R.id.linear_add_paperBills:
                //纸质发票
                startActivity(new Intent(FpActivity.this, AddPaperBillActivity.class));

                break;
            case R.id.text_right:
                startActivity(new Intent(FpActivity.this,BillsQueryActivity.class));
                break;
            case R.id.ic_headright:
                startActivity(new Intent(FpActivity.this,BillsQueryActivity.class));
                break;
        }
    }
}
