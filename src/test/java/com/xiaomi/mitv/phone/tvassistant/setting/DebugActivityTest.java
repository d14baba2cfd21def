/*
 * Robolectric test of the debug screen with a signed-in user. It checks that the release server is
 * preselected and that the debug-log switch flips Debug.INSTANCE. It also checks that the
 * netty-log switch sends one local broadcast of the debug state change. Choosing the staging
 * server must toast, sign the user out and leave AppConfig.URL_BACKEND alone until
 * CommonInitializer runs again. The @After hook clears the test account so the sign-in never
 * carries into later tests.
 */
package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.logic.common.R;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.app.CommonInitializer;
import com.xiaomi.mitv.vpa.debug.Debug;
import com.xiaomi.mitv.vpa.debug.DebugActivity;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @After
    public void removeDeviceAccount() {
        MiAccountManager.setTestAccount(null, null);
    }

    @Test
    public void serverChoiceAndFlagsApplyOnTheNextStart() throws Exception {
        Accounts.signIn();
        try (ActivityController<DebugActivity> c = Robolectric.buildActivity(DebugActivity.class).setup()) {
            DebugActivity a = c.get();
            assertTrue(((RadioButton) a.findViewById(R.id.release)).isChecked());

            CompoundButton debugLog = a.findViewById(R.id.switchDebug);
            // The expected flag is taken from the switch's state before the click, so the check
            // holds whichever way an earlier run left it.
            boolean wasDebug = debugLog.isChecked();
            debugLog.performClick();
            assertEquals(!wasDebug, Debug.INSTANCE.isDebug());

            // The receiver is registered before the netty-log click so the broadcast it triggers
            // is collected.
            List<Intent> changes = new ArrayList<>();
            LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    changes.add(intent);
                }
            }, new IntentFilter("action.vpa.debug.state_changed"));
            a.findViewById(R.id.switchNettyLog).performClick();
            assertTrue(Debug.INSTANCE.nettyLog());
            // LocalBroadcastManager delivers on the main looper, so the looper is idled to run the
            // queued onReceive before counting; exactly one intent is expected for one click.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, changes.size());

            // choosing a server signs out and ends the app; the next start uses it
            a.findViewById(R.id.staging).performClick();
            assertTrue(Debug.INSTANCE.serverStaging());
            assertFalse(Debug.INSTANCE.serverRelease());
            assertEquals("已切换到staging环境服务器，即将杀掉进程，请重启app", Toasts.latestText());
            // Sign-out finishes after the click returns, so the test polls until the account
            // reports signed out.
            Accounts.await(() -> !Accounts.account().isSignIn());
            // The running process must still use the old backend URL; the choice is only stored at
            // this point.
            assertFalse("http://staging-api.backend.example".equals(AppConfig.URL_BACKEND));
            // Running CommonInitializer again, as a new start of the app would, reads the stored
            // choice and sets the staging URL.
            new CommonInitializer().run();
            assertEquals("http://staging-api.backend.example", AppConfig.URL_BACKEND);
        }
    }
}
