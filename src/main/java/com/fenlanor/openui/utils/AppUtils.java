/*
 * Reads the app's versionCode through ZgUIApplication's stored context, so
 * ZgUIApplication.onCreate must have run first; a failed package lookup gives 0.
 */
package com.fenlanor.openui.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fenlanor.openui.ZgUIApplication;

public class AppUtils {
    /**
     * 版本号 versionCode
     */
    public static int f() {
        Context context = ZgUIApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
