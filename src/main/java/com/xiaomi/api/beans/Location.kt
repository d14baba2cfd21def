/*
 * Enumerates three page locations: home, templates list and template loop.
 */
package com.xiaomi.api.beans

enum class Location {
    PAGE_HOME,
    PAGE_TEMPLATES_LIST,
    PAGE_TEMPLATE_LOOP
}
