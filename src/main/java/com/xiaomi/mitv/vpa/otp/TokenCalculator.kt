/*
 * Computes the rotating projection code used on the connect screen, and decrypts the getTvIp reply
 * with a one-off key. A caller makes a key with generateSecurityKeyInSt, sends it, and passes the
 * same string to aesDecrypt with GET_IP_SPEC. TOTP_Steam takes its secret in base32, which
 * Tools.base32 produces.
 */
package com.xiaomi.mitv.vpa.otp

import android.util.Base64
import com.google.common.io.BaseEncoding
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The projection-code check (a time-based one-time code) and the cipher of the cloud's getTvIp
 * reply. Both must match what the TV and the backend compute; the choices below are the standard
 * ones the names point to (RFC 6238 over HmacSHA1, AES keyed by the request's security key).
 */
object TokenCalculator {
    const val DEFAULT_ALGORITHM = "HmacSHA1"

    /** Cipher transformation of the getTvIp reply: no IV, so the key alone decrypts it. */
    const val GET_IP_SPEC = "AES/ECB/PKCS5Padding"

    private const val STEAM_CHARS = "23456789BCDFGHJKMNPQRTVWXY"
    private const val KEY_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
    private val random = SecureRandom()

    /**
     * A fresh 16-character key, whose ASCII bytes are an AES-128 key. It is sent as the request's
     * `v` parameter and then decrypts that request's reply.
     */
    fun generateSecurityKeyInSt(): String =
        String(CharArray(16) { KEY_CHARS[random.nextInt(KEY_CHARS.length)] })

    /** Decrypts Base64 [data] with the UTF-8 bytes of [key] under [spec]; null on any failure. */
    fun aesDecrypt(data: String, key: String, spec: String): ByteArray? = try {
        Cipher.getInstance(spec).run {
            // If the key string is not 16, 24 or 32 UTF-8 bytes, init throws and the catch returns
            // null; bad Base64 ends the same way.
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            doFinal(Base64.decode(data, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        null
    }

    /**
     * RFC 6238 TOTP keyed by the base32 [secret], with counter (now in seconds + [offset]) /
     * [period], written Steam-style: [digits] characters of a 26-character alphabet, each the
     * truncated value mod 26, least significant first.
     */
    fun TOTP_Steam(secret: String, period: Int, digits: Int, algorithm: String, offset: Int): String {
        // Example: at 1,000,000 s with offset 0 and period 30 the counter is 33333, and it stays
        // the same for the whole 30-second window.
        val counter = (System.currentTimeMillis() / 1000 + offset) / period
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(BaseEncoding.base32().decode(secret), algorithm))
        // The counter goes in as 8 big-endian bytes, the message form RFC 4226 uses.
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array())
        // RFC 4226 dynamic truncation: 31 bits read at the offset held in the last byte's low nibble.
        var code = ByteBuffer.wrap(hash, hash[hash.size - 1].toInt() and 0xf, 4).int and 0x7fffffff
        return buildString {
            repeat(digits) {
                // Worked value: code 53 with 2 digits gives index 53 % 26 = 1 ('3'), then 2 ('4'),
                // so "34". Once code reaches 0, every further character is '2'.
                append(STEAM_CHARS[code % STEAM_CHARS.length])
                code /= STEAM_CHARS.length
            }
        }
    }
}
