package com.tuya.smart.android.mvp.presenter

/**
 * Stand-in for the SDK's MVP presenter base, which is not served here.
 */
open class BasePresenter
