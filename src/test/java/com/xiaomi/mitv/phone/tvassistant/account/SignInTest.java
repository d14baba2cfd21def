/*
 * Robolectric tests of account sign-in. One test signs in through the test helper and checks the
 * MiSignIn statuses that were posted. The other starts home with a device account and checks that
 * it signs in silently and renews its token. After each test the test account is cleared.
 */
package com.xiaomi.mitv.phone.tvassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.account;
import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;

import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.vpa.event.MiSignIn;
import com.xiaomi.mitv.vpa.service.MiAccountService;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @After
    public void removeDeviceAccount() {
        MiAccountManager.setTestAccount(null, null);
    }

    @Test
    public void signInFromTheProxyScreen() throws Exception {
        List<Integer> signIns = new ArrayList<>();
        // The observer is registered before signing in, so the status posted during sign-in is
        // collected.
        LiveEventBus.get(MiSignIn.class).observeForever(e -> signIns.add(e.getStatus()));
        Accounts.signIn();
        assertEquals("10000001", account().getServiceToken().getCUserId());
        assertTrue(signIns.contains(0));
    }

    @Test
    public void deviceAccountSignsInSilentlyAndRefreshesItsToken() throws Exception {
        // The device account must exist before MainActivity starts, so that home can sign in
        // without showing any screen.
        MiAccountManager.addDeviceAccount(RuntimeEnvironment.getApplication());
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MiAccountService account = account();
            await(account::isSignIn);
            // The first token is kept so the wait below can tell when it has been replaced.
            String first = account.getServiceToken().getToken();
            assertEquals("10000001", account.getUserInfo().getUserId());
            // the token-expired event makes home fetch a new service token
            LiveEventBus.get(MiSignIn.class).postOrderly(new MiSignIn(2));
            // Passes only once the service token differs from the one read before the event was
            // posted.
            await(() -> !first.equals(account.getServiceToken().getToken()));
            assertNotEquals("", account.getServiceToken().getToken());
        }
    }
}
