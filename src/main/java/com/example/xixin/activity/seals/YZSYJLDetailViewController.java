/*
 * Shows one seal usage record. On start it reads the record id and an optional API method from the
 * launching intent, builds a signed parameter map and requests the record. It then fills the seal
 * image and text views from the result. Leaving by the back image or the hardware back key
 * finishes the screen and sets the static loading flag on the message list to true. Resume and
 * pause report the session to Umeng analytics.
 */
package com.example.xixin.activity.seals;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.activity.MsgListAct;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.YzsyxqInfo;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.SignUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 印章使用记录详情页
 */
public class YZSYJLDetailViewController extends BaseActivity {

	@Bind(R.id.img_seal_type)
	ImageView imgSealType;
	@Bind(R.id.tv_seal_type)
	TextView tvSealType;
	@Bind(R.id.tv_username)
	TextView tvUsername;
	@Bind(R.id.tv_use_place)
	TextView tvUsePlace;
	@Bind(R.id.tv_use_time)
	TextView tvUseTime;
	@Bind(R.id.tv_apply_type)
	TextView tvApplyType;
	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.img_right)
	ImageView imgRight;

	/**
	 * Record id from the intent extra "logId"; it is sent as the logId parameter and also goes
	 * into the signature.
	 */
	String logId ;
	/**
	 * Request method name from the intent extra "method"; when that extra is absent the seal log
	 * info method is used instead.
	 */
	String apiMethod ;

	@Override
	protected void loadSavedLogin(Bundle savedInstanceState) {
		super.loadSavedLogin(savedInstanceState);

		tvTitle.setText("印章使用详情");

		Bundle bundle = getIntent().getExtras();
		logId = bundle.getString("logId");
		apiMethod = bundle.getString("method");
		if (apiMethod == null){
			apiMethod = "com.shuige.signet.logInfo";  //默认印章使用记录返回详情
		}
		// Must run after logId and apiMethod are assigned, because loadDetail reads both.
		loadDetail();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activ_userecord_detail;
	}

	@OnClick(R.id.img_back)
	public void back() {
		finish();
		MsgListAct.isLoading = true;
	}

	/**
	 * The back key is consumed here, returning true, so the flag is set before finishing; any
	 * other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MsgListAct.isLoading = true;
			finish();
		} else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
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

	//加载印章使用记录详情
	public void loadDetail(){
		// The signer is given the same logId, method, openid, timestamp and version values that go
		// into the map, each read from the same getter. The secret is sent as a parameter but is
		// not passed to the signer.
		RequestHeader header = new RequestHeader();
		header.setAppKey(apiMethod);
		header.params.put("logId",logId);
		header.params.put("method",header.getAppKey());
		header.params.put("v",header.getVersion());
		header.params.put("openid",header.getOpenid());
		header.params.put("timestamp",header.getTimestamp());
		header.params.put("secret",header.getSecret());
		String sign = SignUtil.signSealLogRequest(
				logId,
				header.getAppKey(),
				header.getOpenid(),
				header.getTimestamp(),
				header.getVersion());
		header.params.put("sign",sign);

		ApiCaller<YzsyxqInfo.DataBean> caller = new ApiCaller<>(this,RetrofitClient.getService(context).getYzsyxq(header.params));
		caller.call(new ApiCaller.ResultCallback<YzsyxqInfo.DataBean>() {
			@Override
			public void onSuccess(YzsyxqInfo.DataBean result) {
				// Picks the seal icon by numeric type: 1, 2 and 3 select the legal-person,
				// contract and finance images. Any other value, for example 0, shows the default
				// image.
				if(result.getSignetType()==1){
					imgSealType.setImageResource(R.mipmap.seal_legalpers);
				}else if (result.getSignetType()==2){
					imgSealType.setImageResource(R.mipmap.seal_contract);
				}else if (result.getSignetType()==3){
					imgSealType.setImageResource(R.mipmap.seal_finance);
				}else {
					imgSealType.setImageResource(R.mipmap.seal_default);
				}
				tvSealType.setText(result.getSignetName());
				tvUsername.setText(result.getUserName());
				tvUsePlace.setText(result.getUserAddr());
				tvUseTime.setText(result.getUseTime());
			}

			@Override
			public void onError() {
				// A failure only writes a log line, so the views keep whatever the layout shows.
				Log.e("YZSYJLDetail:", "印章使用记录接口请求失败");
			}
		});
	}

}
