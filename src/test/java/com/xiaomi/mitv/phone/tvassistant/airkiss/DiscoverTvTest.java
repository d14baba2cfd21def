/*
 * Checks mDNS discovery through the mirror service. With the phone on Wi-Fi and a TV started with
 * a name, MAC and id, startDiscover must list one TvDevice carrying those values and the TV's
 * code. It must also post that device in an UpdateTvDevice event and drop it once the Wi-Fi is
 * lost.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.phone.tvassistant.testing.Wifi;
import com.xiaomi.mitv.vpa.event.UpdateTvDevice;
import com.xiaomi.mitv.vpa.service.MirrorConnectService;
import com.xiaomi.mitv.vpa.service.TvDevice;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stub.tv.TvStub;

/** Finding TVs by mDNS: the TV stand-in's advertisement becomes a TvDevice; losing the Wi-Fi clears the list. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTvTest {
    private TvStub tv;

    @Before
    public void startTv() throws Exception {
        Wifi.connect("Office");
        tv = TvStub.start("Meeting room TV", "AA:BB:CC:DD:EE:01", "100001");
    }

    @After
    public void stopTv() {
        tv.stop();
    }

    @Test
    public void tvOnTheWifiIsFoundWithItsCodeAndLeavesTheListWhenTheWifiGoes() throws Exception {
        MirrorConnectService mirror = (MirrorConnectService) ARouter.getInstance().build("/mirror/client").navigation();
        // A copy-on-write list lets events be added while the waits and asserts read it.
        List<UpdateTvDevice> updates = new CopyOnWriteArrayList<>();
        LiveEventBus.get(UpdateTvDevice.class).observeForever(updates::add);

        mirror.startDiscover();
        Waits.upTo(45, () -> !mirror.getDevices().isEmpty());
        TvDevice found = mirror.getDevices().get(0);
        assertEquals("Meeting room TV", found.getName());
        assertEquals("127.0.0.1", found.getIp4());
        // The projection code comes with the advertisement, so it has to equal the code the TV
        // computes now.
        assertEquals(tv.code(), found.getProjectionCode());
        assertEquals("AA:BB:CC:DD:EE:01", found.getBtAddress());
        assertEquals("100001", found.getTvId());
        Waits.upTo(20, () -> !updates.isEmpty());
        // Only the latest update is checked, because earlier ones may have been posted before the
        // TV was found.
        assertTrue(updates.get(updates.size() - 1).getDevices().contains(found));

        Wifi.lose();
        Waits.upTo(20, () -> mirror.getDevices().isEmpty());
        assertFalse(mirror.getDevices().contains(found));
    }
}
