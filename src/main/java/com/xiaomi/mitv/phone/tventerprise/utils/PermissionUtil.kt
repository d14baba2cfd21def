/*
 * Takes an Activity, so the settings screen starts from it without a new-task flag.
 */
package com.xiaomi.mitv.phone.tventerprise.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the system page where the user grants or revokes this app's permissions. */
class PermissionUtil(private val activity: Activity) {

    /** Starts the app's details page in system settings, which holds its permission list. */
    fun jumpPermissionPage() {
        // The data URI is package:<this app's package name>, which tells the settings screen whose
        // details to show.
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
