/*
 * Talks to one TV by address, running a two-step pairing and then sending encrypted requests.
 * startAuthority sends requestAuth with the local device id; when the TV returns an encrypted key,
 * it is kept in this instance's authCache. completeAuthority then derives an AES key from the
 * six-character verify code, recovers the TV's RSA public key, sends the local public key
 * RSA-encrypted via completeAuth, and records a TvAuthData. request and encryptParam RSA-encrypt
 * parameters with the stored TV key plus an incrementing serial_num, and request decrypts replies
 * with the local private key. AirkanSdk.sync() guards the pairing and stays held after a
 * requestAuth that returned a key, so completeAuthority must follow on the same instance.
 */
package com.jalvirex.airkan_sdk.security;

import android.text.TextUtils;

import com.jalvirex.airkan_sdk.AirkanExecutor;
import com.jalvirex.airkan_sdk.AirkanSdk;
import com.jalvirex.airkan_sdk.AirkanUtils;
import com.jalvirex.airkan_sdk.SimpleLog;
import com.jalvirex.airkan_sdk.security.entity.AirkanKeyPair;
import com.jalvirex.airkan_sdk.security.entity.AuthCache;
import com.jalvirex.airkan_sdk.security.entity.AuthorityEntity;
import com.jalvirex.airkan_sdk.security.entity.CBCKey;
import com.jalvirex.airkan_sdk.security.entity.TvAuthData;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class AirkanHttpClient {

    private String tvIp;
    /**
     * Set only by startAuthority when the TV returned an encrypted key; completeAuthority refuses
     * to run without it.
     */
    private AuthCache authCache;

    private AirkanHttpClient(String tvIp) {
        this.tvIp = tvIp;
    }

    /**
     * Each call builds a new instance with an empty authCache, so both pairing steps must use the
     * same returned object.
     */
    public static AirkanHttpClient from(String tvIp) {
        return new AirkanHttpClient(tvIp);
    }

    public String getTvIp() {
        return tvIp;
    }

    public void startAuthority(final IStartAuthCallback authCallback) {
        AirkanSdk.checkInit();
        if (authCallback == null) {
            SimpleLog.w("Auth callback is null when start authority");
            return;
        }
        // If the SDK entity is not ready and nothing is pending, a runnable that repeats this call
        // is stored and the method returns. If a runnable is already pending, execution continues
        // past this check.
        if (!AirkanSdk.isEntityInit() && AirkanSdk.isPendingRunnableNull()) {
            AirkanSdk.setPendingRunnable(new Runnable() {
                @Override
                public void run() {
                    startAuthority(authCallback);
                }
            });
            return;
        }

        // A failed sync() reports 90005 and returns without calling releaseSync.
        if (!AirkanSdk.sync()) {
            SimpleLog.w("Error: sync conflict!");
            authCallback.onFail(90005, "Error: sync conflict!");
            return;
        }
        AuthorityEntity authorityEntity = AirkanSdk.getAuthEntity();
        // Falls back to AirkanSdk.initAirkanKeyPair() when there is no auth entity or it has no
        // key pair.
        AuthorityEntity entity = authorityEntity == null || authorityEntity.getKeyPair() == null ?
                AirkanSdk.initAirkanKeyPair() : authorityEntity;
        final String deviceId = entity.getKeyPair().getPublicKeyMd5();
        final String query = "device_id=" + deviceId;
        AirkanExecutor.execute(new HttpTask(tvIp, "requestAuth", query, new IHttpCallback() {
            @Override
            public void onSuccess(String msg) {
                SimpleLog.w("Path: requestAuth, query: " + query + ", response: " + msg);
                try {
                    JSONObject object = new JSONObject(msg);
                    int code = object.optInt("code");
                    String tipMsg = object.optString("msg");
                    // getJSONObject throws when resp_data is missing, so such a reply ends in
                    // 90003 even if its code is not 60000.
                    JSONObject result = object.getJSONObject("resp_data");
                    // Only response code 60000 is treated as success; other codes are passed to
                    // the callback with the server's msg.
                    if (code == 60000) {
                        String requestDeviceId = result.optString("device_id");
                        String requestTvId = result.optString("tv_id");
                        String key = result.optString("public_key");
                        // The echoed device_id must equal the one sent, otherwise the attempt
                        // fails with 90004.
                        if (deviceId.equals(requestDeviceId)) {
                            // Empty public_key ends the flow here: the lock is released and
                            // onSuccess gets true, and no authCache is created.
                            if (TextUtils.isEmpty(key)) {
                                AirkanSdk.releaseSync();
                                authCallback.onSuccess(requestTvId, true);
                            } else {
                                // Non-empty key: the TV id and encrypted key are cached and
                                // onSuccess gets false. The lock stays held until
                                // completeAuthority finishes.
                                authCache = new AuthCache();
                                authCache.setTvId(requestTvId);
                                authCache.setEncryptTvKey(key);
                                authCallback.onSuccess(requestTvId, false);
                            }
                        } else {
                            doFail(90004, "Error: Response " +
                                    "device id error, local id: " + deviceId + ", response id: "
                                    + requestDeviceId);
                        }
                    } else {
                        doFail(code, tipMsg);
                    }
                } catch (JSONException e) {
                    doFail(90003, "Error: response json text syntax" +
                            " error, json: " + msg);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                doFail(errorCode, msg);
            }

            // Every failure of this request logs, releases the sync lock and reports to the
            // caller.
            private void doFail(int errorCode, String msg) {
                SimpleLog.w("AuthFail: code: " + errorCode + ", msg: " + msg);
                AirkanSdk.releaseSync();
                authCallback.onFail(errorCode, msg);
            }
        }));
    }

    public void completeAuthority(final String tvId, final String verifyCode, final ICompleteAuthCallback callback) {
        if (callback == null) {
            SimpleLog.w("Error: finish callback is null");
            return;
        }
        // These early argument checks return without releaseSync, so the lock taken by
        // startAuthority remains held and completeAuthority can be called again.
        if (authCache == null) {
            SimpleLog.w("Error: auth cache is null");
            callback.onFail(90006, "Error: auth cache is null");
            return;
        }
        if (TextUtils.isEmpty(tvId) || !tvId.equals(authCache.getTvId())) {
            SimpleLog.w("Error: tv id is not correct: inId: " + tvId + ", cacheId: "
                    + authCache.getTvId());
            callback.onFail(90010, "Error: tv id is not correct");
            return;
        }
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
            SimpleLog.w("Error: verify code is not correct, must be length 6, code: " + verifyCode);
            callback.onFail(90007, "Error: enter verify code error, " + verifyCode);
            return;
        }
        // A wrong code gives a different AES key, so decryption returns "" and the prefix check
        // below fails.
        String decryptRsaPublicKey = decryptPublicKey(verifyCode);

        if (checkDecryptData(decryptRsaPublicKey)) {
            // strip the local tag, then the 16-character tv tag
            String realRsaPublicKey = decryptRsaPublicKey.substring(6);
            // Works on default-charset bytes from byte offset 16, with a length taken from the
            // character count. This equals dropping the first 16 characters only while every
            // character is single-byte.
            realRsaPublicKey = new String(realRsaPublicKey.getBytes(), 16,
                    realRsaPublicKey.length() - 16);

            // Empty or null from the RSA step fails with 90008 after releasing the lock.
            String encryptLocalKey = encryptLocalPublicKey(realRsaPublicKey);
            if (TextUtils.isEmpty(encryptLocalKey)) {
                AirkanSdk.releaseSync();
                callback.onFail(90008, "Error: encrypt rsa Exception");
                return;
            }
            final String deviceId = AirkanSdk.getAuthEntity().getKeyPair().getPublicKeyMd5();
            final int magic = AirkanUtils.generateMagicNum();
            final String finalParam = AirkanUtils.constructQuery(deviceId, magic, encryptLocalKey);

            // Serial number 1 matches the serial_num=1 sent inside the encrypted local key. The TV
            // id is filled from the reply, and the record is stored only on success.
            final TvAuthData tvAuthData = new TvAuthData();
            tvAuthData.setTvPublicKey(realRsaPublicKey);
            tvAuthData.setSerialNum(1);
            AirkanExecutor.execute(new HttpTask(tvIp, "completeAuth", finalParam, new IHttpCallback() {
                @Override
                public void onSuccess(String msg) {
                    SimpleLog.w("Path: completeAuth, query: " + finalParam + ", response: " + msg);
                    try {
                        JSONObject object = new JSONObject(msg);
                        int code = object.optInt("code");
                        String tipMsg = object.optString("msg");
                        JSONObject result = object.optJSONObject("resp_data");
                        if (code == 60000) {
                            String tvId = result.optString("tv_id");
                            tvAuthData.setTvId(tvId);
                            SimpleLog.w("Auth tv id: " + tvId);
                            // The TV becomes usable by request/encryptParam once added here; the
                            // lock is released before the callback.
                            AirkanSdk.getAuthEntity().addTvAuthData(tvAuthData);
                            AirkanSdk.releaseSync();
                            callback.onSuccess(tvId);
                        } else {
                            doFail(code, tipMsg);
                        }
                    } catch (JSONException e) {
                        doFail(90009, "Error: tv id is null, "
                                + e.getMessage());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    doFail(code, msg);
                }

                private void doFail(int code, String msg) {
                    SimpleLog.w("AuthFail: code: " + code + ", msg: " + msg);
                    AirkanSdk.releaseSync();
                    callback.onFail(code, msg);
                }
            }));
        } else {
            // A decryption result without the "airkan" prefix reports 90007, the same code as a
            // malformed verify code.
            AirkanSdk.releaseSync();
            callback.onFail(90007, "Error: enter verify code error, " + verifyCode);
        }
    }

    /**
     * Requires a TV that has completed pairing. This method never takes or releases the sync lock.
     */
    public void request(final String path, String tvId, final String param, final IHttpCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(tvId)) {
            SimpleLog.e("Error: invalid request parsm");
            callback.onFail(90010, "Error: invalid request parsm");
            return;
        }
        TvAuthData tvAuthData = AirkanSdk.getAuthEntity().getTvAuthData(tvId);
        if (tvAuthData == null) {
            SimpleLog.e("Error: tv id has not been authority");
            callback.onFail(90011, "Error: tv id has not been authority");
            return;
        }
        final String deviceId = AirkanSdk.getAuthEntity().getKeyPair().getPublicKeyMd5();
        // The plaintext is "airkan" + param + "&serial_num=" + (serial+1); for param "a=1" and
        // stored serial 4 it is "airkana=1&serial_num=5". An empty param gives
        // "airkanserial_num=5".
        final String queryData = AirkanEncryptUtils.doFinalEncryptRSA("airkan" + param
                + (TextUtils.isEmpty(param) ? "" : "&") + "serial_num" + "=" + (tvAuthData.getSerialNum() + 1), tvAuthData.getTvPublicKey());
        final String finalParam = AirkanUtils.constructQuery(deviceId, AirkanUtils.generateMagicNum(), queryData);
        // The serial is advanced and persisted before sending, so a failed request still consumes
        // a number.
        tvAuthData.addSerialNumAndPersist();

        AirkanExecutor.execute(new HttpTask(tvIp, path, finalParam, new IHttpCallback() {
            @Override
            public void onSuccess(String msg) {
                SimpleLog.w("Path: " + path + ", query: " + finalParam + ", response: " + msg);
                try {
                    JSONObject object = new JSONObject(msg);
                    int code = object.optInt("code");
                    String tipMsg = object.optString("msg");
                    JSONObject result = object.optJSONObject("resp_data");
                    if (code == 60000) {
                        String encryptData = result.optString("encrypt_data");
                        String privateKey = AirkanSdk.getAuthEntity().getKeyPair().getPrivateKey();
                        String finalData;
                        // Replies split by "____" are decrypted block by block and concatenated. A
                        // failed block appends the text "null", which spoils the prefix check only
                        // if it is the first block.
                        if (encryptData.contains("____")) { //decrypt line by line
                            String[] encryptDatas = encryptData.split("____");
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String encryptLine : encryptDatas) {
                                stringBuilder.append(AirkanEncryptUtils.doFinalDecryptRSA(encryptLine, privateKey));
                            }
                            finalData = stringBuilder.toString();
                        } else {
                            finalData = AirkanEncryptUtils.doFinalDecryptRSA(encryptData, privateKey);
                        }
                        // The decrypted reply must start with "airkan"; that tag is stripped
                        // before the data reaches the caller.
                        if (finalData != null && finalData.startsWith("airkan")) {
                            callback.onSuccess(finalData.substring(6));
                        } else {
                            callback.onFail(90013, "Error: decrypt response error!");
                        }
                    } else {
                        callback.onFail(code, tipMsg);
                    }
                } catch (JSONException e) {
                    callback.onFail(90012, "Error: request exception, " + e.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Transport failures are forwarded unchanged.
                SimpleLog.w("RequestFail: code: " + code + ", msg: " + msg);
                callback.onFail(code, msg);
            }
        }));
    }


    /**
     * Builds the same encrypted query as request but returns it instead of sending it. Each call
     * advances the stored serial even if the string is never used. It returns "" when the TV id is
     * empty or not paired.
     */
    public String encryptParam(String tvId, String param, boolean needUrlEncode) {
        if (TextUtils.isEmpty(tvId)) {
            SimpleLog.e("Error: invalid request parsm");
            return "";
        }
        TvAuthData tvAuthData = AirkanSdk.getAuthEntity().getTvAuthData(tvId);
        if (tvAuthData == null) {
            SimpleLog.e("Error: tv id has not been authority");
            return "";
        }
        final String deviceId = AirkanSdk.getAuthEntity().getKeyPair().getPublicKeyMd5();
        final String encParam = AirkanEncryptUtils.doFinalEncryptRSA("airkan" + param
                + (TextUtils.isEmpty(param) ? "" : "&") + "serial_num" + "=" + (tvAuthData.getSerialNum() + 1), tvAuthData.getTvPublicKey());
        final String finalParam;
        if (needUrlEncode) {
            String url = encParam;
            try {
                // When URL encoding fails, the raw Base64 ciphertext is used.
                url = URLEncoder.encode(url, StandardCharsets.UTF_8.name());
            } catch (Exception ignored) {
            }
            finalParam = AirkanUtils.constructQuery(deviceId, AirkanUtils.generateMagicNum(), url);
        } else {
            finalParam = AirkanUtils.constructQuery(deviceId, AirkanUtils.generateMagicNum(), encParam);
        }
        tvAuthData.addSerialNumAndPersist();
        return finalParam;
    }

    /**
     * The code is turned into bytes by AirkanUtils.inflateData and hashed 10000 HMAC rounds. The
     * Base64 result goes to AirkanUtils.clipKey for the AES key and IV, which then decrypt the
     * cached TV key in CBC mode.
     */
    private String decryptPublicKey(String verifyCode) {
        byte[] seed = AirkanUtils.inflateData(verifyCode);
        String code = AirkanEncryptUtils.generateHashCodeSync(seed, 10000);
        CBCKey key = AirkanUtils.clipKey(code);
        String decryptData = AirkanEncryptUtils.doFinalCbc(authCache.getEncryptTvKey(), key, false);
        SimpleLog.w("decryptData: " + decryptData);
        return decryptData;
    }

    /**
     * doFinalCbc returns "" rather than null on failure, so this never receives null from
     * decryptPublicKey.
     */
    private boolean checkDecryptData(String decryptData) {
        return decryptData.startsWith("airkan");
    }

    /**
     * Sends "airkandevicePublicKey=<local key>&serial_num=1" encrypted with the TV's key.
     * doFinalEncryptRSA cuts it if it exceeds the TV key string's length minus 11.
     */
    private String encryptLocalPublicKey(String tvKey) {
        AirkanKeyPair keyPair = AirkanSdk.getAuthEntity().getKeyPair();
        String localKey = keyPair.getPublicKey();
        String key = "devicePublicKey" + "=" + localKey + "&" + "serial_num" + "=" + 1;
        return AirkanEncryptUtils.doFinalEncryptRSA("airkan" + key, tvKey);
    }

}
