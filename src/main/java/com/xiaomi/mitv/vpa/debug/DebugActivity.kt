/*
 * Debug screen that shows and edits debug flags stored through Debug, and switches the backend
 * server. onCreate styles the status bar and sets the layout. Then checkSwitch copies the stored
 * values into the switches and radio buttons before listenView attaches listeners, so the initial
 * state is not written back. Toggling a switch stores its flag at once. Choosing a server stores
 * the choice, then exit signs out the account and calls Debug.exit three seconds later.
 */
package com.xiaomi.mitv.vpa.debug

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.LogUtil
import com.android.lib.uicommon.ActivityViewBindingDelegate
import com.android.logic.common.R
import com.android.logic.common.databinding.ActivityDebugBinding
import com.gyf.immersionbar.ImmersionBar
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.debug.Profile.Companion.SP_DEBUG
import com.xiaomi.mitv.vpa.debug.Profile.Companion.SP_DEBUG_NETTY_LOG
import com.xiaomi.mitv.vpa.debug.Profile.Companion.SP_PREVIEW_SERVER
import com.xiaomi.mitv.vpa.debug.Profile.Companion.SP_RELEASE_SERVER
import com.xiaomi.mitv.vpa.debug.Profile.Companion.SP_STAGING_SERVER
import com.xiaomi.mitv.vpa.service.MiAccountService
import com.xiaomi.mitv.vpa.utils.ToastUtil

/**
 * 调试界面
 */
class DebugActivity : AppCompatActivity() {

    private val binding by ActivityViewBindingDelegate(ActivityDebugBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            autoDarkModeEnable(true)
        }.init()
        setContentView(R.layout.activity_debug)
        checkSwitch()
        listenView()
    }

    /**
     * Each server button takes its stored key as it is, so the buttons show whatever combination
     * has been saved.
     */
    private fun checkSwitch() {
        binding.switchDebug.isChecked = Debug.isDebug()
        binding.switchNettyLog.isChecked = Debug.nettyLog()

        binding.staging.isChecked = Debug.serverStaging()
        binding.preview.isChecked = Debug.serverPreview()
        binding.release.isChecked = Debug.serverRelease()
    }

    private fun listenView() {
        binding.switchDebug.setOnCheckedChangeListener { buttonView, isChecked ->
            Debug.setBoolean(SP_DEBUG, isChecked)
            LogUtil.setDebug(AppConfig.isDebug())
        }
        binding.switchNettyLog.setOnCheckedChangeListener { buttonView, isChecked ->
            Debug.setBoolean(SP_DEBUG_NETTY_LOG, isChecked)
            // The broadcast stays inside this process through LocalBroadcastManager and is sent
            // after the new flag has been stored.
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action.vpa.debug.state_changed"))
        }
    }

    /**
     * Each checked branch sets its own server key true and the other two false, so after any
     * branch exactly one server key is true; an unchecked click changes no key.
     */
    fun onRadioButtonClicked(view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked
            when (view.getId()) {
                R.id.staging ->
                    if (checked) {
                        ToastUtil.showLong("已切换到staging环境服务器，即将杀掉进程，请重启app")
                        Debug.setBoolean(SP_STAGING_SERVER, checked)
                        Debug.setBoolean(SP_RELEASE_SERVER, false)
                        Debug.setBoolean(SP_PREVIEW_SERVER, false)
                    }
                R.id.preview ->
                    if (checked) {
                        ToastUtil.showLong("已切换到preview环境服务器，即将杀掉进程，请重启app")
                        Debug.setBoolean(SP_PREVIEW_SERVER, checked)
                        Debug.setBoolean(SP_RELEASE_SERVER, false)
                        Debug.setBoolean(SP_STAGING_SERVER, false)
                    }
                R.id.release ->
                    if (checked) {
                        ToastUtil.showLong("已切换到release环境服务器，即将杀掉进程，请重启app")
                        Debug.setBoolean(SP_RELEASE_SERVER, checked)
                        Debug.setBoolean(SP_PREVIEW_SERVER, false)
                        Debug.setBoolean(SP_STAGING_SERVER, false)
                    }
            }
           // This runs for every RadioButton click, including unchecked ones or ids outside the
           // three, so the sign-out and the delayed exit follow any such click.
           exit()
        }
    }

    fun exit() {
        // A pending exit is cancelled first, so repeated clicks restart a single 3-second timer
        // instead of stacking several; the switch view only hosts the posting.
        binding.switchDebug.removeCallbacks(exitRunnable)
        // 退出小米帐号登录
        val accountService: MiAccountService = ARouter.getInstance().build("/account/client").navigation() as MiAccountService
        // This is reached only if the ARouter result casts to MiAccountService; a null result or
        // another type makes `as` throw, and then no delayed exit is posted.
        accountService.signOut()
        binding.switchDebug.postDelayed(exitRunnable, 3_000)
    }

    /**
     * It is held as one instance so that removeCallbacks in exit can find and cancel it.
     */
    private val exitRunnable = Runnable {
        Debug.exit()
    }

}
