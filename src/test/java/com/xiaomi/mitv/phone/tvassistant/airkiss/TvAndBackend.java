/*
 * Shared set-up for tests that find a TV by its code: a backend stub on port 80, the app restarted
 * against staging, Wi-Fi up, and a TvStub running. Teardown stops the TV, then the backend.
 * registerTvCode hands the TV's current code to the backend, and grantScreenCapture answers the
 * consent request the app makes.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.phone.tvassistant.testing.Wifi;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import stub.backend.BackendStub;
import stub.tv.TvStub;

/** Set-up of the tests that find a TV by its code: the backend stand-in (staging), the phone on Wi-Fi, the TV stand-in. */
abstract class TvAndBackend {
    BackendStub backend;
    TvStub tv;

    @Before
    public void startBackendAndTv() throws Exception {
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Wifi.connect("Office");
        tv = TvStub.start("Meeting room TV", "AA:BB:CC:DD:EE:01", "100001");
    }

    @After
    public void stopBackendAndTv() {
        tv.stop();
        backend.stop();
    }

    /** Lets the backend find the TV by its current code, with the code good for 15 s more at least. */
    void registerTvCode() throws InterruptedException {
        // Waits out a code close to expiry: with 4 s left it sleeps 4,500 ms, so the code read
        // next is the fresh one.
        if (tv.secondsLeft() < 15) Thread.sleep(tv.secondsLeft() * 1000 + 500);
        backend.registerTv(tv.code(), "127.0.0.1", tv.tvId, tv.mac, tv.name);
    }

    /** Waits for the screen-capture consent that {@code host} asks for, and grants it. */
    static void grantScreenCapture(Activity host) throws InterruptedException {
        ShadowActivity activity = shadowOf(host);
        Waits.upTo(20, () -> activity.peekNextStartedActivityForResult() != null);
        // Feeds RESULT_OK with an empty Intent back for the very request that was started, as
        // granting consent does.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    }
}
