/*
 * Seeds a company and its devices through the services HttpService returns for
 * AppConfig.URL_BACKEND, and reads devices back so tests can check what a screen saved. Each write
 * asserts a 200 code, so a failed seed stops the test at once. Every call blocks on its first
 * emission. createCompany needs a signed-in account, and the company id it returns feeds every
 * other helper.
 */
package com.xiaomi.mitv.phone.tvassistant.device;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.phone.tvassistant.testing.Accounts;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService;
import com.xiaomi.mitv.phone.tventerprise.service.DeviceService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A signed-in user's company with devices on the backend stand-in. */
public final class Devices {
    private Devices() {
    }

    /**
     * A fresh DeviceService is taken from HttpService on each call, and every device helper below
     * goes through it.
     */
    static DeviceService service() {
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, DeviceService.class);
    }

    /** Creates the company (with a logo, as the create screen always gives one) and lets the app cache it; returns its id. */
    public static String createCompany(String name) throws InterruptedException {
        // The create call does not fill the app's company cache. The next steps ask
        // CompanyStatusService to fetch it and poll until it is non-null, and the returned id is
        // read from that cache, not from the create response.
        assertEquals(200, HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, CompanyService.class)
                .createCompany(name, AppConfig.URL_BACKEND + "/logo.png", "1-9人", "IT").blockingFirst().getCode());
        CompanyStatusService companies = (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();
        companies.fetchCompanyInfo();
        Accounts.await(() -> companies.getUserCompanyInfo() != null);
        return companies.getUserCompanyInfo().comId;
    }

    public static void addTv(String comId, String id, String name) {
        // Every optional field is null, zero or false; only the company, device id and name carry
        // values.
        assertEquals(200, service().addTv(comId, id, name, null, null, null, 0L, false, 0L, 0, false, 0L, 0)
                .blockingFirst().getCode());
    }

    public static void addScreen(String comId, String id, String name) {
        // Like addTv but through addWaterScreen. The two "1111111" strings are passed as given,
        // and PowerTimerTest later expects close_repeat to read "1111111".
        assertEquals(200, service().addWaterScreen(comId, id, name, null, null, null, 0L, false, 0L, "1111111", false, 0L, "1111111")
                .blockingFirst().getCode());
    }

    /** Adds one location tag as the tag screen does; returns its id. */
    static long addTag(String comId, int deviceType, int level, String name, long park, long building) {
        // The body is a one-element JSON array built by concatenation. comId goes in unquoted and
        // name is inserted without escaping, so comId must be numeric and name must hold no
        // quotes. For level 2, "Tower A", park 5 and building 0 the entry is
        // {"com_id":…,"tag_level":2,"tag_name":"Tower
        // A","tag_parent_park_id":5,"tag_parent_building_id":0}.
        String json = "[{\"com_id\":" + comId + ",\"tag_level\":" + level + ",\"tag_name\":\"" + name
                + "\",\"tag_parent_park_id\":" + park + ",\"tag_parent_building_id\":" + building + "}]";
        String id = service().addTag(deviceType, RequestBody.create(json, MediaType.parse("application/json")))
                .blockingFirst().getData();
        // The new tag id arrives as a string in data, and parseLong throws NumberFormatException
        // if it is not a number.
        return Long.parseLong(id);
    }

    static Tv2Info byId(String comId, String id, int type) {
        return service().getDeviceById(comId, id, type).blockingFirst().getData();
    }

    static int count(String comId) {
        // Asks for page 1 with size 100, tag id -1 and three null filters, and counts the items on
        // that one page, so the result never exceeds 100.
        return service().getDeviceByTagId(comId, -1, null, null, null, 1, 100).blockingFirst().getData().items.size();
    }
}
