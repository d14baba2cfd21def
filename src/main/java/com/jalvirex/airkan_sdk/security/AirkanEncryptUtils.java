/*
 * Static cryptographic helpers: RSA key-pair generation, Base64 encoding, AES-CBC encryption and
 * decryption with a 16-character key and IV, RSA encryption and decryption with Base64 X.509 and
 * PKCS#8 key strings, and thin pass-throughs to AirkanEncryptHelper's iterated hash. Most failures
 * are logged and reported through the return value rather than thrown. CBC returns the empty
 * string, RSA returns null after an exception and "" on empty input, and key generation returns
 * null. The one exception that escapes is the RuntimeException for an unsupported RSA key length.
 */
package com.jalvirex.airkan_sdk.security;

import android.text.TextUtils;

import com.jalvirex.airkan_sdk.SimpleLog;
import com.jalvirex.airkan_sdk.security.entity.AirkanKeyPair;
import com.jalvirex.airkan_sdk.security.entity.CBCKey;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * encrypt utilities for airkan
 */
public class AirkanEncryptUtils {

    /**
     * Used both for KeyFactory and for Cipher.getInstance; the bare name leaves mode and padding
     * to the provider's default, so encrypting and decrypting sides must use the same provider
     * default.
     */
    public static final String KEY_ALGORITHM = "RSA";

    private AirkanEncryptUtils() {
    }

    /**
     * generate key pair
     *
     * @param keyLength rsa key length
     * @return AirkanKeyPair
     */
    public static AirkanKeyPair generateKeyPair(int keyLength) {
        // Only 512, 1024 and 2048 are accepted; any other length throws before a generator is
        // created.
        if (keyLength != 2048 && keyLength != 1024 && keyLength != 512) {
            SimpleLog.e("Error: Invalid RSA key length");
            throw new RuntimeException("InValid RSA key length");
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
            generator.initialize(keyLength);
            KeyPair keyPair = generator.generateKeyPair();
            return new AirkanKeyPair(keyPair, 1);
        } catch (NoSuchAlgorithmException e) {
            // Returns null instead of throwing, so callers must check the result.
            SimpleLog.w(e.getMessage());
            return null;
        }
    }

    /**
     * base64 encode
     *
     * @param array byte array
     * @return base64 string
     */
    public static String encode(byte[] array) {
        // Null or zero-length input gives the empty string without calling Base64Utils.
        if (array == null || array.length == 0) {
            return EncodeUtils.EMPTY_STRING;
        }
        return Base64Utils.encode(array, 0, array.length);
    }

    /**
     * generate code
     *
     * @param content  content string
     * @param count    count
     * @param callback callback
     */
    public static void generateHashCode(String content, int count, AirkanEncryptHelper.Callback callback) {
        // Starts the background hash; see AirkanEncryptHelper.generateHashCode for threading and
        // callback behaviour.
        AirkanEncryptHelper.generateHashCode(content, count, callback);
    }

    /**
     * generate hash code sync
     *
     * @param content content string
     * @param count   count
     * @return hash code
     */
    public static String generateHashCodeSync(String content, int count) {
        // Runs the iterated HMAC on the calling thread, so large counts block it.
        return AirkanEncryptHelper.generateHashCodeSync(content, count);
    }

    /**
     * generate hash code sync
     *
     * @param bytes content byte array
     * @param count count
     * @return hash code
     */
    public static String generateHashCodeSync(byte[] bytes, int count) {
        // Same as the String overload but skips the charset conversion, hashing the given bytes
        // directly.
        return AirkanEncryptHelper.generateHashCodeSync(bytes, count);
    }

    /**
     * do final cbc
     *
     * @param content content
     * @param key     key
     * @param mode    true to encrypt, false to decrypt
     * @return final result
     */
    public static String doFinalCbc(String content, CBCKey key, boolean mode) {
        // Key and IV must each be exactly 16 characters; ASCII characters give 16 UTF-8 bytes and
        // thus an AES-128 key. Any missing or wrongly sized input returns the empty string before
        // a cipher is created.
        if (TextUtils.isEmpty(content) || key == null
                || TextUtils.isEmpty(key.getKey()) || key.getKey().length() != 16
                || TextUtils.isEmpty(key.getIv()) || key.getIv().length() != 16) {
            return EncodeUtils.EMPTY_STRING;
        }
        final byte[] cbcKey = key.getKey().getBytes(StandardCharsets.UTF_8);
        final SecretKeySpec secretKeySpec = new SecretKeySpec(cbcKey, "AES");
        try {
            Cipher pkcsCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV bytes come from the platform default charset, while the key bytes above use
            // UTF-8.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(key.getIv().getBytes());
            if (mode) {
                pkcsCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
                // Encrypt mode: content bytes in the default charset are encrypted, and the
                // ciphertext is returned Base64-encoded.
                byte[] result = pkcsCipher.doFinal(content.getBytes());
                return encode(result);
            } else {
                pkcsCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
                // Decrypt mode expects Base64 ciphertext and returns the plaintext decoded with
                // the default charset. A wrong key or IV usually surfaces as a padding exception,
                // reported as "".
                byte[] result = pkcsCipher.doFinal(Base64Utils.decode(content));
                return new String(result);
            }
        } catch (Exception e) {
            // Any failure, including bad padding from a wrong key, is logged and reported as the
            // empty string.
            SimpleLog.e("Error: encrypt cbc: " + e.getMessage());
            return EncodeUtils.EMPTY_STRING;
        }
    }

    /**
     * encrypt by rsa public key
     *
     * @param data         data
     * @param publicKeyStr public key string base64 encoded
     * @return encrypted data
     */
    public static String doFinalEncryptRSA(String data, String publicKeyStr) {


        // Empty input yields "" while a crypto failure yields null, so callers must treat both as
        // no result.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(publicKeyStr)) {
            return "";
        }
        // The limit is the Base64 key string's character length minus 11. For a 216-character key
        // string, data longer than 204 characters is cut to its first 205.
        if (data.length() >= publicKeyStr.length() - 11) {
            data = data.substring(0, publicKeyStr.length() - 11);
        }
        byte[] publicKeyBytes = Base64Utils.decode(publicKeyStr);
        try {
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            // Data is encrypted as UTF-8, and the ciphertext is returned Base64-encoded.
            byte[] finalBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64Utils.encode(finalBytes);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidKeySpecException e) {
            e.printStackTrace();
            SimpleLog.e("Error: encrypt by RSA Exception，" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            SimpleLog.e("Error: encrypt by RSA Exception unexpection，" + e.getMessage());
        }
        // Reached only after one of the exceptions above.
        return null;
    }

    /**
     * decrypt by rsa private key string
     *
     * @param data          encrypted data
     * @param privateKeyStr private key string base64 encoded
     * @return decrypted data
     */
    public static String doFinalDecryptRSA(String data, String privateKeyStr) {


        // Same empty-input rule as encryption: "" for empty arguments, null after an exception.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(privateKeyStr)) {
            return "";
        }

        // The same length cap is applied to the Base64 ciphertext, using the private key string's
        // length minus 11.
        if (data.length() >= privateKeyStr.length() - 11) {
            data = data.substring(0, privateKeyStr.length() - 11);
        }
        byte[] privateKeyBytes = Base64Utils.decode(privateKeyStr);
        byte[] encryptBytes = Base64Utils.decode(data);
        try {
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec5 = new PKCS8EncodedKeySpec(privateKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8EncodedKeySpec5);
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);
            byte[] finalBytes = cipher.doFinal(encryptBytes);
            // Plaintext is decoded with the platform default charset, while encryption used UTF-8.
            return new String(finalBytes);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            SimpleLog.e("Error: decrypt by RSA Exception，" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            SimpleLog.e("Error: decrypt by RSA Exception unexpection，" + e.getMessage());
        }
        return null;
    }

}
