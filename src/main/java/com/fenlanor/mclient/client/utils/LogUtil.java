/*
 * Writes debug logs only while isDebug is on; error logs go to the Android log every time.
 */
package com.fenlanor.mclient.client.utils;

import android.util.Log;

public class LogUtil {
    /**
     * 是否输出调试日志，由 ZghlMClient.setDebug 设置
     */
    public static boolean isDebug = false;

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
