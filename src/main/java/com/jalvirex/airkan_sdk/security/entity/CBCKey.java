/*
 * Holds a CBC key and IV, each required to be exactly 16 characters.
 */
package com.jalvirex.airkan_sdk.security.entity;

import android.text.TextUtils;

import com.jalvirex.airkan_sdk.exception.CbcKeyLengthException;

public class CBCKey {
    private String key;
    private String iv;

    /**
     * Leaves key and iv null until the setters succeed.
     */
    public CBCKey() {
    }

    public CBCKey(String key, String iv) throws CbcKeyLengthException {
        setKey(key);
        setIv(iv);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) throws CbcKeyLengthException {
        // key 必须为16位，否则直接抛出异常
        if (TextUtils.isEmpty(key) || key.length() != 16) {
            throw new CbcKeyLengthException();
        }
        this.key = key;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) throws CbcKeyLengthException {
        // iv 必须16位，否则直接抛出异常
        if (TextUtils.isEmpty(iv) || iv.length() != 16) {
            throw new CbcKeyLengthException();
        }
        this.iv = iv;
    }
}
