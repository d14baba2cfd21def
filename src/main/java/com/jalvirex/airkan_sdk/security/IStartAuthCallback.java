/*
 * Callback contract whose success also carries a boolean flag beside the message.
 */
package com.jalvirex.airkan_sdk.security;

public interface IStartAuthCallback {

    void onSuccess(String message , boolean hasBound);

    void onFail(int errorCode , String errorMessage);

}
