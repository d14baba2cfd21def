/*
 * Builds per-device paths by joining strings: the device's folder under the app's external storage
 * path, its pictures folder, and one file inside that. Nothing is created or checked on disk.
 */
package com.xiaomi.common_lib.core.utils

import android.content.Context
import com.xiaomi.common_lib.core.constants.Constants
import java.io.File

/**
 * Where the files of one TV are kept on the phone: `<files>/<deviceCode>`, its pictures
 * (template screenshots, downloaded or made here) in `pictures` below it.
 */
object FileUtils {
    /** A name of a raw resource as a resource URI. */
    @JvmStatic
    fun spliceRawPath(name: String): String = Constants.RAW_PATH + name

    /**
     * The base path, the separator and the code, so code "abc" gives ".../abc" under the storage
     * path.
     */
    @JvmStatic
    fun getDeviceCachePath(context: Context, deviceCode: String): String =
        Constants.getExternalStoragePath(context) + File.separator + deviceCode

    @JvmStatic
    fun getDeviceUnzipCachePath(context: Context, deviceCode: String): String =
        getDeviceCachePath(context, deviceCode) + File.separator + "pictures"

    /** The path of one picture of the TV. */
    @JvmStatic
    fun splicFilePath(context: Context, deviceCode: String, fileName: String): String =
        getDeviceUnzipCachePath(context, deviceCode) + File.separator + fileName

    /** Deletes the file, or the folder with all it holds. */
    @JvmStatic
    fun deleteFile(file: File): Boolean = file.deleteRecursively()
}
