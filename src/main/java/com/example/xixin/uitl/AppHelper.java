/*
 * Provides a lazily created single instance whose Context is null until init is called; getContext
 * gives back whatever was last passed to init.
 */
package com.example.xixin.uitl;

import android.content.Context;

/**
 * 持有 Application 的 Context，在 BaseApplication 启动时初始化
 */
public class AppHelper {

    private static AppHelper instance;
    private Context context;

    private AppHelper() {
    }

    public static AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
