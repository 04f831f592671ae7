/*
 * Activity laid out from activ_statis_list, with a pullable list inside a refresh layout and two
 * date labels. The code here reports resume and pause to the analytics agent and closes the screen
 * when the return image is tapped.
 */
package com.example.xixin.activity.taxi;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.view.PullToRefreshLayout2;
import com.example.xixin.view.PullableListView;
import com.umeng.analytics.MobclickAgent;

public class StatisListActiv extends BaseActivity {
    @Bind(R.id.listView)
    PullableListView listView;

    @Bind(R.id.refreshLayout)
    PullToRefreshLayout2 refreshLayout;

    @Bind(R.id.text_start_date)
    TextView text_start_date;

    @Bind(R.id.text_end_date)
    TextView text_end_date;

    @Bind(R.id.img_return)
    ImageView img_return;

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

    @Override
    protected int getLayoutId() {
        return R.layout.activ_statis_list;
    }

    @OnClick(R.id.img_return)
    public void returnLast(){
        finish();
    }
}
