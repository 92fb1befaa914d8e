/*
 * Reads and writes SharedPreferences through a context stored by k, which must run before any
 * other call. The runtime class of the default or the value picks the typed getter or setter. f
 * and l use a file named after the package, g and m take a file name, and a clears the
 * package-named file.
 */
package com.fenlanor.openui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ZGSpUtil {
    private static Context context;

    public static void k(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences sp(String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private static String defaultName() {
        return context.getPackageName();
    }

    /**
     * 读取默认文件，类型由默认值决定
     */
    public static Object f(String key, Object defaultValue) {
        return g(key, defaultValue, defaultName());
    }

    /**
     * Boolean, Integer, Long and Float pick their own getters, and anything else is cast to
     * String, so a Double default throws ClassCastException. A value stored under another type
     * also makes the getter throw.
     */
    public static Object g(String key, Object defaultValue, String spName) {
        SharedPreferences sp = sp(spName);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public static void l(String key, Object value) {
        m(key, value, defaultName());
    }

    public static void m(String key, Object value, String spName) {
        SharedPreferences.Editor editor = sp(spName).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory values at once and writes to disk later, so an f or g right
        // after this sees the new value.
        editor.apply();
    }

    /**
     * 清空默认文件
     */
    public static void a() {
        sp(defaultName()).edit().clear().apply();
    }
}
