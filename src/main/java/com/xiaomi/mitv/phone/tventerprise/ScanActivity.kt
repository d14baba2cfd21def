/*
 * Drives a camera QR-scan screen: each decoded string from the scan view is routed by its URI host
 * either straight to another screen or into QrScanModel for parsing, and observers on the model's
 * LiveData then finish the screen, show a toast, or pass a device on for mirroring or adding. One
 * scanTooFrequently flag gates the listener; every accepted result sets it, and only the delayed
 * posts on paths that keep the screen open clear it. The camera is bound only after the camera
 * permission is granted, and the shared toast is cancelled on pause.
 */
package com.xiaomi.mitv.phone.tventerprise

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.LogUtil
import com.android.lib.uicommon.ActivityViewBindingDelegate
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tventerprise.beans.ScanViewState
import com.xiaomi.mitv.phone.tventerprise.databinding.EmActivityScanBinding
import com.xiaomi.mitv.phone.tventerprise.device.startAddDeviceActivity
import com.xiaomi.mitv.phone.tventerprise.vm.QrScanModel
import com.xiaomi.mitv.vpa.app.MiuixActivity
import com.xiaomi.mitv.vpa.event.ScanToMirror
import com.xiaomi.mitv.vpa.service.CompanyStatusService
import com.xiaomi.mitv.vpa.service.MiAccountService
import com.xiaomi.mitv.vpa.service.TvDevice
import com.xiaomi.mitv.vpa.utils.requestPermission
import com.xiaomi.mitv.vpa.utils.WifiScanHelper
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Registered with ARouter so other modules can open this screen by path.
 */
@Route(path = "/enterprise/scan")
class ScanActivity : MiuixActivity() {

    companion object {
        private const val TAG = "ScanActivity"
    }

    private val binding: EmActivityScanBinding by ActivityViewBindingDelegate(EmActivityScanBinding::class.java)

    /**
     * Copied from the "type" extra in onCreate (default 0); only the value 1 enables the mirroring
     * branch of the scanResult observer.
     */
    private var fromType = 0
    /**
     * Builds a fresh QrScanModel for this activity, keyed by class name, with the Mavericks
     * argument taken from the intent extras; creation waits until vm is first read in onCreate.
     */
    private val vmDelegate: Lazy<*> = lifecycleAwareLazy(this) {
        MavericksViewModelProvider.get(
            viewModelClass = QrScanModel::class.java,
            viewModelContext = ActivityViewModelContext(
                this,
                intent.extras?.get(Mavericks.KEY_ARG)
            ),
            key = QrScanModel::class.java.name,
            stateClass = ScanViewState::class.java,
            forExistingViewModel = false
        )
    }

    private val vm: QrScanModel
        get() = vmDelegate.value as QrScanModel

    /**
     * Set as soon as a result is accepted so repeated scanner callbacks for the same code are
     * ignored; cleared only by the 3 second delayed posts below.
     */
    private var scanTooFrequently = false

    /**
     * Resolved through ARouter on first use and cast to the service interface.
     */
    private val accountService: MiAccountService by lazy {
        ARouter.getInstance().build("/account/client").navigation() as MiAccountService
    }

    private val companyService: CompanyStatusService by lazy {
        ARouter.getInstance().build("/admin/company").navigation() as CompanyStatusService
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.em_activity_scan)
        ImmersionBar.with(this).init()
        fromType = intent.getIntExtra("type", 0)
        // The model is configured before observers are attached and before verifyPermissions can
        // start the camera, so no result reaches it unconfigured.
        vm.registerEvent()
        vm.setFromType(fromType)

        binding.backIv.setOnClickListener {
            finish()
        }

        observeData()
        listen()
        verifyPermissions()

        // LiveData delivers to the observers in observeData only once the activity is started, so
        // this assignment at the end of onCreate always precedes their read of this field.
        miAccountService = ARouter.getInstance().build("/account/client").navigation() as MiAccountService
    }

    private fun listen() {
        binding.qrScanView.listenResult {

            //避免多次调用
            if (scanTooFrequently) {
                return@listenResult
            }
            scanTooFrequently = true

            LogUtil.i(TAG, "scan result $it")

            val uri = Uri.parse(it)
            // An opaque URI such as "a:b" has no host to dispatch on and is dropped here without
            // reaching the view model; scanning is re-armed after 3 seconds.
            if (uri.isOpaque) {
                binding.qrScanView.postDelayed({
                    scanTooFrequently = false
                }, TimeUnit.SECONDS.toMillis(3))
                return@listenResult
            }
            // Only these three hosts are handled here; any other host, including a null one, falls
            // through to the model's parser.
            when (uri.host) {
                "paipai" -> {
                    //连接wifi
                    WifiScanHelper.getWifiHelper().setQrCode(it)
                    ARouter.getInstance().build("/paipaiconnect/selectWifi").navigation()
                    finish()
                    return@listenResult
                }
                "logout" -> {
                    //移出设备的二维码
                    if (!accountService.isSignIn()) {
                        ToastUtils.showLong(R.string.em_only_login_can_exit_company)
                        finish()
                        return@listenResult
                    }
                    // A missing companyId gives null, which never equals a non-null company id, so
                    // the scan is rejected.
                    val companyId = uri.getQueryParameter("companyId")

                    // 如果不是当前企业，则提示并退出
                    if (companyService.getUserCompanyInfo().comId != companyId) {
                        ToastUtils.showLong(R.string.em_only_manager_can_exit_company)
                        finish()
                        return@listenResult
                    }

                    //去移除设备
                    val tvId = uri.getQueryParameter("tvId")
                    // tvId is passed as the "device_id" extra even when the query parameter is
                    // absent.
                    val deleteDeviceIntent = Intent(this, DeviceDeleteActivity::class.java).apply {
                        putExtra("device_id", tvId)
                    }
                    startActivity(deleteDeviceIntent)
                    finish()
                    return@listenResult
                }
                "static.enttv.xiaomi.com" -> {
                    //兼容app错误的二维码路径 /pat/pair
                    if (uri.path == "/pat/pair") {
                        //连接wifi
                        WifiScanHelper.getWifiHelper().setQrCode(it)
                        ARouter.getInstance().build("/paipaiconnect/selectWifi").navigation()
                        finish()
                    } else {
                        vm.parseScanResult(it)
                    }
                    return@listenResult
                }
            }
            //正常解析
            vm.parseScanResult(it)
        }
    }

    private fun observeData() {
        vm.scanViewState.observe(this) { scanViewState: ScanViewState ->
            when (scanViewState.infoState) {
                // States 5 and 1 close the screen with different messages, so the scan flag needs
                // no reset.
                5 -> {
                    finish()
                    val str = getString(R.string.em_conn_fail_by_scan_qrtime)
                    showToast(str)
                }
                1 -> {
                    finish()
                    val str = getString(R.string.em_conn_fail_by_scan_qr)
                    showToast(str)
                }
                4 -> {
                    // States 4 and 2 keep the screen open and re-arm scanning after 3 seconds,
                    // e.g. a failed code can be rescanned from 3000 ms on.
                    binding.qrScanView.postDelayed({
                        scanTooFrequently = false
                    }, TimeUnit.SECONDS.toMillis(3))
                    val str = getString(R.string.em_airkan_connect_failed)
                    showToast(str)
                }
                2 -> {
                    binding.qrScanView.postDelayed({
                        scanTooFrequently = false
                    }, TimeUnit.SECONDS.toMillis(3))
                    val str = getString(R.string.em_scan_failed)
                    showToast(str)
                }
                3 -> {

                    // Reads the model's current value rather than the emitted scanViewState; a
                    // null qrInfo is handled like a failed scan.
                    val qrInfo = vm.scanViewState.value?.qrInfo

                    if (qrInfo == null) {
                        binding.qrScanView.postDelayed({
                            scanTooFrequently = false
                        }, TimeUnit.SECONDS.toMillis(3))
                        val str = getString(R.string.em_scan_failed)
                        showToast(str)
                        return@observe
                    }

                    // Action 1 hands the device to the mirroring flow; every other action needs a
                    // signed-in user who has a company before the add-device screen opens.
                    if (qrInfo.action == 1) {
                        //支持作为投屏的接收端
                        val tvDevice = TvDevice(
                            name = qrInfo.deviceName ?: "",
                            ip4 = qrInfo.ip ?: "",
                            projectionCode = qrInfo.code,
                            btAddress = qrInfo.mac ?: "",
                            tvId = qrInfo.deviceId ?: ""
                        )
                        LiveEventBus.get(ScanToMirror::class.java).postOrderly(
                            ScanToMirror(tvDevice)
                        )
                    } else {
                        if (miAccountService.isSignIn()) {
                            if (companyService.userHasCompany()) {
                                startAddDeviceActivity(
                                    this@ScanActivity,
                                    qrInfo.deviceName,
                                    qrInfo.deviceId,
                                    qrInfo.ip,
                                    qrInfo.mac,
                                    qrInfo.expireTime,
                                    qrInfo.deviceType,
                                    qrInfo.tvType
                                )
                            } else {
                                // Returns before finish, so the screen stays open after this
                                // toast.
                                ToastUtils.showLong("暂未创建企业，无法绑定设备")
                                return@observe
                            }
                        } else {
                            // Without sign-in the user is sent to the sign-in screen and this
                            // screen still finishes.
                            ARouter.getInstance().build("/account/signInProxy")
                                .navigation()
                        }
                    }
                    finish()

                }
            }
        }
        // A second path to mirroring driven by scanResult: it acts only when the screen was opened
        // with type 1 and the result has deviceType 0 and action 1; otherwise this observer does
        // nothing.
        vm.scanResult.observe(this@ScanActivity) {
            //处理用户投屏
            if (fromType == 1) {
                if (it.deviceType == 0 && it.action == 1) {
                    //支持作为投屏的接收端
                    val tvDevice = TvDevice(
                        name = it.deviceName ?: "",
                        ip4 = it.ip ?: "",
                        projectionCode = it.code,
                        btAddress = it.mac ?: "",
                        tvId = it.deviceId ?: ""
                    )
                    LiveEventBus.get(ScanToMirror::class.java).postOrderly(
                        ScanToMirror(tvDevice)
                    )
                    finish()
                }
            }
        }
    }


    private fun verifyPermissions() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.CAMERA)
        // The scan view is bound to the lifecycle only when every requested permission is granted;
        // if not, the camera never starts and no results arrive.
        requestPermission(
            permissions, "", resources.getString(R.string.request_camera_reason)
        ) { _, allGranted ->
            if (allGranted) binding.qrScanView.bindToLifecycle(this)
        }
    }

    override fun onPause() {
        super.onPause()
        cancelToast()
    }

    private var toast: Toast? = null

    /**
     * One Toast instance is reused so a new message replaces the text of the current one instead
     * of queuing another toast.
     */
    private fun showToast(content: String) {
        when (toast) {
            null -> {
                toast = Toast.makeText(this, content, Toast.LENGTH_SHORT)
            }
            else -> {
                toast?.setText(content)
            }
        }
        toast?.show()
    }

    /**
     * Called from onPause so a pending message does not linger after the screen leaves the
     * foreground.
     */
    fun cancelToast() {
        toast?.cancel()
    }


    private lateinit var miAccountService: MiAccountService
}
