/*
 * Listener for close events whose model names the screens that should close.
 */
package com.tuya.smart.activator.ui.body.eventbus.event

import com.tuya.smart.activator.ui.kit.eventbus.model.ActivityCloseEventModel

interface ActivityCloseEvent {
    fun onEvent(activityCloseEventModel: ActivityCloseEventModel?)
}
