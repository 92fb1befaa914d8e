package com.tuya.smart.activator.ui.kit.utils.wifiutil

import android.content.Context
import android.net.wifi.WifiManager
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext

object Wifi {
    private val wifiManager: WifiManager
        get() = ActivatorContext.context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * The connected network's SSID without quotes, or "" when none can be read (no connection, or
     * no location permission).
     */
    fun getCurrentSsid(): String {
        val ssid = wifiManager.connectionInfo?.ssid?.removeSurrounding("\"") ?: return ""
        return if (ssid == "<unknown ssid>") "" else ssid
    }

    fun isEnabled(): Boolean = wifiManager.isWifiEnabled
}
