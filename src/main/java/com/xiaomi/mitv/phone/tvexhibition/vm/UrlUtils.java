/*
 * Builds the URL for fetching a named file from the current TV HTTP address, in the same form
 * downloadExhibitionFile uses.
 */
package com.xiaomi.mitv.phone.tvexhibition.vm;

import com.xiaomi.mitv.vpa.service.MirrorConnectService;

import java.util.Locale;

public class UrlUtils {

    public static String templateTvUrl(String curTemplate) {
        String tvHttpAddress = MirrorConnectService.tvHttpAddress();
        String url = String.format(Locale.US, "%s/airkan/file/download?zip=false&fileName=%s", tvHttpAddress, curTemplate);
        return url;
    }

}
