/*
 * WifiChooseFragment implements these to refresh its SSID label and toggle its tip.
 */
package com.tuya.smart.activator.ui.body.ui.contract

interface PermissionGrantListener {
    fun onPermissionGrant()

    fun onWifiConnect()

    fun onNoPermissionTip(show: Boolean)
}
