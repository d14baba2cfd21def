/*
 * Process-wide switch for mDNS discovery. init stores a Context; startDiscovery either adds the
 * callback to the running MdnsHandlerThread or creates a new one; stopDiscovery tears it down.
 * Every entry point locks the class, and sRunning marks whether sMdnsThread is live.
 */
package com.jalvirex.airkan_sdk.mdns;

import android.content.Context;

import com.jalvirex.airkan_sdk.AirkanUtils;
import com.jalvirex.airkan_sdk.SimpleLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class AirkanMdnsManager {

    private final static AtomicBoolean sRunning = new AtomicBoolean(false);

    /**
     * mdns handler
     */
    private volatile static MdnsHandlerThread sMdnsThread;

    private static Context sContext;

    private static boolean init;

    private AirkanMdnsManager() {
    }

    /**
     * Init mdns
     *
     * @param context context
     */
    public static synchronized void init(Context context) {
        AirkanMdnsManager.sContext = context;
        init = true;
    }

    /**
     * Start discovery device
     */
    public static synchronized void startDiscovery(IDiscoveryCallback callback) {
        if (!init) {
            SimpleLog.e("Error: must be init before start discovery device");
            return;
        }
        // When discovery is already running, the callback goes to the existing thread and no
        // second thread is started.
        if (addDiscoveryListener(callback)) {
            return;
        }
        AirkanInetAddress address = AirkanUtils.getAirkanInetAddress(sContext);
        if (address == null) {
            SimpleLog.e("Error: must be init before start discovery device");
            return;
        }
        if (sRunning.compareAndSet(false, true)) {
            // The lambda runs on the new thread once its looper is ready. It calls the
            // class-locked addDiscoveryListener, so it waits until this method has assigned
            // sMdnsThread and released the lock.
            sMdnsThread = new MdnsHandlerThread(address, () -> addDiscoveryListener(callback));
        }
    }

    /**
     * Stop discovery device
     */
    public static synchronized void stopDiscovery() {
        if (sRunning.compareAndSet(true, false)) {
            sMdnsThread.stopThread();
            sMdnsThread = null;
        }
    }

    private static synchronized boolean addDiscoveryListener(IDiscoveryCallback callback) {
        if (sRunning.get()) {
            sMdnsThread.addDiscoveryCallback(callback);
            return true;
        }
        return false;
    }

}
