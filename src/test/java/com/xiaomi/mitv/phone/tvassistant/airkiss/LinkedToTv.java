/*
 * Base set-up for the TCP link tests: each test starts with the phone on Wi-Fi, a TvStub running,
 * and the mirror client linked to it over loopback. Every KissMessage and link event is recorded
 * for the tests to poll. The observers are registered before connectAirkan, so the Connected event
 * and the first frames reach the lists. lastWithHeader and errorCode then read those lists.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.phone.tvassistant.testing.Wifi;
import com.xiaomi.mitv.vpa.event.Connected;
import com.xiaomi.mitv.vpa.event.Disconnected;
import com.xiaomi.mitv.vpa.event.KissMessage;
import com.xiaomi.mitv.vpa.event.TvNameEvent;
import com.xiaomi.mitv.vpa.service.MirrorConnectService;
import com.xiaomi.mitv.vpa.service.TvDevice;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import stub.tv.TvStub;

/** Set-up of the TCP link tests: the phone on Wi-Fi, linked to the TV stand-in, with the link's frames and events kept. */
abstract class LinkedToTv {
    TvStub tv;
    MirrorConnectService mirror;
    /**
     * Observers append while the test thread polls; a CopyOnWriteArrayList lets the test iterate a
     * snapshot without ConcurrentModificationException.
     */
    final List<KissMessage> messages = new CopyOnWriteArrayList<>();
    final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void connect() throws Exception {
        Wifi.connect("Office");
        tv = TvStub.start("Meeting room TV", "AA:BB:CC:DD:EE:01", "100001");
        mirror = (MirrorConnectService) ARouter.getInstance().build("/mirror/client").navigation();
        LiveEventBus.get(KissMessage.class).observeForever(messages::add);
        LiveEventBus.get(TvNameEvent.class).observeForever(events::add);
        LiveEventBus.get(Connected.class).observeForever(events::add);
        LiveEventBus.get(Disconnected.class).observeForever(events::add);
        mirror.connectAirkan(new TvDevice(0, "Meeting room TV", "127.0.0.1", tv.code(), tv.mac, tv.tvId));
        // Both ends must agree before a test runs: the client reports connected and the TV counts
        // exactly one phone.
        Waits.upTo(10, () -> mirror.isConnected() && tv.connectedPhones() == 1);
        Waits.upTo(5, () -> events.contains(Connected.INSTANCE));
    }

    @After
    public void stopTv() {
        tv.stop();
    }

    /**
     * Scans newest first, so of several frames with the same header the latest wins; null when
     * none has arrived yet.
     */
    KissMessage lastWithHeader(int header) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getHeader() == header) return messages.get(i);
        }
        return null;
    }

    static int errorCode(KissMessage m) {
        // Reads the first four payload bytes as a big-endian int, so payload 00 00 00 67 gives
        // 103; a payload shorter than four bytes throws.
        return ByteBuffer.wrap(m.getPayload()).getInt();
    }
}
