/*
 * Checks that the meeting-settings screen refuses two inconsistent choices and keeps what was
 * stored. Release at the start is refused once sign-in is already set to the start, with a toast.
 * Booking hours whose end equals their start are refused with an error dialog. In both cases the
 * shown values stay unchanged. After back, only the accepted on-time sign-in reaches the backend.
 */
package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.MeetingConfigActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeetingConfigRulesTest extends MeetingSettings {
    @Test
    public void refusedChoicesKeepTheStoredSettings() throws Exception {
        storeSettings();
        try (ActivityController<MeetingConfigActivity> c = Robolectric.buildActivity(MeetingConfigActivity.class).setup()) {
            MeetingConfigActivity a = c.get();
            awaitLoaded(a);
            ComposeScreens.click(a, a.getString(R.string.em_meeting_sign));
            tapRow(R.id.recyclerView, 2); // 准点签到
            // The on-time sign-in is accepted first; the next choice is judged against it.
            confirm();
            // releasing at the start too would leave no time to sign in
            ComposeScreens.click(a, a.getString(R.string.em_meeting_release));
            tapRow(R.id.recyclerView, 2); // 准点释放
            confirm();
            assertEquals(a.getString(R.string.ban_set_on_time_sign_and_release), Toasts.latestText());
            assertTrue(ComposeScreens.texts(a).contains("开始后10分钟"));

            // the booking hours must end after they start
            ComposeScreens.click(a, a.getString(R.string.em_meeting_day_time));
            // Row 12 in both lists picks the same hour, so start equals end and confirming is
            // refused.
            tapRow(R.id.recyclerView_start, 12);
            tapRow(R.id.recyclerView_end, 12);
            confirm();
            // The refusal is an AlertDialog, so its title is read through the appcompat alertTitle
            // view id.
            assertEquals(a.getString(R.string.em_sign_time_error_title),
                    ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            assertTrue(ComposeScreens.texts(a).contains("08:00-20:00"));

            a.onBackPressed();
            // Polling waits for the save; before = 0 shows the sign-in change was kept, while
            // after 600 and start 8 * 3600 = 28800 show the refused choices never replaced the
            // stored values.
            Accounts.await(() -> stored().getSign_in_config().getBefore() == 0);
            assertEquals(600, stored().getSign_in_config().getAfter());
            assertEquals(8 * 3600, stored().getMeeting_config().getStart());
        }
    }
}
