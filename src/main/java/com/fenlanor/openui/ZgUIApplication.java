/*
 * Stores the application context in onCreate for static use by AppUtils and ToastUtils; before
 * that, getContext returns null.
 */
package com.fenlanor.openui;

import android.app.Application;
import android.content.Context;

public class ZgUIApplication extends Application {
    private static Context context;

    /**
     * 应用上下文，供无需传入 Context 的工具类使用
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
