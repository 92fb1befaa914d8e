/*
 * The config modes that ActivatorContext.trackData logs by name.
 */
package com.tuya.smart.activator.guide.api.constant

enum class ConfigModeEnum {
    EZ, AP
}
