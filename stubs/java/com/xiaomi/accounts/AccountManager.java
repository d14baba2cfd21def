// Stand-in for the vendor account SDK's local account store (not available here): only the member
// this app calls (MiAccount.init creates it and uses nothing else).
package com.xiaomi.accounts;

import android.content.Context;

public class AccountManager {

    private static AccountManager instance;

    private AccountManager() {
    }

    public static synchronized AccountManager get(Context context) {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }
}
