package com.example.xixin.uitl;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 圆形头像/Logo 加载：先显示占位图，有地址时再加载网络图片
 */
public class ImageLoader2 {

    public static void loadImage(CircleImageView view, String url, Context context, int placeholder) {
        view.setImageResource(placeholder);
        if (url == null || url.isEmpty()) {
            return;
        }
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        loader.displayImage(url, view);
    }
}
