// Stand-in for the vendor account SDK's account manager (not available here): only the members
// this app calls. There is no sign-in service here, so the app runs signed out:
//  - there is no system (OS-level) account support, so setUseSystem() leaves the manager in local
//    mode and isUseSystem() stays false;
//  - there is no account (getXiaomiAccount() is null, getAccountsByType is empty) unless a test
//    has set one with setTestAccount;
//  - addAccount answers an empty Bundle (no KEY_INTENT: there is no sign-in screen to start);
//  - getServiceToken answers ERROR_NO_ACCOUNT when nobody is signed in, otherwise the answer the
//    test gave to setTestAccount.
// Callbacks go to the given Handler, or to the main thread when it is null.
package com.xiaomi.passport.accountmanager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.passport.servicetoken.ServiceTokenResult;
import com.xiaomi.passport.servicetoken.data.XmAccountVisibility;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class MiAccountManager {

    public static final String XIAOMI_ACCOUNT_TYPE = "com.xiaomi";

    private static MiAccountManager instance;

    private static volatile Account testAccount;
    private static volatile ServiceTokenResult testServiceToken;

    private MiAccountManager() {
    }

    public static synchronized MiAccountManager get(Context context) {
        if (instance == null) {
            instance = new MiAccountManager();
        }
        return instance;
    }

    /**
     * For tests only (the app never calls it): signs in as {@code account} (null = signed out).
     * {@code serviceToken} is what getServiceToken then answers; with an ERROR_NONE answer,
     * getAuthToken also answers "serviceToken,security" as the auth token.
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
        return deliver(new Bundle(), callback, handler);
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
        ServiceTokenResult token = testServiceToken;
        if (testAccount != null && token != null) {
            return done(token);
        }
        ServiceTokenResult noAccount = new ServiceTokenResult();
        noAccount.sid = sid;
        noAccount.errorCode = ServiceTokenResult.ErrorCode.ERROR_NO_ACCOUNT;
        return done(noAccount);
    }

    /** Nothing is cached by this stand-in; answers the given result back. */
    public Future<ServiceTokenResult> invalidateServiceToken(Context context, ServiceTokenResult result) {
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
