/*
 * Wraps MiAccountManager to find an account, start sign-in and fetch auth and service tokens, and
 * reports every outcome through the Callback given at construction rather than through return
 * values. getSystemAccount, getServiceToken and cleanServiceToken wait on futures inside
 * serialExecute. getToken, addAccount and remove pass the manager a callback instead. The
 * manager's system-or-local mode is shared state: the companion's init picks it once from the
 * sign-in state and SystemAccount, and most methods branch on it or switch it. The companion also
 * registers one application-wide receiver for account-change broadcasts, which clears the stored
 * profile and posts SignOut or AccountPost events in order.
 */
package com.xiaomi.account.common.sso

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.common.utils.serialExecute
import com.android.lib.datastore.DsManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.account.common.MiAccount
import com.xiaomi.account.common.data.AccountEvent
import com.xiaomi.accountsdk.account.data.ExtendedAuthToken
import com.xiaomi.passport.AccountChangedBroadcastHelper
import com.xiaomi.passport.accountmanager.MiAccountManager
import com.xiaomi.passport.servicetoken.ServiceTokenResult
import com.xiaomi.passport.servicetoken.data.XmAccountVisibility

/**
 * serviceId is used as the auth token type in addAccount and getAuthToken, and as the service id
 * in getServiceToken.
 */
class MiSsoSign(private val callback: Callback, private val serviceId: String) {
    
    
    /**
     * Some outcomes call none of these methods, for example ERROR_NONE with visible false in
     * getSystemAccount, or an exception caught in getToken or addAccount.
     */
    interface Callback {
        fun onNoAccount()  //Comment无小米账号
        fun onError(errorCode: XmAccountVisibility.ErrorCode) //Comment条件未成立
        fun onNeedRequstPermission() // Comment PreAndroidO老机型需要申请权限
        fun onGetSystemAccount(account: Account) // Comment获取到小米账号
        fun onError(errorCode: ServiceTokenResult.ErrorCode) //Comment条件未成立
        fun onNotSupport(intent: Intent) //Comment不支持新登录方法
        fun onTokenInvalid(intent: Intent) //Comment token过期，需要重新登录
        fun onAddAccountResult(intent: Intent)
        fun onGetToken(token: ExtendedAuthToken)
        fun onGetServiceToken(token: ServiceTokenResult)
        fun onServiceTokenInvalid(intent: Intent)
    }

    /**
     * The application is fetched on first use rather than when the object is constructed.
     */
    private val context: Application by lazy {
        ApplicationUtils.getApplication()
    }

    private val mam: MiAccountManager by lazy {
        MiAccountManager.get(context)
    }

    fun isUseSystem(): Boolean {
        return mam.isUseSystem
    }

    fun setUseSystem() {
        mam.setUseSystem()
    }

    fun setUseLocal() {
        mam.setUseLocal()
    }

    fun getXiaomiAccount(): Account? {
        return mam.xiaomiAccount
    }

    /**
     * Asks the manager to make the account visible, waits for the result, then maps its error code
     * to exactly one callback or to none.
     */
    fun getSystemAccount() {
        serialExecute {
            LogUtil.d(TAG, "getSystemAccount: ")
            val future = mam.setSystemAccountVisibility(context)
            // get() blocks until the visibility request finishes, and this whole body runs in
            // serialExecute rather than directly on the caller.
            val result = future.get()
            LogUtil.d(TAG, result.toString())
            val errorCode = result.errorCode
            when (errorCode) {
                XmAccountVisibility.ErrorCode.ERROR_NONE -> {
                    // A visible result reports the account, while ERROR_NONE with visible false
                    // reports nothing.
                    if (result.visible) {
                        LogUtil.d(TAG, result.account.toString())
                        callback.onGetSystemAccount(result.account)
                    }
                }
                // With no system account, system mode reports onNoAccount; local mode falls back
                // to the manager's own account if one exists.
                XmAccountVisibility.ErrorCode.ERROR_NO_ACCOUNT -> {
                    if (mam.isUseSystem()) {
                        callback.onNoAccount()
                    } else {
                        val account = mam.xiaomiAccount
                        account?.let { callback.onGetSystemAccount(it) }
                            ?: callback.onNoAccount()
                    }
                }
                XmAccountVisibility.ErrorCode.ERROR_PRE_ANDROID_O -> {
                    callback.onNeedRequstPermission()
                }
                XmAccountVisibility.ErrorCode.ERROR_NOT_SUPPORT -> {
                    callback.onNotSupport(result.newChooseAccountIntent)
                }
                else -> {
                    // Other errors are passed on as-is in system mode; in local mode
                    // handleAccountResult reports the manager's account or ERROR_EXECUTION.
                    if (mam.isUseSystem()) {
                        callback.onError(errorCode)
                    } else {
                        handleAccountResult()
                    }
                }
            }
        }
    }

    /**
     * In system mode this restarts getSystemAccount. In local mode it answers synchronously from
     * xiaomiAccount. getSystemAccount only calls it outside system mode, so that path does not
     * loop.
     */
    fun handleAccountResult() {
        if (mam.isUseSystem()) {
            getSystemAccount()
        } else {
            val account = mam.xiaomiAccount
            if (account == null) {
                // A missing local account is reported as ERROR_EXECUTION through the visibility
                // onError overload.
                callback.onError(XmAccountVisibility.ErrorCode.ERROR_EXECUTION)
            } else {
                callback.onGetSystemAccount(account)
            }
        }
    }

    fun getAccountsByType(): Array<Account> {
        return mam.getAccountsByType(MiAccountManager.XIAOMI_ACCOUNT_TYPE)
    }

    /**
     * Switches to local mode first; if a local account already exists it is reported through
     * onGetSystemAccount and no sign-in is started.
     */
    fun addAccount() {
        LogUtil.d(TAG, "addAccount: useLocal = ${mam.isUseLocal()}")
        mam.setUseLocal()
        if (mam.isUseLocal()) {
            mam.xiaomiAccount?.let {
                callback.onGetSystemAccount(it)
                return
            }
        }
        LogUtil.d(TAG, "addAccount: mam add")
        // Otherwise asks the manager to add an account for serviceId. A KEY_INTENT in the result
        // bundle goes to onAddAccountResult, and any exception while reading the result is only
        // logged.
        mam.addAccount(
                MiAccountManager.XIAOMI_ACCOUNT_TYPE,
                serviceId,
                null,
                null,
                null,
                {
                    try {
                        LogUtil.d(TAG, it?.result.toString())
                        val intent = it?.result?.getParcelable<Intent>(AccountManager.KEY_INTENT)
                        intent?.let { it1 ->
                            callback.onAddAccountResult(it1)
                        }
                    } catch (e: Exception) {
                        LogUtil.d(TAG, "addAccount: ", e)
                    }
                },
                null
        )
    }

    /**
     * 登录口令
     */
    fun getToken(account: Account) {
        // A non-empty KEY_AUTHTOKEN is parsed with ExtendedAuthToken.parse and reported; otherwise
        // a returned KEY_INTENT is reported as onTokenInvalid. A missing token with no intent, or
        // an exception from result or parse, ends with only a log line.
        mam.getAuthToken(account, serviceId, null, null, {
            try {
                val authToken = it.result.getString(AccountManager.KEY_AUTHTOKEN)
                if (authToken != null && authToken.isNotEmpty()) {
                    val token = ExtendedAuthToken.parse(authToken)
                    LogUtil.d(TAG, "service token: " + token.authToken)
                    LogUtil.d(TAG, "security: " + token.security)
                    callback.onGetToken(token)
                } else {
                    val intent = it.result.getParcelable<Intent>(AccountManager.KEY_INTENT)
                    intent?.let {
                        callback.onTokenInvalid(intent)
                    }
                }
            } catch (e: Exception) {
                LogUtil.d(TAG, "getToken: ", e)
            }
        }, null)
    }

    /**
     * Passes the token string with the account type to invalidateAuthToken; nothing is reported to
     * the callback.
     */
    fun cleanToken(token: String) {
        mam.invalidateAuthToken(MiAccountManager.XIAOMI_ACCOUNT_TYPE, token)
    }

    /**
     * Waits on the manager's service-token future inside serialExecute; a null result is dropped
     * without any callback.
     */
    fun getServiceToken() {
        serialExecute {
            LogUtil.d(TAG, "getServiceToken: ")
            val future = mam.getServiceToken(context, serviceId)
            val result = future.get()
            result?.run {
                LogUtil.d(TAG, "getServiceToken: $this")
                when(errorCode) {
                    ServiceTokenResult.ErrorCode.ERROR_NONE -> {
                        callback.onGetServiceToken(this)
                    }
                    // ERROR_USER_INTERACTION_NEEDED hands over the result's intent; every other
                    // failure goes to the ServiceTokenResult onError overload.
                    ServiceTokenResult.ErrorCode.ERROR_USER_INTERACTION_NEEDED -> {
                        callback.onServiceTokenInvalid(this.intent)
                    }
                    else -> {
                        callback.onError(errorCode)
                    }
                }
            }
        }
    }

    fun cleanServiceToken(serviceTokenResult: ServiceTokenResult) {
        // get() waits for the invalidation inside serialExecute, and its result is discarded.
        serialExecute { mam.invalidateServiceToken(context, serviceTokenResult).get() }
    }

    companion object {
        /**
         * These actions and extra values are read by the receiver below. It handles TYPE_REMOVE
         * for both actions and TYPE_ADD only for the system action.
         */
        private const val SYSTEM_LOGIN_ACCOUNTS_POST_CHANGED_ACTION =
                "android.accounts.LOGIN_ACCOUNTS_POST_CHANGED"
        private const val LOCAL_LOGIN_ACCOUNTS_POST_CHANGED_ACTION =
                "com.xiaomi.accounts.LOGIN_ACCOUNTS_POST_CHANGED"
        private const val EXTRA_UPDATE_TYPE = "extra_update_type"
        private const val TYPE_REMOVE = 1
        private const val TYPE_ADD = 2
        private const val TYPE_REFRESH = 3

        /**
         * Main-looper handler on which remove receives its removal result.
         */
        private val handler = Handler(Looper.getMainLooper())

        private const val TAG = "MiSsoSign"

        /**
         * Set only by init: true when nobody was signed in and the manager reports system mode
         * after setUseSystem.
         */
        var isAutoLogging = false

        /**
         * Runs once, when the companion is first touched, which includes constructing the first
         * MiSsoSign. So the mode choice and the receiver registration happen before any instance
         * method runs.
         */
        init {

            val application = ApplicationUtils.getApplication()
            val mam = MiAccountManager.get(application)
            // A signed-in user keeps the mode saved in SystemAccount, which defaults to system;
            // with nobody signed in, system mode is requested.
            if (MiAccount.isSignIn()) {
                if (SystemAccount.isSystem()){
                    mam.setUseSystem()
                } else {
                    mam.setUseLocal()
                }
            } else {
                // Comment是否自动登录，取决于当前是否使用系统拉起
                mam.setUseSystem()
                // Reads the mode back after the request, so isAutoLogging records whether system
                // mode is actually in effect.
                isAutoLogging = mam.isUseSystem
                LogUtil.d(TAG, "isAutoLogging is $isAutoLogging")
            }

            LogUtil.d(TAG, "isUseSystem: ${mam.isUseSystem()}")

            // Registered on the application context with no reference kept, so it stays registered
            // for the life of the process.
            object : BroadcastReceiver() {
                override fun onReceive(c: Context?, intent: Intent?) {
                    if (c == null) return
                    LogUtil.d(TAG, intent?.action.toString())
                    // Read before any clearing, so SignOut events carry the profile that was
                    // signed in.
                    val oldInfo = MiAccount.getUserInfo()
                    when (intent?.action) {
                        LOCAL_LOGIN_ACCOUNTS_POST_CHANGED_ACTION -> {
                            intent.extras?.run {
                                // getInt returns 0 when the extra is absent, which matches no
                                // type, so nothing happens.
                                getInt(EXTRA_UPDATE_TYPE).let {
                                    LogUtil.d(TAG, "update type: $it")
                                    when (it) {
                                        TYPE_REMOVE -> {
                                            // A local removal is ignored while the manager still
                                            // returns an account.
                                            if (hasXiaomiAccount(mam)) {
                                                LogUtil.d(TAG, "account still present, ignore remove")
                                                return@let
                                            }
                                            // 清除userinfo
                                            mam.setUseLocal()
                                            // Clears the stored "account_profile" data, then posts
                                            // SignOut with code 0 and the old profile; remove
                                            // posts code 1 when removal fails.
                                            DsManager.getDelegate().removeAll("account_profile")
                                            LiveEventBus
                                                    .get<AccountEvent.SignOut>(AccountEvent.SignOut::class.java)
                                                    .postOrderly(AccountEvent.SignOut(0, oldInfo))
                                        }
                                    }
                                }
                            }
                        }
                        SYSTEM_LOGIN_ACCOUNTS_POST_CHANGED_ACTION -> {
                            intent.extras?.run {
                                getInt(EXTRA_UPDATE_TYPE).let {
                                    LogUtil.d(TAG, "update type: $it")
                                    when (it) {
                                        TYPE_REMOVE -> {
                                            // A system removal signs out only when system mode is
                                            // active and no account remains, so local-mode
                                            // sessions are left untouched.
                                            if (mam.isUseSystem() && !hasXiaomiAccount(mam)) {
                                                // 清除userinfo
                                                mam.setUseLocal()
                                                DsManager.getDelegate().removeAll("account_profile")
                                                LiveEventBus
                                                        .get<AccountEvent.SignOut>(AccountEvent.SignOut::class.java)
                                                        .postOrderly(AccountEvent.SignOut(0, oldInfo))
                                            }
                                        }
                                        TYPE_ADD -> {
                                            // A system add while signed out switches to system
                                            // mode and posts AccountPost with 400 and the mode
                                            // that was in effect before the switch.
                                            if (!MiAccount.isSignIn()) {
                                                val lastUseSystem = mam.isUseSystem
                                                mam.setUseSystem()
                                                LiveEventBus
                                                        .get<AccountEvent.AccountPost>(AccountEvent.AccountPost::class.java)
                                                        .postOrderly(AccountEvent.AccountPost(400, lastUseSystem))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }.run {
                // Both actions go to the same receiver, and the action string picks the branch.
                val sysChangeFilter = IntentFilter()
                sysChangeFilter.addAction(LOCAL_LOGIN_ACCOUNTS_POST_CHANGED_ACTION)
                sysChangeFilter.addAction(SYSTEM_LOGIN_ACCOUNTS_POST_CHANGED_ACTION)
                application.registerReceiver(this, sysChangeFilter)
            }
        }

        /**
         * Any exception from xiaomiAccount counts as no account, which lets a removal branch go
         * ahead with sign-out.
         */
        private fun hasXiaomiAccount(mam: MiAccountManager): Boolean {
            return try {
                mam.xiaomiAccount != null
            } catch (e: Exception) {
                LogUtil.w(TAG, "get xiaomi account: ", e)
                false
            }
        }

        /**
         * With no account, or an exception while fetching one, it switches to local mode and sends
         * POST_REMOVE with a null account, so listeners see a removal. Otherwise remove does the
         * work.
         */
        fun removeAccount() {
            val application = ApplicationUtils.getApplication()
            val mam = MiAccountManager.get(application)
            val account: Account? = try {
                (mam.getXiaomiAccount())
            } catch (e: Exception) {
                LogUtil.w(TAG, "get xiaomi account: ", e)
                null
            }
            account ?: run {
                LogUtil.d(TAG, "No xiaomi account sign in")
                mam.setUseLocal()
                AccountChangedBroadcastHelper.sendBroadcast(
                        application,
                        account,
                        AccountChangedBroadcastHelper.UpdateType.POST_REMOVE
                )
                return
            }
            remove(account)
        }

        /**
         * Switches to local mode before removing. Success sends POST_REMOVE for the account; a
         * non-Boolean or failing result counts as false and posts SignOut with code 1 and the
         * current profile.
         */
        private fun remove(account: Account) {
            val application = ApplicationUtils.getApplication()
            val mam = MiAccountManager.get(application)
            mam.setUseLocal()
            mam.removeAccount(
                    account,
                    {
                        val result: Boolean = try {
                            it.result as Boolean
                        } catch (e: Exception) {
                            LogUtil.d(TAG, "sign out faild: ", e)
                            false
                        }
                        val oldInfo = MiAccount.getUserInfo()
                        if (result) {
                            AccountChangedBroadcastHelper.sendBroadcast(
                                    application,
                                    account,
                                    AccountChangedBroadcastHelper.UpdateType.POST_REMOVE
                            )
                        } else {
                            LiveEventBus
                                    .get<AccountEvent.SignOut>(AccountEvent.SignOut::class.java)
                                    .postOrderly(AccountEvent.SignOut(1, oldInfo))
                        }
                    },
                    handler
            )
        }
    }
}
