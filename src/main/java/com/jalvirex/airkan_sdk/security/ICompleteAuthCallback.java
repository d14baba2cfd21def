/*
 * Callback contract for a success message or an error code with message.
 */
package com.jalvirex.airkan_sdk.security;

public interface ICompleteAuthCallback {

    void onSuccess(String message);

    void onFail(int errorCode , String errorMessage);

}
