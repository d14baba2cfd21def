/*
 * Sends the launch to the home screen or to the permission screen, depending on two flags stored
 * in MMKV, and then finishes itself.
 */
package com.xiaomi.mitv.phone.tvassistant.splash

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.xiaomi.mitv.phone.tvassistant.R
import com.xiaomi.mitv.vpa.app.MiuixActivity

class SplashActivity : MiuixActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        setContentView(R.layout.activity_splash)
        // MMKV must be initialized before mmkvWithID opens the Permission store.
        MMKV.initialize(applicationContext)
        val sdStorage = MMKV.mmkvWithID("Permission")
        val isSdAuthority = sdStorage.decodeBool("authority", false)
        val isPrivacy = sdStorage.decodeBool("privacy",false)
        // Both flags default to false, so a missing value sends the user to /splash/permission;
        // only when both flags are true does navigation go to /home/main, with no transition
        // animation.
        if (isPrivacy && isSdAuthority) {
            ARouter.getInstance().build("/home/main").withTransition(0,0)
                .navigation()
        } else {
            ARouter.getInstance().build("/splash/permission").withTransition(0,0)
                .navigation()
        }
        // Finishing here keeps the splash off the back stack, so Back from the next screen does
        // not return to it.
        finishAfterTransition()
    }
}
