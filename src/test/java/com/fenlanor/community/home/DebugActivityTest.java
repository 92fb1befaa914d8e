/*
 * Robolectric tests of the debug environment screen. They check that it opens on the saved
 * environment and that its test button logs a folder ending in /apk. They also check that
 * completing a switch clears the login flag, stores the version, name and base URL, posts an
 * EventBusBean and finishes.
 */
package com.fenlanor.community.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.fenlanor.community.BuildConfig;
import com.fenlanor.community.R;
import com.fenlanor.openui.beans.EventBusBean;
import com.fenlanor.openui.utils.ZGSpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    /**
     * EventBus only calls public subscriber methods; this one keeps the last EventBusBean posted.
     */
    public static class Subscriber {
        EventBusBean<?> event;

        @Subscribe
        public void onEvent(EventBusBean<?> bean) {
            event = bean;
        }
    }

    @Test
    public void opensOnTheSavedEnvironmentAndLogsTheApkFolder() {
        DebugActivity activity = Robolectric.setupActivity(DebugActivity.class);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_debug_release)).isChecked());

        activity.findViewById(R.id.btn_debug_test).performClick();
        assertTrue(ShadowLog.getLogsForTag("DebugActivity").stream().anyMatch(log -> log.msg.endsWith("/apk")));
    }

    @Test
    public void completeAppliesTheChosenEnvironmentAndCloses() {
        DebugActivity activity = Robolectric.setupActivity(DebugActivity.class);
        ZGSpUtil.l("sp_islogin", true);
        ((RadioButton) activity.findViewById(R.id.rb_debug_dev)).setChecked(true);
        Subscriber subscriber = new Subscriber();
        // @Subscribe delivers on the posting thread by default, so an event posted during the
        // click arrives before unregister. Unregistering before the asserts keeps the subscriber
        // off the shared default bus.
        EventBus.getDefault().register(subscriber);

        activity.findViewById(R.id.btn_debug_complete).performClick();
        EventBus.getDefault().unregister(subscriber);

        assertFalse((boolean) ZGSpUtil.f("sp_islogin", false));
        // f reads with an Integer default, so the screen must have stored the version with putInt;
        // a stored Long would make getInt throw ClassCastException.
        assertEquals(20828, ZGSpUtil.f("sp_version_code", 0));
        assertEquals("正式环境", ZGSpUtil.f("env_name", ""));
        // base_url is read from the debug_sp file, not from the package-named file that f uses.
        assertEquals(BuildConfig.BASE_URL, ZGSpUtil.g("base_url", "", "debug_sp"));
        assertEquals(10001, subscriber.event.code);
        assertTrue(activity.isFinishing());
    }
}
