package com.tuya.smart.activator.ui.body.ui.fragment

import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A fragment of the wifi choose screen, told of the host's back presses, new intents and restarts.
 */
abstract class BaseWifiChooseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    open fun onBackPressed() {
    }

    open fun onNewIntent(intent: Intent) {
    }

    open fun onRestart() {
    }
}
