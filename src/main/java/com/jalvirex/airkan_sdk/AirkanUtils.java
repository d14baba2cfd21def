/*
 * Static helpers for the SDK: preference access through the SDK context, byte and key shaping for
 * encryption, building the query string sent with a device id and cipher, and finding the local
 * IPv4 address from Wi-Fi or hotspot state. The preference helpers throw until AirkanSdk.init has
 * run, because they go through checkInit and getContext.
 */
package com.jalvirex.airkan_sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.jalvirex.airkan_sdk.exception.CbcKeyLengthException;
import com.jalvirex.airkan_sdk.mdns.AirkanInetAddress;
import com.jalvirex.airkan_sdk.security.entity.CBCKey;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Random;

public class AirkanUtils {

    private AirkanUtils() {
        //do nothing
    }

    private static Random random = new SecureRandom();

    public static String getPrefString(String key) {
        // A missing key yields the empty string, never null.
        return getSharedPreferences().getString(key, "");
    }

    public static void putPrefString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static SharedPreferences getSharedPreferences() {
        AirkanSdk.checkInit();
        return AirkanSdk.getContext().getSharedPreferences("airkan_sdk_pref", Context.MODE_PRIVATE);
    }

    /**
     * Repeats the string's bytes cyclically into the first 1000 of 1024 slots and leaves the last
     * 24 at zero. For "abc" the result starts a, b, c, a, b, c. Empty or null input gives null.
     */
    public static byte[] inflateData(final String originData) {
        if (TextUtils.isEmpty(originData)) {
            return null;
        }
        byte[] origin = originData.getBytes();
        int originLen = origin.length;
        byte[] dest = new byte[1024];
        for (int i = 0; i < 1000; i++) {
            int replaceIndex = i % originLen;
            dest[i] = origin[replaceIndex];
        }
        return dest;
    }

    // Prefixes the key with 16 random whitespace characters.
    public static String inflateSpaceChar(String enKey) {
        char[] blanks = new char[]{'\t', '\r', '\n', '\f'};
        Random random = new SecureRandom();
        StringBuilder blankSb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // 100 is a multiple of 4, so each of the four characters is equally likely.
            int index = random.nextInt(100) % 4;
            blankSb.append(blanks[index]);
        }
        blankSb.append(enKey);

        return blankSb.toString();

    }

    /**
     * Needs at least 32 characters so that each half holds 16. The key is the first 16 characters
     * of the first half and the IV is the first 16 of the second half. For a length of 44 the
     * split is at 22, which gives key characters 0 to 15 and IV characters 22 to 37. A length
     * error from the setters yields null.
     */
    public static CBCKey clipKey(String base64Key) {
        if (TextUtils.isEmpty(base64Key) || base64Key.length() < 0x20) {
            return null;
        }
        try {
            int midIdx = base64Key.length() / 2;
            String key = base64Key.substring(0, midIdx);
            String iv = base64Key.substring(midIdx);
            CBCKey cbcKey = new CBCKey();
            cbcKey.setKey(key.substring(0, 16));
            cbcKey.setIv(iv.substring(0, 16));
            return cbcKey;
        } catch (CbcKeyLengthException e) {
            SimpleLog.e(e.getMessage());
            return null;
        }
    }

    /**
     * Builds a six-digit number: the five random digits are written in reverse order of drawing,
     * after a lead digit taken from the sum of their remainders.
     */
    public static int generateMagicNum() {
        // 由数字组成,非0开头
        int tmp = 0;

        int num0_ = random.nextInt(10);

        int num1_ = random.nextInt(10);
        tmp += num1_ % 2;
        int num2_ = random.nextInt(10);
        tmp += num2_ % 3;
        int num3_ = random.nextInt(10);
        tmp += num3_ % 4;
        // Drawn from 1 to 10 with 10 folded to 9, so this digit is 1 to 9 and its remainder by 5
        // is 0 to 4.
        int num4_ = random.nextInt(10) + 1;
        if (num4_ == 10) {
            num4_--;
        }
        tmp += num4_ % 5;

        // The sum runs from 0 to 10. A sum of 0 becomes 1, even sums become 2, 9 becomes 3, and
        // other odd sums stay, so the lead digit is 1, 2, 3, 5 or 7. Example: num0 to num4 of 4,
        // 3, 5, 6, 7 give 1+2+2+2 = 7, so the result is 776534.
        switch (tmp) {
            case 0x0:
                tmp = 0x1;
                break;
            case 0x1:
            case 0x3:
            case 0x5:
            case 0x7:
                break;
            case 0x2:
            case 0x4:
            case 0x6:
            case 0x8:
            case 0x0a:
                tmp = 0x2;
                break;
            case 0x9:
                tmp = 0x3;
                break;
            default:
                break;
        }
        String magic = tmp + "" + num4_ + num3_ + num2_ + num1_ + num0_;
        return Integer.parseInt(magic);
    }

    /**
     * Strips up to three trailing '=' and reports how many as tail. The check starts at the
     * third-from-last character, so an '=' there counts as three. "QUJDRA==" gives tail=2 and
     * encrypt=QUJDRA. cipher needs at least three characters or charAt throws.
     */
    public static String constructQuery(String id, int magic, String cipher) {
        String tail;
        int paddingLen;
        String clipCipher;

        int length = cipher.length();
        String c0 = cipher.charAt(length - 3) + "";
        if ("=".equals(c0)) {
            paddingLen = 3;
            clipCipher = cipher.substring(0, length - 3);
        } else {
            String c1 = cipher.charAt(length - 2) + "";
            if ("=".equals(c1)) {
                paddingLen = 2;
                clipCipher = cipher.substring(0, length - 2);
            } else {
                String c2 = cipher.charAt(length - 1) + "";
                if ("=".equals(c2)) {
                    paddingLen = 1;
                    clipCipher = cipher.substring(0, length - 1);
                } else {
                    paddingLen = 0;
                    clipCipher = cipher;
                }
            }
        }
        tail = paddingLen + "";
        return "device_id=" + id + "&magic=" + magic + "&tail=" + tail + "&encrypt=" + clipCipher;
    }

    public static AirkanInetAddress getAirkanInetAddress(Context ctx) {
        AirkanInetAddress address = new AirkanInetAddress();

        try {
            // Returns null when there is no Wi-Fi service or Wi-Fi is off. An active hotspot wins
            // over station mode and gets a fixed mask of 24. Any exception is logged and yields
            // null.
            WifiManager wifimanager = ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE));
            if (wifimanager == null) {
                SimpleLog.w("wifi manager is not ready, ignore");
                return null;
            } else if (AirkanUtils.isWifiApEnabled(wifimanager)) {
                address.setAddress(getAPIpAddress());
                address.setMask(24);
            } else if (3 == wifimanager.getWifiState()) {
                DhcpInfo dhcpinfo = wifimanager.getDhcpInfo();
                byte[] bytes = intToByteArray(dhcpinfo.ipAddress);
                address.setMask(dhcpinfo.netmask);
                address.setAddress(InetAddress.getByAddress(bytes));
            } else {
                SimpleLog.w("wifi not enabled, ignore");
                return null;
            }
            return address;
        } catch (Exception e) {
            SimpleLog.e("Error: getIPAddress JmDNS error, " + e.getMessage());
        }
        return null;
    }

    /**
     * Calls isWifiApEnabled by reflection, so any failure reads as hotspot off.
     */
    private static boolean isWifiApEnabled(WifiManager object) {
        if (object == null) {
            return false;
        }
        try {
            Method method = object.getClass().getMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (boolean) method.invoke(object);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans every interface and keeps the last non-loopback address on an interface whose name
     * contains wlan0, eth0 or ap0 and whose text holds a dot, which leaves out IPv6 addresses.
     * Returns null if nothing matches.
     */
    public static InetAddress getAPIpAddress() {
        InetAddress ipAddr = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if ((intf.getDisplayName().contains("wlan0")
                                || intf.getDisplayName().contains("eth0")
                                || intf.getDisplayName().contains("ap0"))
                                && inetAddress.toString().contains(".")) {
                            ipAddr = inetAddress;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }

        return ipAddr;
    }

    /**
     * Low byte first, the order Android's DhcpInfo uses for ipAddress: 0x0101A8C0 becomes C0 A8 01
     * 01, which is 192.168.1.1.
     */
    public static byte[] intToByteArray(int i) {
        byte[] result = new byte[4];
        result[3] = (byte) ((i >> 24) & 0xff);
        result[2] = (byte) ((i >> 16) & 0xff);
        result[1] = (byte) ((i >> 8) & 0xff);
        result[0] = (byte) (i & 0xff);
        return result;
    }
}
