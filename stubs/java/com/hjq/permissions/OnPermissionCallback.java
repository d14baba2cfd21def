// Stand-in for the XXPermissions library (not served here): only the members this app calls.
package com.hjq.permissions;

import java.util.List;

/** Result of {@link XXPermissions#request}. */
public interface OnPermissionCallback {

    /** @param all true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when at least one of them was denied with "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
