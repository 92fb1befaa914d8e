/*
 * Returns the given context's package name.
 */
package com.tuya.smart.activator.ui.kit.utils

import android.content.Context

object CacheUtil {
    fun getPackageName(context: Context): String = context.packageName
}
