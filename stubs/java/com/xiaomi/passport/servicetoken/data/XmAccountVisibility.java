// Stand-in for the vendor account SDK (not available here): the answer of
// MiAccountManager.setSystemAccountVisibility, with only the members this app uses.
package com.xiaomi.passport.servicetoken.data;

import android.accounts.Account;
import android.content.Intent;

public class XmAccountVisibility {

    public enum ErrorCode {
        ERROR_NONE,
        ERROR_NO_ACCOUNT,
        ERROR_PRE_ANDROID_O,
        ERROR_NOT_SUPPORT,
        ERROR_EXECUTION
    }

    public final ErrorCode errorCode;
    public final boolean visible;
    public final Account account;
    /** Only meaningful with ERROR_NOT_SUPPORT, which this stand-in never answers. */
    public final Intent newChooseAccountIntent;

    public XmAccountVisibility(ErrorCode errorCode, boolean visible, Account account,
            Intent newChooseAccountIntent) {
        this.errorCode = errorCode;
        this.visible = visible;
        this.account = account;
        this.newChooseAccountIntent = newChooseAccountIntent;
    }

    @Override
    public String toString() {
        return "XmAccountVisibility{errorCode=" + errorCode + ", visible=" + visible
                + ", account=" + account + "}";
    }
}
