/*
 * Keeps the application context of whatever Context g receives in a package-visible static field.
 */
package com.fenlanor.community;

import android.content.Context;

/**
 * 登录后模块的中转中心，持有应用上下文
 */
public class TransitCenter {
    static Context context;

    public static void g(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
