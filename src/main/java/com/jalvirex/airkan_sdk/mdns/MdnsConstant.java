package com.jalvirex.airkan_sdk.mdns;

/**
 * Description: Mdns constant
 */
public class MdnsConstant {

    /**
     * Has no members, so adding constants here changes no existing behaviour.
     */
    public static class Code {
    }
}
