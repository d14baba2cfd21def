/*
 * Drives one sign-in attempt through a single-sign-on proxy and closes itself when the attempt
 * ends. onCreate subscribes to account events first, then asks the proxy for a system account or
 * to add one. Proxy callbacks launch account screens for a result and set signStatus, and onResume
 * reads signStatus to show the loading popup or to end. end() dismisses the popup, finishes the
 * activity and posts SignIn(3).
 */
package com.xiaomi.mitv.phone.tvassistant.account.proxy

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.utils.LogUtil
import com.android.common.utils.mainThread
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.xiaomi.account.common.MiAccount
import com.xiaomi.account.common.data.AccountEvent.AccountPost
import com.xiaomi.account.common.data.AccountEvent.SignIn
import com.xiaomi.account.common.proxy.SimpleSsoSignProxy
import com.xiaomi.mitv.vpa.app.MiuixActivity

@Route(path = "/account/signInProxy")
class SignInProxyActivity : MiuixActivity() {
    /**
     * NONE holds until a proxy callback runs. LOADING is set once an account screen is launched or
     * a system account is found. END is set on cancel or by end(). onResume acts only on LOADING
     * and END.
     */
    companion object{
        private const val TAG = "SignInProxyActivity"
        private const val STATUS_NONE = 0
        private const val STATUS_LOADING = 1
        private const val STATUS_END = 2
    }
    /** 用于登录的loading弹层 */
    private val loadingDialog: BasePopupView by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .hasStatusBarShadow(true)
            .asCustom(LoadingView(this) {
                end()
            })
    }

    /** 登录状态码 */
    var signStatus = STATUS_NONE
    /** 米账号api sso登录代理对象 */
    private val signProxy = object : SimpleSsoSignProxy<SignInProxyActivity>(this@SignInProxyActivity, MiAccount.serviceId) {
        //需要授权
        override fun onNeedRequstPermission() {
            super.onNeedRequstPermission()
            LogUtil.d(TAG, "onNeedRequstPermission: ")
            owner ?: return
            addAccount()
        }
        //需要添加小米账号
        override fun onAddAccountResult(intent: Intent) {
            super.onAddAccountResult(intent)
            LogUtil.d(TAG, "onAddAccountResult")
            // Request code 1001 comes back through onActivityResult. Marking LOADING makes the
            // next onResume, when this activity returns to the front, show the loading popup.
            owner?.startActivityForResult(intent, 1001)
            owner?.signStatus = STATUS_LOADING
        }
        //已绑定小米账号，用于获取account对象
        override fun onGetSystemAccount(account: Account) {
            super.onGetSystemAccount(account)
            LogUtil.d(TAG, "onGetSystemAccount: $account")
            owner?.signStatus = STATUS_LOADING
            owner?.loading()
        }
        override fun onNoAccount() {
            super.onNoAccount()
            LogUtil.d(TAG, "onNoAccount: ")
            owner ?: return
            addAccount()
        }

        //ServiceToken失效，跳转设备锁认证
        override fun onServiceTokenInvalid(intent: Intent) {
            //如果token过期了引导用户去验证（比如验证锁屏密码）
            owner?.startActivityForResult(intent, 1002)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        // Subscribing before the proxy calls below means events posted during the sign-in are
        // already observed.
        registerSignEvent()
        if (signProxy.isUseSystem()) {
            signProxy.getSystemAccount()
        } else {
            signProxy.addAccount()
        }
        // If the user is already signed in, the activity finishes here, after the proxy call above
        // has already been issued.
        if (MiAccount.isSignIn() ){
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, "onResume: $signStatus")
        if (signStatus == STATUS_LOADING) {
            loading()
        }
        if (signStatus == STATUS_END) {
            end()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "onActivityResult: $requestCode, $resultCode, $data")
        // Android delivers onActivityResult before onResume, so a cancel from request 1001 or 1002
        // only marks END here, and the following onResume calls end().
        if (resultCode == RESULT_CANCELED) {
            signStatus = STATUS_END
        } else {
            signProxy.handleOnActivityResult(requestCode, resultCode, data)
        }
    }

    /** 订阅登录状态 */
    private fun registerSignEvent(){
        LiveEventBus.get(SignIn::class.java).observe(this, Observer {
            it ?:return@Observer
            // Status 0 and status 1 both close the flow. Any other value falls through, including
            // the 3 that end() posts, so end() does not retrigger itself.
            when(it.status){
                0->{
                    end()
                }
                1->{
                    end()
                }
                else -> {}
            }
        })

        LiveEventBus.get(AccountPost::class.java).observe(this, Observer {
            it ?: return@Observer
            // A 400 only switches the proxy between system and local mode and starts no new
            // attempt here.
            if (it.status == 400) {
                if (it.isUseSystem) {
                    signProxy.setUseSystem()
                } else signProxy.setUseLocal()
            }
        })
    }

    /** 触发loading动画 */
    fun loading(){
        LogUtil.d(TAG, "loading: ")
        mainThread {
            loadingDialog.show()
        }
    }

    private fun end(){
        LogUtil.d(TAG, "end: ")
        // END is recorded before finishing, so a later onResume calls end() again rather than
        // showing the loading popup.
        signStatus = STATUS_END
        loadingDialog.dismiss()
        finish()

        LiveEventBus.get(SignIn::class.java).postOrderly(SignIn(3))
    }
}
