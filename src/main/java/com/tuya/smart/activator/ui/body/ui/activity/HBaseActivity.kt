/*
 * Subclasses give the layout id and may override the bundle, toolbar, widget and data hooks, which
 * do nothing by default; getCustomPadStyleAdapter returns null unless overridden.
 */
package com.tuya.smart.activator.ui.body.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.syteno.stencil.base.activity.PadStyleAdapter
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.android.mvp.presenter.BasePresenter

/**
 * Base of the activator screens: onCreate runs initBundle, the layout, initToolbar, initWidget and
 * initData in that order.
 */
abstract class HBaseActivity<P : BasePresenter> : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ActivatorContext.context is lateinit and Wifi reads it, so it is set here before any
        // hook runs; reading it while unset throws.
        ActivatorContext.context = applicationContext
        initBundle(intent.extras)
        setContentView(getLayoutResId())
        initToolbar()
        initWidget()
        initData()
    }

    open fun getCustomPadStyleAdapter(): PadStyleAdapter? = null

    abstract fun getLayoutResId(): Int

    open fun initBundle(bundle: Bundle?) {
    }

    open fun initToolbar() {
    }

    open fun initWidget() {
    }

    open fun initData() {
    }
}
