package com.tuya.smart.activator.ui.kit.constant

import android.content.Context
import android.util.Log
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum

/**
 * The activator's application context and the state its screens share.
 */
object ActivatorContext {
    lateinit var context: Context
    private var wifiRetry = false

    fun setWifiRetry(retry: Boolean) {
        wifiRetry = retry
    }

    fun isWifiRetry(): Boolean = wifiRetry

    /**
     * Records which config mode the user went into, as a tracking event in the log.
     */
    fun trackData(mode: ConfigModeEnum) {
        Log.i("ActivatorTrack", "config_mode=${mode.name}")
    }
}
