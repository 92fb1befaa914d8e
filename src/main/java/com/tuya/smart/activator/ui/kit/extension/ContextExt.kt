/*
 * Context and Activity helpers: a granted-permission check, a string lookup for a resource id, and
 * a start-for-result whose direction 1 always fades and whose caller stays open.
 */
package com.tuya.smart.activator.ui.kit.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.syteno.stencil.utils.BaseActivityUtils

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Int.res2String(context: Context): String = context.getString(this)

fun Activity.startActivityForResultWithAnim(intent: Intent, requestCode: Int) {
    BaseActivityUtils.startActivityForResult(this, intent, requestCode, 1, false)
}
