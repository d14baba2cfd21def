package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static com.xiaomi.mitv.phone.tvassistant.testing.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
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
        Devices.addTv(comId, "TV-1", "Lobby TV");
        Devices.addTv(comId, "TV-2", "Hall TV");
    }

    private Intent openForTwoTvs() throws Exception {
        ARouter.getInstance().build("/exhibition/timeswitch")
                .withStringArrayList("extra_devices_id", new ArrayList<>(Arrays.asList("TV-1", "TV-2")))
                .withString("extra_company_id", comId)
                .withInt("extra_device_type", 0)
                .navigation();
        Intent intent = Routes.awaitStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void powerOffTimerForTwoTvs() throws Exception {
        try (ActivityController<TimeSwitchActivity> c = Robolectric.buildActivity(TimeSwitchActivity.class, openForTwoTvs()).setup()) {
            TimeSwitchActivity screen = c.get();
            // TVs have no power-on timer
            assertEquals(View.GONE, screen.findViewById(R.id.rl_switch_device_time_open).getVisibility());
            tap(screen.findViewById(R.id.tv_switch_view_close));
            assertTrue(screen.findViewById(R.id.setItem_view_offline_time).isShown());
            tap(((TitleView) screen.findViewById(R.id.title_view)).rightView);
            assertTrue(screen.isFinishing());
        }
        await(() -> Devices.byId(comId, "TV-2", 0).is_regular_close);
        for (String id : new String[]{"TV-1", "TV-2"}) {
            Tv2Info tv = Devices.byId(comId, id, 0);
            assertTrue(tv.is_regular_close);
            assertFalse(tv.is_regular_open);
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
            assertFalse(picker.isShowing());
            assertEquals("22:30", ((TextView) screen.findViewById(R.id.setItem_view_offline_time).findViewById(R.id.set_item_des)).getText().toString());
            tap(((TitleView) screen.findViewById(R.id.title_view)).rightView);
        }
        await(() -> Devices.byId(comId, "TV-2", 0).is_regular_close);
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(Devices.byId(comId, "TV-1", 0).close_time);
        assertEquals(22, saved.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, saved.get(Calendar.MINUTE));
    }
}
