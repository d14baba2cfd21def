package com.xiaomi.mitv.vpa.data;

/**
 * Callback with one method that receives a TagResult and one for cancellation.
 */
public interface TagResultCallback {
    void onResult(TagResult result);

    void cancel();
}
