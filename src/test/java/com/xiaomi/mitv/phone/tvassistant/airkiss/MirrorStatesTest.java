/*
 * Covers two failure paths on the Input code page, each starting from a fresh host activity with
 * CaptureFragment attached in @Before. In the first, the TV refuses the mirror request: no service
 * may start, and the page stays on input with the timeout prompt. In the second, the TV accepts
 * but never connects back: the app itself stops the started service after about ten seconds, and
 * the page returns to input.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.king.view.splitedittext.SplitEditText;
import com.xiaomi.mitv.vpa.service.MirrorConnectService;
import com.xiaomi.mitv.phone.tvassistant.airkiss.capture.CaptureFragment;
import com.xiaomi.mitv.phone.tvassistant.airkiss.mirror.MirrorService;
import com.xiaomi.mitv.phone.tvassistant.testing.ShadowMediaProjection;
import com.xiaomi.mitv.phone.tvassistant.testing.ShadowMediaProjectionManager;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** A mirror request the TV refuses, and one the TV accepts but never connects back to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaProjectionManager.class, ShadowMediaProjection.class})
public class MirrorStatesTest extends TvAndBackend {
    private ActivityController<AppCompatActivity> host;
    private ServiceController<MirrorService> service;
    private View screen;

    @Before
    public void start() throws Exception {
        // Runs after TvAndBackend's @Before; without advertising, the code is found only through
        // the backend stub.
        tv.unadvertise();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CaptureFragment page = new CaptureFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        screen = page.requireView();
    }

    @After
    public void stop() {
        if (service != null) service.destroy();
        // host is always set by @Before, so it is closed unconditionally; service is set only by
        // the second test.
        host.close();
    }

    /** Types the TV's code and grants the screen-capture consent. */
    private void typeCodeAndConsent() throws Exception {
        registerTvCode();
        ((SplitEditText) screen.findViewById(R.id.set_otp)).setText(tv.code());
        grantScreenCapture(host.get());
    }

    private String info() {
        return ((TextView) screen.findViewById(R.id.text_info)).getText().toString();
    }

    @Test
    public void aRefusedRequestStartsNoCaptureAndSaysSo() throws Exception {
        tv.setRefuseMirror(true);
        typeCodeAndConsent();
        String prompt = screen.getContext().getString(R.string.airkiss_connect_time_out);
        // A refusal shows the airkiss_connect_time_out string in text_info, the same prompt the
        // test polls for.
        Waits.upTo(10, () -> prompt.equals(info()));
        Application app = ApplicationProvider.getApplicationContext();
        assertNull(shadowOf(app).peekNextStartedService());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_input).getVisibility());
        assertEquals(0, tv.mirrorSessions());
    }

    @Test
    public void noConnectionFromTheTvWithinTenSecondsStopsTheCapture() throws Exception {
        tv.setConnectBack(false);
        typeCodeAndConsent();
        Application app = ApplicationProvider.getApplicationContext();
        Waits.upTo(10, () -> shadowOf(app).peekNextStartedService() != null);
        service = Robolectric.buildService(MirrorService.class, shadowOf(app).getNextStartedService()).create();
        MirrorConnectService mirror = (MirrorConnectService) ARouter.getInstance().build("/mirror/client").navigation();
        // Waits for the client to report status 0 and times the stop from there, so the delay
        // before the service starts is not counted.
        Waits.upTo(5, () -> mirror.getMirrorStatus() == 0);
        long started = System.currentTimeMillis();
        Intent[] stopped = new Intent[1];
        // A lambda cannot assign a local, so a one-element array holds the first stopped intent;
        // once found it is kept, so later polls do not consume another record.
        Waits.upTo(20, () -> (stopped[0] = stopped[0] != null ? stopped[0] : shadowOf(app).getNextStoppedService()) != null);
        // The stop must come at least 9 s after status 0, a margin under the ten seconds the test
        // name gives.
        assertTrue(System.currentTimeMillis() - started >= 9_000);
        // The stop request carries the ACTION_START action, matching the service started above;
        // afterwards the status reads 2.
        assertEquals(MirrorService.ACTION_START, stopped[0].getAction());
        assertEquals(2, mirror.getMirrorStatus());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_input).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_mirror).getVisibility());
    }
}
