/*
 * Integer result codes in two separate ranges. The outer class holds 90001 to 90013, and the
 * nested RespCode class holds 60000 (CODE_OK) to 60011. The ranges never overlap, so a single int
 * shows which group a code belongs to.
 */
package com.jalvirex.airkan_sdk.constant;

public class AirkanHttpCode {

    public static final int CODE_REQUEST_EXCEPTION = 90001;
    public static final int CODE_READ_LINE_EXCEPTION = 90002;
    public static final int CODE_JSON_SYNTAX_ERROR = 90003;
    public static final int CODE_DEVICE_ID_ERROR = 90004;
    public static final int CODE_SYNC_ERROR = 90005;
    public static final int CODE_AUTH_CACHE_NULL = 90006;
    public static final int CODE_VERIFY_CODE_ERROR = 90007;
    public static final int CODE_ENCRYPT_RSA_ERROR = 90008;
    public static final int CODE_TV_ID_NULL = 90009;
    public static final int CODE_INVALID_PARAM = 90010;
    public static final int CODE_INVALID_TV_ID = 90011;
    public static final int CODE_JSON_EXCEPTION = 90012;
    /**
     * RespCode also has a constant with this name, valued 60003. Inside the outer class the
     * unqualified name means 90013, so code that needs the other one must write
     * RespCode.CODE_DECRYPT_ERROR.
     */
    public static final int CODE_DECRYPT_ERROR = 90013;


    /**
     * Final and nested, so its codes are reached as AirkanHttpCode.RespCode.X, apart from the
     * outer codes.
     */
    public final static class RespCode {

        public static final int CODE_OK = 60000;
        /**
         * id not null
         */
        public static final int CODE_ID_NULL = 60001;
        /**
         * auth info cache error
         */
        public static final int CODE_CACHE_NULL = 60002;
        /**
         * decrypt cache error
         */
        public static final int CODE_DECRYPT_ERROR = 60003;
        /**
         * invalid sec param
         */
        public static final int CODE_INVALID_SEC_PARAM = 60004;
        /**
         * invalid magic number
         */
        public static final int CODE_INVALID_MAGIC_NUM = 60005;
        /**
         * show verify code failed
         */
        public static final int CODE_SHOW_VERIFY_CODE_FAIL = 60006;
        /**
         * invalid serial number
         */
        public static final int CODE_INVALID_SERIAL_NUM = 60007;
        /**
         * device public key null
         */
        public static final int CODE_DEVICE_PUBLIC_KEY_NULL = 60008;
        /**
         * private key null
         */
        public static final int CODE_PRIVATE_NULL = 60009;
        /**
         * decrypt fail
         */
        public static final int CODE_DECRYPT_FAIL = 60010;
        /**
         * 内部错误
         */
        public static final int CODE_INTERNAL_EXCEPTION = 60011;
    }
}
