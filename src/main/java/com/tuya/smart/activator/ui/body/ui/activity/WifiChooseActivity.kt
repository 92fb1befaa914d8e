/*
 * Hosts the Wi-Fi selection screen. It places a WifiChooseFragment in the container with the start
 * arguments, then tracks GPS, location permission and connectivity, and forwards the results to
 * any fragment that implements PermissionGrantListener. Extras are read in initBundle and copied
 * into the fragment in initData. When no SSID is known, initData starts the chain checkPermission
 * → checkLocationPermission → onRequestPermissionsResult, which ends in a grant, a tip or a
 * settings dialog. A receiver registered in initWidget re-runs these checks on connectivity or
 * location-provider broadcasts, and the companion functions launch the screen and set the
 * ActivatorContext Wi-Fi retry flag.
 */
package com.tuya.smart.activator.ui.body.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.api.constant.RestartWifiChooseType
import com.tuya.smart.activator.ui.body.api.constant.WifiChooseType
import com.tuya.smart.activator.ui.body.eventbus.event.ActivityCloseEvent
import com.tuya.smart.activator.ui.body.ui.adapter.DefaultPadStyleAdapter
import com.tuya.smart.activator.ui.body.ui.contract.PermissionGrantListener
import com.tuya.smart.activator.ui.body.ui.fragment.BaseWifiChooseFragment
import com.tuya.smart.activator.ui.body.ui.fragment.WifiChooseFragment
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.eventbus.model.ActivityCloseEventModel
import com.tuya.smart.activator.ui.kit.extension.hasPermission
import com.tuya.smart.activator.ui.kit.extension.res2String
import com.tuya.smart.activator.ui.kit.extension.startActivityForResultWithAnim
import com.tuya.smart.activator.ui.kit.utils.CacheUtil
import com.tuya.smart.activator.ui.kit.utils.PermissionUtil
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.utils.CommonUtil
import com.syteno.stencil.base.activity.PadStyleAdapter
import com.syteno.stencil.utils.BaseActivityUtils

class WifiChooseActivity : HBaseActivity<BasePresenter>(), ActivityCloseEvent {
    /**
     * Registered in initWidget and unregistered in onDestroy, so it only delivers broadcasts while
     * the activity exists.
     */
    private val mLocationReceiver = MyReceiver()
    private var uuid: String? = null
    private var isSupport5g: Boolean = false
    private var startType : WifiChooseType? = null
    /**
     * Set to true when a runtime location request is sent, and cleared when the permission result
     * or a related activity result comes back.
     */
    private var hasRequestLocation = false
    /**
     * Once true, checkLocationPermission stops issuing new permission requests.
     * updateNoPermissionTip can set it back to false.
     */
    private var hasPermission = false
    /**
     * Guards both confirm dialogs so only one is shown at a time. Each dialog button clears it
     * again.
     */
    private var mDialogShow = false
    private var configMode: ConfigModeEnum? = null


    override fun getCustomPadStyleAdapter(): PadStyleAdapter {
        return DefaultPadStyleAdapter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_wifi_activity_wifi
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            uuid = getString(UUID)
            isSupport5g = getBoolean(IS_SUPPORT_5G,false)
            // A missing or wrongly typed extra leaves the field null because of the safe cast.
            startType = getSerializable(START_TYPE) as? WifiChooseType
            configMode = getSerializable(CONFIG_MODE) as? ConfigModeEnum
        }

    }

    override fun initData() {
        super.initData()
        // The fragment gets the same keys the activity was started with, so both sides read UUID,
        // IS_SUPPORT_5G, START_TYPE and CONFIG_MODE from one set of constants.
        var fragment = WifiChooseFragment()
        val bundle = Bundle()
        bundle.putString(UUID,uuid)
        bundle.putBoolean(IS_SUPPORT_5G,isSupport5g)
        bundle.putSerializable(START_TYPE,startType)
        bundle.putSerializable(CONFIG_MODE,configMode)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().replace(R.id.fl_container,fragment).commit()
        // An empty SSID means no Wi-Fi name could be read, so the GPS and permission chain is
        // started to obtain one.
        if (TextUtils.equals(Wifi.getCurrentSsid(), "")) {
            if (!mDialogShow) {
                checkPermission()
            }
            mDialogShow = false
        }

        // Tracking falls back to ConfigModeEnum.EZ when the intent has no config mode, including
        // when actionStart was called with mode = null.
        if (intent.getSerializableExtra(CONFIG_MODE) is ConfigModeEnum) {
            val mode = intent.getSerializableExtra(CONFIG_MODE) as ConfigModeEnum
            ActivatorContext.trackData(mode)
        } else {
            ActivatorContext.trackData(ConfigModeEnum.EZ)
        }
    }

    override fun initToolbar() {
        TyTheme.apply {
            CommonUtil.initSystemBarColor(
                this@WifiChooseActivity,
                b1,
                true,
                isLightColor(b1)
            )
        }
        // The cancel label goes through onBackPressed, so fragments get the same back notification
        // as the system back key.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onBackPressed()
        }
    }

    override fun initWidget() {
        super.initWidget()
        // Registers this activity for ActivityCloseEvent delivery. onDestroy unregisters it.
        TuyaSdk.getEventBus().register(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        registerBroadcastReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For the app-details and permission request codes, a null result returns early and never
        // reaches super, so fragments do not see it. REQUEST_OPEN_GPS results always pass through.
        if (requestCode == WifiChooseActivity.REQUEST_OPEN_APP_DETAIL || requestCode == WifiChooseActivity.REQUEST_PERMISSION_LOCATION) {
            hasRequestLocation = false
            if (data == null) {
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super runs first, so the activity may already be finishing when the fragments receive
        // their own onBackPressed.
        super.onBackPressed()
        supportFragmentManager.fragments.forEach {
            if (it is BaseWifiChooseFragment){
                it.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterBroadcastReceiver()
        TuyaSdk.getEventBus().unregister(this)
        // Clears the retry flag that actionRestart may have set, so a later plain start does not
        // inherit it.
        ActivatorContext.setWifiRetry(false);
    }

    override fun onEvent(activityCloseEventModel: ActivityCloseEventModel?) {
        if (activityCloseEventModel != null) {
            val actionList : List<String>? = activityCloseEventModel.actionList
            // The activity closes only when the broadcast action list names
            // "activity_wifi_choose"; a null model or list is ignored.
            if (actionList != null && actionList.contains("activity_wifi_choose")) {
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        supportFragmentManager.fragments.forEach {
            if (it is BaseWifiChooseFragment){
                it.onNewIntent(intent)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {

        if (requestCode == WifiChooseActivity.REQUEST_PERMISSION_LOCATION) {
            hasRequestLocation = false
            // Only the first grant result is checked. For example, grantResults of [GRANTED,
            // DENIED] still counts as a grant.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGrant()
                hasPermission = true
            } else {
                val shouldShow: Boolean =
                    PermissionUtil.shouldShowLocationRequestPermissionRationale(this)
                // A true rationale means the user can still be asked in-app, so only the tip is
                // shown. Otherwise the user is sent to the system app settings.
                if (shouldShow) {
                    updateNoPermissionTip(true)
                } else {
                    showReopenLocationInfoDialog()
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        supportFragmentManager.fragments.forEach {
            if (it is BaseWifiChooseFragment){
                it.onRestart()
            }
        }
    }


    /**
     * Must pair with registerBroadcastReceiver. Calling it without a prior registration makes
     * Android throw IllegalArgumentException.
     */
    private fun unRegisterBroadcastReceiver() {
        unregisterReceiver(mLocationReceiver)
    }

    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter()
        // Connectivity changes go to checkWifiNetworkStatus, and location provider changes go to
        // onGpsStatusChanged.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(mLocationReceiver, intentFilter)
    }

    //检测和申请权限
    fun checkPermission() { // 1.检测gps是否打开
        // 2.如果未打开则弹窗引导进入GPS设置页面
        if (!PermissionUtil.checkSystemGPSLocation(this)) {
            showOpenLocationInfoDialog()
        } else {
            // 3.已经打开检测权限
            checkLocationPermission()
        }
    }

    private fun checkLocationPermission() {
        PermissionUtil.getInstance()
        val haveFinePermission =
            hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        // On Android 12 and above, fine and coarse location must both be granted; below that, fine
        // alone is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val haveCoarsePermission =
                hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            if (haveFinePermission && haveCoarsePermission) {
                onPermissionGrant()
                hasPermission = true
            } else if (!hasPermission) {
                hasRequestLocation = true
                PermissionUtil.requestLocationPermission(this, REQUEST_PERMISSION_LOCATION)
            }
        } else {
            if (haveFinePermission) {
                onPermissionGrant()
                hasPermission = true
            } else if (!hasPermission) {
                hasRequestLocation = true
                PermissionUtil.requestLocationPermission(this, REQUEST_PERMISSION_LOCATION)
            }
        }
    }

    /**
     * Broadcasts to every attached fragment implementing PermissionGrantListener. Fragments of
     * other types are skipped.
     */
    private fun onPermissionGrant(){
        supportFragmentManager.fragments.forEach {
            if (it is PermissionGrantListener) {
                it.onPermissionGrant()
            }
        }
    }

    // 当wifi连接上的时候
    private fun onWifiConnected(){
        supportFragmentManager.fragments.forEach {
            if (it is PermissionGrantListener) {
                it.onWifiConnect()
            }
        }
    }


    /**
     * hasPermission is written once per listener fragment; with no such fragment attached, it
     * keeps its old value. Passing true sets it to false.
     */
    private fun updateNoPermissionTip(showNoPermissionTip: Boolean){
        supportFragmentManager.fragments.forEach {
            if (it is PermissionGrantListener) {
                it.onNoPermissionTip(showNoPermissionTip)
                hasPermission = !showNoPermissionTip
            }
        }
    }


    /**
     * Confirm opens the system location settings; cancel only shows the no-permission tip. The
     * dialog is skipped if one is already up.
     */
    private fun showOpenLocationInfoDialog() {
        if (!mDialogShow) {
            mDialogShow = true
            FamilyDialogUtils.showConfirmAndCancelDialog(
                this, R.string.ty_simple_confirm_title.res2String(this),
                R.string.ty_notify_location_setup.res2String(this),
                R.string.setup.res2String(this),
                R.string.ty_cancel.res2String(this),
                object :DefaultConfirmAndCancelListener(){
                    override fun onCancelClick() {
                        updateNoPermissionTip(true)
                        mDialogShow = false
                    }

                    override fun onConfirmClick() {
                        openLocationSettingPage()
                        mDialogShow = false
                    }
                }
            )
        }
    }

    private fun showReopenLocationInfoDialog() {
        if (!mDialogShow) {
            // Shown only on Android 6 and above, and only when no rationale would be displayed. A
            // user who can still be asked in-app does not get this dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtil.shouldShowLocationRequestPermissionRationale(
                    this
                )
            ) {
                mDialogShow = true
                FamilyDialogUtils.showConfirmAndCancelDialog(
                    this, R.string.ty_simple_confirm_title.res2String(this),
                    R.string.wifi_to_reopen_permission_location.res2String(this),
                    R.string.setup.res2String(this), R.string.ty_cancel.res2String(this),
                    object :DefaultConfirmAndCancelListener(){
                        override fun onCancelClick() {
                            updateNoPermissionTip(true)
                            mDialogShow = false
                        }

                        override fun onConfirmClick() {
                            openAppSettingPage()
                            mDialogShow = false
                        }
                    } )
            }
        }
    }
    /**
     * The result returns under REQUEST_OPEN_GPS, which onActivityResult hands straight to super.
     */
    fun openLocationSettingPage() {
        startActivityForResultWithAnim(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            REQUEST_OPEN_GPS
        )
    }

    fun openAppSettingPage() {
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Targets this app's own details page by building a package URI from
        // CacheUtil.getPackageName.
        val uri: Uri = Uri.fromParts("package", CacheUtil.getPackageName(this), null)
        intent.data = uri
        startActivityForResultWithAnim(intent, REQUEST_OPEN_APP_DETAIL)
    }


    /**
     * Runs on every connectivity broadcast while Wi-Fi is enabled. It refreshes the tip from
     * hasPermission and then notifies listeners of both a connection and a grant, whatever the
     * current permission state is.
     */
    private fun checkWifiNetworkStatus() {
        if (Wifi.isEnabled()){
            updateNoPermissionTip(!hasPermission)
            onWifiConnected()
            onPermissionGrant()
        }
    }

    /**
     * If GPS is turned off, the tip is shown. If it is turned back on, the permission check
     * repeats, and may issue a new request when hasPermission is false.
     */
    private fun onGpsStatusChanged() {
        if (!PermissionUtil.checkSystemGPSLocation(this)) {
            updateNoPermissionTip(true)
        } else {
            checkLocationPermission()
        }
    }


    /**
     * Both callbacks do nothing, so the anonymous dialog listeners override only the clicks they
     * handle.
     */
    open class DefaultConfirmAndCancelListener: FamilyDialogUtils.ConfirmAndCancelListener{
        override fun onCancelClick() {
        }

        override fun onConfirmClick() {
        }

    }

    companion object {


        @JvmOverloads
        fun actionStart(context: Context?,
                        type: WifiChooseType = WifiChooseType.LIST_DEV,
                        uuid: String = "",
                        isSupport5G: Boolean = false,
                        requestCode: Int = -1,
                        direction: Int = 0,
                        mode: ConfigModeEnum? = null) {
            if (context != null) {
                var intent = Intent(context, WifiChooseActivity::class.java)
                intent.putExtra(START_TYPE, type)
                intent.putExtra(UUID, uuid)
                intent.putExtra(IS_SUPPORT_5G, isSupport5G)
                intent.putExtra(CONFIG_MODE, mode)
                BaseActivityUtils.startActivityForResult(context as Activity, intent, requestCode, direction, false)

                // A fresh start always clears the retry flag, unlike actionRestart.
                ActivatorContext.setWifiRetry(false);
            }
        }

        /**
         * Uses a plain startActivity, so no result code is requested.
         */
        fun actionRestart(context: Context?,type:RestartWifiChooseType = RestartWifiChooseType.RETRY, mode: ConfigModeEnum? = null) {
            if (context != null) {
                var intent = Intent(context, WifiChooseActivity::class.java)
                intent.putExtra(RESTART_TYPE, type)
                intent.putExtra(CONFIG_MODE, mode)
                context.startActivity(intent)
                // SWITCH, PASSWORD_ERROR and RETRY set the retry flag, BT_RETRY clears it, and any
                // other type leaves it unchanged.
                when (type) {
                    RestartWifiChooseType.SWITCH, RestartWifiChooseType.PASSWORD_ERROR, RestartWifiChooseType.RETRY -> {
                        ActivatorContext.setWifiRetry(true)
                    }

                    RestartWifiChooseType.BT_RETRY -> {
                        ActivatorContext.setWifiRetry(false)
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * The three request codes are distinct (4097, 4098, 4099), so onActivityResult and
         * onRequestPermissionsResult can tell the flows apart.
         */
        const val REQUEST_OPEN_GPS = 0x1001
        const val REQUEST_OPEN_APP_DETAIL = 0x1002
        const val REQUEST_PERMISSION_LOCATION = 0x1003

        /**
         * These keys are shared by intent extras, initBundle and the fragment arguments. Changing
         * one value breaks that link.
         */
        const val UUID = "uuid"
        const val IS_SUPPORT_5G = "is_support_5g"
        const val START_TYPE = "type"
        const val RESTART_TYPE = "restart_type"
        const val CONFIG_MODE = "config_mode"
    }

    /**
     * It is an inner class so it can call the activity's private check methods directly. Intents
     * with other actions or a null intent are ignored.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    //检测是否开了wifi,是否连接上了wifi
                    checkWifiNetworkStatus()
                } else if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                    //gps状态改变
                    onGpsStatusChanged()
                }
            }
        }
    }

}
