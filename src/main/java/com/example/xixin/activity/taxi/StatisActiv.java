/*
 * Screen for choosing a start and end date and querying statistics. Tapping either date label
 * opens a date picker on that label through DatePickerUtil, and the back image finishes the
 * activity.
 */
package com.example.xixin.activity.taxi;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.uitl.DatePickerUtil;
import com.umeng.analytics.MobclickAgent;

public class StatisActiv extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.text_date_start)
    TextView text_start;

    @Bind(R.id.text_date_end)
    TextView text_end;

    @Bind(R.id.btn_query)
    Button btn_query;

    /**
     * Both start empty and are overwritten from the label text.
     */
    private String startDate = "", endDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.taxi_statis;
    }

    @OnClick(R.id.text_date_start)
    public void changeStartDate(){
        DatePickerUtil.showDatePicker(context,text_start);
        startDate = text_start.getText().toString();
    }

    @OnClick(R.id.text_date_end)
    public void changeEndDate(){
        DatePickerUtil.showDatePicker(context,text_end);
        endDate = text_end.getText().toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent records this screen's session.
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.img_back)
    public void toLast(){
        finish();
    }

    @OnClick(R.id.btn_query)
    public void query(){
        // Re-reads both labels at tap time and trims them, so the query uses whatever the labels
        // show right now.
        startDate = text_start.getText().toString().trim();
        endDate = text_end.getText().toString().trim();
        showToast("统计查询暂未开通");
    }
}
