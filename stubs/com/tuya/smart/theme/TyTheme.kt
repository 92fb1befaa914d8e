package com.tuya.smart.theme

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * Stand-in for the SDK's theme, which is not served here: the one colour the activator reads.
 */
object TyTheme {
    val b1: Int = Color.WHITE

    fun isLightColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5
}
