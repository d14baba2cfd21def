/*
 * Drives the meeting-settings Compose screen for a company whose stored settings differ from the
 * defaults. It checks those values are shown and that confirming a dialog without a tap keeps
 * them. It then changes the sign-in time, daily booking hours, single-booking limit and
 * screensaver switch through the screen's dialogs. Leaving with back must finish the screen and
 * save every change to the backend, read back through stored. Seeding, dialog taps and loading
 * come from MeetingSettings.
 */
package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tventerprise.MeetingConfigActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.MeetingConfig;
import com.xiaomi.mitv.vpa.app.view.SwitchButton;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each test class runs in a JVM of its own: Compose's frame clock stays bound to the first test's main looper. */
@RunWith(RobolectricTestRunner.class)
public class MeetingConfigActivityTest extends MeetingSettings {
    /**
     * Generic depth-first search returning the first view that is an instance of type, checking v
     * before its children, or null when none matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void editedSettingsAreSavedWhenLeaving() throws Exception {
        storeSettings();
        try (ActivityController<MeetingConfigActivity> c = Robolectric.buildActivity(MeetingConfigActivity.class).setup()) {
            MeetingConfigActivity a = c.get();
            awaitLoaded(a);
            List<String> shown = ComposeScreens.texts(a);
            // The shown list is passed as the message so a failure prints what the screen actually
            // rendered.
            assertTrue(shown.toString(), shown.containsAll(List.of("开始前5分钟", "开始后10分钟", "08:00-20:00")));

            ComposeScreens.click(a, a.getString(R.string.em_meeting_sign));
            confirm(); // OK without a tap keeps the stored choice
            assertTrue(ComposeScreens.texts(a).contains("开始前5分钟"));

            ComposeScreens.click(a, a.getString(R.string.em_meeting_sign));
            tapRow(R.id.recyclerView, 2); // 准点签到
            confirm();
            ComposeScreens.click(a, a.getString(R.string.em_meeting_day_time));
            // Rows 9 and 18 of the start and end hour lists give 09:00-18:00, which the backend
            // stores below as 9 * 3600 = 32400 and 18 * 3600 = 64800 seconds.
            tapRow(R.id.recyclerView_start, 9);
            tapRow(R.id.recyclerView_end, 18);
            confirm();
            ComposeScreens.click(a, a.getString(R.string.em_meeting_single_limit));
            tapRow(R.id.recyclerView, 2); // 不限
            confirm();
            // The switch is an Android view, not Compose text, so it is found by type in the
            // window's views and clicked once.
            find(a.getWindow().getDecorView(), SwitchButton.class).performClick();
            shown = ComposeScreens.texts(a);
            assertTrue(shown.toString(), shown.containsAll(List.of("准点签到", "09:00-18:00", "不限")));

            a.onBackPressed();
            assertTrue(a.isFinishing());
            // Saving finishes after the screen is left, so the test polls the backend until the
            // single-booking limit reads 0, the value the last row-2 choice stores.
            Accounts.await(() -> stored().getDaily_book_seconds_limit() == 0);
            MeetingConfig saved = stored();
            // The on-time sign-in row stores 0 seconds before the start, while the after value
            // keeps 600 seconds, the 10 minutes shown before.
            assertEquals(0, saved.getSign_in_config().getBefore());
            assertEquals(600, saved.getSign_in_config().getAfter());
            assertEquals(9 * 3600, saved.getMeeting_config().getStart());
            assertEquals(18 * 3600, saved.getMeeting_config().getEnd());
            assertFalse(saved.getTv_screensaver_show_notification());
        }
    }
}
