/*
 * Hands a tag filter result to AlbumMainFragment. A non-null result is stored and the filter text
 * shown, a null result hides it, and cancel does nothing.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import com.xiaomi.mitv.vpa.data.TagResult
import com.xiaomi.mitv.vpa.data.TagResultCallback

class FilterTagResultCallback(val fragment: AlbumMainFragment) : TagResultCallback {
    override fun cancel() {

    }

    override fun onResult(tagResult: TagResult?) {
        if (tagResult != null) {
            fragment.tagResult = tagResult
            fragment.showFilterTv()
        } else {
            fragment.hideFilterTv()
        }
    }
}
