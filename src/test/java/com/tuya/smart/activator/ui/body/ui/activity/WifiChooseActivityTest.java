/*
 * Robolectric tests of WifiChooseActivity and its fragment. They cover what actionStart and
 * actionRestart launch, what they do to ActivatorContext's retry flag and which config mode is
 * tracked. They also cover the GPS and location-permission dialogs, the SSID shown after a grant,
 * and closing on a close event. Java reaches Kotlin objects through INSTANCE and companion members
 * through Companion.
 */
package com.tuya.smart.activator.ui.body.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum;
import com.tuya.smart.activator.ui.body.R;
import com.tuya.smart.activator.ui.body.api.constant.RestartWifiChooseType;
import com.tuya.smart.activator.ui.body.api.constant.WifiChooseType;
import com.tuya.smart.activator.ui.body.ui.fragment.WifiChooseFragment;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.tuya.smart.activator.ui.kit.eventbus.model.ActivityCloseEventModel;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiChooseActivityTest {
    /**
     * Same order as PermissionUtil's list, so index 0 is fine location, the first one expected to
     * be requested.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(Activity.class);
        gps(true);
    }

    private void gps(boolean on) {
        // Sets the GPS provider in Robolectric's LocationManager shadow, the provider that
        // PermissionUtil.checkSystemGPSLocation queries.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private WifiChooseActivity open(Intent intent) {
        // setup drives create, start, resume and visible, so the fragment has a view when the
        // helpers look.
        return Robolectric.buildActivity(WifiChooseActivity.class, intent).setup().get();
    }

    private WifiChooseActivity open() {
        return open(new Intent(app, WifiChooseActivity.class));
    }

    private static View fragmentView(WifiChooseActivity activity, int id) {
        // Takes the first fragment, the only one the launch test expects; requireView throws if it
        // has no view.
        return activity.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(id);
    }

    private static String lastTracked() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ActivatorTrack");
        // The last line trackData logged, as config_mode= and the mode name; it throws
        // IndexOutOfBoundsException if nothing was tracked.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void actionStartOpensOneFragmentWithTheSameArguments() {
        // The flag is static and may carry over from another test, so setting it true first shows
        // that actionStart itself clears it.
        ActivatorContext.INSTANCE.setWifiRetry(true);
        WifiChooseActivity.Companion.actionStart(host, WifiChooseType.LIST_DEV, "uuid-1", true, 7, 0, null);
        assertFalse(ActivatorContext.INSTANCE.isWifiRetry());
        // This first launch is read from the starts made for a result, and the second one below
        // from plain starts.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;

        List<Fragment> fragments = open(intent).getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        Bundle arguments = fragments.get(0).requireArguments();
        assertTrue(fragments.get(0) instanceof WifiChooseFragment);
        // The fragment is expected to get the launch values under the keys that
        // WifiChooseFragment.onCreate reads.
        assertEquals("uuid-1", arguments.getString(WifiChooseActivity.UUID));
        assertTrue(arguments.getBoolean(WifiChooseActivity.IS_SUPPORT_5G));
        assertEquals(WifiChooseType.LIST_DEV, arguments.getSerializable(WifiChooseActivity.START_TYPE));
        // No config mode was passed, and EZ is expected in the log; passing AP below gives AP.
        assertEquals("config_mode=EZ", lastTracked());

        WifiChooseActivity.Companion.actionStart(host, WifiChooseType.LIST_DEV, "", false, -1, 0, ConfigModeEnum.AP);
        open(shadowOf(host).getNextStartedActivity());
        assertEquals("config_mode=AP", lastTracked());
    }

    @Test
    public void actionRestartSetsTheRetryFlagByType() {
        // SWITCH is expected to set the flag and travel as the RESTART_TYPE extra, and BT_RETRY to
        // clear the flag.
        WifiChooseActivity.Companion.actionRestart(host, RestartWifiChooseType.SWITCH, null);
        assertTrue(ActivatorContext.INSTANCE.isWifiRetry());
        assertEquals(RestartWifiChooseType.SWITCH, shadowOf(host).getNextStartedActivity().getSerializableExtra(WifiChooseActivity.RESTART_TYPE));
        WifiChooseActivity.Companion.actionRestart(host, RestartWifiChooseType.BT_RETRY, null);
        assertFalse(ActivatorContext.INSTANCE.isWifiRetry());
    }

    @Test
    public void gpsOffAsksForGpsAndCancelShowsTheTip() {
        gps(false);
        WifiChooseActivity activity = open();
        // With GPS off, opening is expected to show a dialog at once while the tip stays hidden.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, fragmentView(activity, R.id.tv_no_permission_tip).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button handling is posted to the main looper, which Robolectric runs only when
        // idled.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragmentView(activity, R.id.tv_no_permission_tip).getVisibility());
    }

    @Test
    public void grantedPermissionTellsTheFragment() {
        WifiChooseActivity activity = open();
        // With GPS on, opening is expected to request location permission, fine location first.
        assertEquals(LOCATION[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        // Gives the shadow WifiManager a connection to Home for Wifi.getCurrentSsid to read.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        // Granting both is expected to refresh the fragment's SSID label from that connection.
        activity.onRequestPermissionsResult(WifiChooseActivity.REQUEST_PERMISSION_LOCATION, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Home", ((TextView) fragmentView(activity, R.id.tv_wifi_ssid)).getText().toString());
    }

    @Test
    public void denialWithoutRationaleLeadsToTheAppDetailsPage() {
        WifiChooseActivity activity = open();
        // Nothing here makes a rationale due, since Robolectric reports none by default, so the
        // positive button is expected to open this package's app details settings, started for a
        // result.
        activity.onRequestPermissionsResult(WifiChooseActivity.REQUEST_PERMISSION_LOCATION, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();

        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void closeEventFinishesOnlyWhenItNamesThisScreen() {
        WifiChooseActivity activity = open();
        // Posted on the SDK's event bus; an event naming another screen leaves this one open,
        // while one naming activity_wifi_choose finishes it.
        TuyaSdk.INSTANCE.getEventBus().post(new ActivityCloseEventModel(List.of("activity_device_list")));
        assertFalse(activity.isFinishing());
        TuyaSdk.INSTANCE.getEventBus().post(new ActivityCloseEventModel(List.of("activity_wifi_choose")));
        assertTrue(activity.isFinishing());
    }
}
