/*
 * Holds what the client and server ends share: the Wi-Fi Direct setup, broadcast dispatch and the
 * wire format. init gets the manager and channel and registers one receiver, whose actions go to
 * overridable on* hooks that here only log. listening runs a read loop per socket on the cached
 * executor and passes each decoded message to the connect listener. When the stream fails, the
 * loop closes the socket and calls the subclass's onSocketClosed. onDestroy undoes the
 * registration, and init is needed again after it.
 */
package com.xiaomi.mitv.p2p_connector;

import PaipaiP2p.proto.PaipaiP2pProto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;

import com.xiaomi.mitv.p2p_connector.util.LogUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of both ends of the P2P link: the Wi-Fi Direct manager and channel, the Wi-Fi P2P broadcasts' hooks,
 * the TCP message framing and the read loop.
 * A frame is [int rand][int length][length bytes of a PaipaiP2pProto.Message], big-endian; rand is the
 * number from the device's code (its port is rand % 65536), and a frame with another rand ends the link.
 */
public abstract class P2pConnector {
    private static final String TAG = "P2pConnector";
    /**
     * Largest payload read, 65536 bytes. A larger or negative length ends the link before any
     * buffer is allocated.
     */
    static final int MAX_MESSAGE_SIZE = 64 * 1024;

    /**
     * A cached pool, so each read loop keeps its own thread for the life of the link and idle
     * threads are reused.
     */
    ExecutorService executor = Executors.newCachedThreadPool();
    volatile boolean hasInit;
    /**
     * volatile because read threads and the main looper read it while other threads set it.
     */
    volatile IP2pConnectListener connectListener;
    Context context;
    WifiP2pManager manager;
    WifiP2pManager.Channel channel;
    private BroadcastReceiver receiver;

    /**
     * Gets the Wi-Fi Direct channel (its loss is told to the connect listener) and registers for the Wi-Fi P2P
     * broadcasts; calling it again gets a new channel and keeps the one registration.
     */
    public void init(Context context) {
        hasInit = true;
        // The application context keeps the channel and receiver from holding a shorter-lived
        // context, such as an activity, passed to init.
        this.context = context.getApplicationContext();
        manager = (WifiP2pManager) this.context.getSystemService(Context.WIFI_P2P_SERVICE);
        // With the main looper, the channel's callbacks, this one included, run on the main
        // thread.
        channel = manager.initialize(this.context, this.context.getMainLooper(), () -> {
            IP2pConnectListener listener = connectListener;
            if (listener != null) {
                listener.onChannelDisconnected();
            }
        });
        if (receiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
                        onStateChanged();
                    } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
                        onPeerChanged(intent.getParcelableExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST));
                    } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
                        onConnectionChanged(intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO));
                    } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
                        onThisDeviceChanged();
                    }
                }
            };
            this.context.registerReceiver(receiver, filter);
        }
    }

    public void setConnectListener(IP2pConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * Reads the socket's frames on the executor until it closes, handing each message to the connect
     * listener; then onSocketClosed.
     */
    void listening(Socket socket, int rand) {
        executor.execute(() -> {
            // The token is the peer's host address, which is how receivers tell senders apart.
            String token = socket.getInetAddress().getHostAddress();
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // The loop ends only by a throw. That covers end of stream, a frame of another
                // rand, a bad length, an unparsable payload, or an exception from the listener
                // itself, since Throwable is caught.
                while (true) {
                    PaipaiP2pProto.Message message = readMessage(in, rand);
                    IP2pConnectListener listener = connectListener;
                    if (listener != null) {
                        listener.onReceive(token, message);
                    }
                }
            } catch (Throwable e) {
                LogUtil.i(TAG, "socket closed: " + e);
            }
            // A loop ended by a bad frame or a listener error still closes the link, which the
            // peer then sees.
            try {
                socket.close();
            } catch (IOException ignore) {
            }
            // Runs once per loop, on the read thread, after the socket is closed.
            onSocketClosed(socket);
        });
    }

    /**
     * Blocks until one whole frame is read. For example, rand 70000 with a 5-byte message arrives
     * as 00 01 11 70, then 00 00 00 05, then the 5 bytes.
     */
    static PaipaiP2pProto.Message readMessage(DataInputStream in, int rand) throws IOException {
        int frameRand = in.readInt();
        if (frameRand != rand) {
            throw new IOException("frame of another link: " + frameRand);
        }
        int length = in.readInt();
        if (length < 0 || length > MAX_MESSAGE_SIZE) {
            throw new IOException("bad frame length " + length);
        }
        byte[] bytes = new byte[length];
        // readFully throws EOFException if the stream ends inside the frame.
        in.readFully(bytes);
        // Protobuf throws InvalidProtocolBufferException, an IOException, for a payload it cannot
        // parse, so that ends the link too.
        return PaipaiP2pProto.Message.parseFrom(bytes);
    }

    /**
     * Writes one frame; an error is logged, the read loop then sees the link closed.
     */
    void sendMessage(DataOutputStream outputStream, PaipaiP2pProto.Message message, int rand) {
        // The message is serialized before taking the lock, so the locked part holds only the
        // writes.
        byte[] bytes = message.toByteArray();
        try {
            // Locking the stream keeps the three writes of one frame together when several threads
            // send on the same link.
            synchronized (outputStream) {
                outputStream.writeInt(rand);
                outputStream.writeInt(bytes.length);
                outputStream.write(bytes);
                outputStream.flush();
            }
        } catch (IOException e) {
            LogUtil.w(TAG, "sendMessage error: " + e);
        }
    }

    public void onDestroy() {
        hasInit = false;
        connectListener = null;
        // The null check and the reset let onDestroy run twice without unregistering twice, which
        // Android rejects.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * The receiver calls these hooks on the main thread. Here they only log, and the two ends
     * override them as needed.
     */
    void onPeerChanged(WifiP2pDeviceList deviceList) {
        LogUtil.i(TAG, "onPeerChanged");
    }

    void onStateChanged() {
        LogUtil.i(TAG, "onStateChanged");
    }

    void onConnectionChanged(NetworkInfo networkInfo) {
        LogUtil.i(TAG, "onConnectionChanged connected = " + networkInfo.isConnected());
    }

    void onThisDeviceChanged() {
    }

    /**
     * Called from a read loop's thread with the socket that loop read, already closed.
     */
    abstract void onSocketClosed(Socket socket);
}
