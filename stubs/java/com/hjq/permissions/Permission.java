// Stand-in for the XXPermissions library (not served here): only the members this app calls.
package com.hjq.permissions;

/** Permission names used by the app. */
public final class Permission {

    private Permission() {
    }

    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    public static final class Group {

        private Group() {
        }

        public static final String[] STORAGE = new String[]{
                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    }
}
