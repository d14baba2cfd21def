/*
 * Answers each MiSsoSign callback for itself by launching account screens from the owning
 * activity. It uses the base request codes, so their results return through
 * handleOnActivityResult. Token success is saved through the base class, and either error type
 * posts the failure event.
 */
package com.xiaomi.account.common.proxy

import android.accounts.Account
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.xiaomi.account.common.sso.MiSsoSign
import com.xiaomi.accountsdk.account.data.ExtendedAuthToken
import com.xiaomi.passport.servicetoken.ServiceTokenResult
import com.xiaomi.passport.servicetoken.data.XmAccountVisibility

class MiSsoSignProxy<T : AppCompatActivity>(
    activity: T,
    serviceId: String
) : BaseSsoSignProxy<T>(activity, serviceId), MiSsoSign.Callback {

    /**
     * Returning this makes the proxy the receiver of ssoSign's callbacks.
     */
    override fun getSsoSignCallback() = this

    override fun onNeedRequstPermission() {
        requestAccountsPermission()
    }

    /**
     * The intent gets the description override and is started with REQ_CHOOSE_ACCOUNT. An OK
     * result then fetches a token for the first account found.
     */
    override fun onNotSupport(intent: Intent) {
        val activity = owner ?: return
        intent.putExtra(
            DESC_CHOOSE_ACCOUNT, activity.getString(
                com.xiaomi.mitv.phone.tvassistant.account.R.string.account_choose_system
            )
        )
        activity.startActivityForResult(intent, REQ_CHOOSE_ACCOUNT)
    }

    override fun onGetSystemAccount(account: Account) {
        owner ?: return
        onFetchAccount(account)
    }

    /**
     * With no account present, ssoSign is asked to add one.
     */
    override fun onNoAccount() {
        owner ?: return
        ssoSign.addAccount()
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
        // Its OK result makes handleOnActivityResult call ssoSign.handleAccountResult.
        activity.startActivityForResult(intent, REQ_ADD_ACCOUNT)
    }

    /**
     * Both error overloads end in the same failure event, whatever the error code.
     */
    override fun onError(errorCode: ServiceTokenResult.ErrorCode) {
        owner ?: return
        onServiceTokenFailure()
    }

    override fun onGetServiceToken(token: ServiceTokenResult) {
        owner ?: return
        saveTokenAndUserInfo(token)
    }

    override fun onServiceTokenInvalid(intent: Intent) {
        val activity = owner ?: return
        // A non-OK result for this request code posts a service token failure.
        activity.startActivityForResult(intent, REQ_GET_AUTH_TOKEN)
    }

}
