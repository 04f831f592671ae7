/*
 * Wraps the Universal Image Loader singleton in three display paths. The instance method uses one
 * shared option set with the default seal image. The circle-image method shows the placeholder
 * directly and loads a non-empty url with library defaults. load builds per-call options and turns
 * a server path into a full URL carrying the session token. The library's singleton must already
 * be initialised before any of them run.
 */
package com.example.xixin.uitl;

import android.content.Context;
import android.widget.ImageView;

import com.example.xixin.R;
import com.example.xixin.api.ApiUrls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 印章图标加载：网络图片，加载中、地址为空或失败时显示默认印章图；
 * 圆形头像/Logo 加载：先显示占位图，有地址时再加载网络图片；load: 文件服务器上的图片（头像等）
 */
public class ImageLoader2 {

    /**
     * Caches in memory and on disk, so a seal icon fetched once is reused across list rows without
     * another download.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.home_mr)
            .showImageForEmptyUri(R.mipmap.home_mr)
            .showImageOnFail(R.mipmap.home_mr)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public void loadImage(ImageView imageView, String url, Context context) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static void loadImage(CircleImageView view, String url, Context context, int placeholder) {
        // Showing the placeholder first means a null or empty url leaves it in place, while a real
        // url replaces it once the download completes.
        view.setImageResource(placeholder);
        if (url == null || url.isEmpty()) {
            return;
        }
        ImageLoader.getInstance().displayImage(url, view);
    }

    /** A stored picture (a path on the file server, as user pictures come), placeholder while loading or failing. */
    public static void load(ImageView imageView, String path, Context context, int placeholder) {
        DisplayImageOptions avatar = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .build();
        // Example: path "a/b.png" with token "t" becomes fileViewUrl + "a/b.png?token=t"; the
        // token is read from the stored session on every call.
        ImageLoader.getInstance().displayImage(ApiUrls.fileViewUrl + path + "?token="
                + UserSession.getInstance(context).getToken(), imageView, avatar);
    }
}
