/*
 * Holds the package name of one app used by account code.
 */
package com.xiaomi.account.common.data;

public @interface Apps {
    String WEI_XIN = "com.tencent.mm";
}
