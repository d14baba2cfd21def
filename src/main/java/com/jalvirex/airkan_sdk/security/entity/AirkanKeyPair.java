/*
 * Holds a key pair as two encoded strings plus an MD5 digest of each, and moves it to and from
 * JSON. The public constructors encode a KeyPair and compute the digests. fromJson and
 * fromJsonString restore all four strings exactly as stored, through the private constructor.
 * toJsonObject and toJsonString write the same four keys that fromJson requires, so their output
 * can be read back.
 */
package com.jalvirex.airkan_sdk.security.entity;

import android.util.Base64;

import com.jalvirex.airkan_sdk.SimpleLog;
import com.jalvirex.airkan_sdk.security.AirkanEncryptUtils;
import com.jalvirex.airkan_sdk.security.EncodeUtils;

import java.security.KeyPair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密钥对信息
 */
public final class AirkanKeyPair  {
    private static final String KEY_PRIVATE = "privateKey";
    private static final String KEY_PUBLIC = "publicKey";
    private static final String KEY_PRIVATE_MD5 = "privateKeyMd5";
    private static final String KEY_PUBLIC_MD5 = "publicKeyMd5";

    /**
     * 编码后的私钥
     */
    private String privateKey;
    /**
     * 编码后的公钥
     */
    private String publicKey;
    /**
     * 对私钥的md5摘要
     */
    private String privateKeyMd5;
    /**
     * 对公钥的md5摘要
     */
    private String publicKeyMd5;

    /**
     * Used only by fromJson, which fills every field itself.
     */
    private AirkanKeyPair() {}

    public AirkanKeyPair(KeyPair keyPair , int encryptMode) {
        // A null keyPair leaves all four fields null.
        if (keyPair != null) {
            // 1: AirkanEncryptUtils 编码, 2: base64 编码
            if (encryptMode == 1) {
                this.privateKey = AirkanEncryptUtils.encode(keyPair.getPrivate().getEncoded());
                this.publicKey = AirkanEncryptUtils.encode(keyPair.getPublic().getEncoded());
            } else if (encryptMode == 2){
                this.privateKey = new String(Base64.encode(keyPair.getPrivate().getEncoded(), Base64.DEFAULT));
                this.publicKey = new String(Base64.encode(keyPair.getPublic().getEncoded(), Base64.DEFAULT));
            }
            // The digests cover the encoded strings, not the raw key bytes, so the same pair gives
            // different digests in mode 1 and mode 2.
            this.privateKeyMd5 = EncodeUtils.md5_32(privateKey);
            this.publicKeyMd5 = EncodeUtils.md5_32(publicKey);
        }
    }

    public AirkanKeyPair(KeyPair keyPair) {
        // Defaults to Base64 encoding, mode 2.
        this(keyPair, 2);
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKeyMd5() {
        return privateKeyMd5;
    }

    public String getPublicKeyMd5() {
        return publicKeyMd5;
    }

    public JSONObject toJsonObject() {
        JSONObject jo = new JSONObject();
        try {
            // JSONObject.put leaves out a null value, and fromJson then fails on the missing key.
            jo.put(KEY_PRIVATE, privateKey);
            jo.put(KEY_PRIVATE_MD5, privateKeyMd5);
            jo.put(KEY_PUBLIC, publicKey);
            jo.put(KEY_PUBLIC_MD5, publicKeyMd5);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike toJsonString, this rethrows a failure rather than turning it into an empty
            // string.
            throw new RuntimeException(e);
        }

        return jo;
    }

    public static AirkanKeyPair fromJson(JSONObject jsonObject) {
        AirkanKeyPair airkanKeyPair = new AirkanKeyPair();
        try {
            // getString throws on any missing key, so a partial record is rejected as a whole. The
            // stored digests are taken as they are and are not checked against the keys.
            airkanKeyPair.privateKey = jsonObject.getString(KEY_PRIVATE);
            airkanKeyPair.privateKeyMd5 = jsonObject.getString(KEY_PRIVATE_MD5);
            airkanKeyPair.publicKey = jsonObject.getString(KEY_PUBLIC);
            airkanKeyPair.publicKeyMd5 = jsonObject.getString(KEY_PUBLIC_MD5);
        } catch (JSONException e) {
            SimpleLog.e("Error: " + e.getMessage());
            throw new RuntimeException(e);
        }
        return airkanKeyPair;
    }

    public static AirkanKeyPair fromJsonString(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return fromJson(jsonObject);
        } catch (JSONException e) {
            SimpleLog.e("Error: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_PRIVATE, privateKey);
            jsonObject.put(KEY_PRIVATE_MD5, privateKeyMd5);
            jsonObject.put(KEY_PUBLIC, publicKey);
            jsonObject.put(KEY_PUBLIC_MD5, publicKeyMd5);
            return jsonObject.toString();
        } catch (JSONException e) {
            SimpleLog.e("Error: AirkanKeyPair to json string error!");
            // On failure callers get an empty string, which fromJsonString would then reject as
            // invalid JSON.
            return "";
        }
    }

    public String toStringSimple() {
        // Only the digests are printed, so the key strings themselves stay out of log output.
        return "AirkanKeyPair[privateKeyMd5: " + privateKeyMd5 + ", publicKeyMd5: " + publicKeyMd5 + "]";
    }
}
