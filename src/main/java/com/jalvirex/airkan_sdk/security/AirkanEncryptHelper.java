/*
 * Computes a Base64 HMAC-SHA256 digest that is iterated a given number of rounds, either
 * synchronously or on a background thread that reduces it to a short code for a Callback. On the
 * asynchronous path, EncodeThread splits the text into a StringCache with partString and starts
 * one HashWorkThread per part. Each worker waits on a shared begin latch, hashes its slice, stores
 * the result back into the cache slot it came from, and counts down the end latch. After every
 * worker finishes, constructVerifyString reduces the first slot's hash to at most eight
 * characters. generateHashCode always passes one part, so only slot 0 is used.
 */
package com.jalvirex.airkan_sdk.security;

import android.util.Log;

import com.jalvirex.airkan_sdk.SimpleLog;

import java.util.concurrent.CountDownLatch;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("SameParameterValue")
public final class AirkanEncryptHelper {

    public static final String KEY_MESSAGE_DIGEST = "HMACSHA256";
    public static final String KEY = "YOUR_HMAC_KEY";

    private AirkanEncryptHelper() {
    }

    /**
     * Returns at once; the hashing and callback.onSuccess both run on a new thread. Because
     * partNum is 1, the whole content is hashed count rounds, and the callback gets the filtered
     * code. If the wait is interrupted, the callback is not called.
     */
    public static void generateHashCode(String content, int count, Callback callback) {
        new EncodeThread(content, count, 1, callback).start();
    }

    public static String generateHashCodeSync(String content, int count) {
        return calHmacSHA256Loop(content, count);
    }

    public static String generateHashCodeSync(byte[] bytes, int count) {
        return calHmacSHA256Loop(bytes, count);
    }

    /**
     * getBytes() uses the platform default charset, so the digest of non-ASCII content depends on
     * that charset.
     */
    public static String calHmacSHA256Loop(String content, int count) {
        return calHmacSHA256Loop(content.getBytes(), count);
    }

    /**
     * Each round feeds the previous 32-byte MAC back in; doFinal resets the Mac, so the next round
     * starts fresh with the same key. For count 3 the chain is input→h1→h2→h3, and h3 is
     * Base64-encoded. A count of 0 or less returns the input bytes Base64-encoded unchanged. Any
     * exception is logged and yields the empty string.
     */
    public static String calHmacSHA256Loop(byte[] result, int count) {
        try {
            SecretKeySpec signKey = new SecretKeySpec(KEY.getBytes(), KEY_MESSAGE_DIGEST);
            Mac mac = Mac.getInstance(KEY_MESSAGE_DIGEST);
            mac.init(signKey);
            for (int i = 0; i < count; i++) {
                mac.update(result);
                result = mac.doFinal();
            }

            return Base64Utils.encode(result);
        } catch (Exception e) {
            SimpleLog.e("Error: " + e.getMessage());
            return EncodeUtils.EMPTY_STRING;
        }
    }

    private static class EncodeThread extends Thread {
        private String data;
        private int count;
        private int partNum;
        private Callback callback;

        private EncodeThread(String data, int count, int partNum, Callback callback) {
            this.data = data;
            this.count = count;
            this.partNum = partNum;
            this.callback = callback;
        }

        @Override
        public void run() {
            // begin holds every worker until all have been started; end reaches zero only after
            // each of the partNum workers has stored its result.
            final CountDownLatch begin = new CountDownLatch(1);
            final CountDownLatch end = new CountDownLatch(partNum);
            StringCache cache = partString(data, partNum);
            if (cache.checkResult()) {
                // Integer division splits the rounds; with partNum 1 each worker gets the full
                // count, e.g. count 10 stays 10.
                int countPart = count / partNum;
                for (int i = 0; i < partNum; i++) {
                    HashWorkThread thread = new HashWorkThread(begin, end,
                            cache.getPartByIndex(i), countPart, cache, i);
                    thread.start();
                }
                begin.countDown();
                try {
                    // Workers count down only after writing their slot, so after await returns the
                    // cache holds every result. A null callback throws here and is caught and
                    // logged.
                    end.await();
                    callback.onSuccess(cache.constructVerifyString());
                } catch (Exception e) {
                    SimpleLog.e(e.getMessage());
                }
            } else {
                SimpleLog.w("Error: construct string cache fail");
            }
        }
    }

    /**
     * part is len/partNum rounded down, and only the first part characters are stored, at index 0.
     * With partNum 1, as generateHashCode passes, part equals len, so slot 0 holds the whole
     * string.
     */
    private static StringCache partString(String data, int partNum) {
        StringCache cache = new StringCache();
        int len = data.length();
        int part = (len - len % partNum) / partNum;
        cache.setOriString(data);
        cache.setPart(data.substring(0, part), 0);
        return cache;
    }

    /**
     * Worker that blocks on begin, hashes its slice count rounds, and overwrites slot index with
     * the Base64 result before counting down end.
     */
    private static class HashWorkThread extends Thread {
        private CountDownLatch begin;
        private CountDownLatch end;
        private String data;
        private int count;
        private StringCache cache;
        private int index;

        private HashWorkThread(CountDownLatch begin, CountDownLatch end, String data,
                               int count, StringCache cache, int index) {
            this.begin = begin;
            this.end = end;
            this.data = data;
            this.count = count;
            this.cache = cache;
            this.index = index;
        }

        @Override
        public void run() {
            try {
                begin.await();
                String result = calHmacSHA256Loop(data, count);
                cache.setPart(result, index);
                end.countDown();
            } catch (Exception e) {
                Log.e("EncryptActivity", "Error: " + e.getMessage());
            }
        }
    }

    /**
     * Holds up to four strings addressed by index 0–3. Each slot first carries a worker's input
     * and is then overwritten by that worker's hash.
     */
    private static class StringCache {
        private String part1;
        private String part2;
        private String part3;
        private String part4;
        private String oriString;

        private StringCache() {
        }

        @SuppressWarnings("unused")
        private StringCache(String part1, String part2, String part3, String part4) {
            this.part1 = part1;
            this.part2 = part2;
            this.part3 = part3;
            this.part4 = part4;
        }

        /**
         * set part string by index
         *
         * @param part  part string
         * @param index part index
         */
        private void setPart(String part, int index) {
            // Indexes outside 0–3 are ignored without error.
            switch (index) {
                case 0:
                    part1 = part;
                    break;
                case 1:
                    part2 = part;
                    break;
                case 2:
                    part3 = part;
                    break;
                case 3:
                    part4 = part;
                    break;
            }
        }

        /**
         * An out-of-range index returns the empty string rather than null.
         */
        private String getPartByIndex(int index) {
            switch (index) {
                case 0:
                    return part1;
                case 1:
                    return part2;
                case 2:
                    return part3;
                case 3:
                    return part4;
            }
            return "";
        }

        private void setOriString(String oriString) {
            this.oriString = oriString;
        }

        /**
         * Walks part1 and skips 'l', '1', 'I', '+' and '/', stopping after eight kept characters.
         * For example, "l1aB+c/dEfGhXY" yields "aBcdEfGh". If fewer than eight characters survive,
         * the code is shorter; an empty hash gives "".
         */
        private String constructVerifyString() {
            StringBuilder result = new StringBuilder();
            int len = part1.length();
            for (int i = 0; i < len; i++) {
                char c = part1.charAt(i);
                if (c == 'l' || c == '1' || c == 'I' || c == '+' || c == '/') {
                    continue;
                }
                result.append(c);
                if (result.length() == 8) {
                    break;
                }
            }
            return result.toString();
        }

        /**
         * Always true, so the else branch in EncodeThread.run is never taken.
         */
        private boolean checkResult() {
            return true;
        }
    }

    /**
     * There is no failure method; errors on the asynchronous path are only logged.
     */
    public interface Callback {
        /**
         * generate success callback
         *
         * @param code auth code
         */
        void onSuccess(@SuppressWarnings("unused") String code);
    }

}
