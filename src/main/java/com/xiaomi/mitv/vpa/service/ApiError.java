/*
 * Immutable result of a failed call. code holds an HTTP status or one of DefaultObserver's
 * negative codes, and msg holds the exception's text.
 */
package com.xiaomi.mitv.vpa.service;

/**
 * A failed request: an error code and a message.
 */
public class ApiError {
    private final int code;
    private final String msg;

    public ApiError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", msg='" + msg + "'}";
    }
}
