/*
 * Groups three distinct int states numbered 1 to 3; as members of an annotation type they are
 * implicitly public static final.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client;

public @interface ConnectState {
    /**
     * 未连接
     */
    int STATE_DISCONNECTED = 1;

    /**
     * 连接中
     */
    int STATE_CONNECTING = 2;

    /**
     * 已连接
     */
    int STATE_CONNECTED = 3;
}
