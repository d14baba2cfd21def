/*
 * Receives HttpTask results: the response body, or an error code and message.
 */
package com.jalvirex.airkan_sdk.security;

public interface IHttpCallback {

    void onSuccess(String message);

    void onFail(int errorCode, String errorMessage);

}
