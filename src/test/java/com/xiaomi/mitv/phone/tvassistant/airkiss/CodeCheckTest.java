/*
 * Checks three refusals on the connect screen, each ending with no phone connected to the TV. The
 * cases are a code that was valid three minutes ago, a code no TV has, and a correct code typed
 * without Wi-Fi. Before each test, the fragment at "/airkiss/connect" is added to a bare
 * AppCompatActivity, which is closed afterwards.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.king.view.splitedittext.SplitEditText;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tvassistant.testing.Waits;
import com.xiaomi.mitv.phone.tvassistant.testing.Wifi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The code typed on the connect screen against the TV's time-based code: expired, unknown, found but no Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class CodeCheckTest extends TvAndBackend {
    private ActivityController<AppCompatActivity> host;
    private View screen;

    @Before
    public void start() throws Exception {
        // The TV stops advertising, so only the backend lookup can match a typed code.
        tv.unadvertise();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Fragment connect = (Fragment) ARouter.getInstance().build("/airkiss/connect").navigation();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, connect).commitNow();
        screen = connect.requireView();
    }

    @After
    public void stop() {
        host.close();
    }

    private String info() {
        return ((TextView) screen.findViewById(R.id.text_info)).getText().toString();
    }

    private void type(String code) {
        ((SplitEditText) screen.findViewById(R.id.set_otp)).setText(code);
    }

    @Test
    public void aCodeTheTvShowedInTheLastPeriodHasExpired() throws Exception {
        // 180,000 ms is three minutes back, so the code belongs to an earlier period. Registering
        // it lets the lookup find the TV, and the screen then rejects the code as expired.
        String old = tv.codeAt(System.currentTimeMillis() - 180_000);
        backend.registerTv(old, "127.0.0.1", tv.tvId, tv.mac, tv.name);
        type(old);
        String expired = screen.getContext().getString(R.string.airkiss_projection_code_expire);
        Waits.upTo(10, () -> expired.equals(info()));
        assertEquals(0, tv.connectedPhones());
    }

    @Test
    public void aCodeNoTvHasIsNotFound() throws Exception {
        type("ZZZZ"); // Z is not among the code's characters
        String notFound = screen.getContext().getString(R.string.airkiss_tvdevice_not_find);
        Waits.upTo(10, () -> notFound.equals(info()));
        assertEquals(0, tv.connectedPhones());
    }

    @Test
    public void withoutWifiTheCodeIsNotLookedUp() throws Exception {
        Wifi.lose();
        // Waits until getNetworkType no longer returns 1024, so the app has seen the loss before
        // the code is typed.
        Waits.upTo(5, () -> com.android.common.utils.NetworkUtil.getNetworkType() != 1024);
        backend.registerTv(tv.code(), "127.0.0.1", tv.tvId, tv.mac, tv.name);
        type(tv.code());
        String noWifi = screen.getContext().getString(R.string.airkiss_phone_nowifi);
        // This refusal is reported by a toast rather than in text_info.
        Waits.upTo(5, () -> noWifi.equals(Toasts.latestText()));
        assertEquals(0, tv.connectedPhones());
    }
}
