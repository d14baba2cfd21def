/*
 * Lets the peripheral side follow which client addresses have an open TCP link.
 */
package com.xiaomi.mitv.p2p_connector;

/**
 * Told by P2pServer when a client's TCP link opens or closes, by the client's host address.
 */
public interface IP2pServerListener {
    void onClientConnected(String address);

    void onClientDisconnected(String address);
}
