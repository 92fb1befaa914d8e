package com.tuya.smart.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * Stand-in for the SDK's utilities, which are not served here: the status bar colour only.
 */
object CommonUtil {
    fun initSystemBarColor(activity: Activity, color: Int, drawBackground: Boolean, lightStatusBar: Boolean) {
        val window = activity.window
        if (drawBackground) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        window.statusBarColor = color
        if (lightStatusBar) {
            // dark icons on a light bar
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
