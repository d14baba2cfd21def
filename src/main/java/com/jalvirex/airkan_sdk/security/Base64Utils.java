/*
 * Static Base64 helpers over android.util.Base64 with NO_WRAP, so encoded strings contain no line
 * breaks.
 */
package com.jalvirex.airkan_sdk.security;

import android.util.Base64;

/** Standard Base64 (RFC 4648 alphabet, padded, no line breaks). */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return encode(data, 0, data.length);
    }

    public static String encode(byte[] data, int offset, int len) {
        return Base64.encodeToString(data, offset, len, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        // Throws IllegalArgumentException when the input is not valid Base64.
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
