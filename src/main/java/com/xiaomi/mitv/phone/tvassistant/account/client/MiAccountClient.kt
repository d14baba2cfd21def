package com.xiaomi.mitv.phone.tvassistant.account.client

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.xiaomi.account.common.MiAccount
import com.xiaomi.account.common.sso.MiSsoSign
import com.xiaomi.mitv.vpa.service.MiAccountService
import com.xiaomi.mitv.vpa.service.ServiceToken
import com.xiaomi.mitv.vpa.service.UserInfo

/**
 * The account service at /account/client: the app's view of the account that [MiAccount] keeps.
 */
@Route(path = "/account/client")
class MiAccountClient : MiAccountService {

    override fun init(context: Context?) {
        MiAccount.setServiceId(SERVICE_ID, SERVICE_ID)
        MiAccount.setAccountLog()
        MiAccount.init()
    }

    override fun getServiceToken(): ServiceToken {
        val token = MiAccount.getServiceToken()
            ?: return ServiceToken(EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY)
        return ServiceToken(token.token, token.security, token.cUserId, token.ph, token.slh, token.userId)
    }

    override fun getLogicToken(): String = MiAccount.getLogicToken()

    override fun getUserInfo(): UserInfo {
        val info = MiAccount.getUserInfo() ?: return UserInfo()
        return UserInfo(
            info.userId, info.userName, info.nickName, info.avatarAddress, info.safePhone,
            info.emailAddress, info.birthday, info.locale, info.region, info.gender
        )
    }

    override fun getSignInMethod(): Int = MiAccount.getSignInMethod()

    override fun getServiceId(): String = MiAccount.serviceId

    override fun signOut() = MiAccount.signOut()

    override fun startSettings() = MiAccount.startSettings()

    override fun isSignIn(): Boolean = MiAccount.isSignIn()

    override fun saveLogicToken(token: String) = MiAccount.saveLogicToken(token)

    override fun queryUserInfo() = MiAccount.queryUserInfo()

    override fun setAutoLogging(autoLogging: Boolean) {
        MiSsoSign.isAutoLogging = autoLogging
    }

    override fun isAutoLogging(): Boolean = MiSsoSign.isAutoLogging

    override fun saveSignInMethod(method: Int) = MiAccount.saveSignInMethod(method)

    override fun saveUserInfo(userInfo: UserInfo) = MiAccount.saveUserInfo(
        com.xiaomi.account.common.data.UserInfo(
            userInfo.userId, userInfo.userName, userInfo.nickName, userInfo.avatarAddress,
            userInfo.safePhone, userInfo.emailAddress, userInfo.birthday, userInfo.locale,
            userInfo.region, userInfo.gender
        )
    )

    override fun enableStaging(isEnabled: Boolean) = MiAccount.enableStaging(isEnabled)

    companion object {
        private const val EMPTY = MiAccountService.EMPTY

        /** The account service this app signs in to. */
        private const val SERVICE_ID = "tvassistant"
    }
}
