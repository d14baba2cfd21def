/*
 * Mutable holder for a TV id and its encrypted key between two steps of the auth exchange; both
 * are null until set.
 */
package com.jalvirex.airkan_sdk.security.entity;

/** What requestAuth returned, held until completeAuthority: the TV's id and its encrypted key. */
public class AuthCache {
    private String tvId;
    private String encryptTvKey;

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getEncryptTvKey() {
        return encryptTvKey;
    }

    public void setEncryptTvKey(String encryptTvKey) {
        this.encryptTvKey = encryptTvKey;
    }
}
