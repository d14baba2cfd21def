/*
 * Its output goes through TOTP_Steam's base32 decode, which turns a text secret back into the same
 * HMAC key bytes.
 */
package com.xiaomi.mitv.vpa.otp

import com.google.common.io.BaseEncoding

object Tools {
    /** RFC 4648 base32 text of the UTF-8 bytes of [text], the secret form TOTP_Steam takes. */
    fun base32(text: String): String = BaseEncoding.base32().encode(text.toByteArray(Charsets.UTF_8))
}
