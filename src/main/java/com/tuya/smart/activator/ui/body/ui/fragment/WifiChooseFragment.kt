/*
 * Reads its launch arguments once in onCreate, under WifiChooseActivity's key constants. It
 * refreshes the SSID label when its view is created, when permission is granted or when wifi
 * connects, and it shows or hides the no-permission tip on request.
 */
package com.tuya.smart.activator.ui.body.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.api.constant.WifiChooseType
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity
import com.tuya.smart.activator.ui.body.ui.contract.PermissionGrantListener
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi

/**
 * Shows the current SSID, and a tip while location is off or not permitted.
 */
class WifiChooseFragment : BaseWifiChooseFragment(R.layout.activator_wifi_fragment_choose), PermissionGrantListener {
    private var uuid: String? = null
    private var isSupport5g = false
    private var startType: WifiChooseType? = null
    private var configMode: ConfigModeEnum? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null for a fragment made without a bundle, and every field then keeps its
        // default.
        arguments?.run {
            uuid = getString(WifiChooseActivity.UUID)
            isSupport5g = getBoolean(WifiChooseActivity.IS_SUPPORT_5G, false)
            // as? gives null instead of throwing when the value is missing or of another type.
            startType = getSerializable(WifiChooseActivity.START_TYPE) as? WifiChooseType
            configMode = getSerializable(WifiChooseActivity.CONFIG_MODE) as? ConfigModeEnum
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSsid()
    }

    override fun onPermissionGrant() {
        showSsid()
    }

    override fun onWifiConnect() {
        showSsid()
    }

    override fun onNoPermissionTip(show: Boolean) {
        view?.findViewById<View>(R.id.tv_no_permission_tip)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showSsid() {
        // view is null before onViewCreated and after the view is destroyed, so at those times
        // nothing changes. When no SSID can be read, the label is set to an empty string.
        view?.findViewById<TextView>(R.id.tv_wifi_ssid)?.text = Wifi.getCurrentSsid()
    }
}
