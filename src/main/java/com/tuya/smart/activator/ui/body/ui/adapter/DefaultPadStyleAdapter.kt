/*
 * Implements the empty PadStyleAdapter with nothing of its own.
 */
package com.tuya.smart.activator.ui.body.ui.adapter

import com.syteno.stencil.base.activity.PadStyleAdapter

class DefaultPadStyleAdapter : PadStyleAdapter
