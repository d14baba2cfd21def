package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stub.tv.TvStub;

/** What comes over the TCP link from the TV stand-in: its name, other frames, and losing it. */
@RunWith(RobolectricTestRunner.class)
public class TvMessagesTest {
    private TvStub tv;
    private MirrorConnectService mirror;
    private final List<KissMessage> messages = new CopyOnWriteArrayList<>();
    private final List<Object> events = new CopyOnWriteArrayList<>();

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
        Waits.upTo(10, () -> mirror.isConnected() && tv.connectedPhones() == 1);
        Waits.upTo(5, () -> events.contains(Connected.INSTANCE));
    }

    @After
    public void stopTv() {
        tv.stop();
    }

    private KissMessage lastWithHeader(int header) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getHeader() == header) return messages.get(i);
        }
        return null;
    }

    private static int errorCode(KissMessage m) {
        return ByteBuffer.wrap(m.getPayload()).getInt();
    }

    @Test
    public void tvNameRenamesTheCurrentTvAndOtherFramesArePassedOn() throws Exception {
        // the name the TV sends after the handshake
        Waits.upTo(5, () -> events.contains(TvNameEvent.INSTANCE));
        events.clear();
        tv.sendName("Lobby TV");
        Waits.upTo(5, () -> events.contains(TvNameEvent.INSTANCE));
        assertEquals("Lobby TV", MirrorConnectService.getMitv().getName());

        tv.sendFrame(0x20, "hello".getBytes(StandardCharsets.UTF_8));
        Waits.upTo(5, () -> lastWithHeader(0x20) != null);
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), lastWithHeader(0x20).getPayload());
    }

    @Test
    public void framesAreCutByTheirLengthWhateverTheWritesAndHeartbeatsStayInside() throws Exception {
        // two frames in one write, the second one split over two writes; a heartbeat between them
        ByteBuffer joined = ByteBuffer.allocate(8 + 8 + 4 + 8 + 3);
        joined.putInt(4 + 4).putInt(0x31).put(new byte[]{1, 2, 3, 4});
        joined.putInt(4).putInt(1);
        joined.putInt(4 + 3).putInt(0x32);
        byte[] all = joined.array();
        byte[] first = java.util.Arrays.copyOf(all, all.length - 3 - 2);
        tv.sendRaw(first);
        Waits.upTo(5, () -> lastWithHeader(0x31) != null);
        assertNull(lastWithHeader(0x32));
        all[all.length - 3] = 'a';
        all[all.length - 2] = 'b';
        all[all.length - 1] = 'c';
        tv.sendRaw(java.util.Arrays.copyOfRange(all, first.length, all.length));
        Waits.upTo(5, () -> lastWithHeader(0x32) != null);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, lastWithHeader(0x31).getPayload());
        assertArrayEquals("abc".getBytes(StandardCharsets.US_ASCII), lastWithHeader(0x32).getPayload());
        assertNull(lastWithHeader(1));

        // and the phone's own frames reach the TV whole
        mirror.sendAirkanMessage(new KissMessage(0x40, "ping".getBytes(StandardCharsets.UTF_8), System.nanoTime()));
        Waits.upTo(5, () -> tv.received.stream().anyMatch(f -> (int) f[0] == 0x40));
        Object[] frame = tv.received.stream().filter(f -> (int) f[0] == 0x40).findFirst().get();
        assertArrayEquals("ping".getBytes(StandardCharsets.UTF_8), (byte[]) frame[1]);
    }

    @Test
    public void theTvClosingTheLinkDisconnects() throws Exception {
        tv.dropPhones();
        Waits.upTo(10, () -> events.stream().anyMatch(e -> e instanceof Disconnected));
        assertTrue(mirror.isDisconnected());
        assertNull(MirrorConnectService.getMitv());
    }

    @Test
    public void aSilentTvGetsHeartbeatsAndIsDroppedAfterTwentySeconds() throws Exception {
        tv.setHeartbeats(false);
        long start = System.currentTimeMillis();
        Waits.upTo(12, () -> tv.received.stream().anyMatch(f -> (int) f[0] == 1));
        assertTrue(System.currentTimeMillis() - start >= 7_000);
        assertTrue(mirror.isConnected());
        Waits.upTo(25, () -> lastWithHeader(3) != null && mirror.isDisconnected());
        assertTrue(System.currentTimeMillis() - start >= 19_000);
        assertEquals(102, errorCode(lastWithHeader(3)));
    }

    @Test
    public void disconnectingSendsTheClientErrorCode() throws Exception {
        mirror.disconnectAirkan();
        Waits.upTo(10, () -> lastWithHeader(3) != null && mirror.isDisconnected());
        assertEquals(100, errorCode(lastWithHeader(3)));
    }
}
