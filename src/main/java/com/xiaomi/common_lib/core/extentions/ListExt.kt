/*
 * Checks an index against a list's bounds; an empty list always fails, even for index 0.
 */
package com.xiaomi.common_lib.core.extentions

//不管泛型里面的类型是什么，只需获取List的长度，判断index是否在这个size内
fun <T> List<out T>.validateIndex(index: Int): Boolean {
    return if (this.isEmpty()) {
        false
    } else {
        (index >= 0) && (index < size)
    }
}
