// Stand-in for the vendor device-identifier (OAID) SDK (not available here): only the members
// this app calls. The device offers no OAID: InitSdk calls the listener at once (before it
// returns) with isSupport = false and a supplier whose ids are all "", then returns 1008612,
// which the app's MiitHelper reads as "device not supported".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    private static final int DEVICE_NOT_SUPPORTED = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public String getOAID() {
                    return "";
                }

                @Override
                public String getVAID() {
                    return "";
                }

                @Override
                public String getAAID() {
                    return "";
                }
            });
        }
        return DEVICE_NOT_SUPPORTED;
    }
}
