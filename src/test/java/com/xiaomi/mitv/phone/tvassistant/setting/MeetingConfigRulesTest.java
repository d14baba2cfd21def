package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.MeetingConfigActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.MeetingConfig;
import com.xiaomi.mitv.phone.tventerprise.service.MeetingService;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MeetingConfigRulesTest {
    private BackendStub backend;
    private String comId;

    @Before
    public void signedInWithACompany() throws Exception {
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Accounts.signIn();
        comId = Companies.create("Acme").comId;
    }

    @After
    public void stopBackend() {
        backend.stop();
        MiAccountManager.setTestAccount(null, null);
    }

    private MeetingConfig stored() {
        return Companies.service(MeetingService.class).getMeetingConfig(comId).blockingFirst().getData();
    }

    /** Taps a row of the list in the dialog on top. */
    private static void tapRow(int listId, int position) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(listId);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        row.itemView.performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ComposeScreens.settle();
    }

    /** The company's stored settings differ from the screen's defaults in the booking limit (2 hours). */
    private void storeTwoHourLimit() {
        String json = "{\"com_id\":\"" + comId + "\",\"daily_book_seconds_limit\":7200}";
        Companies.service(MeetingService.class).updateMeetingConfig(
                RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).blockingFirst();
    }

    private void awaitLoaded(MeetingConfigActivity a) throws InterruptedException {
        Accounts.await(() -> ComposeScreens.texts(a).contains("2小时"));
    }

    @Test
    public void refusedChoicesKeepTheStoredSettings() throws Exception {
        storeTwoHourLimit();
        try (ActivityController<MeetingConfigActivity> c = Robolectric.buildActivity(MeetingConfigActivity.class).setup()) {
            MeetingConfigActivity a = c.get();
            awaitLoaded(a);
            ComposeScreens.click(a, a.getString(R.string.em_meeting_sign));
            tapRow(R.id.recyclerView, 2); // 准点签到
            confirm();
            // releasing at the start too would leave no time to sign in
            ComposeScreens.click(a, a.getString(R.string.em_meeting_release));
            tapRow(R.id.recyclerView, 2); // 准点释放
            confirm();
            assertEquals(a.getString(R.string.ban_set_on_time_sign_and_release), Toasts.latestText());
            assertTrue(ComposeScreens.texts(a).contains("开始后10分钟"));

            // the booking hours must end after they start
            ComposeScreens.click(a, a.getString(R.string.em_meeting_day_time));
            tapRow(R.id.recyclerView_start, 12);
            tapRow(R.id.recyclerView_end, 12);
            confirm();
            assertEquals(a.getString(R.string.em_sign_time_error_title),
                    ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            assertTrue(ComposeScreens.texts(a).contains("08:00-20:00"));

            a.onBackPressed();
            Accounts.await(() -> stored().getSign_in_config().getBefore() == 0);
            assertEquals(600, stored().getSign_in_config().getAfter());
            assertEquals(8 * 3600, stored().getMeeting_config().getStart());
        }
    }
}
