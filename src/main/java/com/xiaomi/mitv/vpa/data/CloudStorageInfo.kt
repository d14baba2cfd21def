/*
 * Cloud storage usage in bytes, filled by Gson. totalSize stays 1073741824 when the total field is
 * missing.
 */
package com.xiaomi.mitv.vpa.data

import com.google.gson.annotations.SerializedName

class CloudStorageInfo{
    //已使用的云空间字节
    @SerializedName("used_space_quota")
    var usedSize:Long = 0L
    //总的云空间字节，默认1G
    @SerializedName("total_space_quota")
    var totalSize:Long = 1024L * 1024 * 1024
}
