/*
 * Tests a screen device's power timer and provides helpers that TvPowerTimerTest reuses. editor
 * builds the intent a list row sends. onTimerScreen opens TimerSwitchActivity for a result, runs a
 * TimerEdit on it, presses 返回 and hands the result back to the editor. switches lists the
 * SwitchButtons after Compose settles. Nothing is saved until 确定 on the editor, and that is also
 * where a gap that is too short shows its toast and keeps the editor open.
 */
package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.xiaomi.mitv.phone.tvassistant.testing.ComposeScreens;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.phone.tventerprise.device.DeviceActivity;
import com.xiaomi.mitv.phone.tventerprise.device.TimerSwitchActivity;
import com.xiaomi.mitv.vpa.app.view.SwitchButton;
import java.util.ArrayList;
import java.util.List;
import miuix.pickerwidget.widget.TimePicker;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** One device's power timer: set on the timer screen, kept when the device is saved; times under 3 minutes apart refused. */
@RunWith(RobolectricTestRunner.class)
public class PowerTimerTest extends CompanyWithDevices {
    @Before
    public void addDevices() throws Exception {
        // The seed is a screen, used below as type 1.
        Devices.addScreen(comId, "S-1", "Door screen");
    }

    /** The device editor as a row of the device list opens it. */
    static Intent editor(String id, int type) {
        // These tests use type 0 for a TV and type 1 for a screen. Action 1 matches what
        // EditDeviceTest reads from a real row tap.
        return new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), DeviceActivity.class)
                .putExtra("extra_device_type", type).putExtra("extra_device_id", id).putExtra("extra_action", 1);
    }

    static List<SwitchButton> switches(Activity a) {
        // Compose is settled first so the switches found match the current state. The list is
        // rebuilt on each call, so callers query again after a click.
        ComposeScreens.settle();
        List<SwitchButton> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<SwitchButton> out) {
        // Depth-first from the decor view, so switches come in view-tree order. A SwitchButton
        // that is also a ViewGroup still has its children searched.
        if (v instanceof SwitchButton) out.add((SwitchButton) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Opens the timer screen from the editor, lets {@code edit} work on it, goes back and hands its result to the editor. */
    static void onTimerScreen(ActivityController<DeviceActivity> device, TimerEdit edit) throws Exception {
        ComposeScreens.click(device.get(), "定时开关机");
        ShadowActivity.IntentForResult toTimer = shadowOf(device.get()).getNextStartedActivityForResult();
        try (ActivityController<TimerSwitchActivity> timer = Robolectric.buildActivity(TimerSwitchActivity.class, toTimer.intent).setup()) {
            // The edit runs while the timer activity is live. If it throws, the exception
            // propagates and the try-with-resources still closes the controller.
            edit.on(timer.get());
            ComposeScreens.click(timer.get(), "返回");
            // The timer's result intent is read before its controller closes and is delivered to
            // the editor by hand.
            shadowOf(device.get()).receiveResult(toTimer.intent, Activity.RESULT_OK, shadowOf(timer.get()).getResultIntent());
        }
    }

    /** Taps the time row and picks {@code hour}:{@code minute} in the time dialog. */
    private static void pickTime(Activity timer, String row, int hour, int minute) {
        ComposeScreens.click(timer, row);
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker time = picker.findViewById(R.id.time_picker);
        // The picker is set directly. The row only changes after dialog_sure is clicked, and
        // settle then lets Compose redraw.
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        picker.findViewById(R.id.dialog_sure).performClick();
        ComposeScreens.settle();
    }

    /**
     * A functional interface whose method may throw checked exceptions, so edits can be lambdas
     * that call helpers declaring Exception.
     */
    interface TimerEdit {
        void on(TimerSwitchActivity timer) throws Exception;
    }

    @Test
    public void screenTimerRefusedUnderThreeMinutesThenSaved() throws Exception {
        try (ActivityController<DeviceActivity> device = Robolectric.buildActivity(DeviceActivity.class, editor("S-1", 1)).setup()) {
            await(() -> ComposeScreens.texts(device.get()).contains("Door screen"));
            // both on: power-on 10:00, power-off 10:02
            onTimerScreen(device, timer -> {
                List<SwitchButton> both = switches(timer);
                // A screen offers two switches; TvPowerTimerTest expects one for a TV.
                assertEquals(2, both.size());
                both.get(0).performClick();
                // switches is queried again after the first click instead of reusing the earlier
                // list.
                switches(timer).get(1).performClick();
                pickTime(timer, "开机时间", 10, 0);
                // 10:00 to 10:02 is 2 minutes, under the 3-minute minimum, so the 确定 below shows
                // the refusal toast and the editor stays open.
                pickTime(timer, "关机时间", 10, 2);
            });
            ComposeScreens.click(device.get(), "确定");
            ComposeScreens.settle();
            assertEquals("Power-on and power-off must be at least 3 minutes apart", Toasts.latestText());
            assertFalse(device.get().isFinishing());

            // power-off moved to 12:00
            onTimerScreen(device, timer -> pickTime(timer, "关机时间", 12, 0));
            ComposeScreens.click(device.get(), "确定");
            await(device.get()::isFinishing);
        }
        Tv2Info saved = Devices.byId(comId, "S-1", 1);
        assertTrue(saved.is_regular_open);
        assertTrue(saved.is_regular_close);
        assertEquals("1111111", saved.close_repeat);
        // The times are compared as a millisecond difference: 12:00 − 10:00 = 2 × 3600 × 1000 =
        // 7,200,000.
        assertEquals(2 * 3600 * 1000, saved.close_time - saved.open_time);
    }
}
