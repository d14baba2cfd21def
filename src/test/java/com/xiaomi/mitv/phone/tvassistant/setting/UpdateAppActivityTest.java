/*
 * Follows a pending app update from discovery to install. The update agent is given a test
 * response. Starting MainActivity records in MMKV that an update exists, waited for by polling.
 * The settings version row then opens UpdateAppActivity, which numbers the update log's lines and
 * splits them into fixes and new features. Its update button hands the download path to a VIEW
 * intent and finishes. The @After hook removes the test update so later tests see none.
 */
package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.tencent.mmkv.MMKV;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.SettingActivity;
import com.xiaomi.mitv.phone.tventerprise.UpdateAppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    @After
    public void noUpdate() {
        XiaomiUpdateAgent.setTestUpdate(null);
    }

    @Test
    public void storedUpdateIsShownAndHandedToTheInstaller() throws Exception {
        UpdateResponse update = new UpdateResponse();
        update.versionCode = 1060 * 10000;
        update.path = "http://updates.test/app-1.6.0.apk";
        // Three lines each start with "-"; the screen drops the dash and numbers from 1 within
        // each group, the first two under fixes and the third under new features.
        update.updateLog = "-修复投屏卡顿\n-优化启动速度\n-新增会议室签到";
        XiaomiUpdateAgent.setTestUpdate(update);
        try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The update check finishes after setup, so the test polls the exist_update flag;
            // MainActivity is then closed before the settings screen reads it.
            Accounts.await(() -> MMKV.mmkvWithID("updateAppInfo").getBoolean("exist_update", false));
        }

        Intent updateScreen;
        try (ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup()) {
            ComposeScreens.click(c.get(), c.get().getString(R.string.em_setting_version));
            // The version row now opens the update screen, and that intent is reused to build it.
            updateScreen = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(UpdateAppActivity.class.getName(), updateScreen.getComponent().getClassName());
        }
        try (ActivityController<UpdateAppActivity> c = Robolectric.buildActivity(UpdateAppActivity.class, updateScreen).setup()) {
            UpdateAppActivity a = c.get();
            assertEquals("1修复投屏卡顿\n2优化启动速度", ((TextView) a.findViewById(R.id.fix_bug_content_Tv)).getText().toString());
            assertEquals("1新增会议室签到", ((TextView) a.findViewById(R.id.new_function_content_Tv)).getText().toString());
            // The new-feature section must be visible because the log has a new-feature line.
            assertEquals(View.VISIBLE, a.findViewById(R.id.new_function_container).getVisibility());

            a.findViewById(R.id.update_btu).performClick();
            // The install is a VIEW intent whose data is exactly the update's download path.
            Intent install = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(update.path, install.getDataString());
            assertTrue(a.isFinishing());
        }
    }
}
