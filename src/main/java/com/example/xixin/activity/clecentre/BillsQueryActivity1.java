/*
 * Displays invoice records handed over by the previous screen instead of fetching them.
 * loadSavedLogin sets the title, attaches a BillsListAdapter2 to the list and reads a
 * BillsDetailQueryInfo from the Intent extra "RtnstrBean". When the extra is present, its data
 * list goes to the adapter; otherwise the no-data layout is shown. Analytics sessions are reported
 * to MobclickAgent in onResume and onPause.
 */
package com.example.xixin.activity.clecentre;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.BillsListAdapter2;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.BillsDetailQueryInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BillsQueryActivity1 extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.rel_no_data)
    RelativeLayout rel_no_data;


    /**
     * billsInfo holds the record read from the Intent; bills is its data list, passed unchanged to
     * the adapter.
     */
    private BillsDetailQueryInfo billsInfo;
    ArrayList<BillsDetailQueryInfo. DataBean> bills;
    BillsListAdapter2 billsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billsquery1;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("发票查询");
        billsAdapter = new BillsListAdapter2(this);
        listview.setAdapter(billsAdapter);

        // 从上一个页面传递过来的数据
        billsInfo = (BillsDetailQueryInfo) getIntent().getSerializableExtra("RtnstrBean");

        // The no-data layout is hidden whenever the extra exists, even if its data list turns out
        // to be empty.
        if (billsInfo != null) {
            rel_no_data.setVisibility(View.GONE);
            bills = billsInfo.getData();
            billsAdapter.setBills(bills);
        } else {
            rel_no_data.setVisibility(View.VISIBLE);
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

    /**
     * The generated ViewBinder calls this for img_back's click through a debouncing listener.
     */
    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }
}
