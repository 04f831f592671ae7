/*
 * Sets up the app process and holds state that any screen can reach through static fields: the
 * signed-in user and company, the approver picked on the approver screen, an online flag and an
 * order number. onCreate first stores the singleton, then starts Fresco, AppHelper and a global
 * Universal Image Loader. A lifecycle callback drops destroyed activities from a private list.
 * Activities join that list only by calling addActivity, so finishAllActivities reaches only those
 * that did. attachBaseContext installs MultiDex before onCreate runs.
 */
package com.example.xixin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.WindowManager;

import com.example.xixin.baen.GetTaskBean;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.baen.StartEntListBean;
import com.example.xixin.uitl.AppHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    /**
     * Entries are added here and leave when their activity is destroyed; finishAllActivities
     * finishes those still in the list.
     */
    private List<Activity> activities = new LinkedList();

    /**
     * These static session values last only as long as the process; any class can read or
     * overwrite them, and nothing here clears them.
     */
    public static String userId;
    public static String companyId;
    public static String userPhone;
    public static String userName;
    public static Drawable defaultAvatar;
    public static String companyCode;
    public static String companyName;
    public static StartEntListBean startEntInfo;
    public static QueryCompanyBean companyInfo;
    public static long lastActiveTime;
    /**
     * Set by ApproverAdapter together with selectedApproverPosition just before the approver
     * screen finishes, so the choice travels here rather than in the result Intent.
     */
    public static GetTaskBean.DataBean.RoleListBean.RoleUsersBean selectedApprover; // 选中的审核人
    public static int selectedApproverPosition; // 选中的审核人位置

    /**
     * Starts as true and changes only through setOnline.
     */
    public static boolean online = true;

    public static void setCompanyName(String companyName) {
        BaseApplication.companyName = companyName;
    }

    public static void setCompanyCode(String companyCode) {
        BaseApplication.companyCode = companyCode;
    }

    public static boolean isOnline() {
        return online;
    }

    public static void setOnline(boolean onLine) {
        BaseApplication.online = onLine;
    }

    private WindowManager.LayoutParams windowLayoutParams;

    public WindowManager.LayoutParams getLayoutParams() {
        return windowLayoutParams;
    }

    public static void setCompanyId(String companyId) {
        BaseApplication.companyId = companyId;
    }

    public static String orderNo;

    public static void setOrderNo(String orderNo) {
        BaseApplication.orderNo = orderNo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the libraries start, so a getInstance call made during their setup
        // returns this object and not a new bare one.
        instance = this;
        Fresco.initialize(this);
        AppHelper.getInstance().init(getApplicationContext());
        initImageLoader(getApplicationContext());
        // The callback only removes entries; adding is left to addActivity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 异步加载图片的配置信息
     */
    private void initImageLoader(Context context) {
        // ImageLoader单例配置图片缓存
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                this)
                .memoryCacheExtraOptions(720, 1280)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .imageDownloader(
                        new BaseImageDownloader(getApplicationContext()))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
        // 全局初始化此配置
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * The system builds the application through this public no-argument constructor.
     */
    public BaseApplication() {
    }

    /**
     * instance is the application the system created, set in onCreate; a call before that gets
     * a bare object built here.
     */
    public static synchronized BaseApplication getInstance() {
        if (null == instance)
            instance = new BaseApplication();
        return instance;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        // No duplicate check is made: adding one activity twice keeps two entries, and List.remove
        // on destroy drops only the first of them.
        this.activities.add(activity);
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivities() {
        try {
            // finish only schedules destruction, so entries leave the list later through
            // onActivityDestroyed and not during this loop.
            for (Activity activity : activities) {
                if (null != activity)
                    activity.finish();
            }
        } catch (Exception e) {
            // Any exception ends the loop, so activities after the failing entry stay open.
            e.printStackTrace();
        }
    }

    /**
     * 低内存的时候执行
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // System.gc is only a request; the runtime may ignore it.
        System.gc();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load when onCreate needs them.
        MultiDex.install(this);
    }
}
