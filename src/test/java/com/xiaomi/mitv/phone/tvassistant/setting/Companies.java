/*
 * Creates a company for the signed-in user through the backend company API, then has the app's
 * company-status service load it, so tests start from the company state the app itself holds.
 * service builds a client for any API interface against AppConfig.URL_BACKEND, and status looks
 * the status service up by its router path. create must run after sign-in, since both the create
 * call and the fetch act for the current user.
 */
package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;

/** A signed-in user's company, created on the backend stand-in as the app's create screen does, and cached as the app caches it. */
final class Companies {
    private Companies() {
    }

    static <T> T service(Class<T> api) {
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, api);
    }

    static CompanyStatusService status() {
        return (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();
    }

    /** Needs a signed-in user on the staging server. */
    static CompanyInfo create(String name) throws InterruptedException {
        // Blocks on the first response and fails the test at once unless the backend answers with
        // code 200, before anything is fetched.
        assertEquals(200, service(CompanyService.class).createCompany(name, "", "1-9人", "IT").blockingFirst().getCode());
        CompanyStatusService companies = status();
        // fetchCompanyInfo returns before the info arrives, so the helper polls until the cached
        // info is non-null and returns that cached object.
        companies.fetchCompanyInfo();
        Accounts.await(() -> companies.getUserCompanyInfo() != null);
        return companies.getUserCompanyInfo();
    }
}
