/*
 * Checks what the Enterprise tab of the home screen shows for a signed-out user, a signed-in user
 * without a company and a user with a company, and checks that its settings icon reacts to an
 * update event. Each test builds MainActivity against a stub backend and reaches the tab through
 * MainFragment's child fragments. The tab's last child fragment is read as the screen shown.
 * Button taps are judged by the activity intent Robolectric records, without running the next
 * screen. Teardown stops the stub and clears the test account.
 */
package com.xiaomi.mitv.phone.tvassistant.enterprise;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.R;
import com.xiaomi.mitv.phone.tvassistant.account.proxy.SignInProxyActivity;
import com.xiaomi.mitv.phone.tvassistant.home.MainActivity;
import com.xiaomi.mitv.phone.tvassistant.home.MainFragment;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tventerprise.CreateCompanyActivity;
import com.xiaomi.mitv.phone.tventerprise.EnterpriseCreateIntroduceFragment;
import com.xiaomi.mitv.phone.tventerprise.EnterpriseMainFragment;
import com.xiaomi.mitv.phone.tventerprise.SettingActivity;
import com.xiaomi.mitv.phone.tventerprise.album.AlbumMainFragment;
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.event.AppUpdateEven;
import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendStub;

/** The Enterprise tab (tab 0 of home): intro with sign-in, intro with "create", or the album home. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseLandingTest {
    private BackendStub backend;

    @Before
    public void startBackend() {
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
    }

    @After
    public void stopBackend() {
        backend.stop();
        MiAccountManager.setTestAccount(null, null);
    }

    private static EnterpriseMainFragment tab(MainActivity activity) {
        // The home screen's MainFragment is in R.id.root; its first child fragment is taken as the
        // Enterprise tab.
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root);
        return (EnterpriseMainFragment) main.getChildFragmentManager().getFragments().get(0);
    }

    private static Fragment shown(EnterpriseMainFragment tab) {
        List<Fragment> children = tab.getChildFragmentManager().getFragments();
        // The last child fragment is treated as the one on screen; null before the tab has added
        // any child.
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }

    private static TextView button(Fragment intro) {
        // Uses the tventerprise module's R, not this app's, to find the intro's single action
        // button.
        return intro.requireView().findViewById(com.xiaomi.mitv.phone.tventerprise.R.id.create_company_tv);
    }

    @Test
    public void signedOutSignsInThenOffersToCreate() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Robolectric's main looper runs posted work only when idled; this lets the tab add
            // its intro child before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment intro = shown(tab(c.get()));
            assertTrue(intro instanceof EnterpriseCreateIntroduceFragment);
            assertEquals("Sign in", button(intro).getText().toString());
            button(intro).performClick();
            // Waits for the sign-in tap to start an activity and returns its intent.
            Intent proxy = Routes.awaitStartedActivity();
            assertEquals(SignInProxyActivity.class.getName(), proxy.getComponent().getClassName());

            Accounts.signIn();
            // The same intro fragment instance relabels its button once the user is signed in, so
            // the label is polled.
            await(() -> "Create now".equals(button(intro).getText().toString()));
            button(intro).performClick();
            assertEquals(CreateCompanyActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsIconCarriesTheUpdateDotAndOpensSettings() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            Fragment intro = shown(tab(c.get()));
            TitleView title = intro.requireView().findViewById(com.xiaomi.mitv.phone.tventerprise.R.id.title_view);
            // Posting AppUpdateEven(1) and then idling delivers the event to the intro's observer,
            // which swaps in the update icon.
            LiveEventBus.get(AppUpdateEven.class).post(new AppUpdateEven(1));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(com.xiaomi.mitv.phone.tventerprise.R.drawable.em_setting_update_icon,
                    shadowOf(title.rightView.getDrawable()).getCreatedFromResId());
            // Opening settings also restores the plain settings icon, as the next assertion
            // checks.
            title.rightView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(com.xiaomi.mitv.phone.tventerprise.R.drawable.em_ic_setting,
                    shadowOf(title.rightView.getDrawable()).getCreatedFromResId());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aUserWithACompanyLandsOnTheAlbumHome() throws Exception {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Sign-in and company creation happen after the first MainActivity is set up, so only
            // a fresh start is expected to see the company.
            Accounts.signIn();
            NetResp<String> r = HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, CompanyService.class)
                    .createCompany("Acme", null, null, null).blockingFirst();
            assertEquals(200, r.getCode());
            // the next start finds the company
            try (ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup()) {
                // The album home appears only once the company has been fetched, which can take
                // several main-loop turns, so it is polled.
                await(() -> shown(tab(again.get())) instanceof AlbumMainFragment);
            }
        }
    }
}
