/*
 * Lets the user pick a marital status from three checkboxes and returns it to the caller.
 * loadSavedLogin reads title and marriage from the launching intent, ticks the box matching
 * marriage and shows title in the header. save sends the choice back with RESULT_OK, while back
 * returns result code 1 with no data.
 */
package com.example.xixin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 婚姻状况
 *
 */
public class ChangeMarAct extends BaseActivity {

	@Bind(R.id.ic_cancel)
	ImageView icCancel;
	@Bind(R.id.tv_headmiddle)
	TextView tvHeadmiddle;
	@Bind(R.id.ic_save)
	TextView icSave;
	@Bind(R.id.layout_return)
	LinearLayout layoutReturn;
	@Bind(R.id.rb_yh)
	CheckBox rbYh;
	@Bind(R.id.rb_wh)
	CheckBox rbWh;
	@Bind(R.id.rb_bm)
	CheckBox rbBm;

	private String title;

	private String marriage;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_changemar;
	}

	@Override
	protected void loadSavedLogin(Bundle savedInstanceState) {
		super.loadSavedLogin(savedInstanceState);
		// Without extras, no box is ticked and the header gets a null title.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString("title");
			marriage = bundle.getString("marriage");

			if (marriage.equals("")) {
				rbYh.setChecked(true);
			} else if (marriage.equals("")) {
				rbWh.setChecked(true);
			} else if (marriage.equals("")) {
				rbBm.setChecked(true);
			}
		}
		tvHeadmiddle.setText(title);
	}


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

	@OnClick(R.id.layout_return)
	public void back(View view){
		this.setResult(1);
		finish();
	}

	@OnClick(R.id.ic_save)
	public void save(View view){
		// The checkboxes do not exclude each other, so when several are ticked, the first in the
		// order yh, wh, bm decides the result.
		if (rbYh.isChecked()) {
			// The launching intent is reused as the result, so the caller also gets its own title
			// and marriage extras back alongside result.
			Intent intent = getIntent();
			intent.putExtra("result", "");
			setResult(RESULT_OK, intent);
			finish();
		} else if (rbWh.isChecked()) {
			Intent intent = getIntent();
			intent.putExtra("result", "");
			setResult(RESULT_OK, intent);
			finish();
		} else if (rbBm.isChecked()) {
			Intent intent = getIntent();
			intent.putExtra("result", "");
			setResult(RESULT_OK, intent);
			finish();
		} else {
			// With nothing ticked, a toast is shown and the screen stays open.
			showToast("");
		}

	}
	
}
