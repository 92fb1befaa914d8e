package com.tuya.smart.sdk

import de.greenrobot.event.EventBus

/**
 * Stand-in for the smart-home SDK's entry point, which is not served here: only its event bus,
 * handed on to de.greenrobot's EventBus.
 */
object TuyaSdk {
    fun getEventBus(): EventBus = EventBus.getDefault()
}
