/*
 * Signs in through the app's real routes. The ARouter sign-in proxy route starts
 * SignInProxyActivity, which asks the account service's sign-in screen for a result. That screen
 * is built from the requested intent, must finish, and its OK result is fed back to the proxy. The
 * helper then waits until the service reports signed in and the proxy finishes. await is the
 * shared polling loop the other tests also use.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mitv.phone.tvassistant.account.proxy.SignInProxyActivity;
import com.xiaomi.mitv.vpa.service.MiAccountService;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Signing in as a user does it: the sign-in screen asks the account service, which adds the device account. */
public final class Accounts {
    private Accounts() {
    }

    public static MiAccountService account() {
        // Resolves the account service by route and casts it; anything else behind the route fails
        // the cast.
        return (MiAccountService) ARouter.getInstance().build("/account/client").navigation();
    }

    /** Sign-in work runs on the account library's serial thread and reports through the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 300 rounds, each giving 10 ms of looper time and 10 ms of real sleep, fewer than
        // Composites.awaitLong's 1000; assertTrue fails the test if the condition is still false.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Signs in through /account/signInProxy; returns the proxy screen, finished. */
    public static SignInProxyActivity signIn() throws Exception {
        // Fetched before navigating so its sign-in state can be polled at the end.
        MiAccountService account = account();
        ARouter.getInstance().build("/account/signInProxy").navigation();
        Intent proxyIntent = Routes.awaitStartedActivity();
        assertNotNull(proxyIntent);
        ActivityController<SignInProxyActivity> c = Robolectric.buildActivity(SignInProxyActivity.class, proxyIntent).setup();
        ShadowActivity proxy = shadowOf(c.get());
        await(() -> proxy.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult addAccount = proxy.getNextStartedActivityForResult();
        // the account service's sign-in screen adds the device account and answers OK
        Activity screen = Robolectric.buildActivity(Class.forName(addAccount.intent.getComponent().getClassName())
                .asSubclass(Activity.class), addAccount.intent).setup().get();
        assertTrue(screen.isFinishing());
        // OK is passed with no data, and the proxy must react by finishing once the service
        // reports signed in.
        proxy.receiveResult(addAccount.intent, Activity.RESULT_OK, null);
        await(account::isSignIn);
        await(() -> c.get().isFinishing());
        return c.get();
    }
}
