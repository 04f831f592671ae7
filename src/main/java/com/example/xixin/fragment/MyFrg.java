/*
 * Shows the signed-in user's profile screen. After the layout is bound, it fetches the current
 * user from the server, caches it through UserManager, fills in the name and avatar, and shows or
 * hides the EID row. Row taps arrive in onclick, which opens other activities, shows a QR code
 * dialog, sends an EID request or logs out. Child activities started for a result come back
 * through onActivityResult, which fetches the user again. Async callbacks check bound views for
 * null before touching them, because onDestroyView clears those views while a request may still be
 * running.
 */
package com.example.xixin.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.ChangeHeadPic;
import com.example.xixin.activity.EnterPriseAct;
import com.example.xixin.activity.LoginActivity;
import com.example.xixin.activity.OtherActivity;
import com.example.xixin.activity.PersonalActivity;
import com.example.xixin.activity.SettingActivity;
import com.example.xixin.activity.seals.MyTaskWebView;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.QueryUserBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserManager;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFrg extends BaseFragment {

    View rootView;
    @Bind(R.id.personal_head)
    CircleImageView personalHead;
    @Bind(R.id.personal_name)
    TextView personalName;
    @Bind(R.id.my_layout)
    RelativeLayout myLayout;
    @Bind(R.id.personal_layout)
    RelativeLayout personalLayout;
    @Bind(R.id.company_layout)
    RelativeLayout companylayout;
    @Bind(R.id.other_layout)
    RelativeLayout otherlayout;
    @Bind(R.id.setting_layout)
    RelativeLayout settingLayout;
    @Bind(R.id.check_mycode)
    ImageView checkMyCode;
    @Bind(R.id.tv_exit)
    TextView tvExit;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.personal_message)
    ImageView personalMessage;
    @Bind(R.id.personal_next)
    ImageView personalNext;
    @Bind(R.id.company_message)
    ImageView companyMessage;
    @Bind(R.id.company_next)
    ImageView companyNext;
    @Bind(R.id.other_message)
    ImageView otherMessage;
    @Bind(R.id.other_next)
    ImageView otherNext;
    @Bind(R.id.setting)
    ImageView setting;
    @Bind(R.id.setting_next)
    ImageView settingNext;
    @Bind(R.id.approve)
    ImageView approve;
    @Bind(R.id.approve_next)
  ImageView approveNext;
    @Bind(R.id.approve_layout)
    RelativeLayout approveLayout;
    Map<String, Double> valueMap = new HashMap<String, Double>();
    private Intent loginIntent;
    /**
     * Both values are set only by a successful loadUserInfo response and stay null until then.
     */
    private String userTel;
    private String userName;
    private String qrContent = "";
    private boolean initialFlag = true;
    private boolean hasUserInfo = true;
    /**
     * Holds the most recent request signature and is overwritten by each call to loadUserInfo or
     * openPersonalInfo.
     */
    String userSign;
     @Bind(R.id.about_layout)
     RelativeLayout aboutLayout;
    /**
     * Assigned from the ImageLoader singleton on every loadHeadImage call.
     */
    protected ImageLoader imageLoader;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.my_frg, container, false);
        // Binding must come before setText and loadUserInfo, because both read the bound fields.
        ButterKnife.bind(this, rootView);
        tvHeadmiddle.setText("");
        // Starts the async user fetch. Its callback fills in the name, avatar and EID row later,
        // possibly after this method has returned.
        loadUserInfo();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound fields here lets pending callbacks detect a destroyed view by finding
        // those fields null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking expects each onResume call to be matched by the onPause
        // call below.
        MobclickAgent.onResume(getActivity());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @OnClick({R.id.my_layout, R.id.check_mycode, R.id.personal_layout, R.id.company_layout, R.id.other_layout, R.id.tv_exit, R.id.about_layout,R.id.setting_layout, R.id.approve_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.my_layout:
                Intent intent = new Intent(getActivity(), ChangeHeadPic.class);
                // The request code is not inspected on return. onActivityResult reloads the user
                // only when resultCode is 0 or 2.
                startActivityForResult(intent, 2);
                break;
            case R.id.check_mycode:
                showQrCode();
                break;
            case R.id.personal_layout:
                openPersonalInfo();
                break;
            case R.id.company_layout:
                Intent entIntent = new Intent(getActivity(), EnterPriseAct.class);
                // Request code 1 is likewise ignored, because onActivityResult branches on
                // resultCode alone.
                startActivityForResult(entIntent, 1);
                break;
            case R.id.other_layout:
                Intent intents = new Intent(getActivity(), OtherActivity.class);
                startActivity(intents);
                break;
            case R.id.approve_layout:
                // Reads the user cached by the last successful fetch. If nothing is cached, the
                // tap does nothing.
                QueryUserBean userBean = UserManager.getUser(getActivity());
                if (userBean != null) {
                    // A null or empty name or ID card number blocks the request: the dialog shows
                    // only a confirm button, and the break leaves the switch before requestEid is
                    // reached.
                    if (userBean.getData().getUserName() == null || "".equals(userBean.getData().getUserName()) || userBean.getData().getIdCard() == null || "".equals(userBean.getData().getIdCard())) {
                        final MessageDialog messageDialog = new MessageDialog(getActivity(), getActivity().getLayoutInflater());
                        messageDialog.setShowCancel(false);
                        messageDialog.setTitle("");
                        messageDialog.setMessage("需要先完善个人信息才能进行EID认证");
                        messageDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        });
                        messageDialog.show();

                        break;
                    }


                    requestEid(userBean.getData().getUserName(), userBean.getData().getIdCard());
                }
                break;
            case R.id.setting_layout:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.about_layout:
                Intent mintent=new Intent(getActivity(),MyTaskWebView.class);
                startActivity(mintent);
                break;
            case R.id.tv_exit:
                logout();
                break;
        }
    }

    /**
     * Sends an EID request through the generic runAction endpoint, with the method, token, name,
     * ID card and sign all carried in one parameter map. The sign covers the app key, openid,
     * timestamp, version, token, name and ID card, so any of those values must be final before the
     * signing call.
     */
    public void requestEid(String userName, String idCard) {
        RequestHeader r = new RequestHeader();
        r.setAppKey("com.shuige.user.getEID");
        r.params.put("method", r.getAppKey());
        r.params.put("token", UserSession.getInstance(getActivity()).getToken());
        r.params.put("userName", userName);
        r.params.put("idCard", idCard);

        String sign = SignUtil.signIdCardUserRequest(r.getAppKey(), r.getOpenid(), r.getTimestamp(), r.getVersion(),
                UserSession.getInstance(getActivity()).getToken(), userName, idCard);
        r.params.put("sign", sign);

        new ApiCaller<BaseResponse>(getActivity(), RetrofitClient.getService(getActivity()).runAction(r.params))
                .call(new ApiCaller.ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // A successful response hides the EID row, but only while the view is
                        // still bound.
                        if (approveLayout == null) {//界面已关闭
                            return;
                        }
                        showToast("");
                        approveLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED, so a child closed with the back key also triggers a
        // reload, while RESULT_OK (-1) does not. For example, PersonalActivity closed via back
        // returns 0 and the name and avatar are fetched again.
        if (resultCode == 0) {
            loadUserInfo();
        } else if (resultCode == 2) {
            loadUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for confirmation first. Only the confirm button clears the saved login and leaves this
     * screen.
     */
    public void logout() {
        final MessageDialog messageDialog = new MessageDialog(getActivity(), getActivity().getLayoutInflater());
        messageDialog.setShowCancel(true);
        messageDialog.setTitle("");
        messageDialog.setMessage("你确定要退出当前账号吗?");
        messageDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
                loginIntent = new Intent(getActivity(), LoginActivity.class);
                // Overwrites the stored login info and login time before LoginActivity is started.
                AccountUtil.saveLoginInfo(getActivity(), null);
                AccountUtil.saveLoginTime(getActivity(), "");
                // Both extras are read from BaseApplication static fields, which this method does
                // not clear.
                loginIntent.putExtra("loginname", BaseApplication.userName);
                loginIntent.putExtra("password", BaseApplication.userId);
                startActivityForResult(loginIntent, 1);
                // Finishing the host activity removes this fragment with it, so pressing back on
                // the login screen does not return here.
                getActivity().finish();
            }
        });
        messageDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });

        messageDialog.show();

    }

    /**
     * Builds a dialog with the user's name, avatar and a QR code whose text is userName + "," +
     * userTel. Before any successful loadUserInfo both values are null, and Java concatenation
     * then encodes "null,null". An encoding failure is caught, so the dialog still shows with an
     * empty image.
     */
    public void showQrCode() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.coder_act, null);
        ImageView qrImage = (ImageView) view.findViewById(R.id.ECoder_image);
        // These locals shadow the bound fields of the same names and belong to the dialog layout,
        // not to the fragment's view.
        CircleImageView personalHead = (CircleImageView) view.findViewById(R.id.personal_head);
        TextView personalName = (TextView) view.findViewById(R.id.personal_name);
        personalName.setText(userName);
        loadHeadImage(personalHead);
        qrContent = userName + "," + userTel;
        try {
            Bitmap mBitmap = obrino.library.zxing.encode.QRCodeEncoder.encodeAsBitmap(qrContent);
            qrImage.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Size is a fraction of the display. On a 1080x1920 screen this gives 960 pixels high and
        // 648 wide, with the int cast truncating any fraction.
        p.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的0.5
        p.width = (int) (d.getWidth() * 0.6); // 宽度设置为屏幕的0.6
        dialogWindow.setAttributes(p);

        dialog.show();
    }

    /**
     * Builds the avatar URL from ApiUrls.fileViewUrl, then the picture value held in
     * BaseApplication.userPhone, then the session token as a query parameter. One placeholder
     * covers loading, empty URI and failure. Images are cached in memory and on disk and decoded
     * as RGB_565, which takes 2 bytes per pixel instead of 4.
     */
    public void loadHeadImage(CircleImageView view) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                // 设置图片在下载期间显示的图片
                .showImageOnLoading(R.mipmap.ic_loginhead)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.mipmap.ic_loginhead)
                // 设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.mipmap.ic_loginhead)
                        // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                        // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                        // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        imageLoader.displayImage(ApiUrls.fileViewUrl + BaseApplication.userPhone + "?token=" + UserSession.getInstance(getActivity()).getToken(), view, options);
    }

    /**
     * Fetches the current user with a request signed over the method name, openid, timestamp,
     * token and version, taken from a RequestHeader built with "1.0.1". State changes only for a
     * response with code "0" that carries data. In that case the user is cached, the name, avatar
     * and EID row are refreshed, and the picture value is stored in the session.
     */
    public void loadUserInfo() {

        RequestHeader rh = new RequestHeader("1.0.1");
        userSign = SignUtil.signBasicTokenRequest("com.shuige.user.getByUserId", rh.getOpenid(), rh.getTimestamp(),
                UserSession.getInstance(getActivity()).getToken(), rh.getVersion());

        rh.setSign(userSign);
        RetrofitClient.getService(getActivity()).getCurrentUser("com.shuige.user.getByUserId",
                rh.getVersion(),
                rh.getTimestamp(),
                rh.getOpenid(),
                rh.getSecret(),
                rh.getSign(),
                UserSession.getInstance(getActivity()).getToken()
                ).enqueue(new Callback<QueryUserBean>() {
            @Override
            public void onResponse(Call<QueryUserBean> call, Response<QueryUserBean> response) {
                // Bound fields are null after onDestroyView, so a response that arrives once the
                // view is gone is dropped here.
                if (personalName == null) {//界面已关闭
                    return;
                }
                if (response.body() == null) {
                    showToast("");
                } else {
                    // A body without data is dropped silently, with no message shown.
                    if (response.body().getData() != null) {
                        if ("0".equals(response.body().getCode())) {
                            hasUserInfo = false;
                            // BaseApplication.userPhone receives the picture value, and
                            // loadHeadImage builds the avatar URL from it.
                            BaseApplication.userPhone = response.body().getData().getUserPic();
                            // The response is saved and then read back from UserManager, so the
                            // name, phone and EID below come from what UserManager returns.
                            UserManager.saveUser(getActivity(), response.body());
                            if (UserManager.getUser(getActivity()) != null) {
                                QueryUserBean queryUserBean = UserManager.getUser(getActivity());
                                if (queryUserBean != null) {
                                    userName = queryUserBean.getData().getUserName();
                                    userTel = queryUserBean.getData().getTel();
                                    // The EID row is visible only while the stored EID is null or
                                    // empty, and hidden for any other value.
                                    if (queryUserBean.getData().getEid() == null || "".equals(queryUserBean.getData().getEid())) {
                                        approveLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        approveLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                            if (userName != null) {
                                personalName.setText(userName);
                            }
                            // With no picture value the placeholder is set directly and no image
                            // request is made.
                            if (BaseApplication.userPhone != null) {
                                loadHeadImage(personalHead);
                            } else {
                                personalHead.setImageResource(R.mipmap.ic_loginhead);
                            }
                            // The session receives the same picture value even when it is null.
                            UserSession.getInstance(getActivity()).setUserPic(BaseApplication.userPhone);
                        } else {
                            showToast(response.body().getMsg());
                        }


                    }
                }

            }

            @Override
            public void onFailure(Call<QueryUserBean> call, Throwable t) {
                // The toast needs both the view still bound and the host activity not finishing.
                if (personalName != null && !getActivity().isFinishing()) {
                    showToast(getActivity().getString(R.string.toastmsg));
                }
            }
        });

    }

    /**
     * Makes the same signed fetch as loadUserInfo. On success it only refreshes the cached user
     * and then opens PersonalActivity, so that screen starts from data just fetched. Request code
     * 0 is never checked, and a return with result 0 or 2 reloads this screen.
     */
    public void openPersonalInfo() {

        RequestHeader rh = new RequestHeader("1.0.1");
        userSign = SignUtil.signBasicTokenRequest("com.shuige.user.getByUserId", rh.getOpenid(), rh.getTimestamp(),
                UserSession.getInstance(getActivity()).getToken(), rh.getVersion());

        Log.e("QueryUserSign:", userSign);
        rh.setSign(userSign);
        RetrofitClient.getService(getActivity()).getCurrentUser("com.shuige.user.getByUserId",
                rh.getVersion(),
                rh.getTimestamp(),
                rh.getOpenid(),
                rh.getSecret(),
                rh.getSign(),
                UserSession.getInstance(getActivity()).getToken()).enqueue(new Callback<QueryUserBean>() {
            @Override
            public void onResponse(Call<QueryUserBean> call, Response<QueryUserBean> response) {
                if (personalName == null) {//界面已关闭
                    return;
                }
                if (response.body() == null) {
                    showToast("");
                } else {
                    if (response.body().getData() != null) {
                        if ("0".equals(response.body().getCode())) {
                            hasUserInfo = true;
                            UserManager.saveUser(getActivity(), response.body());
                            Intent perInfoIntent = new Intent(getActivity(), PersonalActivity.class);
                            // PersonalActivity opens only after a successful fetch, so a failed
                            // request leaves the user on this screen with a toast.
                            startActivityForResult(perInfoIntent, 0);
                        } else {
                            showToast(response.body().getMsg());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<QueryUserBean> call, Throwable t) {
                if (personalName != null && !getActivity().isFinishing()) {
                    showToast(getActivity().getString(R.string.toastmsg));
                }
            }
        });
    }
}
