/*
 * Full-screen viewer for one image whose address arrives in the 'url' intent extra. loadSavedLogin
 * builds the display options and starts an asynchronous load into img_big. The listener shows the
 * progress bar when loading starts and hides it on completion. On failure it shows a toast naming
 * the cause and puts a fallback picture in place. Any touch that reaches the activity closes it.
 */
package com.example.xixin.activity.addresslist;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

public class ImageShower extends BaseActivity{

    @Bind(R.id.img_big)
    ImageView img_big;
    @Bind(R.id.loading)
    ProgressBar pBar;

    /**
     * The starting intent must carry extras; if the url key is missing this stays null, and the
     * empty-URI image is shown.
     */
    public String imageUrl;
    DisplayImageOptions displayOptions;

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // 得到传过来的URL地址
        imageUrl = getIntent().getExtras().getString("url");
        // The login head image is used for an empty URI or a failure. Images are cached in memory
        // and on disk, decoded as RGB_565 at 2 bytes per pixel instead of the 4 bytes of
        // ARGB_8888, and downsampled by an integer factor.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_loginhead)
                .showImageOnFail(R.mipmap.ic_loginhead).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)// 设置最低配置
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 设置压缩方式
                .build();

        //进行加载和该页面关联。
        ImageLoader.getInstance().displayImage(imageUrl, img_big, displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) { //开始加载
                pBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {  //加载失败
                // Stays '加载中..' if the failure type matches none of the cases below.
                String message = "加载中..";
                switch (failReason.getType()) {
                    case IO_ERROR: // 下载错误
                        message = "下载错误";
                        break;
                    case DECODING_ERROR: // 图片无法显示
                        message = "图片无法显示";
                        break;
                    case NETWORK_DENIED: // 网络有问题，无法下载
                        message = "网络有问题，无法下载";
                        break;
                    case OUT_OF_MEMORY: // 图片太大无法显示
                        message = "图片太大无法显示";
                        break;
                    case UNKNOWN: // 未知的错误
                        message = "未知的错误";
                        break;
                }

                showToast(message);
                if (pBar != null) {
                    pBar.setVisibility(View.GONE);
                }
                // Runs after the loader has already shown the showImageOnFail image, so this
                // picture replaces that placeholder.
                img_big.setImageResource(R.mipmap.addresslist_headpic);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) { //    加载完成
                pBar.setVisibility(View.GONE); // 隐藏进度条
            }
        });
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

    @Override
    protected int getLayoutId() {
        return R.layout.activ_imageshower;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires for any touch that child views don't consume, including the first down event, so a
        // single tap closes the viewer.
        finish();
        return true;
    }
}
