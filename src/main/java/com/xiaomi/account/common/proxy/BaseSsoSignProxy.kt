/*
 * Keeps a weak hold on an activity and drives a lazily built MiSsoSign to get a service token,
 * store it and then fetch the user's profile. Subclasses supply the MiSsoSign callback and route
 * its results into the protected helpers here. The host activity must forward its activity results
 * to handleOnActivityResult, because the subclasses start account screens with the request codes
 * defined here. Outcomes reach observers through LiveEventBus: code 0 for success and 1 for
 * failure, for both the user info and the service token failure events.
 */
package com.xiaomi.account.common.proxy

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import androidx.appcompat.app.AppCompatActivity
import com.android.common.utils.LogUtil
import com.android.common.utils.WeakAny
import com.android.common.utils.serialExecute
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.account.common.MiAccount
import com.xiaomi.account.common.data.AccountEvent
import com.xiaomi.mitv.vpa.service.ServiceToken
import com.xiaomi.mitv.vpa.service.UserInfo
import com.xiaomi.account.common.sso.MiSsoSign
import com.xiaomi.account.common.sso.MiSsoUserInfoTask
import com.xiaomi.account.common.sso.SystemAccount
import com.xiaomi.accountsdk.account.data.XiaomiUserCoreInfo
import com.xiaomi.passport.servicetoken.ServiceTokenResult

/**
 * Subclass callbacks read owner and return early when it is null, so nothing is launched or saved
 * for an activity that is no longer held.
 */
abstract class BaseSsoSignProxy<T : AppCompatActivity>(
    activity: T,
    serviceId: String
) : WeakAny<T>(activity) {

    companion object {

        private const val TAG = "MiSsoSignProxy"

        /**
         * These request codes are matched in handleOnActivityResult, so each must stay distinct
         * from the host activity's own codes.
         */
        const val REQ_CHOOSE_ACCOUNT = 1000
        const val REQ_ADD_ACCOUNT = 1001
        const val REQ_GET_AUTH_TOKEN = 1002
        /**
         * This is the intent extra key that subclasses set to override the description text on the
         * choose-account screen.
         */
        const val DESC_CHOOSE_ACCOUNT = "descriptionTextOverride"

        /**
         * This lives in the companion and is passed as a function reference, so the user-info task
         * holds no reference to the proxy or its activity. Inside serialExecute it maps every
         * nullable field to an empty string, saves the result and posts UserInfo(0). A null info
         * posts UserInfo(1) and saves nothing.
         */
        private fun onUserInfoResult(info: XiaomiUserCoreInfo?) {
            serialExecute {
                if (null != info) {
                    val userInfo = UserInfo(
                        userId = info.userId ?: "",
                        userName = info.userName ?: "",
                        nickName = info.nickName ?: "",
                        avatarAddress = info.avatarAddress ?: "",
                        safePhone = info.safePhone ?: "",
                        emailAddress = info.emailAddress ?: "",
                        birthday = UserInfo.formatBirth(info.birthday),
                        locale = info.locale ?: "",
                        region = info.region ?: "",
                        gender = UserInfo.formatGender(info.gender?.type)
                    )
                    LogUtil.d(TAG, "getUserInfo: $userInfo")
                    MiAccount.saveUserInfo(userInfo)
                    LiveEventBus.get(AccountEvent.UserInfo::class.java)
                        .postOrderly(AccountEvent.UserInfo(0))
                } else {
                    LogUtil.d(TAG, "getUserInfo: null")
                    LiveEventBus.get(AccountEvent.UserInfo::class.java)
                        .postOrderly(AccountEvent.UserInfo(1))
                }
            }
        }

    }

    /**
     * ssoSign is built on first access rather than in the constructor, so the abstract callback is
     * only requested once the subclass is fully constructed.
     */
    protected val ssoSign by lazy {
        MiSsoSign(getSsoSignCallback(), serviceId)
    }

    protected abstract fun getSsoSignCallback(): MiSsoSign.Callback

    protected fun requestAccountsPermission() {
        val activity = owner ?: return
    }

    /**
     * This holds the most recent user-info task so that a running fetch can be detected and not
     * duplicated.
     */
    private var miSsoUserInfoTask: MiSsoUserInfoTask? = null

    /**
     * Null token fields become empty strings before both forms of the token are saved. The
     * system-or-local mode is recorded next to the token.
     */
    protected fun saveTokenAndUserInfo(token: ServiceTokenResult) {
        val miServiceToken = ServiceToken(
            token = token.serviceToken ?: "",
            security = token.security ?: "",
            cUserId = token.cUserId ?: "",
            ph = token.ph ?: "",
            slh = token.slh ?: "",
            userId = token.userId ?: ""
        )
        MiAccount.saveServiceToken(miServiceToken, token)
        SystemAccount.setSystem(ssoSign.isUseSystem())
        // Skip when a user info fetch is already running
        val ssoTask = miSsoUserInfoTask
        // A new task starts only when none exists or the last one is not RUNNING. For example, on
        // the first call the field is null, so a task starts; a PENDING or FINISHED task is
        // replaced by a fresh one.
        if (null == ssoTask || AsyncTask.Status.RUNNING != ssoTask.status) {
            miSsoUserInfoTask = MiSsoUserInfoTask(::onUserInfoResult)
            miSsoUserInfoTask?.execute()
        }
    }

    protected fun onServiceTokenFailure() {
        LogUtil.d(TAG, "onServiceTokenFailure: ")
        LiveEventBus.get(AccountEvent.ServiceToken::class.java)
            .postOrderly(AccountEvent.ServiceToken(1))
    }

    /**
     * The account is only logged. ssoSign then fetches the token, and the result comes back
     * through the callback methods.
     */
    protected fun onFetchAccount(account: Account) {
        LogUtil.d(TAG, "onFetchAccount: $account")
        ssoSign.getServiceToken()
    }

    fun isUseSystem() = ssoSign.isUseSystem()

    fun setUseSystem() {
        ssoSign.setUseSystem()
    }

    fun setUseLocal() {
        ssoSign.setUseLocal()
    }

    fun getXiaomiAccount() = ssoSign.getXiaomiAccount()

    fun getSystemAccount() {
        ssoSign.getSystemAccount()
    }

    fun addAccount() {
        ssoSign.addAccount()
    }

    /**
     * The currently saved token is passed to ssoSign for cleaning before a new one is requested,
     * and this order is kept.
     */
    fun handleExpireServiceToken() {
        ssoSign.cleanServiceToken(MiAccount.getMiServiceToken())
        ssoSign.getServiceToken()
    }

    /**
     * Unknown request codes are ignored. A non-OK result for choosing or adding an account is
     * dropped silently, but a non-OK result for the auth token posts a failure.
     */
    fun handleOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQ_CHOOSE_ACCOUNT -> {
                if (resultCode == Activity.RESULT_OK) {
                    val accounts = ssoSign.getAccountsByType()
                    if (!accounts.isNullOrEmpty()) {
                        // When the chooser returns OK, the first account of the type is used. An
                        // empty or null list counts as a token failure.
                        onFetchAccount(accounts[0])
                    } else {
                        onServiceTokenFailure()
                    }
                }
            }
            REQ_ADD_ACCOUNT -> {
                if (resultCode == Activity.RESULT_OK) {
                    ssoSign.handleAccountResult()
                }
            }
            REQ_GET_AUTH_TOKEN -> {
                if (resultCode == Activity.RESULT_OK) {
                    ssoSign.handleAccountResult()
                } else {
                    onServiceTokenFailure()
                }
            }
        }
    }


}
