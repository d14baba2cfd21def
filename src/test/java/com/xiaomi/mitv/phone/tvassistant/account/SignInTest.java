package com.xiaomi.mitv.phone.tvassistant.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.account.proxy.SignInProxyActivity;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.vpa.event.MiSignIn;
import com.xiaomi.mitv.vpa.service.MiAccountService;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static MiAccountService account() {
        return (MiAccountService) ARouter.getInstance().build("/account/client").navigation();
    }

    /** Sign-in work runs on the account library's serial thread and reports through the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void removeDeviceAccount() {
        MiAccountManager.setTestAccount(null, null);
    }

    @Test
    public void signInFromTheProxyScreen() throws Exception {
        MiAccountService account = account();
        List<Integer> signIns = new ArrayList<>();
        LiveEventBus.get(MiSignIn.class).observeForever(e -> signIns.add(e.getStatus()));
        ARouter.getInstance().build("/account/signInProxy").navigation();
        Intent proxyIntent = Routes.awaitStartedActivity();
        assertNotNull(proxyIntent);
        try (ActivityController<SignInProxyActivity> c = Robolectric.buildActivity(SignInProxyActivity.class, proxyIntent).setup()) {
            ShadowActivity proxy = shadowOf(c.get());
            await(() -> proxy.peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult addAccount = proxy.getNextStartedActivityForResult();
            // the account service's sign-in screen adds the device account and answers OK
            Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(addAccount.intent.getComponent().getClassName()).asSubclass(Activity.class), addAccount.intent).setup().get();
            assertTrue(screen.isFinishing());
            proxy.receiveResult(addAccount.intent, Activity.RESULT_OK, null);
            await(account::isSignIn);
            await(() -> c.get().isFinishing());
            assertEquals("10000001", account.getServiceToken().getCUserId());
            assertTrue(signIns.contains(0));
        }
    }

    @Test
    public void deviceAccountSignsInSilentlyAndRefreshesItsToken() throws Exception {
        MiAccountManager.addDeviceAccount(RuntimeEnvironment.getApplication());
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MiAccountService account = account();
            await(account::isSignIn);
            String first = account.getServiceToken().getToken();
            assertEquals("10000001", account.getUserInfo().getUserId());
            // the token-expired event makes home fetch a new service token
            LiveEventBus.get(MiSignIn.class).postOrderly(new MiSignIn(2));
            await(() -> !first.equals(account.getServiceToken().getToken()));
            assertNotEquals("", account.getServiceToken().getToken());
        }
    }
}
