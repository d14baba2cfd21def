package com.xiaomi.mitv.phone.tvassistant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG =
false
    ;
  public static final String APPLICATION_ID = "com.xiaomi.eetv.phone.tvassistant";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.5.8-1351";
  public static final int VERSION_CODE = 10581351;
}
