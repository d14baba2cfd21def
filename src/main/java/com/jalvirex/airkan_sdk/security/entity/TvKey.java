/*
 * Wraps a TV public key with its MD5 digest and converts both to and from JSON. The public
 * constructor computes the digest, while buildByJson keeps whatever digest was stored.
 */
package com.jalvirex.airkan_sdk.security.entity;

import com.jalvirex.airkan_sdk.security.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电视密钥
 */
public class TvKey {
    private static final String KEY_PUBLIC = "publicKey";
    private static final String KEY_PUBLIC_MD5 = "publicKeyMd5";

    /**
     * 电视公钥
     */
    private String publicKey;

    /**
     * 电视公钥的md5摘要
     */
    private String publicKeyMd5;

    /**
     * 该电视配对后的信息(加密后)流水号
     */
    private int serialNum;

    private TvKey() {}

    public TvKey(String publicKey) {
        this.publicKey = publicKey;
        // The digest covers the key string as given, so the same key in another encoding gets a
        // different digest.
        this.publicKeyMd5 = EncodeUtils.md5_32(publicKey);
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPublicKeyMd5() {
        return publicKeyMd5;
    }

    /**
     * Only the key and its digest are written. serialNum is dropped, so it reads back as 0 through
     * buildByJson until setSerialNum is called.
     */
    public JSONObject toJsonObject() {
        JSONObject jo = new JSONObject();
        try {
            jo.put(KEY_PUBLIC, publicKey);
            jo.put(KEY_PUBLIC_MD5, publicKeyMd5);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return jo;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public static TvKey buildByJson(JSONObject jo) {
        TvKey tvKey = new TvKey();
        try {
            // getString throws on a missing key, and the error is rethrown unchecked. The stored
            // digest is neither recomputed nor compared.
            tvKey.publicKey = jo.getString(KEY_PUBLIC);
            tvKey.publicKeyMd5 = jo.getString(KEY_PUBLIC_MD5);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return tvKey;
    }
}
