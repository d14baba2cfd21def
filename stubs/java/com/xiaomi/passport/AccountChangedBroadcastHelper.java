// Stand-in for the vendor account SDK (not available here): only the members this app calls.
// It tells the app's own receiver (MiSsoSign) that the local account changed: a broadcast with
// action com.xiaomi.accounts.LOGIN_ACCOUNTS_POST_CHANGED and int extra "extra_update_type"
// (1 = removed), limited to the app's own package. The account may be null.
package com.xiaomi.passport;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

public class AccountChangedBroadcastHelper {

    private static final String ACTION_POST_CHANGED = "com.xiaomi.accounts.LOGIN_ACCOUNTS_POST_CHANGED";
    private static final String EXTRA_UPDATE_TYPE = "extra_update_type";

    public enum UpdateType {
        POST_REMOVE(1);

        final int value;

        UpdateType(int value) {
            this.value = value;
        }
    }

    private AccountChangedBroadcastHelper() {
    }

    public static void sendBroadcast(Context context, Account account, UpdateType type) {
        Intent intent = new Intent(ACTION_POST_CHANGED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_UPDATE_TYPE, type.value);
        context.sendBroadcast(intent);
    }
}
