/*
 * Generic click callback that passes the clicked view, its data item and its position.
 */
package com.xiaomi.common_lib.core.callback

import android.view.View

interface OnItemClickListener<T> {
    fun onItemClick(view: View, data: T, pos: Int)
}
