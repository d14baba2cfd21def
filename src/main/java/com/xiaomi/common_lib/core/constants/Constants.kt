/*
 * Central holder of cache and storage paths, shared-preference key names and operation type codes.
 * The cache path is fixed from the global app proxy when the object is first used. External-files
 * paths are computed on each call and fall back to internal storage. The log and picture
 * directories extend the untyped storage path.
 */
package com.xiaomi.common_lib.core.constants

import android.content.Context
import com.xiaomi.common_lib.AppProxy
import java.io.File
import kotlin.jvm.JvmStatic

object Constants {
    /**
     * Evaluated when Constants is first accessed; the !! throws if AppProxy.app is still null
     * then, so the app must be set before any member here is touched.
     */
    private val PATH_DATA = AppProxy.app!!.cacheDir.absolutePath + File.separator + "data"
    @JvmField
    val PATH_CACHE: String = "$PATH_DATA/NetCache"

    const val SP_KEY_BIND_DEVICE_BEAN = "SP_KEY_BIND_DEVICE_BEAN"
    const val SP_KEY_DEVICE_NAME = "SP_KEY_DEVICE_NAME"
    const val FILE_SCREENSHOT_PREFIX = "screen_shot_"
    const val FILE_BACKGROUND_PREFIX = "bg_default_"
    const val SP_KEY_LOGIN_USER_NAME = "login_user_name"
    const val SP_KEY_USER_NAME = "username"
    const val SP_KEY_PASSWORD = "SP_KEY_PASSWORD"
    const val SP_KEY_TV_ID = "SP_KEY_TV_ID"
    const val SP_KEY_USER_ID = "SP_KEY_USER_ID"
    const val SP_KEY_COM_ID = "SP_KEY_COM_ID"
    const val SP_KEY_INITIALED = "SP_KEY_INITIALED"
    const val SP_KEY_COMPANY_INFO = "SP_KEY_COMPANY_INFO"

    const val SP_KEY_ST = "SP_KEY_ST"
    const val SP_KEY_PT = "SP_KEY_PT"
    const val DEVICE_NAME_KEY = "dk_device_name"
    const val SP_CODE = "mitv_smartshare_sp_code"
    const val SP_KEY_CONFIG_VERSION = "SP_KEY_CONFIG_VERSION"

    /**
     * Android/data/包名/files/，不可用时回退到内部 files 目录
     */
    @JvmStatic
    fun getExternalStoragePath(context: Context): String {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        return (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
    }

    /**
     * Android/data/包名/files/type，不可用时回退到内部 files 目录
     */
    @JvmStatic
    fun getExternalStoragePath(context: Context, type: String?): String {
        return (context.getExternalFilesDir(type) ?: context.filesDir).absolutePath;
    }

    @JvmStatic
    fun getLogDirectory(context: Context): String {
        // Only builds the path string, e.g. <files>/log; the directory itself is not created here.
        return "${getExternalStoragePath(context)}${File.separator}log"
    }

    @JvmStatic
    fun getTemplateShotCutDirectory(context: Context): String {
        return "${getExternalStoragePath(context)}${File.separator}pictures"
    }

    /** 操作类型 **/
    const val OPERATION_NONE = 0
    const val OPERATION_SCREEN_SAVER = 1 // 屏幕保护
    const val OPERATION_DELETE = 2 // 删除
    const val OPERATION_LOOP = 3  // 轮播
    const val OPERATION_EDIT = 4 // 编辑

    const val RAW_PATH = "android.resource://com.xiaomi.eetv.exhibition/raw/"
}
