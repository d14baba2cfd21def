// Stand-in for the vendor account SDK (not available here): the service-token answer, with only
// the members this app uses. The app stores it with Gson, so it has a no-arg constructor and
// plain fields; the intent is transient so Gson never has to handle an android Intent.
// ERROR_NO_ACCOUNT is the answer this stand-in gives when nobody is signed in.
package com.xiaomi.passport.servicetoken;

import android.content.Intent;

public class ServiceTokenResult {

    public enum ErrorCode {
        ERROR_NONE,
        ERROR_USER_INTERACTION_NEEDED,
        ERROR_NO_ACCOUNT
    }

    public String sid;
    public String serviceToken;
    public String security;
    public String userId;
    public String cUserId;
    public String slh;
    public String ph;
    public ErrorCode errorCode;
    /** The screen to start when errorCode is ERROR_USER_INTERACTION_NEEDED. */
    public transient Intent intent;

    public ServiceTokenResult() {
    }

    @Override
    public String toString() {
        return "ServiceTokenResult{sid=" + sid + ", errorCode=" + errorCode + ", userId=" + userId
                + ", hasServiceToken=" + (serviceToken != null) + "}";
    }
}
