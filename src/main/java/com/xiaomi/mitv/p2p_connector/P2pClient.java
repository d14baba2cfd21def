package com.xiaomi.mitv.p2p_connector;

import PaipaiP2p.proto.PaipaiP2pProto;

import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;

import com.xiaomi.mitv.p2p_connector.util.LogUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The phone's end of the P2P link to a peripheral. The scanned code names the device's Wi-Fi Direct
 * address ("mac") and a number ("rand"); the client connects to the device over Wi-Fi Direct, opens TCP to
 * the group owner's address on port rand % 65536 and exchanges framed messages there.
 */
public class P2pClient extends P2pConnector {
    private static final String TAG = "P2pClient";
    static final int CONNECT_TIMEOUT = 10000;

    private volatile IP2pClientListener clientListener;
    private Socket socket;
    private DataOutputStream outputStream;
    private int rand;
    /** The code being connected or connected to, null when there is no link. */
    private String qrcode;
    /** Counts connects and destroys, so a late result of an earlier attempt is dropped. */
    private int attempt;
    /** The attempt whose Wi-Fi Direct group is still forming, 0 when none. */
    private int groupAttempt;

    /** What a scanned code names: the device's Wi-Fi Direct address and the link's number. */
    static final class DeviceCode {
        final String deviceAddress;
        final int rand;

        DeviceCode(String deviceAddress, int rand) {
            this.deviceAddress = deviceAddress;
            this.rand = rand;
        }
    }

    /**
     * Reads e.g. "xxx://paipai?mac=02:11:22:33:44:55&rand=70000"; null when the code names no device
     * address or no usable port.
     */
    static DeviceCode parseCode(String qrcode) {
        if (qrcode == null) {
            return null;
        }
        try {
            Uri uri = Uri.parse(qrcode);
            if (uri.isOpaque()) {
                return null;
            }
            String mac = uri.getQueryParameter("mac");
            int rand = Integer.parseInt(uri.getQueryParameter("rand"));
            if (mac == null || !mac.matches("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}") || rand <= 0 || rand % 65536 == 0) {
                return null;
            }
            return new DeviceCode(mac.toLowerCase(), rand);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void setClientListener(IP2pClientListener clientListener) {
        this.clientListener = clientListener;
    }

    /**
     * Connects to the device the code names; a code that is already linked or being linked is left as it is.
     */
    public void connect(String qrcode) {
        DeviceCode code = parseCode(qrcode);
        if (code == null) {
            IP2pClientListener listener = clientListener;
            if (listener != null) {
                listener.qrcodeInvalid();
            }
            return;
        }
        final int thisAttempt;
        synchronized (this) {
            if (qrcode.equals(this.qrcode)) {
                return;
            }
            closeSocket();
            this.qrcode = qrcode;
            this.rand = code.rand;
            thisAttempt = ++attempt;
        }
        LogUtil.i(TAG, "connect " + code.deviceAddress);
        WifiP2pConfig config = new WifiP2pConfig();
        config.deviceAddress = code.deviceAddress;
        manager.connect(channel, config, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                manager.requestConnectionInfo(channel, info -> {
                    if (!info.groupFormed) {
                        // The request is taken before the group forms; the connection broadcast
                        // tells when it has (onConnectionChanged).
                        LogUtil.i(TAG, "waiting for the group");
                        synchronized (P2pClient.this) {
                            groupAttempt = thisAttempt;
                        }
                        return;
                    }
                    executor.execute(() -> openSocket(thisAttempt, info.groupOwnerAddress, code.rand));
                });
            }

            @Override
            public void onFailure(int reason) {
                LogUtil.w(TAG, "wifi direct connect error: " + reason);
                connectFailed(thisAttempt);
            }
        });
    }

    /** Opens the link of the attempt waiting for its group once the group is formed; fails it if none forms. */
    @Override
    void onConnectionChanged(NetworkInfo networkInfo) {
        super.onConnectionChanged(networkInfo);
        final int waiting;
        final int r;
        synchronized (this) {
            waiting = groupAttempt;
            r = rand;
            if (!networkInfo.isConnected()) {
                groupAttempt = 0;
            }
        }
        if (waiting == 0) {
            return;
        }
        if (!networkInfo.isConnected()) {
            connectFailed(waiting);
            return;
        }
        manager.requestConnectionInfo(channel, info -> {
            synchronized (P2pClient.this) {
                if (!info.groupFormed || groupAttempt != waiting) {
                    return;
                }
                groupAttempt = 0;
            }
            executor.execute(() -> openSocket(waiting, info.groupOwnerAddress, r));
        });
    }

    private void openSocket(int thisAttempt, InetAddress address, int rand) {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(address, rand % 65536), CONNECT_TIMEOUT);
            synchronized (this) {
                if (thisAttempt != attempt) {
                    s.close();
                    return;
                }
                socket = s;
                outputStream = new DataOutputStream(s.getOutputStream());
            }
        } catch (IOException e) {
            LogUtil.w(TAG, "connect server error: " + e);
            try {
                s.close();
            } catch (IOException ignore) {
            }
            connectFailed(thisAttempt);
            return;
        }
        listening(s, rand);
        IP2pClientListener listener = clientListener;
        if (listener != null) {
            listener.onConnectedToServer();
        }
    }

    private void connectFailed(int thisAttempt) {
        synchronized (this) {
            if (thisAttempt != attempt) {
                return;
            }
            qrcode = null;
        }
        IP2pClientListener listener = clientListener;
        if (listener != null) {
            listener.onConnectServerFailed();
        }
    }

    /** Sends to the device; nothing is sent while there is no link. */
    public void sendMessage(PaipaiP2pProto.Message message) {
        DataOutputStream out;
        int r;
        synchronized (this) {
            out = outputStream;
            r = rand;
        }
        if (out == null) {
            LogUtil.w(TAG, "sendMessage but not connected");
            return;
        }
        sendMessage(out, message, r);
    }

    private void closeSocket() {
        Socket s = socket;
        socket = null;
        outputStream = null;
        qrcode = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignore) {
            }
        }
    }

    @Override
    void onSocketClosed(Socket closed) {
        synchronized (this) {
            if (closed != socket) {
                return;
            }
            socket = null;
            outputStream = null;
            qrcode = null;
        }
        IP2pClientListener listener = clientListener;
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    /** Drops the link and the listeners; init makes the client usable again. */
    public void destroy() {
        synchronized (this) {
            attempt++;
            closeSocket();
        }
        clientListener = null;
        onDestroy();
    }
}
