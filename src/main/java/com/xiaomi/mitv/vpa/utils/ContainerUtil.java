/*
 * Null-tolerant emptiness checks: a null collection counts as empty, so hasData returns false for
 * it.
 */
package com.xiaomi.mitv.vpa.utils;

import java.util.Collection;

public class ContainerUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean hasData(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
