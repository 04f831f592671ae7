/*
 * A query form that collects a start date, an end date and an optional buyer name, then opens
 * ElectQueryListActiv. loadSavedLogin fills both date labels with today's date in yyyy-MM-dd form.
 * query reads the labels again, requires both dates or neither, and checks that the end date is
 * not earlier than the start date. It passes the values as the extras startDate, endDate and
 * spfmc. The date rows hand their labels to DatePickerUtil, which edits them.
 */
package com.example.xixin.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.uitl.DatePickerUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ElectQueryActiv extends BaseActivity {

    public static ElectQueryActiv instance;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_stop_time)
    TextView tvStopTime;
    @Bind(R.id.btn_query)
    TextView btn_query;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ic_next1)
    ImageView icNext1;
    @Bind(R.id.ic_next2)
    ImageView icNext2;
    @Bind(R.id.layout_start_time)
    RelativeLayout layoutStartTime;
    @Bind(R.id.layout_stop_time)
    RelativeLayout layoutStopTime;
    @Bind(R.id.et_spf_name)
    EditText etSpfName;

    /**
     * Overwritten with the trimmed label text each time query runs.
     */
    private String startDate = "", endDate = "";
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Used both to pre-fill the labels and to parse them in query, so the two must share this
     * pattern. It uses the default locale and is lenient by default.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activ_electquery;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);

        instance = this;

        tvTitle.setText("开票查询");

        // Adds this activity to the application's activity collection, as ElectInvoiceActiv also
        // does.
        app.addActivity(this);

        // Both labels start at today, so the same-day case passes the order check.
        Date date = new Date(System.currentTimeMillis());
        tvStartTime.setText(sdf.format(date));
        tvStopTime.setText(sdf.format(date));
    }

    @OnClick(R.id.img_back)
    public void toLast() {
        finish();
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

    // 查询
    @OnClick(R.id.btn_query)
    public void query() {

        startDate = tvStartTime.getText().toString().trim();
        endDate = tvStopTime.getText().toString().trim();

        Intent intent;

        // Both dates present: a parse failure falls to the catch, which only logs, so the user
        // sees no message.
        if (!startDate.equals("") && !endDate.equals("")) { // 判断开始日期 和 停止日期 不能为空，判断开始日期不能大于结束日期
            try {
                // A start after the end yields false and only shows a toast; no screen is opened.
                boolean isAfter = isEndAfterStart(sdf.parse(startDate), sdf.parse(endDate));
                if (!isAfter) {
                    showToast("截止日期应大于开始日期");
                } else {
                    intent = new Intent(ElectQueryActiv.this, ElectQueryListActiv.class);
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("endDate", endDate);
                    intent.putExtra("spfmc", etSpfName.getText().toString().trim());
                    startActivity(intent);
                }
            } catch (ParseException e) {
                Log.e("Exception：", "有异常！");
                e.printStackTrace();
            }

        } else if (startDate.equals("") && !endDate.equals("")) {
            showToast("请选择开始日期");
        } else if (!startDate.equals("") && endDate.equals("")) {
            showToast("请选择截止日期");
        } else {
            intent = new Intent(ElectQueryActiv.this, ElectQueryListActiv.class);
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
            intent.putExtra("spfmc", etSpfName.getText().toString().trim());
            startActivity(intent);
        }
    }

    @OnClick(R.id.layout_start_time)
    public void changeStartDate() {
        DatePickerUtil.showDatePicker(context, tvStartTime);
        // query re-reads the labels, so the value stored here is not what query uses.
        startDate = tvStartTime.getText().toString();
    }

    @OnClick(R.id.layout_stop_time)
    public void changeEndDate() {
        DatePickerUtil.showDatePicker(context, tvStopTime);
        endDate = tvStopTime.getText().toString();
    }

    /**
     * 判断截止日期 是否 不早于 起始日期
     *
     * @param startDate 开始日期
     * @param endDate   截止日期
     */
    public boolean isEndAfterStart(Date startDate, Date endDate) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(startDate);
        c2.setTime(endDate);

        // Calendar.compareTo compares the full millisecond times, but sdf parses to midnight, so
        // the check works by day.
        int result = c1.compareTo(c2);
        // Equal dates give 0 and count as valid, so a one-day range is allowed.
        return result <= 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through the generated ViewBinder.
        ButterKnife.bind(this);
    }

}
