package com.tuya.smart.activator.ui.kit.eventbus.model

/**
 * Asks the screens named in actionList to close.
 */
class ActivityCloseEventModel(var actionList: List<String>? = null)
