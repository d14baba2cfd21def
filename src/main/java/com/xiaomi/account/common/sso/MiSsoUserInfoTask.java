/*
 * Looks up the signed-in user's core info off the main thread and hands it to an optional
 * callback. doInBackground queries LocalUserInfoHelper with the application context fetched when
 * the task is built. onPostExecute then runs on the UI thread as AsyncTask requires and passes the
 * result on unchanged.
 */
package com.xiaomi.account.common.sso;

import android.content.Context;
import android.os.AsyncTask;

import com.android.common.utils.ApplicationUtils;
import com.xiaomi.accountsdk.account.data.XiaomiUserCoreInfo;
import com.xiaomi.passport.ui.api.LocalUserInfoHelper;

public class MiSsoUserInfoTask extends AsyncTask<Void, Void, XiaomiUserCoreInfo> {
    private static final String TAG = "MiSsoUserInfoTask";
    private final Context mContext = ApplicationUtils.getApplication();
    private final QueryUserInfoCallback mCallback;

    public MiSsoUserInfoTask(QueryUserInfoCallback callback) {
        mCallback = callback;
    }


    protected XiaomiUserCoreInfo doInBackground(Void... voids) {
        return handleQueryUserInfo();
    }

    protected void onPostExecute(XiaomiUserCoreInfo info) {
        // A null callback is allowed; the query still runs and its result is dropped.
        if (mCallback != null) {
            mCallback.onResult(info);
        }
    }

    private XiaomiUserCoreInfo handleQueryUserInfo() {
        return LocalUserInfoHelper.queryUserCoreInfo(mContext);
    }

    public interface QueryUserInfoCallback {
        void onResult(XiaomiUserCoreInfo info);
    }

}
