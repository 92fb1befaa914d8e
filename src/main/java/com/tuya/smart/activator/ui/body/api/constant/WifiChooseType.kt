/*
 * How the wifi screen was started, handed to its fragment under START_TYPE.
 */
package com.tuya.smart.activator.ui.body.api.constant

enum class WifiChooseType {
    LIST_DEV
}
