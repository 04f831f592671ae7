/*
 * Fills in the logged-in user's QR code page. The page shows a header with a back icon and a
 * title, the user's name, a QR image that encodes the name and phone number, and an avatar. All
 * content is set in loadSavedLogin, which reads the bound view fields, so the views must be bound
 * by then. The avatar comes from BaseApplication.defaultAvatar when one is set; otherwise
 * loadHeadImage fetches it from the file URL with the session token. onResume and onPause report
 * the page's visible time to MobclickAgent.
 */
package com.example.xixin.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.uitl.UserManager;
import com.example.xixin.uitl.UserSession;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

//显示我的二维码
public class ShowMyCodeAct extends BaseActivity {
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.ic_headpic)
    CircleImageView icHeadpic;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.personal_head)
    CircleImageView personalHead;
    @Bind(R.id.personal_name)
    TextView personalName;
    @Bind(R.id.ECoder_image)
    ImageView ECoderImage;

    @Override
    protected int getLayoutId() {
        return R.layout.mycode_layout;
    }

    /**
     * These three fields are filled only in loadSavedLogin and are then used only to build the QR
     * code.
     */
    private String userName5;
    private String tel;
    private String qrContent;


    /**
     * Holds the ImageLoader singleton; it is assigned only when loadHeadImage runs, so it stays
     * null while a default avatar is in use.
     */
    protected ImageLoader imageLoader;


    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        // The base class runs first, before any of the bound header views are touched below.
        super.loadSavedLogin(savedInstanceState);
        //标题部分
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("二维码");
        //登录个人信息部分
        personalName.setText(UserManager.getUser(getApplication()).getData().getUserName());
        //二维码
        userName5 = UserManager.getUser(getApplication()).getData().getUserName();
        tel = UserManager.getUser(getApplication()).getData().getTel();
        // The name and phone are joined by a comma, so the name "alice" and phone "5550100" give
        // the content "alice,5550100".
        qrContent = userName5 + "," + tel;
        // An encoding failure is only printed, so the image view keeps whatever the layout gives
        // it and the page still opens.
        try {
            Bitmap bitmap = obrino.library.zxing.encode.QRCodeEncoder.encodeAsBitmap(qrContent);
            ECoderImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        //头像加载、
        if (BaseApplication.defaultAvatar != null) {
            //设置头像
            personalHead.setImageDrawable(BaseApplication.defaultAvatar);
        } else {
            // The network fallback runs only when no in-memory default avatar exists.
            loadHeadImage(personalHead);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume must be paired with the onPause call below so that the analytics session
        // is closed.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.layout_return)
    public void back(){
        // Closing the activity returns to the previous screen; the ViewBinder calls this on a tap
        // of the return layout.
        finish();
    }
    /**
     * 加载头像
     */
    public void loadHeadImage(CircleImageView view) {
        //设置默认头像  展示图像默认设置
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_loginhead)
                .showImageForEmptyUri(R.mipmap.ic_loginhead)
                .showImageOnFail(R.mipmap.ic_loginhead)//当出现异常设置
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The options above show the ic_loginhead image while loading, for an empty URL and on
        // failure, cache in memory and on disk, and decode as RGB_565, which uses half the memory
        // of ARGB_8888.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // For the phone 5550100 and the token abc, the URL is fileViewUrl followed by
        // "5550100?token=abc".
        String headUrl = ApiUrls.fileViewUrl + BaseApplication.userPhone + "?token=" + UserSession.getInstance(this).getToken();
        imageLoader.displayImage(headUrl, view, options);
    }
}
