package com.xiaomi.mitv.phone.tvassistant.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.android.lib.netcommon.http.HttpService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tvassistant.testing.Toasts;
import com.xiaomi.mitv.phone.tventerprise.service.AdminService;
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.AdminCompanyInfo;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.event.MiSignIn;
import com.xiaomi.passport.accountmanager.MiAccountManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStub;

/** The request and response interceptors and the {code, msg, data} envelope, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {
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

    private static <T> T service(Class<T> api) {
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, api);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    @Test
    public void signedOutRequestAsksForATokenRefresh() throws Exception {
        List<Integer> signIns = new ArrayList<>();
        LiveEventBus.get(MiSignIn.class).observeForever(e -> signIns.add(e.getStatus()));
        NetResp<AdminCompanyInfo> resp = service(CompanyService.class).getComInfo().blockingFirst();
        assertEquals(100, resp.getCode());
        idle();
        assertTrue(signIns.contains(2));
    }

    @Test
    public void signedInRequestsCarryTheAccount() throws Exception {
        Accounts.signIn();
        CompanyService companies = service(CompanyService.class);
        assertNull(companies.getComInfo().blockingFirst().getData().mCompanyInfo);
        assertEquals(200, companies.createCompany("Acme", "", "1-9人", "IT").blockingFirst().getCode());
        String comId = companies.getComInfo().blockingFirst().getData().mCompanyInfo.comId;
        assertEquals("Acme", companies.getComInfo().blockingFirst().getData().mCompanyInfo.comName);

        // refused: an owner who still has administrators can't leave; the server's message is shown
        assertEquals(200, service(AdminService.class).addAdmin(comId, "20000002").blockingFirst().getCode());
        NetResp<String> refused = service(AdminService.class).exitAdmin(comId).blockingFirst();
        assertEquals(102, refused.getCode());
        idle();
        assertEquals(refused.getMsg(), Toasts.latestText());
    }
}
