/*
 * Drives P2pClient under Robolectric with Wi-Fi Direct shadowed, recording each listener callback
 * as a word in events and each received message in received. Each test calls init before
 * connecting, and tearDown destroys the client. For the link tests a ServerSocket is bound on
 * loopback at the port the code's rand yields, and the shadowed connection info gives loopback as
 * the group owner address. The tests cover refused codes, a refused Wi-Fi Direct connect, a group
 * that forms only after the request, and the framing on the socket.
 */
package com.xiaomi.mitv.phone.tvassistant.paipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import MiCastTvService.proto.MiCastTvServiceProto;
import PaipaiP2p.proto.PaipaiP2pProto;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.xiaomi.mitv.p2p_connector.IP2pClientListener;
import com.xiaomi.mitv.p2p_connector.IP2pConnectListener;
import com.xiaomi.mitv.p2p_connector.P2pClient;
import com.xiaomi.mitv.phone.tvassistant.testing.ShadowWifiDirect;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The P2P client's rules: which device codes it takes, the port it derives, and the frames on the link. */
@RunWith(RobolectricTestRunner.class)
public class P2pLinkTest {
    /**
     * The lists are copy-on-write because the client calls its listeners from its executor thread
     * while Waits polls them from the test thread.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<PaipaiP2pProto.Message> received = new CopyOnWriteArrayList<>();
    private final P2pClient client = new P2pClient();

    /**
     * Maps each client callback to one word, so tests can compare both which events happened and
     * how many.
     */
    private void init() {
        client.init(ApplicationProvider.getApplicationContext());
        client.setClientListener(new IP2pClientListener() {
            @Override public void qrcodeInvalid() { events.add("invalid"); }
            @Override public void onConnectedToServer() { events.add("connected"); }
            @Override public void onConnectServerFailed() { events.add("failed"); }
            @Override public void onDisconnected() { events.add("disconnected"); }
        });
        client.setConnectListener(new IP2pConnectListener() {
            @Override public void onChannelDisconnected() { }
            @Override public void onReceive(String token, PaipaiP2pProto.Message message) { received.add(message); }
        });
    }

    @After
    public void tearDown() {
        // destroy bumps the client's attempt counter and closes any socket, so a connect still
        // running from a test reports nothing afterwards.
        client.destroy();
    }

    /**
     * Each code fails in parseCode. A missing mac gives null, and a missing rand makes parseInt
     * throw, which is caught. 65536 % 65536 is 0, -5 is not positive, "4x" does not parse, a
     * dashed mac fails the pattern and "paipai:mac=…" is an opaque URI. Null is refused directly.
     * Each refusal adds exactly one "invalid".
     */
    @Test
    public void codesWithoutADeviceAddressOrAUsablePortAreRefused() {
        init();
        String[] codes = {
                "device://paipai?rand=47301",                                  // no device address
                "device://paipai?mac=02:00:5e:10:00:01",                       // no number
                "device://paipai?mac=02:00:5e:10:00:01&rand=65536",            // port 0
                "device://paipai?mac=02:00:5e:10:00:01&rand=-5",
                "device://paipai?mac=02:00:5e:10:00:01&rand=4x",
                "device://paipai?mac=02-00-5e-10-00-01&rand=47301",
                "paipai:mac=02:00:5e:10:00:01",
                null};
        for (String code : codes) client.connect(code);
        assertEquals(codes.length, events.size());
        assertTrue(events.stream().allMatch("invalid"::equals));
    }

    /**
     * A BUSY answer reaches onFailure, which reports "failed" once and nothing else.
     */
    @Test
    public void aRefusedWifiDirectConnectFails() throws Exception {
        init();
        WifiP2pManager manager = (WifiP2pManager) ApplicationProvider.getApplicationContext().getSystemService(Context.WIFI_P2P_SERVICE);
        shadowOf(manager).setNextActionFailure(WifiP2pManager.BUSY);
        client.connect("device://paipai?mac=02:00:5e:10:00:03&rand=47303");
        Waits.upTo(5, () -> events.contains("failed"));
        assertEquals(List.of("failed"), events);
    }

    /**
     * The first connection info has groupFormed false, so the client only records the attempt as
     * waiting and reports nothing. The connected broadcast then runs onConnectionChanged, which
     * asks again, finds the group formed with loopback as owner and opens port 47304 % 65536 =
     * 47304.
     */
    @Test
    public void aGroupThatFormsAfterTheRequestIsTakenIsJoined() throws Exception {
        try (ServerSocket server = new ServerSocket()) {
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 47304));
            init();
            Context app = ApplicationProvider.getApplicationContext();
            WifiP2pManager manager = (WifiP2pManager) app.getSystemService(Context.WIFI_P2P_SERVICE);
            shadowOf(manager).setConnectionInfo(ShadowWifiDirect.latestChannel, new WifiP2pInfo());
            client.connect("device://paipai?mac=02:00:5e:10:00:04&rand=47304");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(), events);

            WifiP2pInfo formed = new WifiP2pInfo();
            formed.groupFormed = true;
            formed.groupOwnerAddress = InetAddress.getLoopbackAddress();
            shadowOf(manager).setConnectionInfo(ShadowWifiDirect.latestChannel, formed);
            NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                    .putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, connected));
            Waits.upTo(5, () -> events.contains("connected"));
            // The client's connection is already queued in the server's backlog, so accept returns
            // it at once.
            server.accept().close();
        }
    }

    /**
     * rand is 112838, and 112838 % 65536 = 47302 is the port. Each frame is the full rand as a
     * big-endian int, then the length of the message bytes, then the message bytes.
     */
    @Test
    public void framesCarryTheCodesNumberAndAFrameOfAnotherLinkEndsIt() throws Exception {
        int rand = 65536 + 47302;   // the port is rand % 65536
        try (ServerSocket server = new ServerSocket()) {
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 47302));
            init();
            // Upper-case hex passes the mac pattern and the address is lowered, and an https code
            // with a path is hierarchical, so it is accepted.
            client.connect("https://static.enttv.xiaomi.com/pat/pair?mac=02:00:5E:10:00:02&rand=" + rand);
            Waits.upTo(5, () -> events.contains("connected"));
            Socket device = server.accept();

            PaipaiP2pProto.Message config = PaipaiP2pProto.Message.newBuilder()
                    .setMsgType(PaipaiP2pProto.MsgType.MSG_TYPE_WIFI_CONFIG)
                    .setParams(MiCastTvServiceProto.NetworkInfo.newBuilder().setSsid("Office").build().toByteString())
                    .build();
            client.sendMessage(config);
            DataInputStream in = new DataInputStream(device.getInputStream());
            // The frame carries the full rand, not the port it yields.
            assertEquals(rand, in.readInt());
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            assertEquals(config, PaipaiP2pProto.Message.parseFrom(bytes));

            DataOutputStream out = new DataOutputStream(device.getOutputStream());
            byte[] answer = PaipaiP2pProto.Message.newBuilder()
                    .setMsgType(PaipaiP2pProto.MsgType.MSG_TYPE_ACTION_RESULT)
                    .setParams(MiCastTvServiceProto.ActionResult.newBuilder().setAction(7).build().toByteString())
                    .build().toByteArray();
            // A frame written back with the same rand reaches the connect listener's onReceive.
            out.writeInt(rand);
            out.writeInt(answer.length);
            out.write(answer);
            out.flush();
            Waits.upTo(5, () -> received.size() == 1);
            assertEquals(7, MiCastTvServiceProto.ActionResult.parseFrom(received.get(0).getParams()).getAction());

            // The frame's rand is off by one, so the client drops the link; "disconnected" follows
            // and no second message is delivered.
            ByteBuffer other = ByteBuffer.allocate(8 + answer.length).putInt(rand + 1).putInt(answer.length).put(answer);
            out.write(other.array());   // one write: the client closes the link after the first 4 bytes
            out.flush();
            Waits.upTo(5, () -> events.contains("disconnected"));
            assertEquals(1, received.size());
            device.close();
        }
    }
}
