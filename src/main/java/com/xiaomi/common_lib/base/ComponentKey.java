/*
 * Immutable key pairing a component name with a user for hash-based collections; two keys are
 * equal only when both parts are equal, and the hash is computed once.
 */
package com.xiaomi.common_lib.base;

import android.content.ComponentName;
import android.os.UserHandle;

import java.util.Arrays;
import java.util.Objects;

public class ComponentKey {
    public final ComponentName componentName;
    public final UserHandle user;
    private final int mHashCode;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = Objects.requireNonNull(componentName);
        this.user = Objects.requireNonNull(user);
        // Both fields are final and non-null, so a hash cached at construction stays consistent
        // with equals.
        mHashCode = Arrays.hashCode(new Object[]{componentName, user});
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey key = (ComponentKey) o;
        return key.componentName.equals(componentName) && key.user.equals(user);
    }

    @Override
    public String toString() {
        // Formats the key as the flattened component name, then "#", then the user's string form.
        return componentName.flattenToString() + "#" + user;
    }
}
