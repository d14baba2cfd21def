/*
 * Produces a lowercase 32-character hex MD5 of a string or byte array, and defines the
 * EMPTY_STRING value that the security classes return on failure. Empty input and a missing MD5
 * algorithm both yield that empty string.
 */
package com.jalvirex.airkan_sdk.security;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodeUtils {

    public static final String EMPTY_STRING = "";

    private EncodeUtils() {
    }

    /**
     * md5加密
     * @param str 需要加密的字符串
     * @return 加密后的字符串
     */
    public static String md5_32(String str) {
        // String bytes come from the platform default charset.
        if (TextUtils.isEmpty(str)) {
            return EMPTY_STRING;
        }
        return getBytesMD5(str.getBytes());
    }

    /**
     * digest bytes array
     *
     * @param bytes input bytes array
     * @return return result string
     */
    public static String getBytesMD5(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return EMPTY_STRING;
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return EMPTY_STRING;
        }
        digest.update(bytes, 0, bytes.length);
        byte[] result = digest.digest();
        StringBuilder stringBuilder = new StringBuilder();
        for (byte resultByte : result) {
            stringBuilder.append(byte2Hex(resultByte));
        }
        return stringBuilder.toString();
    }

    /**
     * Keeps the low seven bits and adds 128 back for negative bytes, giving the unsigned value: -1
     * → 127 + 128 = 255 → "ff", and 10 → "0a". The padding makes every byte exactly two
     * characters.
     */
    private static String byte2Hex(byte b) {
        int temp = b & 0x7F;
        if (b < 0) temp += 128;
        return (temp < 16 ? "0" : "") + Integer.toHexString(temp).toLowerCase();

    }

}
