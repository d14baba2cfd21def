/*
 * String keys for events; senders and receivers must use identical values.
 */
package com.xiaomi.common_lib.core.constants

object LiveEvents {
    const val KEY_UPDATE_TEMPLATES = "KEY_UPDATE_TEMPLATES"
    const val KEY_CLICK_ITEM = "KEY_CLICK_ITEM"
    const val KEY_REFRESH_ALBUM_LIST = "KEY_REFRESH_ALBUM_LIST"
    const val KEY_TEMPLATE_ID = "key_template_id"
}
