/*
 * Command payload sent as a DataProtocol, optionally marked as carrying a file.
 */
package com.xiaomi.api.beans

import com.android.lib.netcommon.http.DataProtocol

/**
 * 展台操作指令 json data
 */
data class ExhibitionCmdParam(
        val cmd: String, // 指令名
        val message: String // 指令的额外数据
) : DataProtocol {
    // 是否包含文件
    var hasFile = false

    /**
     * hasFile is outside the primary constructor, so equals, hashCode, copy and toString ignore
     * it.
     */
    constructor(cmd: String, message: String, hasFile: Boolean) : this(cmd, message) {
        this.hasFile = hasFile
    }
}
