/*
 * Runs the full connect-by-code flow against the TV and backend of the TvAndBackend base. The
 * screen first shows its not-signed-in view, and signing in plus creating a company hides it.
 * Typing the TV's current code in lower case then connects, the TV receives the handshake, and
 * disconnecting brings the code entry back. Every wait is bounded, so a stalled step fails the
 * test.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.king.view.splitedittext.SplitEditText;
import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Connecting to a TV by its code on the connect screen, against the TV and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ConnectByCodeTest extends TvAndBackend {
    private ActivityController<AppCompatActivity> host;

    @After
    public void stop() {
        // host is still null if the test failed before showConnectScreen ran.
        if (host != null) host.close();
        MiAccountManager.setTestAccount(null, null);
    }

    private View showConnectScreen() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Fragment connect = (Fragment) ARouter.getInstance().build("/airkiss/connect").navigation();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, connect).commitNow();
        return connect.requireView();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInMemberConnectsByTheTvCodeSeesItsNameAndDisconnects() throws Exception {
        View screen = showConnectScreen();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.not_login_view).getVisibility());

        Accounts.signIn();
        // The company is created directly through the backend service and must answer with code
        // 200.
        assertEquals(200, HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, CompanyService.class)
                .createCompany("Acme", "", "1-9人", "IT").blockingFirst().getCode());
        // Posting status 0 makes the screen check the account again, and the wait below expects
        // not_login_view to be hidden.
        LiveEventBus.get(CompanyStatusEvent.class).post(new CompanyStatusEvent(0));
        Waits.upTo(10, () -> screen.findViewById(R.id.not_login_view).getVisibility() == View.GONE);

        // the TV isn't advertised yet, so the code is looked up through the backend
        tv.unadvertise();
        // the code is checked against the TV's current one: don't type it just before it changes
        registerTvCode();
        ((SplitEditText) screen.findViewById(R.id.set_otp)).setText(tv.code().toLowerCase());

        Waits.upTo(20, () -> screen.findViewById(R.id.group_connected).getVisibility() == View.VISIBLE);
        assertEquals("Meeting room TV", text(screen, R.id.tv_name));
        Waits.upTo(10, () -> tv.connectedPhones() == 1);
        Waits.upTo(10, () -> !tv.received.isEmpty());
        // The first message the TV received must have 2 as its first element and the ASCII bytes
        // of eetv as its second.
        Object[] handshake = tv.received.get(0);
        assertEquals(2, handshake[0]);
        assertArrayEquals("eetv".getBytes(StandardCharsets.US_ASCII), (byte[]) handshake[1]);

        screen.findViewById(R.id.tv_disconnect).performClick();
        Waits.upTo(10, () -> tv.connectedPhones() == 0);
        // the disconnect restarts discovery, which waits while the mDNS scan of the connect step shuts down
        Waits.upTo(40, () -> screen.findViewById(R.id.group_connect).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.group_connected).getVisibility());
        // Back on the entry view, the info text mentions the word code again.
        assertTrue(text(screen, R.id.text_info).contains("code"));
    }
}
