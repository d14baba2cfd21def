/*
 * Keeps one shared P2pClient for the app, connects it to a peer named by a QR code string, and
 * sends that peer a network configuration as a protobuf message. init must run before any connect
 * or send, because it binds the context and registers both listeners on the client. When the
 * client reports a server connection, any NetworkInfo stored by connectAndConfigWifi is sent
 * through config, the connected flag is set and the OnConfigResultListener is told. Replies of
 * type ACTION_RESULT are parsed and turned into sendSuccess(true) or sendSuccess(false). destroy
 * undoes init and clears the stored configuration, the listener and the flag.
 */
package com.xiaomi.mitv.phone.paipaiconnect;

import MiCastTvService.proto.MiCastTvServiceProto;

import PaipaiP2p.proto.PaipaiP2pProto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.xiaomi.mitv.p2p_connector.IP2pClientListener;
import com.xiaomi.mitv.p2p_connector.IP2pConnectListener;
import com.xiaomi.mitv.p2p_connector.P2pClient;

/**
 * description: connect peripheral and send it the wifi configuration
 */
public class WifiConfigHelper {
    /**
     * Action codes in an incoming ActionResult that report the peer's outcome for the network
     * configuration; onReceive ignores any other code.
     */
    private static final int ACTION_RECEIVE_NETWORK_CONFIG_ERROR = 8;
    private static final int ACTION_RECEIVE_NETWORK_CONFIG_SUCCESS = 7;
    /**
     * Written from client callbacks and read through the synchronized accessors below; volatile
     * keeps the latest value visible to readers.
     */
    private volatile boolean isConnect;
    private Context context;
    private P2pClient client = new P2pClient();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by init and cleared by destroy; callers check it to avoid a second init, and
     * onChannelDisconnected checks it before re-initializing.
     */
    boolean init;
    private static volatile WifiConfigHelper singleton;
    /**
     * Configuration waiting to be sent once the link is up; when null, a connection only connects.
     */
    MiCastTvServiceProto.NetworkInfo networkInfo;
    private WifiConfigHelper() {
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static WifiConfigHelper getInstance() {
        if (singleton == null) {
            synchronized (WifiConfigHelper.class) {
                if (singleton == null) {
                    singleton = new WifiConfigHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * Calling this again, as onChannelDisconnected does, re-runs client.init and re-registers the
     * same two listeners with the stored context.
     */
    public void init(Context mContext) {
        init = true;
        this.context = mContext;
        client.init(mContext);
        client.setConnectListener(connectListener);
        client.setClientListener(clientListener);
        Log.d("pai_pai","init");
    }

    /**
     * Stores info before connecting because onConnectedToServer reads networkInfo to decide
     * whether to send it.
     */
    void connectAndConfigWifi(String qrcode, MiCastTvServiceProto.NetworkInfo info) {
        this.networkInfo = info;
        client.connect(qrcode);
    }

    /**
     * Does not touch networkInfo, so a configuration stored by an earlier connectAndConfigWifi is
     * still sent on connect unless destroy cleared it.
     */
    public void connect(String qrcode) {
        client.connect(qrcode);
    }

    /**
     * The peer's answer arrives later through onReceive as an ActionResult, not as a return value
     * of this call.
     */
    public void config(MiCastTvServiceProto.NetworkInfo info) {
        client.sendMessage(PaipaiP2pProto.Message.newBuilder()
                .setMsgType(PaipaiP2pProto.MsgType.MSG_TYPE_WIFI_CONFIG)
                .setParams(info.toByteString())
                .build());
    }

    public void enableAdb(boolean enable) {
        client.sendMessage(PaipaiP2pProto.Message.newBuilder()
                .setMsgType(PaipaiP2pProto.MsgType.MSG_TYPE_ACTION_RESULT)
                .setParams(MiCastTvServiceProto.ActionResult.newBuilder()
                        .setAction(enable? 0x01: 0x02)
                        .build().toByteString())
                .build());
    }

    public void switchAdb() {
        client.sendMessage(PaipaiP2pProto.Message.newBuilder()
                .setMsgType(PaipaiP2pProto.MsgType.MSG_TYPE_ACTION_RESULT)
                .setParams(MiCastTvServiceProto.ActionResult.newBuilder()
                        .setAction(8)
                        .build().toByteString())
                .build());
    }


    private IP2pConnectListener connectListener = new IP2pConnectListener() {

        @Override
        public void onChannelDisconnected() {
            // Re-initializes only while init is set, so a channel drop after destroy does not
            // restart the client with a null context.
            if (init) {
                init(context);
            }
        }

        @Override
        public void onReceive(String token, PaipaiP2pProto.Message message) {
            if (message.getMsgType() == PaipaiP2pProto.MsgType.MSG_TYPE_ACTION_RESULT) {
                try {
                    // Malformed params throw InvalidProtocolBufferException, which is only printed
                    // below, so the listener gets no sendSuccess call in that case.
                    MiCastTvServiceProto.ActionResult actionResult = MiCastTvServiceProto.ActionResult.parseFrom(message.getParams());
                    if (actionResult.getAction()
                            == ACTION_RECEIVE_NETWORK_CONFIG_SUCCESS
                            && WifiConfigHelper.this.onConfigResultListener != null) {
                        WifiConfigHelper.this.onConfigResultListener.sendSuccess(true);
                        Log.d("CALLBACK","发送成功");
                    }
                    if (actionResult.getAction()
                            == ACTION_RECEIVE_NETWORK_CONFIG_ERROR
                            && WifiConfigHelper.this.onConfigResultListener != null) {
                        WifiConfigHelper.this.onConfigResultListener.sendSuccess(false);
                        Log.d("CALLBACK","发送失败");
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private IP2pClientListener clientListener = new IP2pClientListener() {
        @Override
        public void qrcodeInvalid() {
            Toast.makeText(context, "无效的二维码", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onConnectedToServer() {
            // The pending configuration is sent before the connected flag is set and before the
            // listener hears of the connection.
            if (networkInfo != null) {
                config(networkInfo);
            }
            setConnect(true);
            if(WifiConfigHelper.this.onConfigResultListener!= null){
                WifiConfigHelper.this.onConfigResultListener.connectSuccess(true);
                Log.d("CALLBACK","连接成功");
            }
        }

        @Override
        public void onConnectServerFailed() {
            setConnect(false);
            if(WifiConfigHelper.this.onConfigResultListener!= null){
                WifiConfigHelper.this.onConfigResultListener.connectSuccess(false);
                Log.d("CALLBACK","连接失败");
            }
        }

        @Override
        public void onDisconnected() {
            setConnect(false);
            if(WifiConfigHelper.this.onConfigResultListener!= null){
                WifiConfigHelper.this.onConfigResultListener.onDisconnect();
                Log.d("CALLBACK","断开连接");
            }
        }
    };

    public synchronized boolean isConnect() {
        return isConnect;
    }

    private synchronized void setConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }

    /**
     * Returns early when not initialized, so a second call does nothing; after teardown a new init
     * must be followed by a new setOnConfigResultListener call.
     */
    void destroy() {
        if (!init) {
            return;
        }
        init = false;
        client.destroy();
        context = null;
        setConnect(false);
        networkInfo = null;
        removeOnConfigResultListener();
        Log.d("pai_pai","destroy");
    }

    /**
     * Holds a single listener; setting a new one replaces the old, and every callback checks it
     * for null first.
     */
    public OnConfigResultListener onConfigResultListener;


    public void setOnConfigResultListener(OnConfigResultListener onConfigResultListener) {
            this.onConfigResultListener = onConfigResultListener;
    }

    public void removeOnConfigResultListener() {
            this.onConfigResultListener = null;
    }

    /**
     * connectSuccess reports the connection attempt, sendSuccess reports the peer's result for the
     * configuration, and onDisconnect follows a lost link.
     */
    interface OnConfigResultListener {
        void connectSuccess(boolean success); // true成功，false 失败

        void sendSuccess(boolean success); // true 成功, false 失败

        void onDisconnect();
    }
}
