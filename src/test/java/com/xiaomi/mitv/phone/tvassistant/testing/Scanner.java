/*
 * Feeds a decoded text straight into the scan screen's QR result callback, so no camera or
 * analyser is needed.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import android.app.Activity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.mlkit.QrScanView;
import java.lang.reflect.Field;
import kotlin.jvm.functions.Function1;

/** The scan screen's camera: there is none here, so the decoded text is handed in. */
public final class Scanner {
    private Scanner() {
    }

    /** Hands {@code text} to the scan screen as the camera analyser does when it decodes a QR code. */
    @SuppressWarnings("unchecked")
    public static void scan(Activity scanScreen, String text) throws Exception {
        QrScanView view = scanScreen.findViewById(R.id.qr_scan_view);
        // Reads QrScanView's private textResult field by reflection; renaming that field gives
        // NoSuchFieldException, and a field still null when this runs gives NullPointerException
        // on invoke.
        Field f = QrScanView.class.getDeclaredField("textResult");
        f.setAccessible(true);
        ((Function1<String, ?>) f.get(view)).invoke(text);
    }
}
