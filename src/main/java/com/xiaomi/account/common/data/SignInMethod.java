/*
 * Numbers each sign-in method with an int code, zero meaning unknown.
 */
package com.xiaomi.account.common.data;

public @interface SignInMethod {

    int UNKNOWN = 0;
    int PASSWORD = 1;
    int TICKET = 2;
    int WEIXIN = 3;
    int FACEBOOK = 4;
    int GOOGLE = 5;
    int APPLE = 6;
}
