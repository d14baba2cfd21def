/*
 * Cuts the phone's Wi-Fi while linked. It checks that the client emits a header-3 frame carrying
 * 103 and that the TV stub then counts no phones.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.phone.tvassistant.testing.Wifi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Losing the Wi-Fi while linked to the TV stand-in (its own class: the platform's network receiver
 * is registered once per process).
 */
@RunWith(RobolectricTestRunner.class)
public class TvLinkWifiLossTest extends LinkedToTv {
    @Test
    public void losingTheWifiClosesTheLinkWithTheNetworkErrorCode() throws Exception {
        Wifi.lose();
        // The header-3 frame and the disconnected state are awaited together, so neither is
        // asserted before both have settled.
        Waits.upTo(10, () -> lastWithHeader(3) != null && mirror.isDisconnected());
        assertEquals(103, errorCode(lastWithHeader(3)));
        Waits.upTo(10, () -> tv.connectedPhones() == 0);
        assertFalse(mirror.isConnected());
    }
}
