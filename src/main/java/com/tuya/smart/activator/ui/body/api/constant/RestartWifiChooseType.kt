/*
 * Restart kinds; SWITCH is expected to set the retry flag and BT_RETRY to clear it.
 */
package com.tuya.smart.activator.ui.body.api.constant

enum class RestartWifiChooseType {
    SWITCH, PASSWORD_ERROR, RETRY, BT_RETRY
}
