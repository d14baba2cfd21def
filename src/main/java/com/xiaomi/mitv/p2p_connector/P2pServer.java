/*
 * Accepts TCP clients on a port derived from the number given to open, and keeps one socket and
 * one output stream per client host address so messages can be sent by address. open closes any
 * earlier server socket, binds a new one and starts an accept loop on the inherited executor. Each
 * accepted socket is handed to the inherited listening routine with the same number, and
 * onSocketClosed later drops its entries. onDestroy closes every stream and socket, then the
 * server socket, which also ends the blocked accept loop.
 */
package com.xiaomi.mitv.p2p_connector;

import PaipaiP2p.proto.PaipaiP2pProto;

import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDeviceList;

import com.xiaomi.mitv.p2p_connector.util.LogUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;

public class P2pServer extends P2pConnector {
    private final static String TAG = "P2pServer";
    IP2pServerListener serverListener;
    ServerSocket serverSocket;

    /**
     * Keyed by host address, so a second connection from the same host replaces the first one here
     * and in clientOutputStreams.
     */
    HashMap<String, Socket> clients = new HashMap<>();

    HashMap<String, DataOutputStream> clientOutputStreams = new HashMap<>();

    /**
     * Kept so that the accept loop and sendMessage pass the same number to the inherited code;
     * reset to 0 on destroy.
     */
    int rand;

    public void setServerListener(IP2pServerListener serverListener) {
        this.serverListener = serverListener;
    }

    public void open(int rand) {
        LogUtil.i(TAG, "open " + rand);

        try {
            if(serverSocket != null) {
                serverSocket.close();
            }
        }catch (Throwable ignore) {}

        try {
            this.rand = rand;
            // Folds the number into the 0 to 65535 range, e.g. 70000 gives 4464. A negative number
            // gives a negative port, which ServerSocket rejects and the catch below logs. A
            // multiple of 65536 gives port 0, which binds an ephemeral port.
            int port = rand%65536;
            LogUtil.i(TAG, "port is " + port);
            serverSocket = new ServerSocket(port);

            listeningClient();
        } catch (Throwable tr) {
            LogUtil.e(TAG, "open server error: " + tr.getClass(), tr);
        }
    }

    void listeningClient() {
        executor.execute(() -> {
            LogUtil.i(TAG, "listening client loop");
            try {
                // Each pass blocks in accept; closing serverSocket makes accept throw, and the
                // catch below then ends the loop.
                while(hasInit) {
                    LogUtil.i(TAG, "listening client ...");
                    Socket socket = serverSocket.accept();
                    LogUtil.i(TAG, "accept new client " + socket.toString());
                    String address = socket.getInetAddress().getHostAddress();
                    clients.put(address, socket);
                    DataOutputStream outputStream = new DataOutputStream(socket.getOutputStream());
                    clientOutputStreams.put(address, outputStream);
                    listening(socket, rand);
                    // Read into a local once, so onDestroy clearing the field between the check
                    // and the call cannot cause a NullPointerException.
                    IP2pServerListener listener = serverListener;
                    if (listener != null) {
                        listener.onClientConnected(address);
                    }
                }
            } catch (Throwable e) {
                LogUtil.w(TAG, "accept client error: " + e.getClass());
            }
        });
    }

    @Override
    public void onDestroy() {
        for (DataOutputStream outputStream : clientOutputStreams.values()) {
            try {
                outputStream.close();
            } catch (Throwable ignore) {}
        }
        clientOutputStreams.clear();

        for (Socket socket : clients.values()) {
            try {
                socket.close();
            } catch (Throwable ignore) {}
        }
        clients.clear();

        try {
            if(serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
        }
        serverSocket = null;

        serverListener = null;
        rand = 0;
        super.onDestroy();
    }

    @Override
    void onPeerChanged(WifiP2pDeviceList deviceList) {
        LogUtil.i(TAG, "onPeerChanged");
    }

    @Override
    void onStateChanged() {
        LogUtil.i(TAG, "onStateChanged");
    }

    @Override
    void onConnectionChanged(NetworkInfo networkInfo) {
        LogUtil.i(TAG, "onConnectionChanged connected = "+ networkInfo.isConnected());
    }

    @Override
    void onThisDeviceChanged() {
    }

    public void sendMessage(String address, PaipaiP2pProto.Message message) {
        DataOutputStream outputStream = clientOutputStreams.get(address);
        // No client is held for this address, either because none connected or because it already
        // disconnected; the message is dropped with only a warning.
        if (outputStream == null) {
            LogUtil.w(TAG, "sendMessage but outputStream == null");
            return;
        }

        super.sendMessage(outputStream, message, rand);
    }

    @Override
    void onSocketClosed(Socket socket) {
        String address = socket.getInetAddress().getHostAddress();
        LogUtil.i(TAG, "onSocketClosed " + address);

        // Entries are removed only while this socket is still the one held for its address.
        if (clients.get(address) != socket) {
            return;
        }
        clients.remove(address);
        clientOutputStreams.remove(address);
        IP2pServerListener listener = serverListener;
        if (listener != null) {
            listener.onClientDisconnected(address);
        }
    }

    public String[] getAllClients() {
        // Returns a copy of the current addresses, which is an empty array when no client is
        // connected.
        return clients.keySet().toArray(new String[0]);
    }
}
