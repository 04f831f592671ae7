/*
 * Runs the launch screen and chooses where the app goes next. Setup initializes the analytics and
 * map SDKs, reads the saved account and password, and starts eight danmaku channels that share one
 * manager. Two seconds later a NetworkCheckTask runs. With no network it shows a settings dialog,
 * and on first launch it opens LoadActivity. Otherwise it passes control to the handler, which
 * goes either through the storage permission request or a login-age check. Both paths end in
 * checkToken, whose server reply sends the user to MainActivity, LoginActivity or
 * LoginHelper.login.
 */
package com.example.xixin.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.example.xixin.DanmuBase.DanmakuChannel;
import com.example.xixin.DanmuBase.DanmakuItem;
import com.example.xixin.DanmuBase.DanmakuManager;
import com.example.xixin.R;
import com.example.xixin.baen.LoginBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.DateUtil;
import com.example.xixin.uitl.LoginHelper;
import com.example.xixin.uitl.NetworkUtil2;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartAct extends BaseActivity {
	@Bind(R.id.vImg)
	ImageView vImg;
	@Bind(R.id.containervg)
	LinearLayout containervg;
	@Bind(R.id.dana)
	DanmakuChannel dana;
	@Bind(R.id.danb)
	DanmakuChannel danb;
	@Bind(R.id.danc)
	DanmakuChannel danc;
	@Bind(R.id.dand)
	DanmakuChannel dand;
	@Bind(R.id.dane)
	DanmakuChannel dane;
	@Bind(R.id.danf)
	DanmakuChannel danf;
	@Bind(R.id.dang)
	DanmakuChannel dang;
	@Bind(R.id.danh)
	DanmakuChannel danh;
	/**
	 * One manager shared by all eight channels; initDanmaku links it in both directions.
	 */
	DanmakuManager danmakuAction;
	/**
	 * Filled from the saved account in loadSavedLogin and passed as the second argument of every
	 * LoginHelper.login call here; stays null when nothing is saved.
	 */
	private String dialogTitle;
	/**
	 * Filled from the saved password and passed as the third argument of LoginHelper.login.
	 */
	private String dialogMessage;
	private long startTime = 0;
	private int flag = 1;
	/**
	 * Holds the timer that fires the single delayed network check scheduled in loadSavedLogin.
	 */
	Timer timer;
	DisplayImageOptions displayOptions;

	@Override
	protected int getLayoutId() {
		return R.layout.start_act;
	}

	@Override
	protected void loadSavedLogin(Bundle savedInstanceState) {
		super.loadSavedLogin(savedInstanceState);
		if(!isMainProcess()){
            ShareSDK.initSDK(getApplicationContext());

        }
		//友盟统计
		MobclickAgent.setDebugMode(true);
		//设置统一的统计方式
		MobclickAgent.setScenarioType(getApplicationContext(),
				MobclickAgent.EScenarioType.E_UM_NORMAL);
		//百度地图初始化
		SDKInitializer.initialize(getApplicationContext());
		// Each value is copied only when non-null, so a missing account or password leaves its
		// field null.
		if (UserSession.getInstance(context).getAccount() != null) {
			dialogTitle = UserSession.getInstance(context).getAccount();
		}
		if (UserSession.getInstance(context).getPassword() != null) {
			dialogMessage = UserSession.getInstance(context).getPassword();
		}

		// RGB_565 stores 2 bytes per pixel instead of 4, halving memory for decoded images; images
		// are cached both in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)//设置图片以如何的编码方式显示
				.build(); // 创建配置过得DisplayImageOption对象
		// When the launching intent carries the 0x400000 flag bit, the activity closes at once: no
		// danmaku, no timer, no network check.
		if ((getIntent().getFlags() & 0x400000) != 0) {
			finish();
		} else {
			initDanmaku();
			// The check starts 2000 ms later; the TimerTask runs on the timer's own thread and
			// only creates and executes a fresh NetworkCheckTask.
			timer = new Timer();
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					new NetworkCheckTask().execute();
				}
			};
			timer.schedule(timerTask, 2000);
		}

	}

	/**
	 * The manager is created first because every setDanAction call needs it. Each channel gets the
	 * manager as its action and is also registered as one of its channels. Then eight image-only
	 * items are queued, each with empty text and one of ic_loadtext1 to ic_loadtext8.
	 */
	private void initDanmaku(){
		danmakuAction = new DanmakuManager();
		dana.setDanAction(danmakuAction);
		danb.setDanAction(danmakuAction);
		danc.setDanAction(danmakuAction);
		dand.setDanAction(danmakuAction);
		dane.setDanAction(danmakuAction);
		danf.setDanAction(danmakuAction);
		dang.setDanAction(danmakuAction);
		danh.setDanAction(danmakuAction);
		danmakuAction.addChannel(dana);
		danmakuAction.addChannel(danb);
		danmakuAction.addChannel(danc);
		danmakuAction.addChannel(dand);
		danmakuAction.addChannel(dane);
		danmakuAction.addChannel(danf);
		danmakuAction.addChannel(dang);
		danmakuAction.addChannel(danh);
		danmakuAction.addDanmaku(new DanmakuItem("", R.mipmap.ic_loadtext1));
		danmakuAction.addDanmaku(new DanmakuItem("", R.mipmap.ic_loadtext2));
		danmakuAction.addDanmaku(new DanmakuItem("", R.mipmap.ic_loadtext3));
		danmakuAction.addDanmaku(new DanmakuItem("", R.mipmap.ic_loadtext4));
		danmakuAction.addDanmaku(new DanmakuItem("", R.mipmap.ic_loadtext5));
		danmakuAction.addDanmaku(new DanmakuItem("", R.mipmap.ic_loadtext6));
		danmakuAction.addDanmaku(new DanmakuItem("", R.mipmap.ic_loadtext7));
		danmakuAction.addDanmaku(new DanmakuItem("", R.mipmap.ic_loadtext8));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below, so the analytics library can record this screen's
		// session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Scans the running app processes for an entry whose pid equals this process and whose name
	 * equals the package name. It returns true at the first match and false if no entry matches.
	 */
	public boolean isMainProcess(){
		boolean flag=false;
		ActivityManager am=((ActivityManager)getSystemService(ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos=am.getRunningAppProcesses();
		String mainProcessName=getPackageName();
		int myPid= android.os.Process.myPid();
		for(ActivityManager.RunningAppProcessInfo info:processInfos){
			if(info.pid==myPid&&mainProcessName.equals(info.processName)){
				flag=true;
				break;
			}
		}
		return flag;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @Bind fields through StartAct$$ViewBinder after the content view is set up by
		// super.onCreate.
		ButterKnife.bind(this);
	}

	/**
	 * Created with the no-argument constructor during construction, so it runs on the activity's
	 * main thread; it only receives the message sent for launch state 1.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
              // The major version is the text of Build.VERSION.RELEASE before the first dot. For
              // example, "7.1.1" gives 7, so it goes to checkPermissions, while "5.0" gives 5 and
              // uses the branch below. A first part that is not an integer throws
              // NumberFormatException.
              if(Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0])>=6){
                  checkPermissions();
              }else {
                  //用户超过7天未登录时重新校验Token
                  if (AccountUtil.getLoginInfo(getApplication()) != null) {
                      // An empty stored login time means no usable login and leads to
                      // LoginActivity.
                      if (!"".equals(AccountUtil.getLoginTime(context))) {
                          try {
                              SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                              Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                              String strDate = sdf.format(curDate);
                              // Both times are yyyy-MM-dd HH:mm:ss text. If daysBetween returns 7
                              // or more, the token is checked with the server; for example, 3 days
                              // goes straight to MainActivity.
                              int b = DateUtil.daysBetween(AccountUtil.getLoginTime(context), strDate);
                              //判断是否超过7天
                              if (b >= 7) {
                                  //获取TOKEN
                                  checkToken();
                              } else {
                                  startActivity(new Intent(StartAct.this, MainActivity.class));
                                  finish();
                              }
                          } catch (ParseException e) {
                              e.printStackTrace();
                              // If the stored time cannot be parsed, it logs in again with the
                              // saved account and password.
                              LoginHelper.login(StartAct.this, dialogTitle, dialogMessage, null, true);
                          }

                      } else {
                          //跳转到登录页面
                          startActivity(new Intent(StartAct.this, LoginActivity.class));
                          finish();
                      }

                  } else {
                      startActivity(new Intent(StartAct.this, LoginActivity.class));
                      finish();
                  }
              }
		}

	};


	/**
	 * If write storage is not yet granted, it requests three permissions with request code 2 and
	 * waits for onRequestPermissionsResult. If it is already granted, saved login info leads to
	 * checkToken and no login info leads to LoginActivity.
	 */
	@Override
	public void checkPermissions() {
		//检查存储权限是否已被允许
		if (ContextCompat.checkSelfPermission(StartAct.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			//提示用户授权
			ActivityCompat.requestPermissions(StartAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE}, 2);

			ActivityCompat.shouldShowRequestPermissionRationale(StartAct.this, Manifest.permission.READ_CONTACTS);


		} else {
			//有权限
			if(AccountUtil.getLoginInfo(getApplication())!=null){
				checkToken();
			}else{
				startActivity(new Intent(StartAct.this, LoginActivity.class));
				finish();
			}
		}
	}

	/**
	 * Only request code 2 is handled. Only grantResults[0], the write storage permission that
	 * comes first in the requested array, decides; the other two results are not read. An empty
	 * result array counts as a denial and closes the activity.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 2:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//已登录则校验Token
					if (AccountUtil.getLoginInfo(getApplication()) != null) {
						//获取TOKEN
						checkToken();


					} else {

						//跳转到登录页面
						startActivity(new Intent(StartAct.this, LoginActivity.class));
						finish();

					}

				} else {//用户不同意，自行处理即可
					finish();
				}
				break;
		}
	}


	/**
	 * Reads the saved login info without a null check; each caller in this file checks
	 * getLoginInfo for null before calling.
	 */
	@Override
	public void checkToken() {
		RequestHeader httpHeader = new RequestHeader("");
		String token = AccountUtil.getLoginInfo(getApplication()).getData().getToken();
		// The app key is set before signing because it is one of the signed values.
		httpHeader.setAppKey("com.shuige.user.checkToken");

		// The sign covers the app key, openid, timestamp, version and token. The same header
		// values are then sent to loginByToken, so they must not change between the two calls.
		String sign = SignUtil.signTokenRequest(httpHeader.getAppKey(), httpHeader.getOpenid(), httpHeader.getTimestamp(), httpHeader.getVersion(), token);
		Call<LoginBean> call = RetrofitClient.getService(context).loginByToken(httpHeader.getAppKey(), httpHeader.getVersion(), httpHeader.getTimestamp(), httpHeader.getOpenid(), token, httpHeader.getSecret(), sign);
		call.enqueue(new Callback<LoginBean>() {
			@Override
			public void onResponse(Call<LoginBean> call, final Response<LoginBean> response) {
				//判断响应的参数是否为空
				if(!isResponseInvalid(response)) {
					//校验是否Token
					if (response.body().getData().getToken() != null) {
						// Stores the fresh token in the session before opening MainActivity, so
						// later requests use it.
						UserSession.getInstance(StartAct.this)
								.setToken(response.body().getData().getToken());
						startActivity(new Intent(StartAct.this, MainActivity.class));
						finish();
					} else {
						LoginHelper.login(StartAct.this, dialogTitle, dialogMessage, null, true);
					}
				}
			}

			@Override
			public void onFailure(Call<LoginBean> call, Throwable t) {
				// Skips the toast and the navigation if the activity is already closing.
				if (!isFinishing()) {
					showToast(getString(R.string.toastmsg));
					startActivity(new Intent(StartAct.this, LoginActivity.class));
					finish();
				}
			}
		});
	}
	/**
	 * 判断非空时候合法性
	 */
	private boolean isResponseInvalid(Response<LoginBean> response) {
		// Returns true after it has already routed the user. A null body or null code opens
		// LoginActivity and finishes. Null data calls LoginHelper.login and leaves this activity
		// open. A complete response returns false with no side effects.
		boolean isInvalid = false;
		//判断响应体是否为空
		if(response.body()==null){
			startActivity(new Intent(StartAct.this, LoginActivity.class));
			finish();
			isInvalid = true;

		}else if(response.body().getCode()==null){
			startActivity(new Intent(StartAct.this, LoginActivity.class));
			finish();
			isInvalid = true;

		}else if(response.body().getData()==null){
			LoginHelper.login(StartAct.this, dialogTitle,dialogMessage, null, true);
			isInvalid = true;

		}
		return  isInvalid;
	}


	/**
	 * Does the network and launch-state check in the background, shows progress text as a toast,
	 * and routes on the result in onPostExecute.
	 */
	class NetworkCheckTask extends AsyncTask<Void, String, Integer> {
		@Override
		protected Integer doInBackground(Void... params) {
			return checkNetwork(params);
		}
		@Override
		protected void onPostExecute(Integer result) {
			this.handleResult(result);
		}
		@Override
		protected void onProgressUpdate(String... values) {
			this.showStatus(values);
		}
		/**
		 * Returns 2 when there is no connection; otherwise it returns the stored launch state. A
		 * stored 0 is changed to 1 in storage but is still returned as 0, so the first launch
		 * opens LoadActivity and later launches get 1.
		 */
		protected Integer checkNetwork(Void... params) {
			int state = 0;
			// values[0] is a type tag and values[1] is the text; onProgressUpdate passes them to
			// showStatus on the main thread.
			publishProgress("network", "\u6b63\u5728\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5...");
			if (!NetworkUtil2.isNetworkConnected(StartAct.this)) {
				state = 2;
			} else {
				state = AccountUtil.getLaunchState(StartAct.this);
				if (state == 0) {
					AccountUtil.setLaunchState(StartAct.this, 1);
				}
			}
			return state;
		}

		protected void handleResult(Integer state) {
			// A state other than 0, 1 or 2 matches no case, and the launch screen just stays.
			switch (state) {
				case 0:
					startActivity(new Intent(StartAct.this, LoadActivity.class));
					finish();
					break;
				case 1:
					// Only the arrival of the message matters; its what value of 0 is never read.
					handler.sendEmptyMessage(0);

					break;
				case 2:
					AlertDialog.Builder builder = new AlertDialog.Builder(StartAct.this);
					builder.setMessage("\u5f53\u524d\u6ca1\u6709\u53ef\u7528\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
					builder.setTitle("");
					builder.setPositiveButton("",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									// Above API 10 it opens the general settings screen, otherwise
									// the wireless settings screen. Either way the activity
									// finishes before the dialog is dismissed.
									if (android.os.Build.VERSION.SDK_INT > 10) {
										startActivity(new Intent(
												android.provider.Settings.ACTION_SETTINGS));
										finish();
									} else {
										startActivity(new Intent(
												android.provider.Settings.ACTION_WIRELESS_SETTINGS));
										finish();
									}
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
									// Retries with a new task instance, because an AsyncTask can
									// be executed only once.
									new NetworkCheckTask().execute();
								}
							});
					builder.create().show();
					break;
			}
		}
		protected void showStatus(String... values) {
			// The type tag is read but only the text in values[1] is shown.
			String type = values[0];
			Toast.makeText(StartAct.this, values[1], Toast.LENGTH_SHORT).show();

		}
	}
}
