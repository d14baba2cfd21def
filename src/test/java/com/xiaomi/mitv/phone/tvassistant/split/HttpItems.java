/*
 * Reads a company's album items from the backend through the app's own ExhibitionService client
 * with the fixed filter arguments shown. It blocks on the first emission and returns the reply's
 * albumList. Tests call it after an upload to check what the server stored.
 */
package com.xiaomi.mitv.phone.tvassistant.split;

import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.service.ExhibitionService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import java.util.Arrays;
import java.util.List;

/** The company's album items as the backend stand-in lists them. */
final class HttpItems {
    private HttpItems() {
    }

    static List<ExhibitionData.AlbumData> items(String comId) {
        return HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, ExhibitionService.class)
                .getAlamListByTag(comId, null, null, null, -1, 1, 100, Arrays.asList(0, 1, 2))
                .blockingFirst().getData().albumList;
    }
}
