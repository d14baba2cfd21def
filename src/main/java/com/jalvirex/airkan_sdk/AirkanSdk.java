/*
 * Keeps the SDK's process-wide state: the context, the persisted authority entity with its key
 * pair, and a timed busy flag. init must be called first; it starts the executor and the mDNS
 * manager, then loads the stored key pair on the worker thread. When that load finishes,
 * isEntityInit turns true and any runnable stored through setPendingRunnable is queued. sync and
 * releaseSync let one operation hold the flag at a time, and a timeout frees the flag on its own.
 */
package com.jalvirex.airkan_sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jalvirex.airkan_sdk.mdns.AirkanMdnsManager;
import com.jalvirex.airkan_sdk.security.AirkanEncryptUtils;
import com.jalvirex.airkan_sdk.security.entity.AirkanKeyPair;
import com.jalvirex.airkan_sdk.security.entity.AuthorityEntity;

public class AirkanSdk {

    private static AuthorityEntity sAuthEntity;

    private static boolean sInit = false;

    private static boolean isEntityInit = false;

    private static boolean sync = false;

    private static Runnable timeoutRunnable;

    private static Runnable sPendingRunnable;

    private static Context sContext;

    public static synchronized void init(Context context) {
        if (sInit) {
            return;
        }
        // An Activity is swapped for its application context so the static field never holds an
        // Activity.
        sContext = context instanceof Activity ? context.getApplicationContext() : context;
        AirkanExecutor.init();
        AirkanMdnsManager.init(sContext);
        // Set before initAuthEntity, because its task reads preferences through checkInit and
        // would otherwise throw.
        sInit = true;
        initAuthEntity();
    }

    private static void initAuthEntity() {
        SimpleLog.w("init Authority Entity!");
        AirkanExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //load data
                String localKeyPair = AirkanUtils.getPrefString("local_keypair");
                String localTV = AirkanUtils.getPrefString("local_tv_ids");
                SimpleLog.w("localKeyPair present: " + !TextUtils.isEmpty(localKeyPair) + ", localTvIds: " + localTV);
                // With no stored key pair, sAuthEntity stays null, yet isEntityInit still turns
                // true below.
                if (!TextUtils.isEmpty(localKeyPair)) {
                    sAuthEntity = new AuthorityEntity();
                    sAuthEntity.setKeyPair(AirkanKeyPair.fromJsonString(localKeyPair));
                    sAuthEntity.initTvData(localTV);
                }
                isEntityInit = true;
                // The pending runnable goes to the same single-thread executor, so it starts only
                // after this load task returns.
                if (sPendingRunnable != null) {
                    AirkanExecutor.execute(sPendingRunnable);
                    sPendingRunnable = null;
                }

            }
        });

    }

    private synchronized static boolean isInit() {
        return sInit;
    }

    public static boolean isEntityInit() {
        return isEntityInit;
    }

    public static boolean isPendingRunnableNull() {
        return sPendingRunnable == null;
    }

    public static void setPendingRunnable(Runnable runnable) {
        sPendingRunnable = runnable;
    }

    /**
     * Returns true only if the flag was free and is now taken; further calls get false until
     * releaseSync runs, either directly or from the timeout.
     */
    public static synchronized boolean sync() {
        if (sync) {
            return false;
        }
        sync = true;
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                releaseSync();
            }
        };
        // 0x1d4c0 is 120000 ms, so the flag frees itself after two minutes, on the main thread.
        AirkanExecutor.postDelay(timeoutRunnable, 0x1d4c0);
        return true;
    }

    public static AuthorityEntity getAuthEntity() {
        return sAuthEntity;
    }

    public static void checkInit() {
        if (!isInit()) {
            throw new RuntimeException("AirkanClient not init");
        }
    }

    public static Context getContext() {
        checkInit();
        return sContext;
    }

    /**
     * Replaces any loaded entity with a freshly generated 1024-bit key pair and writes it to
     * preferences.
     */
    public static AuthorityEntity initAirkanKeyPair() {
        sAuthEntity = new AuthorityEntity();
        sAuthEntity.setKeyPair(AirkanEncryptUtils.generateKeyPair(1024));
        sAuthEntity.persistKeyPair();
        SimpleLog.w(sAuthEntity.getKeyPair().toStringSimple());
        return sAuthEntity;
    }

    public static synchronized void releaseSync() {
        sync = false;
        if (timeoutRunnable != null) {
            AirkanExecutor.removeCallback(timeoutRunnable);
            timeoutRunnable = null;
        }
    }
}
