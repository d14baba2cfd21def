/*
 * Exercises the SDK's AirkanHttpClient directly against the TvStub on loopback, with no backend or
 * UI. It starts pairing, completes it with a wrong code and then the right one, and sends a
 * request that the TV echoes back. Each SDK call reports through a callback, so the helpers store
 * the outcome in an AtomicReference and poll until it is set. The last test checks AuthorityEntity
 * alone, with no TV traffic.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalvirex.airkan_sdk.security.AirkanHttpClient;
import com.jalvirex.airkan_sdk.security.ICompleteAuthCallback;
import com.jalvirex.airkan_sdk.security.IHttpCallback;
import com.jalvirex.airkan_sdk.security.IStartAuthCallback;
import com.jalvirex.airkan_sdk.security.entity.AuthorityEntity;
import com.jalvirex.airkan_sdk.security.entity.TvAuthData;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.phone.tvassistant.testing.Wifi;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stub.tv.TvStub;

/** The SDK's pairing and encrypted request (public calls the app itself doesn't make), against the TV stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PairWithTvTest {
    private TvStub tv;

    @Before
    public void start() throws Exception {
        Wifi.connect("Office");
        tv = TvStub.start("Meeting room TV", "AA:BB:CC:DD:EE:01", "100001");
        // the TV link's provider initialises the SDK
        ARouter.getInstance().build("/mirror/client").navigation();
    }

    @After
    public void stop() {
        tv.stop();
    }

    /** Starts pairing; answers "tvId/hasBound", or the failure. */
    private static String startPairing(AirkanHttpClient client) throws InterruptedException {
        // Callbacks may fire on another thread; AtomicReference makes the answer visible to the
        // polling test thread. Success gives e.g. 100001/false, and failure gives the code and
        // message.
        AtomicReference<String> answer = new AtomicReference<>();
        client.startAuthority(new IStartAuthCallback() {
            @Override
            public void onSuccess(String tvId, boolean hasBound) {
                answer.set(tvId + "/" + hasBound);
            }

            @Override
            public void onFail(int code, String msg) {
                answer.set(code + " " + msg);
            }
        });
        Waits.upTo(30, () -> answer.get() != null);
        return answer.get();
    }

    /** Completes pairing with {@code code}; answers the tv id when paired, else the failure code. */
    private static String completePairing(AirkanHttpClient client, String code, int seconds) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        // The tv id is fixed to 100001, the id the TvStub is started with in @Before.
        client.completeAuthority("100001", code, new ICompleteAuthCallback() {
            @Override
            public void onSuccess(String tvId) {
                answer.set(tvId);
            }

            @Override
            public void onFail(int code, String msg) {
                answer.set(String.valueOf(code));
            }
        });
        Waits.upTo(seconds, () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void pairsWithTheCodeTheTvShowsThenSendsAnEncryptedRequest() throws Exception {
        AirkanHttpClient client = AirkanHttpClient.from("127.0.0.1");
        assertEquals("100001/false", startPairing(client));
        assertNotNull(tv.verifyCode());

        // a mistyped code is refused on the phone; the right one then pairs
        assertEquals("90007", completePairing(client, "123456".equals(tv.verifyCode()) ? "654321" : "123456", 10));
        assertEquals("100001", completePairing(client, tv.verifyCode(), 30));

        AtomicReference<String> failure = new AtomicReference<>();
        AtomicReference<String> answer = new AtomicReference<>();
        // Both callbacks are tracked so the wait also ends on failure; a failure then shows up as
        // a null answer in the assertion below.
        client.request("echo", "100001", "volume=3", new IHttpCallback() {
            @Override
            public void onSuccess(String message) {
                answer.set(message);
            }

            @Override
            public void onFail(int code, String msg) {
                failure.set(code + " " + msg);
            }
        });
        Waits.upTo(30, () -> answer.get() != null || failure.get() != null);
        // The TV echoes the path and parameters; the expected text also holds serial_num=2, which
        // the request call here does not pass.
        assertEquals("echo?volume=3&serial_num=2", answer.get());
    }

    @Test
    public void aCodeOfTheWrongLengthIsRefused() throws Exception {
        AirkanHttpClient client = AirkanHttpClient.from("127.0.0.1");
        assertEquals("100001/false", startPairing(client));
        // Dropping the first character makes the code one shorter than the TV's, and completion
        // fails with 90007 before the retyped code pairs.
        assertEquals("90007", completePairing(client, tv.verifyCode().substring(1), 10));
        assertEquals("100001", completePairing(client, tv.verifyCode(), 30));   // retyped right, it pairs (and frees the SDK)
    }

    @Test
    public void aStoredTvWhoseAuthDataIsGoneIsSkippedWhenLoading() {
        TvAuthData paired = new TvAuthData();
        paired.setTvId("100001");
        paired.setTvPublicKey("tv-key");
        AuthorityEntity saved = new AuthorityEntity();
        saved.addTvAuthData(paired);   // stored as a finished pairing stores it
        AuthorityEntity loaded = new AuthorityEntity();
        // Puts an extra id, 100002, that has no auth data in front of the saved ids; getTvAuthData
        // for it must come back null.
        loaded.initTvData("100002____" + saved.getTvIds());   // as the SDK loads the stored ids at start
        assertNull(loaded.getTvAuthData("100002"));
        // A fresh entity reaches 100001's key, so the data stored through addTvAuthData is found
        // from the loaded ids rather than held only in saved.
        assertEquals("tv-key", loaded.getTvAuthData("100001").getTvPublicKey());
    }
}
