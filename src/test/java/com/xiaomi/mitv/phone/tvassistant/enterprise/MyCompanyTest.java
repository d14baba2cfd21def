/*
 * Checks the company screen against a backend stub. Setup signs in, creates a company through the
 * HTTP service, and waits until the routed company-status service has loaded that company's info.
 * The test opens the screen by its route and waits for the administrator count and the storage
 * text. It then checks that two rows start the administrator list and the meeting configuration
 * screens, and finally posts a company status event that must close the screen. Teardown stops the
 * stub and clears the test account, so the next test starts signed out.
 */
package com.xiaomi.mitv.phone.tvassistant.enterprise;

import static com.xiaomi.mitv.phone.tvassistant.testing.Accounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.lib.netcommon.http.HttpService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Routes;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tventerprise.AdministratorListActivity;
import com.xiaomi.mitv.phone.tventerprise.MeetingConfigActivity;
import com.xiaomi.mitv.phone.tventerprise.MyCompanyActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendStub;

/** My company: the card, the administrators' count and the cloud storage, with its rows. */
@RunWith(RobolectricTestRunner.class)
public class MyCompanyTest {
    /**
     * Backend stub that each test starts on port 80 in setup and stops in teardown.
     */
    private BackendStub backend;

    @Before
    public void signInWithACompany() throws Exception {
        // The stub is started before any of the steps below that talk to the backend.
        backend = BackendStub.start(80);
        Staging.restartOnStagingServer();
        Accounts.signIn();
        CompanyService companies = HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, CompanyService.class);
        // Creation must answer code 200, so a failed creation stops setup here rather than
        // surfacing later as a screen with no company.
        assertEquals(200, companies.createCompany("Acme", "", "1-9人", "IT").blockingFirst().getCode());
        // ARouter returns whatever is registered under this route, and the cast fails if that is
        // not a CompanyStatusService.
        CompanyStatusService status = (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();
        status.fetchCompanyInfo();
        // The wait shows the info arrives later than the fetch call returns, so Accounts.await
        // polls until it is set and the screen built afterwards reads a loaded company.
        await(() -> status.getUserCompanyInfo() != null);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Resetting the test account to nulls keeps a signed-in account from carrying over into
        // the next test.
        MiAccountManager.setTestAccount(null, null);
    }

    @Test
    public void showsTheCompanyAndOpensItsRows() throws Exception {
        // Under the test runner the route only yields a start intent, which
        // Routes.awaitStartedActivity hands back; the screen is then built from it with
        // Robolectric so the test owns its lifecycle.
        ARouter.getInstance().build("/tventerprise/my_company").navigation();
        Intent intent = Routes.awaitStartedActivity();
        assertNotNull(intent);
        try (ActivityController<MyCompanyActivity> c = Robolectric.buildActivity(MyCompanyActivity.class, intent).setup()) {
            MyCompanyActivity screen = c.get();
            TextView admins = screen.findViewById(R.id.admin_count);
            // The count fills in after setup; "1" is the creator as the only administrator.
            await(() -> admins.getText().toString().contains("1"));
            await(() -> ((TextView) screen.findViewById(R.id.tv_storage_info)).getText().length() > 0);

            screen.findViewById(R.id.my_company_admin).performClick();
            // getNextStartedActivity takes the oldest start not yet read, so each click is checked
            // against its own intent in click order.
            assertEquals(AdministratorListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen.findViewById(R.id.my_company_meeting).performClick();
            assertEquals(MeetingConfigActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            // leaving the company (status 3) closes the screen
            LiveEventBus.get(CompanyStatusEvent.class).post(new CompanyStatusEvent(3));
            // Delivery through LiveEventBus happens after the post returns, so the finish is
            // polled instead of asserted at once.
            await(screen::isFinishing);
        }
    }
}
