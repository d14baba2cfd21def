/*
 * Stores whether system accounts are used as one boolean in the datastore, which MiSsoSign's init
 * reads at startup; an unset value reads as true.
 */
package com.xiaomi.account.common.sso

import android.app.Application
import com.android.common.utils.ApplicationUtils
import com.android.lib.datastore.DsManager

object SystemAccount {
    
    private const val PROFILE = "system_profile"
    private const val KEY = "key_feature_account_sso_passport"

    private val context: Application by lazy {
        ApplicationUtils.getApplication()
    }

    fun isSystem() = DsManager.getDelegate().getBoolean(PROFILE, KEY, true)

    fun setSystem(isSystem: Boolean) {
        DsManager.getDelegate().putBoolean(PROFILE, KEY, isSystem)
    }
}
