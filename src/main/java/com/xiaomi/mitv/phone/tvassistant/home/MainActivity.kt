/*
 * Home screen host. On create it checks for app updates, styles the system bars and loads
 * MainFragment once. It also starts sign-in through an SSO proxy bound to the ARouter account
 * service, scans Wi-Fi if location is granted, and handles privacy consent. Sign-in status moves
 * as LiveEventBus MiSignIn events. Privacy and update results are kept in MMKV and trigger dialogs
 * on the UI thread.
 */
package com.xiaomi.mitv.phone.tvassistant.home

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.LogUtil
import com.android.lib.uicommon.utils.ActivityCollector
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.miui.privacypolicy.PrivacyManager
import com.tencent.mmkv.MMKV
import com.xiaomi.account.common.proxy.SimpleSsoSignProxy
import com.xiaomi.market.sdk.XiaomiUpdateAgent
import com.xiaomi.mitv.phone.tvassistant.R
import com.xiaomi.mitv.phone.tvassistant.home.view.PrivacyUpdateDialog
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.app.MiuixActivity
import com.xiaomi.mitv.vpa.app.view.AppUpdateDialog
import com.xiaomi.mitv.vpa.event.AppUpdateEven
import com.xiaomi.mitv.vpa.event.MiSignIn
import com.xiaomi.mitv.vpa.service.MiAccountService
import com.xiaomi.mitv.vpa.utils.UniqueIdUtil
import com.xiaomi.mitv.vpa.utils.WifiScanHelper
import kotlin.concurrent.thread

@Route(path = "/home/main")
class MainActivity : MiuixActivity() {
    
    /**
     * onCreate gives this helper the application context and calls initData before startScan;
     * onDestroy unregisters its receiver.
     */
    val wifiScanHelper: WifiScanHelper = WifiScanHelper.getWifiHelper()

    var updateDesc = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkAppUpdate()
        immersionBar()
        setContentView(R.layout.activity_fragment_container)
        // After recreation the fragment manager already holds MainFragment, so this check stops a
        // second root fragment from being loaded.
        if (findFragment(MainFragment::class.java) == null) {
            loadRootFragment(R.id.root, MainFragment.newInstance())
        }
        autoSignIn4Miui()
        wifiScanHelper.setContext(applicationContext)
        wifiScanHelper.initData()
        //检查定位权限
        if (XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION)) {
            // Scanning starts only when fine location is already granted; no permission is
            // requested here.
            wifiScanHelper.startScan()
        }
        // Only a restored instance is checked: if the collector is finishing all activities and
        // reports an abnormal end, this activity closes itself.
        if (savedInstanceState != null) {
            if (ActivityCollector.getActivityController().isFinishAllActivity()) {
                if (ActivityCollector.getActivityController().isActivityAbnormalEnd()){
                    Log.d("NONULL", " MainActivity")
                    finish()
                }
            }
        }
        initPrivacy()
    }

    /**
     * Both calls get the same device id, and each starts its own thread.
     */
    private fun initPrivacy() {
        // 获取设备标识
        UniqueIdUtil.getId(this@MainActivity) { id ->
            //协议同意
            agreePrivacy(id)
            //隐私协议更新检查
            requestPrivacyUpdate(id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        wifiScanHelper.unregisterReceiver()
    }


    /**
     * In release builds back never finishes this activity: it pops a fragment when more than one
     * is stacked and otherwise moves the task to the background.
     */
    override fun onBackPressedSupport() {
        if (AppConfig.isDebug()) {
            super.onBackPressedSupport()
        } else {
            if (supportFragmentManager.backStackEntryCount > 1) {
                pop()
            } else {
                moveTaskToBack(false)
            }
        }
    }

    /**
     * signInProxy's constructor calls getServiceId(), so this lazy value is in fact resolved while
     * MainActivity is being constructed, before onCreate.
     */
    private val accountService: MiAccountService by lazy {
        ARouter.getInstance().build("/account/client").navigation() as MiAccountService
    }

    /**
     * Built as a property initializer so registerForActivityResult runs before the activity
     * starts, as the Activity Result API requires.
     */
    private val signInProxy = object : SimpleSsoSignProxy<MainActivity>(
        this@MainActivity,
        accountService.getServiceId()
    ) {

        // Forwards each result to handleOnActivityResult with request code 1001 and the result's
        // code and data.
        private val addAccount = owner?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it?.let { result -> handleOnActivityResult(1001, result.resultCode, result.data) }
        }

        override fun onAddAccountResult(intent: Intent) {
            if (owner == null) {
                return
            }
            addAccount?.launch(intent)
        }

        override fun onNoAccount() {
            LogUtil.d("MainActivity", "onNoAccount")
            // The observer in autoSignIn4Miui acts only on status 2, so this status 1 event
            // triggers no token refresh there.
            LiveEventBus.get(MiSignIn::class.java).postOrderly(MiSignIn(1))
        }

        override fun onServiceTokenInvalid(intent: Intent) {
            super.onServiceTokenInvalid(intent)
            LiveEventBus.get(MiSignIn::class.java).postOrderly(MiSignIn(1))
        }
    }

    /**
     * The observer follows this activity's lifecycle and refreshes the expired token only on
     * status 2. Outside staging, the system account is looked up only when not signed in. Staging
     * turns off auto logging and calls setUseLocal.
     */
    private fun autoSignIn4Miui() {
        LiveEventBus.get(MiSignIn::class.java).observe(this) { miSignIn ->
            if (2 == miSignIn.status) {
                signInProxy.handleExpireServiceToken()
            }
        }
        if (!AppConfig.isServerStaging()) {
            accountService.enableStaging(false)
            if (!accountService.isSignIn()) {
                // Called only for its side effect of looking up the system account.
                signInProxy.getSystemAccount()
            }
        } else {
            accountService.enableStaging(true)
            accountService.setAutoLogging(false)
            signInProxy.setUseLocal()
        }
    }

    private fun immersionBar() {
        val bar = ImmersionBar.with(this)
        bar.navigationBarColorInt(
            resources.getColor(R.color.main_navigation_bar_color)
        )
        bar.statusBarDarkFont(true)
        bar.navigationBarDarkIcon(true)
        bar.autoDarkModeEnable(true)
        bar.init()
    }


    /**
     * 查询隐私协议更新接口
     */
    private fun requestPrivacyUpdate(oaid: String) {
        // Runs off the main thread; a result containing "{" is treated as update details, and any
        // other result shows nothing.
        thread {
            updateDesc = PrivacyManager.requestPrivacyUpdate(this, "xiaomienterprisetv", oaid)
            Log.d("MiitHelper", "requestPrivacyUpdate返回结果:$updateDesc")
            //根据返回结果判断是否存在隐私协议更新
            if (updateDesc.contains("{")) {
                //存在更新，展示给用户
                Log.d("MiitHelper", "存在更新")
                // The dialog must be created on the UI thread, so it is posted back here.
                runOnUiThread {
                    val updateDlg = PrivacyUpdateDialog(this, updateDesc)
                    updateDlg.showPrivacyUpdateDialog()
                }
            }
        }
    }


    /**
     * 上传隐私协议同意结果
     *
     * @param oaid 设备标识
     */
    private fun agreePrivacy(oaid: String) {
        /**
         * 使用 MMKV 保存同意状态
         */
        val mmkv = MMKV.mmkvWithID("agreePrivacy")
        //取出数据
        val hasAgree = mmkv.getBoolean("hasAgree", false)
        // A stored success stops all later uploads; a failure stores false, so the next launch
        // retries.
        if (hasAgree)
            return
        thread {
            val code = PrivacyManager.privacyAgree(this, "xiaomienterprisetv", oaid)
            Log.d("MiitHelper", "privacyAgree返回码：$code")
            if (code == 1) {
                Log.d("MiitHelper", "同意成功")
                //保存数据
                mmkv.putBoolean("hasAgree", true)
            } else {
                Log.d("MiitHelper", "同意失败")
                mmkv.putBoolean("hasAgree", false)
            }
        }
    }

    private fun checkAppUpdate() {
        // With auto popup off, this listener alone decides which dialog appears.
        XiaomiUpdateAgent.setUpdateAutoPopup(false)
        XiaomiUpdateAgent.update(this, false)
        XiaomiUpdateAgent.setUpdateListener { status, info ->
            Log.i("MainActivity", "status: " + status)
            Log.i("MainActivity", "versionCode:" + info.versionCode)
            Log.i("MainActivity", "path:" + info.path)
            Log.i("MainActivity", "updateLog: " + info.updateLog)
            val versionCode = info.versionCode
            val path =
                info.path
            val updateLog = info.updateLog

            /**
             * 使用 MMKV 来保存更新信息
             */
            val mmkv = MMKV.mmkvWithID("updateAppInfo")

            if (status == 0) {
                // 有更新
                val mustUpdateFlag = versionCode % 10000
                // versionCode packs two numbers, e.g. 1230005 gives mustUpdateFlag 5 and
                // shopVersionCode 123.
                val shopVersionCode = versionCode / 10000
                Log.i(
                    "MainActivity",
                    "mustUpdateFlag: " + mustUpdateFlag + "  shopVersionCode:" + shopVersionCode + " "
                )
                val dialog = AppUpdateDialog(this, path, updateLog)
                dialog.setVersionCode(shopVersionCode)
                try {
                    //通过包名获取应用信息
                    val info = packageManager.getPackageInfo(packageName, 0)
                    if (info != null) {
                        //获取应用的版本号
                        val curMustUpdateFlag = info.versionCode % 10000
                        Log.i(
                            "MainActivity",
                            "packageInfo versionCode: " + info.versionCode + " curMustUpdateFlag:" + curMustUpdateFlag + " "
                        )
                        // The same split is applied to the installed version. For example, store
                        // flag 6 against installed flag 5 shows a dialog that can't be dismissed
                        // (false). A flag that isn't higher takes the optional path.
                        if (mustUpdateFlag > curMustUpdateFlag) {
                            // 大版本更新或强制更新： 有新版本覆盖安装，一律强制更新
                            dialog.showAppUpdateDialog(false)
                        } else {
                            // 存在历史版本
                            val oldVersionCode = mmkv.getInt("versionCode", 0)
                            val cancelUpdateApp = mmkv.getBoolean("cancelUpdateApp", false)
                            // With no cancel recorded, or a store version exactly one above the
                            // stored versionCode (124 after 123), an optional dialog shows;
                            // otherwise nothing does.
                            if (!cancelUpdateApp || shopVersionCode - oldVersionCode == 1) {
                                // 小版本更新，未存在记录 或 历史记录弹窗间隔只有一个版本
                                // 可自由取消更新
                                dialog.showAppUpdateDialog(true)
                            }
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing package only logs the trace; the saving and event below still run.
                    e.printStackTrace()
                }

                /**
                 * 保存数据
                 */
                mmkv.putBoolean("exist_update", true)
                // Saved, and AppUpdateEven(1) posted, whether or not a dialog was shown.
                mmkv.putString("downloadUrl", path)
                mmkv.putString("updateLog", updateLog)
                LiveEventBus.get(AppUpdateEven::class.java)
                    .post(AppUpdateEven(1))
            }
            if (status == 1) {
                // 无更新
                mmkv.putBoolean("exist_update", false)
                // Clearing the cancel flag means a later update starts with no recorded cancel;
                // statuses other than 0 and 1 change nothing.
                mmkv.putBoolean("cancelUpdateApp", false)
                mmkv.putString("downloadUrl", null)
                mmkv.putString("updateLog", null)
                LiveEventBus.get(AppUpdateEven::class.java)
                    .post(AppUpdateEven(0))
            }

        }
    }
}
