/*
 * Shared set-up for the meeting-settings screen tests. It creates the signed-in user's company
 * through the SignedInCompany hook and reads and writes that company's meeting config with
 * blocking MeetingService calls. It also works the list dialogs the screen opens. Tests call
 * storeSettings before building the activity and awaitLoaded after it, so the screen starts from
 * known non-default values.
 */
package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tvassistant.testing.SignedInCompany;
import com.xiaomi.mitv.phone.tventerprise.MeetingConfigActivity;
import com.xiaomi.mitv.phone.tventerprise.beans.MeetingConfig;
import com.xiaomi.mitv.phone.tventerprise.service.MeetingService;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.robolectric.shadows.ShadowDialog;

/** Set-up of the meeting-settings screen tests: a signed-in user's company on the backend stand-in, and the screen's dialogs. */
abstract class MeetingSettings extends SignedInCompany {
    @Override
    protected String createCompany() throws InterruptedException {
        // Returns the new company's id; stored and storeSettings address the config through the
        // inherited comId.
        return Companies.create("Acme").comId;
    }

    MeetingConfig stored() {
        // Blocks on the first response and returns its data, so each call reads the backend's
        // current config rather than anything cached by the screen.
        return Companies.service(MeetingService.class).getMeetingConfig(comId).blockingFirst().getData();
    }

    /** Taps a row of the list in the dialog on top. */
    static void tapRow(int listId, int position) {
        // The list belongs to the newest dialog, so this must be called while that dialog is on
        // top.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(listId);
        list.scrollToPosition(position);
        // Scrolling alone binds no rows; measuring and laying the list out at 600 by 4000 pixels
        // makes it bind the target row, otherwise findViewHolderForAdapterPosition gives null and
        // the assertion fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        row.itemView.performClick();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ComposeScreens.settle();
    }

    /** The company's stored settings differ from the screen's defaults: a 2-hour booking limit, signing in 5 minutes ahead. */
    void storeSettings() {
        // Only these fields are sent: 7200 seconds is the 2-hour daily limit and before = 300
        // seconds is signing in 5 minutes ahead; the screen's other values come from what the
        // backend already holds.
        String json = "{\"com_id\":\"" + comId + "\",\"daily_book_seconds_limit\":7200,\"sign_in_config\":{\"before\":300}}";
        Companies.service(MeetingService.class).updateMeetingConfig(
                RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).blockingFirst();
    }

    void awaitLoaded(MeetingConfigActivity a) throws InterruptedException {
        // The 2-hour label appears only once the seeded config has loaded, since the default
        // differs, so polling for it means the stored values are on screen.
        Accounts.await(() -> ComposeScreens.texts(a).contains("2小时"));
    }
}
