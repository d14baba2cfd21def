/*
 * Tests TimeSwitchActivity, the timer screen that the device list's edit mode opens for several
 * devices of one type. openFor sends the same ARouter extras as edit mode: the device ids, the
 * company id and the device type. Routes captures the resulting intent, and Robolectric builds the
 * screen from it. Switches, time rows and repeat dialogs are driven with Views.tap. The title's
 * right view saves and closes the screen, and saving runs asynchronously, so results are read back
 * from the backend through Devices after an await.
 */
package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static com.xiaomi.mitv.phone.tvassistant.testing.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.album.TimeSwitchActivity;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import miuix.pickerwidget.widget.TimePicker;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The power-off timer set for several TVs at once, on the screen the device list's edit mode opens. */
@RunWith(RobolectricTestRunner.class)
public class BatchPowerTimerTest extends CompanyWithDevices {
    @Before
    public void addDevices() throws Exception {
        // Both TVs use type 0, the type openForTwoTvs passes, so one screen can cover them
        // together.
        Devices.addTv(comId, "TV-1", "Lobby TV");
        Devices.addTv(comId, "TV-2", "Hall TV");
    }

    private Intent openForTwoTvs() throws Exception {
        return openFor(0, "TV-1", "TV-2");
    }

    /** The timer screen as the device list's edit mode opens it for the checked devices of one type. */
    private Intent openFor(int type, String... ids) throws Exception {
        ARouter.getInstance().build("/exhibition/timeswitch")
                .withStringArrayList("extra_devices_id", new ArrayList<>(Arrays.asList(ids)))
                .withString("extra_company_id", comId)
                .withInt("extra_device_type", type)
                .navigation();
        Intent intent = Routes.awaitStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Taps a time row and picks {@code hour}:{@code minute} in its time dialog. */
    private static void pickTime(View row, int hour, int minute) {
        tap(row);
        // The latest dialog is the picker that the row tap just opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker time = picker.findViewById(R.id.time_picker);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        tap(picker.findViewById(R.id.dialog_sure));
    }

    /** The choice list of a repeat dialog. */
    private static ListView choices(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = choices(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void powerOffTimerForTwoTvs() throws Exception {
        try (ActivityController<TimeSwitchActivity> c = Robolectric.buildActivity(TimeSwitchActivity.class, openForTwoTvs()).setup()) {
            TimeSwitchActivity screen = c.get();
            // TVs have no power-on timer
            assertEquals(View.GONE, screen.findViewById(R.id.rl_switch_device_time_open).getVisibility());
            tap(screen.findViewById(R.id.tv_switch_view_close));
            // The time row appears only after the power-off switch is turned on.
            assertTrue(screen.findViewById(R.id.setItem_view_offline_time).isShown());
            tap(((TitleView) screen.findViewById(R.id.title_view)).rightView);
            // A valid setting closes the screen at once, but the saving goes on after it closes.
            assertTrue(screen.isFinishing());
        }
        // Saving is asynchronous, so the test waits for TV-2's flag before checking both devices.
        await(() -> Devices.byId(comId, "TV-2", 0).is_regular_close);
        for (String id : new String[]{"TV-1", "TV-2"}) {
            Tv2Info tv = Devices.byId(comId, id, 0);
            assertTrue(tv.is_regular_close);
            assertFalse(tv.is_regular_open);
            // "0" is the repeat value the last test links to the default choice.
            assertEquals("0", tv.close_repeat);
        }
    }

    @Test
    public void pickedPowerOffTimeIsSaved() throws Exception {
        try (ActivityController<TimeSwitchActivity> c = Robolectric.buildActivity(TimeSwitchActivity.class, openForTwoTvs()).setup()) {
            TimeSwitchActivity screen = c.get();
            tap(screen.findViewById(R.id.tv_switch_view_close));
            tap(screen.findViewById(R.id.setItem_view_offline_time));
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker.isShowing());
            TimePicker time = picker.findViewById(R.id.time_picker);
            time.setCurrentHour(22);
            time.setCurrentMinute(30);
            tap(picker.findViewById(R.id.dialog_sure));
            // Confirming closes the picker and writes the time as HH:mm into the row's
            // description.
            assertFalse(picker.isShowing());
            assertEquals("22:30", ((TextView) screen.findViewById(R.id.setItem_view_offline_time).findViewById(R.id.set_item_des)).getText().toString());
            tap(((TitleView) screen.findViewById(R.id.title_view)).rightView);
        }
        await(() -> Devices.byId(comId, "TV-2", 0).is_regular_close);
        Calendar saved = Calendar.getInstance();
        // close_time is read as epoch milliseconds; only its hour and minute in the default time
        // zone are compared, not its date.
        saved.setTimeInMillis(Devices.byId(comId, "TV-1", 0).close_time);
        assertEquals(22, saved.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, saved.get(Calendar.MINUTE));
    }

    @Test
    public void bothTimersThreeMinutesApartAreRefusedAndTheScreenStaysOpen() throws Exception {
        // The screen is type 1, which also has a power-on row, so both timers can be set together.
        Devices.addScreen(comId, "S-1", "Door screen");
        try (ActivityController<TimeSwitchActivity> c = Robolectric.buildActivity(TimeSwitchActivity.class, openFor(1, "S-1")).setup()) {
            TimeSwitchActivity screen = c.get();
            tap(screen.findViewById(R.id.tv_switch_view_open));
            tap(screen.findViewById(R.id.tv_switch_view_close));
            pickTime(screen.findViewById(R.id.setItem_view_online_time), 10, 0);
            // Power-on at 10:00 and power-off at 10:03 are the pair this test expects the screen
            // to refuse.
            pickTime(screen.findViewById(R.id.setItem_view_offline_time), 10, 3);
            tap(((TitleView) screen.findViewById(R.id.title_view)).rightView);
            assertEquals("Power-on and power-off must be at least 3 minutes apart", Toasts.latestText());
            // The screen stays open after the refusal, so the times can be corrected.
            assertFalse(screen.isFinishing());
        }
        Tv2Info saved = Devices.byId(comId, "S-1", 1);
        // Nothing reached the backend: neither timer flag is set on the screen.
        assertFalse(saved.is_regular_open || saved.is_regular_close);
    }

    @Test
    public void switchingOffResetsTheRepeatSoTheShownDefaultIsSaved() throws Exception {
        try (ActivityController<TimeSwitchActivity> c = Robolectric.buildActivity(TimeSwitchActivity.class, openForTwoTvs()).setup()) {
            TimeSwitchActivity screen = c.get();
            View power = screen.findViewById(R.id.tv_switch_view_close);
            tap(power);
            tap(screen.findViewById(R.id.setItem_group_condition_close));
            AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
            // The decor view is searched because the choices live inside the dialog's window;
            // position and id 1 are passed, with no item view.
            choices(repeat.getWindow().getDecorView()).performItemClick(null, 1, 1);   // every day
            repeat.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            tap(power);   // off
            tap(power);   // on again: the default repeat is shown
            View shown = screen.findViewById(R.id.setItem_group_condition_close);
            // Turning the switch off and on again put the repeat label back to the default 仅一次.
            assertEquals("仅一次", ((TextView) shown.findViewById(R.id.set_item_des)).getText().toString());
            tap(((TitleView) screen.findViewById(R.id.title_view)).rightView);
        }
        await(() -> Devices.byId(comId, "TV-2", 0).is_regular_close);
        assertEquals("0", Devices.byId(comId, "TV-1", 0).close_repeat);
        // Both devices are saved with "0", so the every-day pick made before the switch went off
        // was dropped.
        assertEquals("0", Devices.byId(comId, "TV-2", 0).close_repeat);
    }
}
