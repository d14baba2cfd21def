/*
 * Top-level helpers that look up the MiAccountService implementation through ARouter on every
 * call, with no caching, and return its sign-in or auto-login state.
 */
@file:JvmName("CompanyModelKt")

package com.xiaomi.mitv.phone.tventerprise.vm

import com.alibaba.android.arouter.launcher.ARouter
import com.xiaomi.mitv.vpa.service.MiAccountService

/**
 * 返回用户是否已登录
 */
fun isSignIn(): Boolean {
    val miAccountService: MiAccountService = ARouter.getInstance()
        .navigation(MiAccountService::class.java)
    return miAccountService.isSignIn()
}

// 返回是否正在登录
fun isAutoLogging(): Boolean {
    val miAccountService: MiAccountService = ARouter.getInstance()
        .navigation(MiAccountService::class.java)
    return miAccountService.isAutoLogging()
}
