// Stand-in for the vendor account SDK (not available here): only the members this app calls.
// The profile of the signed-in device account is its user id; null when nobody is signed in.
package com.xiaomi.passport.ui.api;

import android.accounts.Account;
import android.content.Context;

import com.xiaomi.accountsdk.account.data.XiaomiUserCoreInfo;
import com.xiaomi.passport.accountmanager.MiAccountManager;

public class LocalUserInfoHelper {

    private LocalUserInfoHelper() {
    }

    public static XiaomiUserCoreInfo queryUserCoreInfo(Context context) {
        Account account = MiAccountManager.get(context).getXiaomiAccount();
        if (account == null) {
            return null;
        }
        XiaomiUserCoreInfo info = new XiaomiUserCoreInfo();
        info.userId = account.name;
        // userName and nickName copy the account name here, not the stored profile's names.
        info.userName = account.name;
        info.nickName = account.name;
        return info;
    }
}
