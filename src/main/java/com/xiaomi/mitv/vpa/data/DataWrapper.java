/*
 * Generic holder that returns a payload of type T together with an ApiError.
 */
package com.xiaomi.mitv.vpa.data;

import com.xiaomi.mitv.vpa.service.ApiError;

public class DataWrapper<T> {
    public T data;
    public ApiError error;
}
