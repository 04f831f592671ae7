/*
 * Shows and edits the signed-in user's profile, and lists the driver's plates. loadSavedLogin
 * fills the rows from the user held by UserManager, masking the id-card number, and onResume
 * fetches driver info to show the main plate and the extra plates. Tapping a row starts an editor
 * for a request code; onActivityResult writes the returned value into both the row and userInfo
 * and sets dirty. Save asks for confirmation, then runs submitUserInfo, which chains into
 * uploadHeadPic when a cropped picture is waiting in headImage. The picture comes from the picker
 * (code 233), then the crop (code 9), then a Base64 JPEG.
 */
package com.example.xixin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.passenger.AddPlateAct;
import com.example.xixin.baen.BaseEntity;
import com.example.xixin.baen.ChangeHeadPicBean;
import com.example.xixin.baen.DriverInfo;
import com.example.xixin.baen.ModifyUserBean;
import com.example.xixin.baen.QueryUserBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.Base64Util;
import com.example.xixin.uitl.DateUtil;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserManager;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalActivity extends BaseActivity {
	@Bind(R.id.ic_headleft)
	ImageView icHeadleft;
	@Bind(R.id.tv_headmiddle)
	TextView tvHeadmiddle;
	@Bind(R.id.ic_headright)
	ImageView icHeadright;
	@Bind(R.id.text_right)
	TextView textRight;
	@Bind(R.id.tv_user)
	TextView tvUser;
	@Bind(R.id.layout_user)
	RelativeLayout layoutUser;
	@Bind(R.id.tv_sex)
	TextView tvSex;
	@Bind(R.id.layout_sex)
	RelativeLayout layoutSex;
	@Bind(R.id.tv_idcard)
	TextView tvIdCard;
	@Bind(R.id.layout_idcard)
	RelativeLayout layoutIdcard;
	@Bind(R.id.tv_tel)
	TextView tvTel;
	@Bind(R.id.layout_tel)
	RelativeLayout layoutTel;
	@Bind(R.id.tv_mobile)
	TextView tvMobile;
	@Bind(R.id.layout_mobile)
	RelativeLayout layoutMobile;
	@Bind(R.id.tv_save)
	TextView tvSave;
	@Bind(R.id.layout_return)
	LinearLayout layoutReturn;
	@Bind(R.id.tv_myapprove)
	TextView tvMyapprove;
	@Bind(R.id.layout_myapprove)
	RelativeLayout layoutMyapprove;
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.rv_addplate)
	RelativeLayout rvAddplate;
	/**
	 * Renders the shared plates list, so whenever plates changes, notifyDataSetChanged has to be
	 * called afterwards.
	 */
	PlateAdapter plateAdapter;
	@Bind(R.id.ly_zh)
	LinearLayout lyZh;
	@Bind(R.id.tv_plate_code)
	TextView tvPlateCode;
	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.layout_address)
	RelativeLayout layoutAddress;
	@Bind(R.id.layout_addtaxi)
	LinearLayout layoutAddtaxi;
	/**
	 * Reused by every editor launch in onclick; it only lives until startActivityForResult is
	 * called.
	 */
	private Intent intent;
	/**
	 * Edit results are written into its data in place, and submitUserInfo reads idCard, loginName,
	 * sex and address back from there. It is null when UserManager has no stored user.
	 */
	QueryUserBean userInfo;
	private String newUserName;
	private String newSex;
	private String newIdCard;
	private String newTel;
	/**
	 * Set by any edit that returns a non-empty value. Save calls submitUserInfo only while this is
	 * true, and a successful submit without a pending picture clears it.
	 */
	boolean dirty = false;
	/**
	 * Holds the stored eid. It stays empty when there is none, and then a tap on layout_myapprove
	 * shows nothing.
	 */
	private String approveId = "";
	/**
	 * Plate numbers split from the driver's comma-separated cph value, with empty pieces left out.
	 */
	private List<String> plates;
	/**
	 * The raw comma-separated cph string, passed unchanged to AddPlateAct.
	 */
	private String plateNumbers;
	/**
	 * The driver's zh value, passed to AddPlateAct along with plateNumbers.
	 */
	private String mainPlate;

	// 上传头像
	private int pendingRequestCode = 5;
	String headPicPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/head2.jpg";
	File headFile = new File(headPicPath);
	/**
	 * headImage holds the Base64 JPEG from the last crop; a non-empty value means a picture is
	 * waiting to be uploaded. idCard keeps only the masked text shown in the row, never the full
	 * number.
	 */
	String headImage, sign, idCard, maskedIdCard;
	Dialog loadingDialog,photoDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.avtivity_personal;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills all @Bind fields through the generated binder; any earlier code that touches a
		// view field sees null.
		ButterKnife.bind(this);
	}

	@Override
	protected void loadSavedLogin(Bundle savedInstanceState) {
		super.loadSavedLogin(savedInstanceState);
		// The loading dialog is created here; the request failure callbacks dismiss it.
		loadingDialog = DialogUtil.createLoadingDialog(this);
		userInfo = UserManager.getUser(getApplication());
		// If there is no stored user or no data, the profile rows keep their layout text, but the
		// header and the plate list below are still set up.
		if (userInfo != null ) {
			if(userInfo.getData() != null){
			tvUser.setText(userInfo.getData().getUserName());
			// Sex is stored as a code. Only the codes 1, 2 and 9 change the label; any other
			// non-null code leaves the row as laid out.
			if (userInfo.getData().getSex() != null) {
				if (userInfo.getData().getSex().equals("1")) {
					tvSex.setText("");
				} else if (userInfo.getData().getSex().equals("2")) {
					tvSex.setText("");
				}else if(userInfo.getData().getSex().equals("9")){
					tvSex.setText("");
				}
			} else {
				tvSex.setText("");
			}
			// A non-empty eid is both shown and kept in approveId, which controls the
			// layout_myapprove dialog.
			if (userInfo.getData().getEid() != null&&!"".equals(userInfo.getData().getEid())) {
				tvMyapprove.setText(userInfo.getData().getEid());
				approveId = userInfo.getData().getEid();
			}else{
				tvMyapprove.setText("");
			}
			if(userInfo.getData().getAddr() != null){
				tvAddress.setText(userInfo.getData().getAddr());
			}
			idCard = userInfo.getData().getIdCard();
			// The full number stays in userInfo's data, and the editor is given that full number;
			// only the row shows the masked text. For example, a 15-character value keeps its
			// first 9 characters followed by six asterisks, and a 4-character value becomes four
			// asterisks.
			if(idCard != null){
				//身份证显示前面对应位数的*
				if (idCard.length() >= 6){
					//身份证后六位显示为*
					idCard = idCard.substring(0, idCard.length() - 6);
					idCard = idCard+ "******";
					tvIdCard.setText(idCard);
				}else{
					maskedIdCard = "";
					for(int m=0; m<idCard.length(); m++){
						maskedIdCard = maskedIdCard + "*";
					}
					idCard = maskedIdCard;
					tvIdCard.setText(idCard);
				}

			}
			tvTel.setText(userInfo.getData().getTel());
			tvMobile.setText(userInfo.getData().getMobile());
			}
		}

		icHeadleft.setImageResource(R.mipmap.ic_back);
		tvHeadmiddle.setText("");
		// The list and the adapter are created here, before onResume's loadDriverInfo fills and
		// refreshes them.
		plates = new ArrayList<>();
		plateAdapter = new PlateAdapter();
		listview.setAdapter(plateAdapter);

	}
	/**
	 * Sends a signed getdriverinfo request. On success, the presence of zh decides whether the
	 * taxi section is shown, and cph rebuilds plates. Called on every resume and after AddPlateAct
	 * returns.
	 */
	public void loadDriverInfo(){
		RequestHeader requestHeader = new RequestHeader("");
		requestHeader.setAppKey("com.shuige.admin.getdriverinfo");
		// The signature covers appKey, token, openid, timestamp and version. The same appKey and
		// token go into the params afterwards, so the server can check them against it.
		String signStr = SignUtil.signObjectTypeRequestTokenVerify(
				requestHeader.getAppKey(),
				UserSession.getInstance(PersonalActivity.this).getToken(),
				requestHeader.getOpenid(),
				requestHeader.getTimestamp(),
				requestHeader.getVersion());
		requestHeader.params.put("method", requestHeader.getAppKey());
		requestHeader.params.put("token",
				UserSession.getInstance(PersonalActivity.this).getToken());
		requestHeader.params.put("sign", signStr);

		Call<BaseEntity<DriverInfo>> call = RetrofitClient.getService(this).getDriverInfo(requestHeader.params);
		new ApiCaller<DriverInfo>(this, call).call(new ApiCaller.ResultCallback<DriverInfo>() {
			@Override
			public void onSuccess(DriverInfo obj) {
				// With a non-empty zh, the add-plate row, the zh row and the taxi layout are
				// shown, and zh is stored through AccountUtil and kept as mainPlate. Otherwise all
				// three are hidden.
				if (obj.getZh()!=null&&!"".equals(obj.getZh())){
					layoutAddtaxi.setVisibility(View.VISIBLE);
					rvAddplate.setVisibility(View.VISIBLE);
					lyZh.setVisibility(View.VISIBLE);
					tvPlateCode.setText(obj.getZh());
					AccountUtil.saveZh(PersonalActivity.this,obj.getZh());
					mainPlate = obj.getZh();
				}else{
					rvAddplate.setVisibility(View.GONE);
					lyZh.setVisibility(View.GONE);
					layoutAddtaxi.setVisibility(View.GONE);
				}
				if (obj.getCph()!=null&&!"".equals(obj.getCph())){
					plates.clear();
					plateNumbers = obj.getCph();
					// Example: "A1,,B2," splits into "A1", "" and "B2", because String.split drops
					// trailing empties. The empty middle piece is skipped, so plates ends up as A1
					// and B2.
					String[] strings = obj.getCph().split(",");
					for(int i =0;i<strings.length;i++){
						if (strings[i]!=null&&!"".equals(strings[i])){
							plates.add(strings[i]);
						}
					}
				}else {
					plateNumbers = "";
					plates.clear();
				}
				// The adapter is refreshed first, then DateUtil.setListViewHeight is given the
				// list view with its new rows in place.
				plateAdapter.notifyDataSetChanged();
				DateUtil.setListViewHeight(listview);

			}

			// On failure nothing changes, so the section and the plates keep whatever the last
			// successful load set.
			@Override
			public void onError() {

			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so a return from any editor also refreshes the driver info.
		loadDriverInfo();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Each row starts an editor with a request code that onActivityResult dispatches on: 2 user
	 * name, 3 sex, 5 id card, 6 tel, 11 address, 10 plates. layout_mobile is listed but has no
	 * case, so its tap does nothing.
	 */
	@OnClick({R.id.layout_user, R.id.layout_sex,
			R.id.layout_idcard, R.id.layout_tel, R.id.layout_mobile,
			R.id.tv_save, R.id.layout_return,R.id.layout_address,
			R.id.layout_myapprove,R.id.rv_addplate})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.layout_return:
				// Leaves with RESULT_CANCELED, the same as the back key.
				setResult(Activity.RESULT_CANCELED);
				finish();
				break;
			case R.id.layout_user:
				intent = new Intent(this, ChangeActivity.class);
				intent.putExtra("title", "");
				intent.putExtra("content", tvUser.getText().toString().trim());
				startActivityForResult(intent, 2);
				break;
			case R.id.layout_sex:
				intent = new Intent(this, ChangeSexAct.class);
				intent.putExtra("title", "");
				intent.putExtra("", tvSex.getText());
				startActivityForResult(intent, 3);
				break;
			case R.id.layout_idcard:
				intent = new Intent(this, ChangeActivity.class);
				intent.putExtra("title", "");
				// The editor gets the full number from userInfo, not the masked row text.
				intent.putExtra("content", userInfo.getData().getIdCard());
				startActivityForResult(intent, 5);
				break;
			case R.id.layout_tel:
				intent = new Intent(this, ChangeActivity.class);
				intent.putExtra("title", "");
				intent.putExtra("content", tvTel.getText().toString().trim());
				startActivityForResult(intent, 6);
				break;
			case R.id.tv_save:
				// A confirmed save with dirty set submits the profile, and that request may chain
				// into the picture upload. With dirty clear, only a waiting headImage is uploaded,
				// and otherwise confirming does nothing.
				final MessageDialog dialog=new MessageDialog(context,getLayoutInflater());
				dialog.setShowCancel(true);
				dialog.setTitle("");
				dialog.setMessage("");
				dialog.setConfirmText("");
				dialog.setConfirmListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
						if(dirty){
							submitUserInfo();
						}else{
							if(!TextUtils.isEmpty(headImage)){
								uploadHeadPic();
							}
						}

					}
				});
				dialog.setNegativeButton(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
			case R.id.layout_myapprove:
				// The dialog only appears when an eid was loaded.
				if(!"".equals(approveId)){
					final MessageDialog dialog2=new MessageDialog(this,getLayoutInflater());
					dialog2.setShowCancel(false);
					dialog2.setTitle("");
					dialog2.setMessage(approveId);
					dialog2.setConfirmListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog2.dismiss();
						}
					});
					dialog2.show();
				}
				break;
			case R.id.layout_address:
				intent = new Intent(this, ChangeActivity.class);
				intent.putExtra("title", "");
				intent.putExtra("content", tvAddress.getText().toString());
				startActivityForResult(intent, 11);
				break;
			case R.id.rv_addplate:
				// On return with code 10, plates is cleared and reloaded from the server.
				intent = new Intent(PersonalActivity.this, AddPlateAct.class);
				intent.putExtra("",mainPlate);
				intent.putExtra("",plateNumbers);
				startActivityForResult(intent,10);
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here and finishes with RESULT_CANCELED; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 显示保存按钮
	 */
	public void showSaveButton() {
		// Within the shown code, only the crop result (code 9) calls this; the text edits only set
		// dirty.
		tvSave.setVisibility(View.VISIBLE);
	}

	/**
	 * 上传用户基本信息
	 */
	public void submitUserInfo() {
		// This local shadows the masked idCard field, so the full number is sent. loginName, sex
		// and address come from userInfo's data, while tel and the user name are read from the
		// rows.
		String idCard = userInfo.getData().getIdCard();
		String loginName = userInfo.getData().getLoginName();
		String sex = userInfo.getData().getSex();
		String tel = tvTel.getText().toString().trim();
		String userName = tvUser.getText().toString().trim();

		RequestHeader header = new RequestHeader();

		// The same address, idCard, loginName, sex, tel, userName, token and header values are
		// passed both to the signature and to updateUser, so they must stay identical between the
		// two calls.
		sign = SignUtil.signUserInfoRegistration(userInfo.getData().getAddr(),idCard, loginName, "com.shuige.user.modify", header.getOpenid(), sex, tel, header.getTimestamp() , UserSession.getInstance(PersonalActivity.this).getToken(), userName, header.getVersion());
		Log.e("ModifyUserSign:", sign);
		header.setSign(sign);
		Call<ModifyUserBean> modifyUserBean = RetrofitClient.getService(context).updateUser(userInfo.getData().getAddr(),
				"com.shuige.user.modify", header.getVersion(), header.getTimestamp(),
				header.getOpenid(), header.getSecret(), header.getSign(),
                UserSession.getInstance(PersonalActivity.this).getToken(), loginName, userName, sex, idCard, tel);
		// enqueue runs the request off the main thread, and Retrofit on Android delivers these
		// callbacks on the main thread, so they can update views.
		modifyUserBean.enqueue(new Callback<ModifyUserBean>() {

			@Override
			public void onFailure(Call<ModifyUserBean> call, Throwable t) {
				loadingDialog.dismiss();
				showToast(getString(R.string.toastmsg));
			}

			@Override
			public void onResponse(Call<ModifyUserBean> call, Response<ModifyUserBean> response) {
				// With no body, only a toast is shown and neither dirty nor the save row changes.
				if (response.body()==null){
					showToast("");
					return;
				}else{
					// On success with a waiting picture, the upload's own dialog reports the
					// result. In this branch dirty stays set, and the save row stays visible until
					// the upload succeeds.
					if ("0".equals(response.body().getCode())&&!TextUtils.isEmpty(headImage)) {
						uploadHeadPic();
					}else{
						if("0".equals(response.body().getCode())){
							final MessageDialog dialog=new MessageDialog(context,getLayoutInflater());
							dialog.setShowCancel(false);
							dialog.setTitle("");
							dialog.setMessage("\u7528\u6237\u4fe1\u606f\u5df2\u63d0\u4ea4");
							dialog.setConfirmListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
							tvSave.setVisibility(View.GONE);
							dirty = false;
							// The submitted user name is handed to BaseApplication.setCompanyCode.
							BaseApplication.setCompanyCode(userName);
						}else{
							final MessageDialog dialog=new MessageDialog(context,getLayoutInflater());
							dialog.setShowCancel(false);
							dialog.setTitle("");
							dialog.setMessage("");
							dialog.setConfirmListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}

					// The server's msg is toasted in addition to the dialog, whatever the code
					// was.
					if (response.body().getMsg() != null) {
						Toast.makeText(PersonalActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
					}

				}

			}

		});

	}

	/**
	 * 用户头像上传
	 */
	public void uploadHeadPic() {
		// Signs the method, openid, timestamp, token, headImage and version; changeHeadPic
		// receives the same values.
		RequestHeader header = new RequestHeader();
		sign = SignUtil.signUserPicUpdate(
				"com.shuige.user.uphead",
				header.getOpenid(), header.getTimestamp(),
                UserSession.getInstance(PersonalActivity.this).getToken(),
				headImage,
				header.getVersion());
		Log.e("ChangeHeadPicSign", sign);
		header.setSign(sign);
		Call<ChangeHeadPicBean> changeHeadPicBeanCall =  RetrofitClient.getService(context).changeHeadPic("com.shuige.user.uphead",
				header.getVersion(),
				header.getTimestamp(),
				header.getOpenid(),
				header.getSecret(),
				header.getSign(),
                UserSession.getInstance(PersonalActivity.this).getToken(),
				headImage);

		changeHeadPicBeanCall.enqueue(new Callback<ChangeHeadPicBean>() {
			@Override
			public void onResponse(Call<ChangeHeadPicBean> call, Response<ChangeHeadPicBean> response) {
				if (response.body()==null){
					showToast("");
					return;
				}else{
					if ("0".equals(response.body().getCode())) {
						final MessageDialog dialog=new MessageDialog(context,getLayoutInflater());
						dialog.setShowCancel(false);
						dialog.setTitle("");
						dialog.setMessage("\u7528\u6237\u4fe1\u606f\u5df2\u63d0\u4ea4");
						dialog.setConfirmListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
						// Success hides the save row. headImage is kept, so a later save with
						// dirty clear sends the same picture again.
						tvSave.setVisibility(View.GONE);
					}else{
						final MessageDialog dialog=new MessageDialog(context,getLayoutInflater());
						dialog.setShowCancel(false);
						dialog.setTitle("");
						dialog.setMessage("\u7528\u6237\u5934\u50cf\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4");
						dialog.setConfirmListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}

					if (response.body().getMsg() != null) {
						Toast.makeText(PersonalActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
					}

				}
			}

			@Override
			public void onFailure(Call<ChangeHeadPicBean> call, Throwable t) {
				loadingDialog.dismiss();
				showToast(getString(R.string.toastmsg));
			}
		});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK. Any other result skips the switch, but super is still called
		// below.
		if (resultCode == -1) {
			switch (requestCode) {
				case 3:
					// Each editor result is read from the "result" extra, so the editor must
					// return an Intent that carries it.
					newSex = data.getExtras().getString("result");
					tvSex.setText(newSex);
					if (!TextUtils.isEmpty(newSex)) {
						// Turns the label from ChangeSexAct back into the stored code, mirroring
						// the mapping in loadSavedLogin.
						if(newSex.equals("")){
							userInfo.getData().setSex("1");
						}else if (newSex.equals("")){
							userInfo.getData().setSex("2");
						}else if (newSex.equals("")){
							userInfo.getData().setSex("9");
						}
						dirty = true;

					}
					break;
				case 2:
					newUserName = data.getExtras().getString("result");
					tvUser.setText(newUserName);
					if (!TextUtils.isEmpty(newUserName)) {
						userInfo.getData().setUserName(newUserName);
						// The new name is saved through AccountUtil right away, before any submit.
						AccountUtil.saveUserName(context,newUserName);
						dirty = true;

					}
					break;
				case 5:
					newIdCard = data.getExtras().getString("result");
					//身份证号需要对号码明文显示进行数字替换
					String maskedText = "";
					// Uses the same masking rule as loadSavedLogin; only the row shows the mask,
					// and the full number goes into userInfo.
					if (newIdCard!=null){
						//身份证显示前面对应位数的*
						if (newIdCard.length() >= 6){
							//身份证后六位显示为*
							String newIdCardStr = newIdCard.substring(0, newIdCard.length() - 6) + "******";
							tvIdCard.setText(newIdCardStr);
						}else{
							for(int m=0; m<newIdCard.length(); m++){
								maskedText = maskedText + "*";
							}
							tvIdCard.setText(maskedText);
						}

					}
					// An empty result leaves userInfo and dirty unchanged.
					if (!TextUtils.isEmpty(newIdCard)) {
						userInfo.getData().setIdCard(newIdCard);
						dirty = true;

					}
					break;
				case 6:
					newTel = data.getExtras().getString("result");
					tvTel.setText(newTel);
					if (!TextUtils.isEmpty(newTel)) {
						userInfo.getData().setTel(newTel);
						dirty = true;
					}
					break;
				// The picker returns the chosen paths under SELECTED_PHOTOS, and only the first
				// one is sent to crop.
				case 233: //相册的选择一张
					if (data != null) {
						ArrayList<String> mSelectPath = data
								.getStringArrayListExtra("SELECTED_PHOTOS");
						cropImage(Uri.fromFile(new File(mSelectPath.get(0))));
					}
					break;
				// The cropped bitmap becomes headImage, and the save row is shown so the picture
				// can be uploaded.
				case 9:
					if (data != null) {
						saveCroppedBitmap(data);
						showSaveButton();
					}
					break;
				case 8:
					// Sends the fixed file xiaoma.jpg from external storage through the same crop
					// step.
					cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/xiaoma.jpg")));
					break;
				case 10:
					// Clears plates before the reload; the list only refreshes when loadDriverInfo
					// succeeds.
					plates.clear();
					loadDriverInfo();
					break;
				case 11:
					String newAddress = data.getExtras().getString("result");
					tvAddress.setText(newAddress);
					if (!TextUtils.isEmpty(newAddress)) {
						userInfo.getData().setAddr(newAddress);
						dirty = true;
					}

					break;
			}


		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts the photo picker with code 233, so the chosen photo continues into cropImage.
	 */
	public void openPhotoPicker(){

		PhotoPicker.PhotoPickerBuilder builder = PhotoPicker.builder();
		builder.getIntent(PersonalActivity.this)
				.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// 配置图片选择器
		builder.a(1);
		builder.b(true);
		builder.a(true);
		builder.c(false);


		builder.start(PersonalActivity.this, 233);


	}

	/**
	 * Handles the buttons of photoDialog; openCamera cancels the dialog and opens the picker, and
	 * the other two only cancel it.
	 */
	public void on_click(View view) {
		switch (view.getId()) {

			case R.id.openCamera: // 拍照
				photoDialog.cancel();
				openPhotoPicker();
				break;
			case R.id.openPhones: // 相册
				photoDialog.cancel();
				break;
			case R.id.cancel: // 取消
				photoDialog.cancel();
				break;
		}
	}
	/**
	 * Asks the system crop activity for a 1:1 crop scaled to 150 by 150. return-data makes it send
	 * the bitmap back in the "data" extra, which saveCroppedBitmap reads under code 9.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 9);
	}

	/**
	 * Compresses the cropped bitmap to JPEG at quality 60 and stores it Base64-encoded in
	 * headImage. With no extras or no bitmap, headImage keeps its previous value.
	 */
	private void saveCroppedBitmap(Intent data){
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo == null) {
				return;
			}
			new BitmapDrawable(photo);


			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			if (stream != null) {
                photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);
			}

			byte[] b = stream.toByteArray();
			headImage = new String(Base64Util.encode(b));

		}
	}

	/**
	 * Reads the outer plates list directly; getView inflates a new plate_item row for every call
	 * and puts the plate text into tv_plate_number.
	 */
	private class PlateAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return plates.size();
		}

		@Override
		public Object getItem(int position) {
			return plates.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, since plates are plain strings.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(PersonalActivity.this,R.layout.plate_item,null);
			TextView textView = (TextView) view.findViewById(R.id.tv_plate_number);
			textView.setText(plates.get(position));
			return view;
		}
	}
}
