/*
 * Passes initialisation and the debug-mode switch straight to JPushInterface and keeps no state of
 * its own.
 */
package com.fenlanor.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class ZgPushUtil {
    public static void init(Context context) {
        JPushInterface.init(context);
    }

    public static void setDebugMode(boolean debugMode) {
        JPushInterface.setDebugMode(debugMode);
    }
}
