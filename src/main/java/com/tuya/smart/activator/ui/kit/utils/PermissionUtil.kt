/*
 * Location helpers that treat fine and coarse location together: requesting both, asking whether
 * either needs a rationale, and checking the GPS provider. getInstance returns the object itself.
 */
package com.tuya.smart.activator.ui.kit.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import androidx.core.app.ActivityCompat

object PermissionUtil {
    private val LOCATION_PERMISSIONS =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun getInstance(): PermissionUtil = this

    /**
     * Whether the GPS location provider is on.
     */
    fun checkSystemGPSLocation(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * True when at least one of the two wants a rationale shown.
     */
    fun shouldShowLocationRequestPermissionRationale(activity: Activity): Boolean =
        LOCATION_PERMISSIONS.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    fun requestLocationPermission(activity: Activity, requestCode: Int) {
        // Asks for both in one request, and the result comes back to the activity under
        // requestCode.
        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, requestCode)
    }
}
