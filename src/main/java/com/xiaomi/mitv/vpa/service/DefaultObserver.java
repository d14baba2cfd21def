/*
 * Adapts an RxJava request stream to two callbacks. Each value goes to onSuccess, and any error is
 * sorted by toApiError into an ApiError for onFail, which by default only logs it. The Disposable
 * from onSubscribe is kept so the owner can cancel the request with dispose.
 */
package com.xiaomi.mitv.vpa.service;

import com.android.common.utils.LogUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer for one request: each item goes to {@link #onSuccess}, any error becomes an
 * {@link ApiError} for {@link #onFail}.
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    private static final String TAG = "DefaultObserver";

    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_NETWORK = -3;
    public static final int ERROR_TIMEOUT = -6;

    private Disposable disposable;

    public abstract void onSuccess(T t);

    public void onFail(ApiError error) {
        LogUtil.w(TAG, "onFail: " + error);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(toApiError(e));
    }

    @Override
    public void onComplete() {
    }

    public void dispose() {
        // The field is null until onSubscribe runs, and skipping one that is already disposed
        // makes repeated calls harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static ApiError toApiError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            return new ApiError(he.code(), he.message());
        }
        // This check comes before the IOException branch because SocketTimeoutException is itself
        // an IOException and would otherwise be reported as ERROR_NETWORK.
        if (e instanceof SocketTimeoutException) {
            // String.valueOf turns a null message into the text "null", so msg is never null on
            // these paths.
            return new ApiError(ERROR_TIMEOUT, String.valueOf(e.getMessage()));
        }
        if (e instanceof UnknownHostException || e instanceof IOException) {
            return new ApiError(ERROR_NETWORK, String.valueOf(e.getMessage()));
        }
        return new ApiError(ERROR_UNKNOWN, String.valueOf(e.getMessage()));
    }
}
