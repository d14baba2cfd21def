package com.xiaomi.api

/**
 * A backend reply in the `{code, msg, data}` form; code 200 is success.
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?
)
