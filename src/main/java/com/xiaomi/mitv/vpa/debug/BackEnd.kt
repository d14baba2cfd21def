/*
 * Holds the backend base URLs for the staging, preview and release servers.
 */
package com.xiaomi.mitv.vpa.debug

object BackEnd {
    const val URL_BACKEND_STAGING = "http://staging-api.tvservice.example"
    const val URL_BACKEND_PREVIEW = "https://preview-api.tvservice.example"
    const val URL_BACKEND_RELEASE = "https://api.tvservice.example"
}
