/*
 * Exercises the linked TCP session in both directions. Name frames from the TV rename the current
 * TV, and other frames are published as KissMessage. Byte streams are cut into frames by their
 * length prefix however the writes split them. The client's heartbeats, timeout and own disconnect
 * are checked through the code in the header-3 frame.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.vpa.event.Disconnected;
import com.xiaomi.mitv.vpa.event.KissMessage;
import com.xiaomi.mitv.vpa.event.TvNameEvent;
import com.xiaomi.mitv.vpa.service.MirrorConnectService;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What comes over the TCP link from the TV stand-in: its name, other frames, and losing it. */
@RunWith(RobolectricTestRunner.class)
public class TvMessagesTest extends LinkedToTv {
    @Test
    public void tvNameRenamesTheCurrentTvAndOtherFramesArePassedOn() throws Exception {
        // the name the TV sends after the handshake
        Waits.upTo(5, () -> events.contains(TvNameEvent.INSTANCE));
        // Clearing drops the first name event, so the next contains check can only see the one
        // caused by sendName.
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
        // Each frame is a length, then a header, then the payload, and the length counts header
        // plus payload: 4 + 4 = 8 for four payload bytes. The heartbeat has length 4 and header 1,
        // with no payload.
        joined.putInt(4 + 4).putInt(0x31).put(new byte[]{1, 2, 3, 4});
        joined.putInt(4).putInt(1);
        joined.putInt(4 + 3).putInt(0x32);
        byte[] all = joined.array();
        // The buffer is 31 bytes: 12 for 0x31, 8 for the heartbeat and 11 for 0x32. Cutting 5
        // leaves 26, which ends two bytes into 0x32's header.
        byte[] first = java.util.Arrays.copyOf(all, all.length - 3 - 2);
        tv.sendRaw(first);
        Waits.upTo(5, () -> lastWithHeader(0x31) != null);
        assertNull(lastWithHeader(0x32));
        // first was already copied, so these payload bytes go out only in the second write,
        // together with the last two header bytes.
        all[all.length - 3] = 'a';
        all[all.length - 2] = 'b';
        all[all.length - 1] = 'c';
        tv.sendRaw(java.util.Arrays.copyOfRange(all, first.length, all.length));
        Waits.upTo(5, () -> lastWithHeader(0x32) != null);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, lastWithHeader(0x31).getPayload());
        assertArrayEquals("abc".getBytes(StandardCharsets.US_ASCII), lastWithHeader(0x32).getPayload());
        // Heartbeats are consumed by the link and never published as KissMessage.
        assertNull(lastWithHeader(1));

        // and the phone's own frames reach the TV whole
        mirror.sendAirkanMessage(new KissMessage(0x40, "ping".getBytes(StandardCharsets.UTF_8), System.nanoTime()));
        // tv.received holds each frame as an Object array of header and payload.
        Waits.upTo(5, () -> tv.received.stream().anyMatch(f -> (int) f[0] == 0x40));
        Object[] frame = tv.received.stream().filter(f -> (int) f[0] == 0x40).findFirst().get();
        assertArrayEquals("ping".getBytes(StandardCharsets.UTF_8), (byte[]) frame[1]);
    }

    @Test
    public void theTvClosingTheLinkDisconnects() throws Exception {
        tv.dropPhones();
        Waits.upTo(10, () -> events.stream().anyMatch(e -> e instanceof Disconnected));
        assertTrue(mirror.isDisconnected());
        // On disconnect the current TV is cleared, so getMitv returns null.
        assertNull(MirrorConnectService.getMitv());
    }

    @Test
    public void aSilentTvGetsHeartbeatsAndIsDroppedAfterTwentySeconds() throws Exception {
        tv.setHeartbeats(false);
        long start = System.currentTimeMillis();
        // With the TV silent, the phone's first heartbeat (header 1) is expected no sooner than 7
        // s. The link stays up until at least 19 s, then closes with code 102.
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
        // A disconnect the client itself asks for sends code 100 in the header-3 frame.
        assertEquals(100, errorCode(lastWithHeader(3)));
    }
}
