/*
 * Hook that HttpService's converter calls on a bean right after Gson has parsed it.
 */
package com.android.lib.netcommon.http

/**
 * Implemented by response beans that need a hook once the body has been parsed.
 */
interface DataConvert {
    fun onConverted()
}
