// Stand-in for a peripheral device that takes its Wi-Fi from the phone (the real device and Wi-Fi Direct
// can't be had here). It listens on 127.0.0.1, port rand % 65536, where the phone's P2P client reaches it
// (under Robolectric the tests' Wi-Fi Direct shadow makes 127.0.0.1 the group owner);
// its pairing code is "device://paipai?mac=<its Wi-Fi Direct address>&rand=<rand>".
// Frames: [int32 rand][int32 length][PaipaiP2p.Message], big-endian; a frame with another rand ends the link.
// MSG_TYPE_WIFI_CONFIG carries a NetworkInfo: the device answers ActionResult 7 when it sees that network
// and the credentials fit it (open: none; PSK: the password; EAP: an account and the password), else 8.
// MSG_TYPE_ACTION_RESULT from the phone: 1 adb on, 2 adb off, 8 switch adb (no answer).
// Run: mvn -q -DskipTests test-compile exec:exec@peripheral   (prints the code; stops after 30 minutes)
package stub.peripheral;

import MiCastTvService.proto.MiCastTvServiceProto;
import PaipaiP2p.proto.PaipaiP2pProto;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class PeripheralStub {
    public static final String MAC = "02:00:5e:10:00:01";
    static final int TYPE_PSK = 2 << 27, TYPE_OPEN = 3 << 27, TYPE_EAP = 4 << 27;

    private final int rand;
    /** The networks the device sees: name to password ("" for an open one). */
    private final Map<String, String> networks;
    private final ServerSocket server;
    private final List<Socket> phones = new CopyOnWriteArrayList<>();
    /** Every NetworkInfo the phone sent, in order. */
    public final List<MiCastTvServiceProto.NetworkInfo> received = new CopyOnWriteArrayList<>();
    public volatile boolean adbEnabled;
    public volatile String joinedNetwork;

    private PeripheralStub(int rand, Map<String, String> networks) throws IOException {
        this.rand = rand;
        this.networks = new ConcurrentHashMap<>(networks);
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), rand % 65536));
        Thread t = new Thread(this::acceptLoop, "peripheral-accept");
        t.setDaemon(true);
        t.start();
    }

    public static PeripheralStub start(int rand, Map<String, String> networks) throws IOException {
        return new PeripheralStub(rand, networks);
    }

    /** The text of the device's pairing code. */
    public String code() {
        return "device://paipai?mac=" + MAC + "&rand=" + rand;
    }

    public int connectedPhones() {
        phones.removeIf(Socket::isClosed);
        return phones.size();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignore) {
        }
        for (Socket s : phones) {
            try {
                s.close();
            } catch (IOException ignore) {
            }
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                phones.add(s);
                Thread t = new Thread(() -> serve(s), "peripheral-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                if (in.readInt() != rand) return;
                int length = in.readInt();
                if (length < 0 || length > 65536) return;
                byte[] bytes = new byte[length];
                in.readFully(bytes);
                PaipaiP2pProto.Message message = PaipaiP2pProto.Message.parseFrom(bytes);
                if (message.getMsgType() == PaipaiP2pProto.MsgType.MSG_TYPE_WIFI_CONFIG) {
                    MiCastTvServiceProto.NetworkInfo info = MiCastTvServiceProto.NetworkInfo.parseFrom(message.getParams());
                    received.add(info);
                    boolean ok = accepts(info);
                    if (ok) joinedNetwork = info.getSsid();
                    send(out, ok ? 7 : 8);
                } else if (message.getMsgType() == PaipaiP2pProto.MsgType.MSG_TYPE_ACTION_RESULT) {
                    int action = MiCastTvServiceProto.ActionResult.parseFrom(message.getParams()).getAction();
                    if (action == 1) adbEnabled = true;
                    else if (action == 2) adbEnabled = false;
                    else if (action == 8) adbEnabled = !adbEnabled;
                }
            }
        } catch (IOException ignore) {
        }
    }

    private boolean accepts(MiCastTvServiceProto.NetworkInfo info) {
        String password = networks.get(info.getSsid());
        if (password == null) return false;
        switch (info.getWifiType()) {
            case TYPE_OPEN: return password.isEmpty();
            case TYPE_PSK: return !password.isEmpty() && password.equals(info.getPwd());
            case TYPE_EAP: return !info.getUserId().isEmpty() && password.equals(info.getPwd());
            default: return false;
        }
    }

    private void send(DataOutputStream out, int action) throws IOException {
        byte[] bytes = PaipaiP2pProto.Message.newBuilder()
                .setMsgType(PaipaiP2pProto.MsgType.MSG_TYPE_ACTION_RESULT)
                .setParams(MiCastTvServiceProto.ActionResult.newBuilder().setAction(action).build().toByteString())
                .build().toByteArray();
        synchronized (out) {
            out.writeInt(rand);
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    /** Args: rand, then the networks the device sees as name:password (name: for an open one). */
    public static void main(String[] args) throws Exception {
        int rand = args.length > 0 ? Integer.parseInt(args[0]) : 70000;
        Map<String, String> networks = new ConcurrentHashMap<>();
        if (args.length > 1) {
            for (int i = 1; i < args.length; i++) {
                int colon = args[i].indexOf(':');
                networks.put(args[i].substring(0, colon), args[i].substring(colon + 1));
            }
        } else {
            networks.put("Office", "office-pass");
        }
        PeripheralStub device = start(rand, networks);
        System.out.println("Peripheral stand-in on 127.0.0.1:" + (rand % 65536) + ", networks " + networks.keySet()
                + ", code " + device.code() + ", stops in 30 min");
        Thread.sleep(TimeUnit.MINUTES.toMillis(30));
        device.stop();
        System.exit(0);
    }
}
