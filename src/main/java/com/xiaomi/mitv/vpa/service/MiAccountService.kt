/*
 * An ARouter provider for the user's account. It exposes service and logic tokens, user info, the
 * sign-in method and session controls. Callers get an implementation through an ARouter lookup,
 * not by constructing one.
 */
package com.xiaomi.mitv.vpa.service

import com.alibaba.android.arouter.facade.template.IProvider

interface MiAccountService : IProvider {
    companion object {
        const val EMPTY = ""
    }

    fun getServiceToken(): ServiceToken

    fun getLogicToken(): String

    fun getUserInfo(): UserInfo

    @SignInMethod
    fun getSignInMethod(): Int

    fun getServiceId(): String

    fun signOut()

    fun startSettings()

    fun isSignIn(): Boolean

    fun saveLogicToken(token: String)

    fun queryUserInfo()

    fun setAutoLogging(autoLogging: Boolean)

    fun isAutoLogging(): Boolean

    fun saveSignInMethod(@SignInMethod method: Int)

    fun saveUserInfo(userInfo: UserInfo)

    fun enableStaging(isEnabled: Boolean)

}
