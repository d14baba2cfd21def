/*
 * Each call comes on the thread that met the event: the caller's, the main looper's or a worker's.
 */
package com.xiaomi.mitv.p2p_connector;

/**
 * Told by P2pClient how its link to the device goes.
 */
public interface IP2pClientListener {
    void qrcodeInvalid();

    void onConnectedToServer();

    void onConnectServerFailed();

    void onDisconnected();
}
