/*
 * Declares the shared-preference key strings for the debug flags and the server choice as
 * constants in an annotation class's companion object.
 */
package com.xiaomi.mitv.vpa.debug

/**
 * 调试配置的本地存储键
 */
annotation class Profile {
    companion object {
        const val SP_DEBUG = "sp_key_debug"
        const val SP_DEBUG_NETTY_LOG = "sp_debug_netty_log"
        const val SP_DEBUG_DELAY_START = "sp_debug_delay_start"

        const val SP_STAGING_SERVER = "sp_key_staging_server"
        const val SP_PREVIEW_SERVER = "sp_key_preview_server"
        const val SP_RELEASE_SERVER = "sp_key_release_server"
    }
}
