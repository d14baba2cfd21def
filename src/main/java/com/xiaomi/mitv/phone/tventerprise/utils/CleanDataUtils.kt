/*
 * Both operations go through cacheDirs, so they always cover the same set of directories.
 */
package com.xiaomi.mitv.phone.tventerprise.utils

import android.content.Context
import android.os.Environment
import android.text.format.Formatter
import java.io.File

/** Size and clearing of the app's cache directories (internal, and external when mounted). */
object CleanDataUtils {

    /** Total size of the cache directories, formatted for display (e.g. "1.2 MB"). */
    fun getTotalCacheSize(context: Context): String =
        Formatter.formatFileSize(context, cacheDirs(context).sumOf { dir -> dir.walk().filter { it.isFile }.sumOf { it.length() } })

    /** Deletes everything inside the cache directories; the directories themselves stay. */
    fun clearAllCache(context: Context) {
        // listFiles returns null for a missing or unreadable directory, which is then skipped;
        // failed deletions are not reported.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /**
     * listOfNotNull drops a null external cache dir as well as the unmounted case, so callers
     * never see null.
     */
    private fun cacheDirs(context: Context): List<File> = listOfNotNull(
        context.cacheDir,
        context.externalCacheDir.takeIf { Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED },
    )
}
