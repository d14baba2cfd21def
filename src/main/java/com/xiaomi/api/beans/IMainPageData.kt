/*
 * Declares a contract requiring implementers to expose a string id.
 */
package com.xiaomi.api.beans

interface IMainPageData {
    fun id(): String
}
