// Stand-in for the vendor account SDK's sign-in screen (not available here): the account service
// cannot be had, so the screen signs the device account in at once and returns RESULT_OK.
package com.xiaomi.passport.ui.internal;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.passport.accountmanager.MiAccountManager;

public class AddAccountActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiAccountManager.addDeviceAccount(this);
        setResult(RESULT_OK);
        finish();
    }
}
