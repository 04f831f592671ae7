/*
 * Shows the use logs of one seal application, taken from the serialized "detabean" extra of the
 * launching intent, in a plain list. When the intent carries no extras, it hides the list and
 * shows the no-data panel instead.
 */
package com.example.xixin.activity.seals;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.SealUseLogAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.SealApplyListInfo;
import com.umeng.analytics.MobclickAgent;

public class SealUseDetailActiv extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rel_no_data)
    RelativeLayout rel_no_data;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.img_right)
    ImageView img_right;

    Bundle extras;
    SealApplyListInfo.DataBean.ListBean detailBean;
    private SealUseLogAdapter logAdapter;

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("印章使用记录");
        extras = getIntent().getExtras();
        if (extras != null) {
            rel_no_data.setVisibility(View.GONE);
            // The extra must be a serialized SealApplyListInfo.DataBean.ListBean for this cast to
            // succeed.
            detailBean = (SealApplyListInfo.DataBean.ListBean) extras.getSerializable("detabean");
            Log.e("list:", detailBean.getUserLogs().size() +"条使用记录");
            // The adapter is given the bean's own user-log list, so the list shows exactly the
            // records carried in the intent.
            logAdapter = new SealUseLogAdapter(this, detailBean.getUserLogs());
            listView.setAdapter(logAdapter);
        } else {
            // With no extras there is nothing to show, so only the empty-data panel stays visible.
            listView.setVisibility(View.GONE);
            rel_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng onResume and onPause calls are paired so the analytics library can time how
        // long this page is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activ_sealuse_detail;
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }
}
