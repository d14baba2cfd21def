/*
 * Adapts the MiAccount library to the app's MiAccountService, found through its ARouter path. init
 * sets the service id and logging, starts the library, then relays its service-token, sign-out and
 * user-info events as the app's MiSignIn, MiSignOut and MiUser events. The other methods forward
 * to MiAccount or MiSsoSign and put empty objects in place of null.
 */
package com.xiaomi.mitv.phone.tvassistant.account.client

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.account.common.MiAccount
import com.xiaomi.account.common.data.AccountEvent
import com.xiaomi.account.common.sso.MiSsoSign
import com.xiaomi.mitv.vpa.event.MiSignIn
import com.xiaomi.mitv.vpa.event.MiSignOut
import com.xiaomi.mitv.vpa.event.MiUser
import com.xiaomi.mitv.vpa.service.MiAccountService
import com.xiaomi.mitv.vpa.service.ServiceToken
import com.xiaomi.mitv.vpa.service.UserInfo

/**
 * The account service at /account/client: the app's view of the account that [MiAccount] keeps.
 * It turns the account library's events into the sign-in events the screens wait for.
 */
@Route(path = "/account/client")
class MiAccountClient : MiAccountService {

    override fun init(context: Context?) {
        MiAccount.setServiceId(SERVICE_ID, SERVICE_ID)
        MiAccount.setAccountLog()
        MiAccount.init()
        // observeForever ties these observers to no lifecycle, so they relay for as long as the
        // process lives.
        LiveEventBus.get(AccountEvent.ServiceToken::class.java).observeForever {
            // A saved service token is a finished sign-in.
            if (it.status == 0) MiAccount.setSignIn()
            // The token result goes out twice, in order: as the library's SignIn event and as the
            // app's MiSignIn, both with the same status.
            LiveEventBus.get(AccountEvent.SignIn::class.java).postOrderly(AccountEvent.SignIn(it.status))
            LiveEventBus.get(MiSignIn::class.java).postOrderly(MiSignIn(it.status))
        }
        LiveEventBus.get(AccountEvent.SignOut::class.java).observeForever {
            LiveEventBus.get(MiSignOut::class.java).postOrderly(MiSignOut(it.status, it.userInfo))
        }
        LiveEventBus.get(AccountEvent.UserInfo::class.java).observeForever {
            LiveEventBus.get(MiUser::class.java).postOrderly(MiUser(it.status))
        }
    }

    /**
     * Never null: with no saved token every field is EMPTY, so callers check the fields rather
     * than the object.
     */
    override fun getServiceToken(): ServiceToken =
        MiAccount.getServiceToken() ?: ServiceToken(EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY)

    override fun getLogicToken(): String = MiAccount.getLogicToken()

    /**
     * An empty UserInfo stands in when none is stored.
     */
    override fun getUserInfo(): UserInfo = MiAccount.getUserInfo() ?: UserInfo()

    override fun getSignInMethod(): Int = MiAccount.getSignInMethod()

    override fun getServiceId(): String = MiAccount.serviceId

    override fun signOut() = MiAccount.signOut()

    override fun startSettings() = MiAccount.startSettings()

    override fun isSignIn(): Boolean = MiAccount.isSignIn()

    override fun saveLogicToken(token: String) = MiAccount.saveLogicToken(token)

    override fun queryUserInfo() = MiAccount.queryUserInfo()

    override fun setAutoLogging(autoLogging: Boolean) {
        // This flag lives on MiSsoSign, so every user of that class shares it rather than each
        // client keeping its own.
        MiSsoSign.isAutoLogging = autoLogging
    }

    override fun isAutoLogging(): Boolean = MiSsoSign.isAutoLogging

    override fun saveSignInMethod(method: Int) = MiAccount.saveSignInMethod(method)

    override fun saveUserInfo(userInfo: UserInfo) = MiAccount.saveUserInfo(userInfo)

    override fun enableStaging(isEnabled: Boolean) = MiAccount.enableStaging(isEnabled)

    companion object {
        private const val EMPTY = MiAccountService.EMPTY

        /** The account service this app signs in to. */
        private const val SERVICE_ID = "tvassistant"
    }
}
