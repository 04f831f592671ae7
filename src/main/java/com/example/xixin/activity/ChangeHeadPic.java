/*
 * Lets the user view and change their avatar and display name. loadSavedLogin fills the header
 * from the stored user and loads the current avatar over HTTP. Tapping the avatar row opens a
 * choice dialog whose openCamera button calls openGallery with request code 233; the picked file
 * goes to the system crop action with request code 9, and the cropped bitmap is JPEG-compressed,
 * Base64-encoded into imageBase64 and uploaded with a signed request. The name row round-trips
 * through ChangeActivity with request code 1. imageBase64 is the state shared by the crop result,
 * the save button and uploadHeadPic, and the upload runs only while it is non-empty.
 */
package com.example.xixin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.ChangeHeadPicBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.Base64Util;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserManager;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更改头像
 */
public class ChangeHeadPic extends BaseActivity {
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.ic_head)
    CircleImageView icHead;
    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.ic_qrcode)
    ImageView icQRcode;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.layout_user)
    RelativeLayout layoutUser;
    private String nickname;
    private String userName3;

    private Intent editIntent;
    private String phone;
    /**
     * Holds the signature last computed in uploadHeadPic.
     */
    String sign;


    protected ImageLoader imageLoader;
    Dialog photoChooseDialog;
    private int maxPhotos = 5;
    /**
     * Base64 text of the last cropped avatar at JPEG quality 60; it stays unset until
     * setHeadFromIntent succeeds, and uploadHeadPic is reached only while it is non-empty.
     */
    String imageBase64;
    /**
     * Created in loadSavedLogin and dismissed by the upload's failure callback.
     */
    Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changeheadpic;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        loadingDialog = DialogUtil.createLoadingDialog(this);

        // The avatar URL is built from BaseApplication.userPhone and the session token; see
        // loadHeadImage.
        loadHeadImage(icHead);
        // Shows the name from the stored user record; onActivityResult replaces it after an edit
        // in ChangeActivity.
        tvUser.setText(UserManager.getUser(getApplication()).getData().getUserName());
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("");

        userName3 = UserManager.getUser(getApplication()).getData().getUserName();
        phone = UserManager.getUser(getApplication()).getData().getTel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume, so the time spent on this screen is counted between
        // the two calls.
        MobclickAgent.onPause(this);
    }

    /**
     * A single click handler for the five bound views, selected by view id. Tapping save only asks
     * for confirmation; the upload itself happens in the confirm listener.
     */
    @OnClick({R.id.ic_qrcode, R.id.tv_save, R.id.layout_head, R.id.layout_user, R.id.layout_return})
    public void onclick(View v) {
        switch (v.getId()) {
            // 二维码
            case R.id.ic_qrcode:
                startActivity(new Intent(this, ShowMyCodeAct.class));
                break;
            // 保存
            case R.id.tv_save:
                final MessageDialog dialog = new MessageDialog(context, getLayoutInflater());
                dialog.setCancelable(true);
                dialog.setTitle("");
                dialog.setMessage("");
                dialog.setConfirmText("");
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Nothing is sent when no cropped image has been encoded yet, so
                        // confirming without picking a new avatar just closes the dialog.
                        if (!TextUtils.isEmpty(imageBase64)) {
                            uploadHeadPic();
                        }
                    }
                });
                dialog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            // 用户头像
            case R.id.layout_head:
                showPhotoDialog();
                break;
            // 名字
            case R.id.layout_user:
                editIntent = new Intent(ChangeHeadPic.this, ChangeActivity.class);
                editIntent.putExtra("title", "");
                // The current name goes to ChangeActivity as content, and request code 1 brings
                // the edited value back to onActivityResult.
                editIntent.putExtra("content", tvUser.getText().toString().trim());
                startActivityForResult(editIntent, 1);
                break;
            // 返回
            case R.id.layout_return:
                // Result code 2 is returned both here and from the hardware back key, so the
                // caller sees the same code however this screen is left.
                setResult(2);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepting back replaces the default finish so that result code 2 is set first; all
        // other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Loads the avatar into iv with the shared ImageLoader. The default head image shows while
     * loading, for an empty URI and on failure, and the bitmap is cached in memory and on disk as
     * RGB_565, which uses two bytes per pixel instead of four.
     */
    public void loadHeadImage(CircleImageView iv) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_loginhead) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.ic_loginhead)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.ic_loginhead) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        // init runs with the default configuration before every display call, because the loader
        // must be initialised before displayImage is used.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Example: with fileViewUrl U, userPhone P and token T, the URL is U + P + "?token=" + T.
        // A successful upload stores the server's returned value into userPhone, so the next call
        // builds a new URL and fetches the new picture.
        imageLoader.displayImage(ApiUrls.fileViewUrl + BaseApplication.userPhone + "?token=" + UserSession.getInstance(this).getToken(), iv, options);
    }

    /**
     * 用户头像上传更新请求
     */
    public void uploadHeadPic() {
        // One RequestHeader supplies openid, timestamp and version to both the signature and the
        // call, so the signed values and the sent values come from the same object.
        RequestHeader requestHeader = new RequestHeader();
        // The signature is computed over the method name, openid, timestamp, token, image text and
        // version, in that order.
        sign = SignUtil.signUserPicUpdate("com.shuige.user.uphead",
                requestHeader.getOpenid(), requestHeader.getTimestamp(),
                UserSession.getInstance(this).getToken(), imageBase64, requestHeader.getVersion());
        Log.e("ChangeHeadPicSign", sign);

        // The sign must be set on the header before the call is built, because getSign is read as
        // one of the call's arguments.
        requestHeader.setSign(sign);
        Call<ChangeHeadPicBean> changehead = RetrofitClient.getService(context)
                .changeHeadPic("com.shuige.user.uphead",
                        requestHeader.getVersion(),
                        requestHeader.getTimestamp(),
                        requestHeader.getOpenid(),
                        requestHeader.getSecret(), requestHeader.getSign(), UserSession.getInstance(ChangeHeadPic.this)
                                .getToken(), imageBase64);

        // enqueue runs the request asynchronously, and Retrofit delivers the callbacks on the
        // Android main thread, so they can touch views and dialogs directly.
        changehead.enqueue(new Callback<ChangeHeadPicBean>() {
            @Override
            public void onResponse(Call<ChangeHeadPicBean> call, Response<ChangeHeadPicBean> response) {
                // A null body covers both non-2xx responses and an empty payload; in either case
                // only a toast is shown.
                if (response.body() == null) {
                    showToast("");
                } else {
                    // Code "0" counts as success. The returned data becomes both
                    // BaseApplication.userPhone, which loadHeadImage puts into the avatar URL, and
                    // the session's stored user picture.
                    if ("0".equals(response.body().getCode())) {
                        BaseApplication.userPhone = response.body().getData();
                        UserSession.getInstance(ChangeHeadPic.this).setUserPic(response.body().getData());
                    } else {
                        // Any other code shows a non-cancelable dialog that only its confirm
                        // button closes.
                        final MessageDialog dialog = new MessageDialog(context, getLayoutInflater());
                        dialog.setCancelable(false);
                        dialog.setTitle("");
                        dialog.setMessage("\u7528\u6237\u5934\u50cf" +
                                "\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4");
                        dialog.setConfirmListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeHeadPicBean> call, Throwable t) {
                // Network and conversion failures end here: the loading dialog is dismissed and a
                // generic message from resources is shown.
                loadingDialog.dismiss();
                showToast(getString(R.string.toastmsg));
            }
        });
    }

    /**
     * 头像设置
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so cancelled picks, crops or edits leave the screen
        // unchanged; every result still reaches super.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1: // 名字
                    // Reads the edited name from the "result" extra that ChangeActivity returns.
                    // The name is shown even when empty but is saved locally only when non-empty.
                    nickname = data.getExtras().getString("result");
                    tvUser.setText(nickname);
                    if (!TextUtils.isEmpty(nickname)) {
                        // 保存到本地
                        AccountUtil.saveUserName(context, nickname);
                    }
                    break;

                case 8:
                    // 打开小图地址生成界面
                    cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/xiaoma.jpg")));
                    break;
                case 9:
                    if (data != null) {
                        // For the crop result, setHeadFromIntent encodes the bitmap and the upload
                        // starts at once, without the save confirmation. If the result carried no
                        // bitmap, imageBase64 keeps its earlier value, and that value is uploaded
                        // if it is non-empty.
                        setHeadFromIntent(data);
                        if (!TextUtils.isEmpty(imageBase64)) {
                            uploadHeadPic();
                        }
                    }
                    break;
                case 233:
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // Only the first selected path is cropped, so the list is expected to hold
                        // at least one entry.
                        cropImage(Uri.fromFile(new File(photos.get(0))));
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows photo_choose_dialog as a full-width, wrap-height dialog with the main_menu_animstyle
     * window animation. Its y offset is set to the display height and it can be dismissed by
     * touching outside; its buttons are handled in on_click.
     */
    private void showPhotoDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        photoChooseDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        photoChooseDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = photoChooseDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        photoChooseDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        photoChooseDialog.setCanceledOnTouchOutside(true);
        photoChooseDialog.show();
    }

    /**
     * Handles the buttons of the photo choice dialog. Each case cancels the dialog first, and only
     * the openCamera case goes on to openGallery.
     */
    public void on_click(View v) {
        switch (v.getId()) {
            case R.id.openPhones:
                photoChooseDialog.cancel();

                break;
            case R.id.openCamera:
                photoChooseDialog.cancel();
                openGallery();
                break;
            case R.id.cancel:
                photoChooseDialog.cancel();
                break;
        }
    }

    public void openGallery() {
        // The request code 233 passed below is the one that onActivityResult answers by reading
        // the SELECTED_PHOTOS path list.
        me.iwf.photopicker.a_2.a photoPicker = me.iwf.photopicker.a_2.a();
        photoPicker.a(this).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        photoPicker.a(1);
        photoPicker.b(true);
        photoPicker.a(true);
        photoPicker.c(false);
        photoPicker.a(this, 233);
    }

    /**
     * 截取图片
     *
     * @param uri
     */
    public void cropImage(Uri uri) {
        // Asks the system crop activity for a 1:1 crop scaled to 150 by 150 pixels, returned
        // inline as a bitmap because return-data is true; the result comes back as request 9.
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
     * 显示图片
     *
     * @param picStream
     */
    private void setHeadFromIntent(Intent picStream) {
        // Without extras or a "data" bitmap, the method returns and leaves imageBase64 and the
        // shown avatar as they were.
        Bundle extras = picStream.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (photo == null) {
                return;
            }
            // The same drawable is stored in BaseApplication.defaultAvatar and shown in icHead.
            Drawable drawable1 = BaseApplication.defaultAvatar = new BitmapDrawable(photo);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 60 trades image detail for a shorter Base64 string in the upload request.
            photo.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            byte[] bytes = baos.toByteArray();
            // The encoded text becomes the image parameter that uploadHeadPic signs and sends.
            imageBase64 = new String(Base64Util.encode(bytes));
            icHead.setImageDrawable(drawable1);
        }
    }
}
