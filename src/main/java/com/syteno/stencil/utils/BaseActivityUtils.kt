package com.syteno.stencil.utils

import android.app.Activity
import android.content.Intent

object BaseActivityUtils {
    /**
     * A negative requestCode asks no result; a direction other than 0 animates the change.
     */
    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int, direction: Int, finish: Boolean) {
        activity.startActivityForResult(intent, requestCode)
        if (direction != 0) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        if (finish) {
            activity.finish()
        }
    }
}
