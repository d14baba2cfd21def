/*
 * Names a stored profile and the keys kept in it for user info, service tokens, account and
 * sign-in state.
 */
package com.xiaomi.account.common.data;

public @interface AccountProfile {
    String PROFILE = "account_profile";
    String KEY_USERINFO = "key_userinfo";
    String KEY_SERVICETOKEN = "key_serviceToken";
    String KEY_SERVICETOKEN_MI = "key_serviceToken_mi";
    String KEY_LOGIC_TOKEN = "key_logic_token";
    String KEY_ACCOUNT = "key_account";
    String KEY_IS_SIGNIN = "key_is_signin";
    String KEY_SIGN_IN_METHOD = "key_sign_in_method";
}
