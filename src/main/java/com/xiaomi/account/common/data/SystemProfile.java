/*
 * Names a system profile and its account single sign-on feature key.
 */
package com.xiaomi.account.common.data;

public @interface SystemProfile {
    String PROFILE = "system_profile";
    String KEY_FEATURE_ACCOUNT_SSO = "key_feature_account_sso_passport";
}
