package com.syteno.stencil.base.activity

/**
 * How a screen lays itself out on a tablet.
 */
interface PadStyleAdapter
