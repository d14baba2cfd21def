/*
 * Open variant of the proxy that launches no screens itself. It only acts on a found system
 * account, on token success and on errors. Every other callback returns after the owner check, and
 * subclasses may override any of them.
 */
package com.xiaomi.account.common.proxy

import android.accounts.Account
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.xiaomi.account.common.sso.MiSsoSign
import com.xiaomi.accountsdk.account.data.ExtendedAuthToken
import com.xiaomi.passport.servicetoken.ServiceTokenResult
import com.xiaomi.passport.servicetoken.data.XmAccountVisibility

open class SimpleSsoSignProxy<T : AppCompatActivity>(
    activity: T,
    serviceId: String
) : BaseSsoSignProxy<T>(activity, serviceId), MiSsoSign.Callback {

    /**
     * Returning this routes ssoSign's callbacks to this object, including any subclass overrides.
     */
    override fun getSsoSignCallback() = this

    override fun onNeedRequstPermission() {
        val activity = owner ?: return
    }

    override fun onNotSupport(intent: Intent) {
        val activity = owner ?: return
    }

    override fun onGetSystemAccount(account: Account) {
        owner ?: return
        // The base helper requests a service token for the system account that was found.
        onFetchAccount(account)
    }

    override fun onNoAccount() {
        val activity = owner ?: return
    }

    override fun onError(errorCode: XmAccountVisibility.ErrorCode) {
        owner ?: return
        onServiceTokenFailure()
    }

    override fun onGetToken(token: ExtendedAuthToken) {
        val activity = owner ?: return
    }

    override fun onTokenInvalid(intent: Intent) {
        val activity = owner ?: return
    }

    override fun onAddAccountResult(intent: Intent) {
        val activity = owner ?: return
    }

    /**
     * Both error overloads post the same failure event.
     */
    override fun onError(errorCode: ServiceTokenResult.ErrorCode) {
        owner ?: return
        onServiceTokenFailure()
    }

    override fun onGetServiceToken(token: ServiceTokenResult) {
        owner ?: return
        // The token is stored, and a user-info fetch starts unless one is already running.
        saveTokenAndUserInfo(token)
    }

    override fun onServiceTokenInvalid(intent: Intent) {
        val activity = owner ?: return
    }

}
