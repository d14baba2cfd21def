/*
 * onReceive runs on the link's read thread, one message at a time in arrival order.
 * onChannelDisconnected runs on the main looper.
 */
package com.xiaomi.mitv.p2p_connector;

import PaipaiP2p.proto.PaipaiP2pProto;

/**
 * Told by a P2pConnector when the Wi-Fi Direct channel is lost and when a message arrives; token is the
 * sender's host address.
 */
public interface IP2pConnectListener {
    void onChannelDisconnected();

    void onReceive(String token, PaipaiP2pProto.Message message);
}
