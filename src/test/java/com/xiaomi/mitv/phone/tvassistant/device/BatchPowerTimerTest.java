package com.xiaomi.mitv.phone.tvassistant.device;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.album.TimeSwitchActivity;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.vpa.app.view.SwitchButton;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The power-off timer set for several TVs at once, on the screen the device list's edit mode opens. */
@RunWith(RobolectricTestRunner.class)
public class BatchPowerTimerTest extends CompanyWithDevices {
    @Before
    public void addDevices() throws Exception {
        Devices.addTv(comId, "TV-1", "Lobby TV");
        Devices.addTv(comId, "TV-2", "Hall TV");
    }

    @Test
    public void powerOffTimerForTwoTvs() throws Exception {
        ARouter.getInstance().build("/exhibition/timeswitch")
                .withStringArrayList("extra_devices_id", new ArrayList<>(Arrays.asList("TV-1", "TV-2")))
                .withString("extra_company_id", comId)
                .withInt("extra_device_type", 0)
                .navigation();
        Intent intent = Routes.awaitStartedActivity();
        assertNotNull(intent);
        try (ActivityController<TimeSwitchActivity> c = Robolectric.buildActivity(TimeSwitchActivity.class, intent).setup()) {
            TimeSwitchActivity screen = c.get();
            // TVs have no power-on timer
            assertEquals(View.GONE, screen.findViewById(R.id.rl_switch_device_time_open).getVisibility());
            ((SwitchButton) screen.findViewById(R.id.tv_switch_view_close)).performClick();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.setItem_view_offline_time).getVisibility());
            ((TitleView) screen.findViewById(R.id.title_view)).rightView.performClick();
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
}
