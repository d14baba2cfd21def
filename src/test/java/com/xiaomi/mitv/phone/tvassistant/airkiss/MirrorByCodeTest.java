/*
 * Drives the Input code page end to end. The TV's code is registered with the backend stub, typed
 * into the code field, and the screen-capture consent is granted. The test then checks the mirror
 * request the TV receives, the service start, the page's mirroring state and the return to input
 * after Stop. Robolectric only records started and stopped services, so the test builds and
 * destroys MirrorService itself around those records.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonObject;
import com.king.view.splitedittext.SplitEditText;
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

/** Typing a TV's code on the Input code page mirrors the phone onto the TV stand-in; stop ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaProjectionManager.class, ShadowMediaProjection.class})
public class MirrorByCodeTest extends TvAndBackend {
    private ActivityController<AppCompatActivity> host;
    private ServiceController<MirrorService> service;

    @Before
    public void start() throws Exception {
        // Runs after TvAndBackend's @Before, so tv exists; with the TV no longer advertised, the
        // typed code can only be resolved through the backend stub.
        tv.unadvertise();
    }

    @After
    public void stop() {
        // Subclass @After methods run before the superclass ones, so the service and activity go
        // away while the TV and backend are still up.
        if (service != null) service.destroy();
        if (host != null) host.close();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void typedCodeMirrorsOntoTheTvUntilStopped() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CaptureFragment page = new CaptureFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View screen = page.requireView();

        // Registered before typing, so the lookup that the full code triggers finds the TV with at
        // least 15 s of validity left.
        registerTvCode();
        ((SplitEditText) screen.findViewById(R.id.set_otp)).setText(tv.code());

        // the code checks out: the screen-capture consent is asked and granted
        grantScreenCapture(host.get());

        // the TV accepts the request and the mirror service starts
        Application app = ApplicationProvider.getApplicationContext();
        Waits.upTo(10, () -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MirrorService.ACTION_START, started.getAction());
        // The TV stub logs each mirror request as JSON; the phone must name the TV's code, its own
        // loopback ip and the service port.
        JsonObject request = tv.mirrorRequests.get(0);
        assertEquals(tv.code(), request.get("code").getAsString());
        assertEquals("127.0.0.1", request.get("ip").getAsString());
        assertEquals(MirrorService.PORT, request.get("port").getAsInt());
        // Robolectric does not run the service for the recorded start, so the test creates it from
        // the same intent.
        service = Robolectric.buildService(MirrorService.class, started).create();

        // the TV connects back: the page shows the TV and Stop
        Waits.upTo(10, () -> tv.mirrorSessions() == 1
                && screen.findViewById(R.id.layout_mirror).getVisibility() == View.VISIBLE);
        assertEquals("Meeting room TV", text(screen, R.id.tv_name));
        assertEquals(screen.getContext().getString(R.string.airkiss_stop_capture), text(screen, R.id.tv_start));

        screen.findViewById(R.id.cv_mirror).performClick();
        // Stop only records a stop request; destroying the service and clearing the field keeps
        // @After from destroying it a second time.
        assertNotNull(shadowOf(app).getNextStoppedService());
        service.destroy();
        service = null;
        Waits.upTo(10, () -> screen.findViewById(R.id.layout_input).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.cv_mirror).getVisibility());
    }
}
