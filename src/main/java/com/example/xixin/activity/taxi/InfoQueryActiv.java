/*
 * Lets the user pick a start and end day for an invoice query and opens the result list with both
 * days as yyyy-MM-dd strings. Both date labels start at today's date, and tapping a date row opens
 * a picker tied to that label. query reads the labels back, checks the order of the two days and
 * launches the list screen with the extras "start" and "end".
 */
package com.example.xixin.activity.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

/**
 * 开票查询
 */
public class InfoQueryActiv extends BaseActivity {
	@Bind(R.id.btn_query)
	TextView btn_query;
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.tv_start_time)
	TextView tvStartTime;
	@Bind(R.id.layout_start_time)
	RelativeLayout layoutStartTime;
	@Bind(R.id.tv_stop_time)
	TextView tvStopTime;
	@Bind(R.id.layout_stop_time)
	RelativeLayout layoutStopTime;

	/**
	 * Hold the dates last read from the labels; query overwrites both before using them.
	 */
	private String startDate = "";
	private String endDate = "";
	/**
	 * The pattern has no time part, so parsed dates fall at midnight and comparisons are by whole
	 * day.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Attaches the annotated views and click handlers to this activity.
		ButterKnife.bind(this);

	}

	@Override
	protected void loadSavedLogin(Bundle savedInstanceState) {
		super.loadSavedLogin(savedInstanceState);
		tv_title.setText("开票查询");

		//获取当前日期
		Date nowDate = new Date(System.currentTimeMillis());
		// Both labels begin on the same day, and equal days pass isStopAfterStart, so an untouched
		// screen can be queried at once.
		tvStartTime.setText(dateFormat.format(nowDate));
		tvStopTime.setText(dateFormat.format(nowDate));

	}

	@Override
	protected int getLayoutId() {
		return R.layout.taxi_infoquery;
	}
	
	@OnClick(R.id.img_back)
	public void toLast(){
		finish();
		
	}
	
	@OnClick(R.id.btn_query)
	public void query(){
		// Trimming means a label holding only spaces counts as empty in the checks below.
		startDate = tvStartTime.getText().toString().trim();
		endDate = tvStopTime.getText().toString().trim();
		if (startDate.equals("") || endDate.equals("")){
			if(startDate.equals("") && !endDate.equals("")){
				showToast("请选择开始日期");
			}else if(!startDate.equals("") && endDate.equals("")){
				showToast("请选择截止日期");
			}else{
				Intent intent = new Intent(this, InfoQueryListActiv.class);
				intent.putExtra("start",startDate);
				intent.putExtra("end",endDate);
				startActivity(intent);
			}

		}else{
			try {
				// For example, a start day later than the end day makes compareTo positive, so
				// isStopAfterStart returns false and the toast appears; the same day on both sides
				// passes.
				if (!isStopAfterStart(dateFormat.parse(startDate), dateFormat.parse(endDate))) {
					showToast("截止日期应大于开始日期");
				} else {
					Intent intent = new Intent(this, InfoQueryListActiv.class);
					intent.putExtra("start", startDate);
					intent.putExtra("end", endDate);
					startActivity(intent);
				}
			} catch (ParseException e) {
				// Text that does not match yyyy-MM-dd only logs the exception; no toast is shown
				// and no screen opens.
				Log.e("Exception：","有异常！");
				e.printStackTrace();
			}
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

	@OnClick(R.id.layout_start_time)
	public void changeStartDate(){
		// The picker is tied to tvStartTime, and query rereads that label, so the date it checks
		// is the one shown.
		DatePickerUtil.showDatePicker(context,tvStartTime);
		startDate = tvStartTime.getText().toString();
	}

	@OnClick(R.id.layout_stop_time)
	public void changeEndDate(){
		// The picker is tied to tvStopTime, which query reads as the end date.
		DatePickerUtil.showDatePicker(context,tvStopTime);
		endDate = tvStopTime.getText().toString();
	}

	// true when date2 is not earlier than date1
	public boolean isStopAfterStart(Date date1, Date date2) {
		// Calendar.compareTo compares the two instants in milliseconds; only a positive result,
		// meaning the start is later than the end, yields false.
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		int result = cal1.compareTo(cal2);
		if (result > 0) {
			return false;
		}
		return true;
	}

}
