/*
 * Gives each gender a short string code, with unknown as "mf".
 */
package com.xiaomi.account.common.data;

public @interface Gender {
    String MALE = "m";
    String FEMALE = "f";
    String UNKNOWN = "mf";
}
