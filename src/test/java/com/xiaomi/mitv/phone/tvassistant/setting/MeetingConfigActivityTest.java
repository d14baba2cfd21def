package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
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
import com.xiaomi.mitv.vpa.app.view.SwitchButton;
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

/** Each test class runs in a JVM of its own: Compose's frame clock stays bound to the first test's main looper. */
@RunWith(RobolectricTestRunner.class)
public class MeetingConfigActivityTest {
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
    public void editedSettingsAreSavedWhenLeaving() throws Exception {
        storeTwoHourLimit();
        try (ActivityController<MeetingConfigActivity> c = Robolectric.buildActivity(MeetingConfigActivity.class).setup()) {
            MeetingConfigActivity a = c.get();
            awaitLoaded(a);
            List<String> shown = ComposeScreens.texts(a);
            assertTrue(shown.toString(), shown.containsAll(List.of("开始前10分钟", "开始后10分钟", "08:00-20:00")));

            ComposeScreens.click(a, a.getString(R.string.em_meeting_sign));
            tapRow(R.id.recyclerView, 2); // 准点签到
            confirm();
            ComposeScreens.click(a, a.getString(R.string.em_meeting_day_time));
            tapRow(R.id.recyclerView_start, 9);
            tapRow(R.id.recyclerView_end, 18);
            confirm();
            ComposeScreens.click(a, a.getString(R.string.em_meeting_single_limit));
            tapRow(R.id.recyclerView, 2); // 不限
            confirm();
            find(a.getWindow().getDecorView(), SwitchButton.class).performClick();
            shown = ComposeScreens.texts(a);
            assertTrue(shown.toString(), shown.containsAll(List.of("准点签到", "09:00-18:00", "不限")));

            a.onBackPressed();
            assertTrue(a.isFinishing());
            Accounts.await(() -> stored().getDaily_book_seconds_limit() == 0);
            MeetingConfig saved = stored();
            assertEquals(0, saved.getSign_in_config().getBefore());
            assertEquals(600, saved.getSign_in_config().getAfter());
            assertEquals(9 * 3600, saved.getMeeting_config().getStart());
            assertEquals(18 * 3600, saved.getMeeting_config().getEnd());
            assertFalse(saved.getTv_screensaver_show_notification());
        }
    }

}
