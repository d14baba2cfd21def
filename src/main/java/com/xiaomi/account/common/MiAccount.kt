/*
 * Keeps the app's account state in the key-value store under the "account_profile" group and wraps
 * the account SDK calls around it. Reads are synchronous lookups, and tokens and profiles are
 * stored as Gson JSON. queryUserInfo and saveServiceToken write to the store first and then post
 * an ordered LiveEventBus event, so listeners can read the new values through the getters. SDK
 * manager setup, sign-out and the profile query run inside serialExecute blocks. Both service ID
 * backing values start empty until setServiceId runs.
 */
package com.xiaomi.account.common

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.common.utils.serialExecute
import com.android.lib.datastore.DsManager
import com.android.lib.netcommon.gson.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.account.common.data.AccountEvent
import com.xiaomi.mitv.vpa.service.ServiceToken
import com.xiaomi.mitv.vpa.service.SignInMethod
import com.xiaomi.mitv.vpa.service.UserInfo
import com.xiaomi.account.common.sso.MiSsoSign
import com.xiaomi.accounts.AccountManager
import com.xiaomi.accountsdk.account.XMPassportSettings
import com.xiaomi.accountsdk.request.log.NetworkRequestLogger
import com.xiaomi.accountsdk.utils.AccountLog
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.passport.accountmanager.MiAccountManager
import com.xiaomi.passport.servicetoken.ServiceTokenResult
import com.xiaomi.passport.ui.api.LocalUserInfoHelper
import com.xiaomi.passport.ui.internal.PassportUI
import java.util.Arrays

object MiAccount {
    private const val TAG = "MiAccount"

    /**
     * Fetched lazily on first use, so ApplicationUtils must already hold the Application before
     * any member that touches context is called.
     */
    private val context: Application by lazy {
        ApplicationUtils.getApplication()
    }

    private var previewServiceIdValue = ""
    private var serviceIdValue = ""

    /**
     * Evaluated on every read, so a later setServiceId call or a change in the debug flag shows up
     * at once. Debug builds get the preview ID and other builds get the production ID.
     */
    val serviceId: String
        get() = if (AppConfig.isDebug()) {
            previewServiceIdValue
        } else {
            serviceIdValue
        }

    fun setServiceId(previewServiceId: String, serviceId: String) {
        previewServiceIdValue = previewServiceId
        serviceIdValue = serviceId
    }

    /**
     * The two get calls only obtain the SDK managers for the application context, inside a
     * serialExecute block.
     */
    fun init() {
        serialExecute {
            AccountManager.get(context)
            MiAccountManager.get(context)
        }
    }

    fun enableStaging(isEnabled: Boolean) {
        XMPassportSettings.setLocalStaging(context, isEnabled)
    }

    fun signIn() {
    }

    fun signOut() {
        serialExecute {
            MiSsoSign.removeAccount()
        }
    }

    /**
     * Returns false when the flag has never been written.
     */
    fun isSignIn(): Boolean {
        return DsManager.getDelegate()
            .getBoolean("account_profile", "key_is_signin", false)
    }

    fun setSignIn() {
        DsManager.getDelegate().putBoolean("account_profile", "key_is_signin", true)
    }

    /**
     * Parses the JSON that saveServiceToken writes under key_serviceToken.
     */
    fun getServiceToken(): ServiceToken? {
        val json = DsManager.getDelegate()
            .getString("account_profile", "key_serviceToken", null)
        return GsonUtils.fromJson(json, ServiceToken::class.java)
    }

    /**
     * When the account manager uses the system account, the first of two system settings actions
     * that some activity resolves is launched. Otherwise the SDK's local settings screen is forced
     * open.
     */
    fun startSettings() {
        if (MiAccountManager.get(context).isUseSystem) {
            try {
                val lNotificationSettings = getSystemAccountSettingsIntent(context)
                // The launch goes through the Application context rather than an Activity, which
                // is why it needs FLAG_ACTIVITY_NEW_TASK.
                lNotificationSettings?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A null intent means neither action resolved, and nothing is launched.
                lNotificationSettings?.let { context.startActivity(it) }
            } catch (e: ActivityNotFoundException) {
                LogUtil.d(TAG, "launch account settings failed.")
            }
        } else {
            PassportUI.forceStartLocalAccountSettings(context)
        }
    }

    /**
     * Posts UserInfo(401) when the SDK returns no core info. Otherwise it maps the result, stores
     * it and posts UserInfo(402).
     */
    fun queryUserInfo() {
        serialExecute {
            val result = LocalUserInfoHelper.queryUserCoreInfo(context)
            if (result == null) {
                LiveEventBus.get(AccountEvent.UserInfo::class.java)
                    .postOrderly(AccountEvent.UserInfo(401))
            } else {
                // Each null text field becomes "", and birthday and gender go through the UserInfo
                // format helpers. For example, a result with only userId "1" gives a UserInfo with
                // "1" and empty strings for the other text fields.
                val userInfo = UserInfo(
                    result.userId ?: "",
                    result.userName ?: "",
                    result.nickName ?: "",
                    result.avatarAddress ?: "",

                    result.safePhone ?: "",
                    result.emailAddress ?: "",
                    UserInfo.formatBirth(result.birthday),
                    result.locale ?: "",
                    result.region ?: "",
                    UserInfo.formatGender(result.gender?.type)
                )
                LogUtil.d(TAG, "getUserInfo: $userInfo")
                // Saving comes before the 402 event so that a subscriber calling getUserInfo on
                // that event reads the new profile.
                saveUserInfo(userInfo)
                LiveEventBus.get(AccountEvent.UserInfo::class.java)
                    .postOrderly(AccountEvent.UserInfo(402))
            }
        }
    }

    /**
     * Sends every SDK log level (debug, warn, error, verbose, info) to LogUtil.d, and each
     * override returns 0.
     */
    fun setAccountLog() {
        AccountLog.setInstance(object : AccountLog() {
            private fun log(tag: String, msg: String, tr: Throwable?): Int {
                LogUtil.d(tag, msg, tr)
                return 0
            }

            override fun logD(tag: String, msg: String): Int {
                return log(tag, msg, null)
            }

            override fun logD(tag: String, msg: String, tr: Throwable?): Int {
                return log(tag, msg, tr)
            }

            override fun logW(tag: String, msg: String): Int {
                return log(tag, msg, null)
            }

            override fun logW(tag: String, msg: String, tr: Throwable?): Int {
                return log(tag, msg, tr)
            }

            // This overload has no message, so an empty one is passed along with the throwable.
            override fun logW(tag: String, tr: Throwable?): Int {
                return log(tag, "", tr)
            }

            override fun logE(tag: String, msg: String): Int {
                return log(tag, msg, null)
            }

            override fun logE(tag: String, msg: String, tr: Throwable?): Int {
                return log(tag, msg, tr)
            }

            override fun logV(tag: String, msg: String): Int {
                return log(tag, msg, null)
            }

            override fun logV(tag: String, msg: String, tr: Throwable?): Int {
                return log(tag, msg, tr)
            }

            override fun logI(tag: String, msg: String): Int {
                return log(tag, msg, null)
            }

            override fun logI(tag: String, msg: String, tr: Throwable?): Int {
                return log(tag, msg, tr)
            }
        })
        // Prints the arguments as one string through Arrays.toString. For example, the arguments
        // "GET" and 200 print as "[GET, 200]".
        NetworkRequestLogger.getInstance().setLogPrinter { _, args ->
            LogUtil.d(TAG, Arrays.toString(args), null)
        }
    }

    /**
     * Reads the SDK token result that saveServiceToken stores under key_serviceToken_mi.
     */
    internal fun getMiServiceToken(): ServiceTokenResult {
        val json = DsManager.getDelegate()
            .getString("account_profile", "key_serviceToken_mi", null)
        return GsonUtils.fromJson(json, ServiceTokenResult::class.java)
    }

    /**
     * Stores the app token and the SDK token result under separate keys. The event is posted after
     * both writes, so getServiceToken and getMiServiceToken return the same pair when it arrives.
     */
    internal fun saveServiceToken(serviceToken: ServiceToken, token: ServiceTokenResult) {
        DsManager.getDelegate().putString(
            "account_profile",
            "key_serviceToken",
            GsonUtils.toJson(serviceToken)
        )


        DsManager.getDelegate().putString(
            "account_profile",
            "key_serviceToken_mi",
            GsonUtils.toJson(token)
        )
        LiveEventBus.get(AccountEvent.ServiceToken::class.java)
            .postOrderly(AccountEvent.ServiceToken(0))
    }

    /**
     * Finds an account settings Intent that some component can handle.
     *
     * @param ctx used to check Intent can handle by some component
     * @return Intent is valid or null
     */
    private fun getSystemAccountSettingsIntent(ctx: Context): Intent? {
        // 尝试优先启动小米新版的帐号设置页
        var lNotificationSettings = Intent("com.xiaomi.account.action.USER_INFO_DETAIL")
        if (checkActivityIntent(ctx, lNotificationSettings)) {
            return lNotificationSettings
        }
        // 如果没有，则尝试启动帐号同步设置页
        lNotificationSettings = Intent("android.settings.XIAOMI_ACCOUNT_SYNC_SETTINGS")
        if (checkActivityIntent(ctx, lNotificationSettings)) {
            return lNotificationSettings
        }
        // Returned when neither action resolves. startSettings then launches nothing.
        return null
    }

    /**
     * Check whether some activity can handle the Intent.
     *
     * @param ctx used to check Intent can handle by some component
     * @return Intent is valid or not
     */
    private fun checkActivityIntent(ctx: Context, intent: Intent): Boolean {
        // Flags of 0 apply no match filtering. An empty list means no activity can handle the
        // intent.
        val list: List<ResolveInfo> =
            ctx.packageManager
                .queryIntentActivities(intent, 0)
        return list.isNotEmpty()
    }
    fun saveLogicToken(token: String) {
        DsManager.getDelegate().putString(
            "account_profile",
            "key_logic_token",
            token
        )
    }

    /**
     * Gives "" when no token is stored, and the elvis operator also turns a null from the store
     * into "".
     */
    fun getLogicToken(): String {
        return DsManager.getDelegate().getString(
            "account_profile",
            "key_logic_token",
           ""
        )?:""
    }

    /**
     * Stored as a plain int, and getSignInMethod reads it back with 0 as the default.
     */
    fun saveSignInMethod(@SignInMethod method:Int) {
        DsManager.getDelegate().putInt(
            "account_profile",
            "key_sign_in_method",
            method
        )
    }

    @SignInMethod
  fun getSignInMethod():Int {
        return DsManager.getDelegate().getInt(
            "account_profile",
            "key_sign_in_method",
            0
        )
    }
    /**
     * Parses the profile JSON written by saveUserInfo, which queryUserInfo also calls.
     */
    fun getUserInfo(): UserInfo? {
        val json = DsManager.getDelegate()
            .getString("account_profile", "key_userinfo", null)
        return GsonUtils.fromJson(json, UserInfo::class.java)
    }

    /**
     * Overwrites the profile stored under key_userinfo as a whole.
     */
    fun saveUserInfo(userInfo: UserInfo) {
        DsManager.getDelegate().putString(
            "account_profile",
            "key_userinfo",
            GsonUtils.toJson(userInfo)
        )
    }

}
