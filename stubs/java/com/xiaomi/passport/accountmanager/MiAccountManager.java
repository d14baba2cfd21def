// Stand-in for the vendor account SDK's account manager (not available here): only the members
// this app calls. A plain sign-in service that lets the app's code run:
//  - there is no system (OS-level) account support, so setUseSystem() leaves the manager in local
//    mode and isUseSystem() stays false;
//  - there is no account until the add-account flow ran: addAccount answers the stand-in sign-in
//    screen (AddAccountActivity), which adds the one device account (tests may set another with
//    setTestAccount);
//  - getServiceToken hands the signed-in account a service token (a new one after the old one was
//    invalidated), or answers ERROR_NO_ACCOUNT when nobody is signed in.
// Callbacks go to the given Handler, or to the main thread when it is null.
package com.xiaomi.passport.accountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.passport.servicetoken.ServiceTokenResult;
import com.xiaomi.passport.servicetoken.data.XmAccountVisibility;

import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class MiAccountManager {

    public static final String XIAOMI_ACCOUNT_TYPE = "com.xiaomi";

    /** The user id of the device account that the stand-in sign-in screen adds. */
    private static final String DEVICE_USER_ID = "10000001";

    private static MiAccountManager instance;

    private static volatile Account testAccount;
    private static volatile ServiceTokenResult testServiceToken;

    private final Context context;

    private MiAccountManager(Context context) {
        this.context = context;
    }

    public static synchronized MiAccountManager get(Context context) {
        if (instance == null) {
            instance = new MiAccountManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Adds the device account, as a finished sign-in on the account service's screen would. */
    public static synchronized void addDeviceAccount(Context context) {
        if (testAccount == null) {
            testAccount = new Account(DEVICE_USER_ID, XIAOMI_ACCOUNT_TYPE);
            testServiceToken = null;
        }
    }

    /**
     * For tests only (the app never calls it): puts {@code account} on the device (null = none).
     * {@code serviceToken} is what getServiceToken then answers (null = a new token); with an
     * ERROR_NONE answer, getAuthToken also answers "serviceToken,security" as the auth token.
     */
    public static void setTestAccount(Account account, ServiceTokenResult serviceToken) {
        testAccount = account;
        testServiceToken = account != null ? serviceToken : null;
    }

    /** This stand-in has no system account support: always local mode. */
    public boolean isUseSystem() {
        return false;
    }

    public boolean isUseLocal() {
        return true;
    }

    /** This stand-in has no system account support, so the manager stays in local mode. */
    public void setUseSystem() {
    }

    public void setUseLocal() {
    }

    public Account getXiaomiAccount() {
        return testAccount;
    }

    public Account[] getAccountsByType(String type) {
        Account account = testAccount;
        if (account != null && account.type.equals(type)) {
            return new Account[] {account};
        }
        return new Account[0];
    }

    public Future<XmAccountVisibility> setSystemAccountVisibility(Context context) {
        Account account = testAccount;
        if (account == null) {
            return done(new XmAccountVisibility(
                    XmAccountVisibility.ErrorCode.ERROR_NO_ACCOUNT, false, null, null));
        }
        return done(new XmAccountVisibility(XmAccountVisibility.ErrorCode.ERROR_NONE, true, account, null));
    }

    public AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
            String[] requiredFeatures, Bundle addAccountOptions, Activity activity,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT,
                new Intent(this.context, com.xiaomi.passport.ui.internal.AddAccountActivity.class));
        return deliver(result, callback, handler);
    }

    public AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType,
            Bundle options, Activity activity, AccountManagerCallback<Bundle> callback,
            Handler handler) {
        Bundle result = new Bundle();
        ServiceTokenResult token = testServiceToken;
        if (account != null && account.equals(testAccount) && token != null
                && token.errorCode == ServiceTokenResult.ErrorCode.ERROR_NONE) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, token.serviceToken + "," + token.security);
        }
        return deliver(result, callback, handler);
    }

    /** Nothing is cached by this stand-in, so there is nothing to forget. */
    public void invalidateAuthToken(String accountType, String authToken) {
    }

    public Future<ServiceTokenResult> getServiceToken(Context context, String sid) {
        synchronized (MiAccountManager.class) {
            Account account = testAccount;
            if (account != null) {
                if (testServiceToken == null) {
                    ServiceTokenResult token = new ServiceTokenResult();
                    token.sid = sid;
                    token.errorCode = ServiceTokenResult.ErrorCode.ERROR_NONE;
                    token.userId = account.name;
                    token.cUserId = account.name;
                    token.serviceToken = UUID.randomUUID().toString();
                    token.security = UUID.randomUUID().toString();
                    testServiceToken = token;
                }
                return done(testServiceToken);
            }
        }
        ServiceTokenResult noAccount = new ServiceTokenResult();
        noAccount.sid = sid;
        noAccount.errorCode = ServiceTokenResult.ErrorCode.ERROR_NO_ACCOUNT;
        return done(noAccount);
    }

    /** Forgets the given token, so that the next getServiceToken hands out a new one. */
    public Future<ServiceTokenResult> invalidateServiceToken(Context context, ServiceTokenResult result) {
        synchronized (MiAccountManager.class) {
            if (result != null && testServiceToken != null && testServiceToken.serviceToken != null
                    && testServiceToken.serviceToken.equals(result.serviceToken)) {
                testServiceToken = null;
            }
        }
        return done(result);
    }

    /** Answers true only for the account that is signed in, which is then signed out. */
    public AccountManagerFuture<Boolean> removeAccount(Account account,
            AccountManagerCallback<Boolean> callback, Handler handler) {
        boolean removed = false;
        synchronized (MiAccountManager.class) {
            if (account != null && account.equals(testAccount)) {
                testAccount = null;
                testServiceToken = null;
                removed = true;
            }
        }
        return deliver(removed, callback, handler);
    }

    private static <T> Future<T> done(final T value) {
        FutureTask<T> task = new FutureTask<>(() -> value);
        task.run();
        return task;
    }

    private static <V> AccountManagerFuture<V> deliver(V value, final AccountManagerCallback<V> callback,
            Handler handler) {
        final DoneFuture<V> future = new DoneFuture<>(value);
        if (callback != null) {
            Handler h = handler != null ? handler : new Handler(Looper.getMainLooper());
            h.post(() -> callback.run(future));
        }
        return future;
    }

    private static final class DoneFuture<V> implements AccountManagerFuture<V> {
        private final V value;

        DoneFuture(V value) {
            this.value = value;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V getResult() {
            return value;
        }

        @Override
        public V getResult(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
