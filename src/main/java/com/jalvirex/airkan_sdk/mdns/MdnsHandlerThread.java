/*
 * Runs mDNS discovery on its own Looper thread, which the constructor starts at once. When the
 * looper is ready, it takes a Wi-Fi multicast lock, posts the creation of a JmDNS instance with an
 * AirkanMdnsServiceListener, then runs the supplied callback. Setup, callback registration and
 * shutdown all go through one Handler, so they run in posting order. Once the looper exits, run
 * releases the lock.
 */
package com.jalvirex.airkan_sdk.mdns;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.jalvirex.airkan_sdk.AirkanSdk;
import com.jalvirex.airkan_sdk.SimpleLog;

import java.io.IOException;

import javax.jmdns.JmDNS;

/**
 * Description: 用于mdns的线程
 */
public class MdnsHandlerThread extends HandlerThread {

    private final static String TAG = "MdnsHandlerThread";

    private final AirkanInetAddress address;

    private final Runnable onLooperPrepared;

    private Handler mHandler;

    private AirkanMdnsServiceListener mdnsServiceListener;

    private JmDNS jmDNS;

    private WifiManager.MulticastLock multicastLock;

    private volatile boolean quit;

    public MdnsHandlerThread(AirkanInetAddress address, Runnable onLooperPrepared) {
        super(TAG);
        this.address = address;
        this.onLooperPrepared = onLooperPrepared;
        // The fields are assigned before start, so the new thread sees them.
        start();
    }

    @Override
    public void run() {
        super.run();
        // super.run loops until quit, so the lock is released only after the looper has stopped.
        onStop();
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        mHandler = new Handler(getLooper());
        wifiMulticastLock(AirkanSdk.getContext());
        // Posted rather than run inline, so anything the onLooperPrepared callback below posts is
        // queued behind it. Those posts see mdnsServiceListener set, unless JmDNS.create failed
        // and left it null.
        postRunnable(() -> {
            try {
                // 生成mDNS的监听器
                jmDNS = JmDNS.create(address.getAddress(), "Airkan_Listener");
                mdnsServiceListener = new AirkanMdnsServiceListener(jmDNS);
                jmDNS.addServiceListener(mdnsServiceListener.getType(), mdnsServiceListener);
            } catch (IOException e) {
                SimpleLog.e("Error: create JmDNS Error; " + e.getMessage());
            }
        });
        onLooperPrepared.run();
    }

    private void onStop() {
        // 释放锁
        wifiMulticastUnlock();
    }

    /**
     * 停止线程
     */
    public void stopThread() {
        SimpleLog.w("Info: post stop mdns thread." );
        postRunnable(() -> {
            // Set on this thread, so posts made after shutdown begins are dropped by postRunnable;
            // quit() then discards messages still queued.
            quit = true;
            if (jmDNS != null) {
                try {
                    jmDNS.removeServiceListener(mdnsServiceListener.getType(), mdnsServiceListener);
                    jmDNS.unregisterAllServices();
                    jmDNS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            quit();
        });
    }

    public void addDiscoveryCallback(IDiscoveryCallback callback) {
        postRunnable(() -> {
            if (mdnsServiceListener != null) {
                mdnsServiceListener.addDeviceDiscoveryCallback(callback);
            }
        });
    }

    /**
     * Needs mHandler, which exists only once onLooperPrepared has run.
     */
    private void postRunnable(Runnable runnable) {
        if (quit) {
            return;
        }
        mHandler.post(runnable);
    }

    private void wifiMulticastLock(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (multicastLock == null) {
            multicastLock = wifiManager.createMulticastLock("airkanmdnslock");
            // Reference counted, so the single acquire here is matched by the single release in
            // wifiMulticastUnlock; the null check keeps it to one acquire per thread.
            multicastLock.setReferenceCounted(true);
            SimpleLog.w("Info: acquire wifi lock");
            multicastLock.acquire();
            SimpleLog.w("Info: acquire wifi mLock success");
        } else {
            SimpleLog.w("Info: always has wifi lock");
        }
    }

    private void wifiMulticastUnlock() {
        if (multicastLock != null) {
            if (multicastLock.isHeld()) {
                multicastLock.release();
                SimpleLog.w("Info: release wifi lock");
            }
            multicastLock = null;
        } else {
            SimpleLog.w("Info: wifi mLock is null");
        }
    }

}
