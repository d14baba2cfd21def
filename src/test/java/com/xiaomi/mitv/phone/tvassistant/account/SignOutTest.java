/*
 * Checks sign-out end to end. Home signs a device account in, signOut is called on the account
 * service, and then the MiSignOut event and the cleared account state are checked. @After removes
 * the test account so later tests start signed out.
 */
package com.xiaomi.mitv.phone.tvassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.vpa.event.MiSignOut;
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
public class SignOutTest {

    @After
    public void removeDeviceAccount() {
        MiAccountManager.setTestAccount(null, null);
    }

    @Test
    public void signOutClearsTheAccount() throws Exception {
        MiAccountManager.addDeviceAccount(RuntimeEnvironment.getApplication());
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MiAccountService account = (MiAccountService) ARouter.getInstance().build("/account/client").navigation();
            Accounts.await(account::isSignIn);
            List<MiSignOut> signOuts = new ArrayList<>();
            LiveEventBus.get(MiSignOut.class).observeForever(signOuts::add);
            account.signOut();
            // The event may arrive after signOut returns, so the test waits for it before
            // asserting.
            Accounts.await(() -> !signOuts.isEmpty());
            assertEquals(0, signOuts.get(0).getStatus());
            // The event still names user 10000001, while the service itself now reports signed out
            // with an empty token.
            assertEquals("10000001", signOuts.get(0).getUserInfo().getUserId());
            assertFalse(account.isSignIn());
            assertEquals("", account.getServiceToken().getToken());
        }
    }
}
