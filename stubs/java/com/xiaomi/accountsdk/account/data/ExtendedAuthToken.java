// Stand-in for the vendor account SDK (not available here): only the members this app calls.
// In this stand-in an extended auth token is "authToken,security" (what the stand-in
// MiAccountManager.getAuthToken answers); parse returns null for anything else.
package com.xiaomi.accountsdk.account.data;

public class ExtendedAuthToken {

    public final String authToken;
    public final String security;

    private ExtendedAuthToken(String authToken, String security) {
        this.authToken = authToken;
        this.security = security;
    }

    public static ExtendedAuthToken parse(String plain) {
        if (plain == null) {
            return null;
        }
        int comma = plain.indexOf(',');
        if (comma < 0) {
            return null;
        }
        return new ExtendedAuthToken(plain.substring(0, comma), plain.substring(comma + 1));
    }
}
