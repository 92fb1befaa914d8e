/*
 * Shows a short toast on ZgUIApplication's stored context, so that context must be set first.
 */
package com.fenlanor.openui.utils;

import android.widget.Toast;

import com.fenlanor.openui.ZgUIApplication;

public class ToastUtils {
    public static void c(String msg) {
        Toast.makeText(ZgUIApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
