/*
 * Shows the add-or-edit screen for one device. startAddDeviceActivity packs the device's
 * identifiers into Intent extras, and DeviceActivity copies them into a DeviceViewModel before
 * building the Compose UI. An extra_action of 0 means adding a device, and any other value loads
 * existing details through getDeviceInfo_2. The top bar's confirm action then calls addDevice or
 * updateDevice to match. The detail and timer settings open child activities that return an edited
 * Tv2Info, which replaces the view model's copy in onActivityResult. Results arrive as integer
 * codes on viewModel.uiState, which observeData turns into toasts, closing the screen on success.
 */
package com.xiaomi.mitv.phone.tventerprise.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.android.lib.uicommon.ext.activity
import com.android.lib.uicommon.support.BaseActivity
import com.android.lib.uicommon.theme.EmTheme
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info
import com.xiaomi.mitv.phone.tventerprise.composewidget.EmTopBar
import com.xiaomi.mitv.phone.tventerprise.composewidget.SettingItem
import com.xiaomi.mitv.phone.tventerprise.utils.DeviceUtil
import com.xiaomi.mitv.phone.tventerprise.widget.DeviceInfo
import com.xiaomi.mitv.vpa.utils.ToastUtil
import miuix.appcompat.app.AlertDialog

/**
 * Always launches in add mode, because extra_action is fixed at 0. expireTime travels as a string
 * that onCreate parses with toLong, so a non-empty value has to parse as a Long.
 */
fun startAddDeviceActivity(
    context: Context,
    deviceName: String?,
    deviceId: String?,
    ip: String?,
    mac: String?,
    expireTime: String?,
    deviceType: Int,
    tvType: Int
) {
    Intent(context, DeviceActivity::class.java).run {
        putExtra("extra_device_name", deviceName)
        putExtra("extra_device_id", deviceId)
        putExtra("extra_ip", ip)
        putExtra("extra_mac", mac)
        putExtra("extra_device_type", deviceType)
        putExtra("extra_expiretime", expireTime)
        putExtra("extra_action", 0)
        putExtra("extra_tv_type", tvType)
        context.startActivity(this)
    }
}

class DeviceActivity : BaseActivity() {
    /**
     * 0 selects add mode and any non-zero value takes the edit branches, but the delete item is
     * drawn only when the value is exactly 1.
     */
    private var actionType = 0
    private lateinit var viewModel: DeviceViewModel
    private var deviceId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionType = intent.getIntExtra(EXTRA_ACTION, 0)
        // viewModels() uses the activity's ViewModel store, so the default viewModel() call in
        // DeviceDetailScreen resolves to this same instance and sees every field set here.
        viewModel = viewModels<DeviceViewModel>().value
        viewModel.deviceInfo.tv911Version = intent.getIntExtra(EXTRA_TV_TYPE, 0)
        // Calling toString() on a missing extra yields the text "null" rather than a Kotlin null,
        // so deviceId is never null.
        viewModel.deviceId = intent.getStringExtra(EXTRA_DEVICE_ID).toString()
        viewModel.deviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, 0)
        viewModel.deviceInfo.deviceType = viewModel.deviceType
        viewModel.deviceInfo.device_id = viewModel.deviceId
        // The name is copied only when present and non-empty; otherwise deviceName keeps whatever
        // the view model already held.
        if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_DEVICE_NAME))) {
            val name: String = intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
            viewModel.deviceName = name
            viewModel.deviceInfo.device_name = viewModel.deviceName
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_EXPIRETIME))) {
            val time =
                intent.getStringExtra(EXTRA_EXPIRETIME)!!.toLong()
            viewModel.expireTime = time
        }
        // getComId runs in both modes, before the mode-specific loading below.
        viewModel.getComId()
        if (actionType == 0) {
            viewModel.getDeviceDefaultName()
            // In add mode, both repeat fields always get the same value, chosen by isScreen after
            // the default name has been requested.
            if (viewModel.deviceInfo.isScreen) {
                viewModel.deviceInfo.open_repeat = "1111111"
                viewModel.deviceInfo.close_repeat = "1111111"
            } else {
                viewModel.deviceInfo.open_repeat = "0"
                viewModel.deviceInfo.close_repeat = "0"
            }
        } else {
            viewModel.getDeviceInfo_2()
        }
        // The UI is composed before observeData subscribes; observe ties delivery to this
        // activity's lifecycle, so codes are handled only while it is active.
        setContent {
            EmTheme {
                DeviceDetailScreen()
            }
        }
        observeData()
    }

    private fun observeData() {
        // uiState: 0 deleted, 1 delete failed, 2 load failed, 3 added, 4 edited
        viewModel.uiState.observe(this) { state ->
            when (state) {
                // The failure codes 1 and 2 only toast and keep the screen open, while the success
                // codes also call finish; any other code matches no branch and is ignored.
                0 -> {
                    ToastUtil.showLong(R.string.em_delete_success)
                    finish()
                }
                1 -> {
                    ToastUtil.showLong(R.string.em_delete_fail)
                }
                2 -> {
                    ToastUtil.showLong("\u6570\u636e\u52a0\u8f7d\u5931\u8d25")
                }
                3 -> {
                    ToastUtil.showLong(getString(R.string.em_add_device_could_success))
                    finish()
                }
                4 -> {
                    ToastUtil.showLong(getString(R.string.em_edit_success))
                    finish()
                }
            }
        }
    }

    @Composable
    fun DeviceDetailScreen(
        model: DeviceViewModel = viewModel()
    ) {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.em_color_white))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The left icon closes the host activity found from the composition context. The right
            // icon saves, choosing addDevice or updateDevice by actionType, and passes the
            // activity itself to the view model.
            EmTopBar(
                leftIconClick = {
                    context.activity?.finish()
                },
                rightIconClick = {
                    if (actionType == 0) {
                        model.addDevice(this@DeviceActivity)
                    } else {
                        model.updateDevice(this@DeviceActivity)
                    }
                },
                showEnd = true,
                title = if (actionType == 0) "\u6dfb\u52a0\u8bbe\u5907" else "\u8bbe\u5907"
            )
            DeviceInfo(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 20.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                deviceName = model.deviceName,
                deviceType = model.deviceType,
                deviceLocation = model.deviceLocation
            )
            // Sends the current Tv2Info as a serializable extra under REQUEST_CODE_INFO, and the
            // edited copy comes back through onActivityResult.
            SettingItem(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 30.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                startText = "\u8bbe\u5907\u4fe1\u606f",
                itemClick = {
                    val intent = Intent(context, DeviceInfoActivity::class.java)
                    intent.putExtra("extra_device_info", model.deviceInfo)
                    startActivityForResult(intent, REQUEST_CODE_INFO)
                }
            )
            // The timer item appears only for devices that are not Lite and that report
            // timed-shutdown support.
            if (!model.deviceInfo.isLiteTv && model.deviceInfo.supportTimedShutdown) {
                SettingItem(
                    startText = "\u5b9a\u65f6\u5f00\u5173\u673a",
                    itemClick = {
                        val intent = Intent(context, TimerSwitchActivity::class.java)
                        intent.putExtra("extra_device_info", model.deviceInfo)
                        startActivityForResult(intent, REQUEST_CODE_TIMER)
                    }
                )
            }
            // The delete entry appears only when actionType is exactly 1.
            if (actionType == 1) {
                SettingItem(
                    startText = "\u5220\u9664\u8bbe\u5907",
                    startTextColor = R.color.em_color_red,
                    showEndArrow = false,
                    itemClick = {
                        showDeleteDialog()
                    }
                )
            }
        }
    }

    /**
     * Deletion runs only from the positive button. The negative button has a null listener, so it
     * just dismisses the dialog. The outcome arrives later as uiState 0 or 1.
     */
    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.em_delete_sure))
        builder.setMessage(getString(R.string.em_delete_this_device))
        builder.setPositiveButton(
            R.string.xpopup_ok
        ) { _, _ -> viewModel.deleteDevice() }
        builder.setNegativeButton(R.string.xpopup_cancel, null)
        val customDialog = builder.create()
        customDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen leaves the view model unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        // requestCode is not checked, so results from the info screen and the timer screen are
        // handled alike. Any returned Tv2Info replaces deviceInfo, the displayed name and the
        // location text derived by DeviceUtil. A missing extra, or one of another type, is dropped
        // by the safe cast.
        val info = data?.getSerializableExtra("extra_device_info") as? Tv2Info
        info?.let {
            viewModel.deviceInfo = it
            viewModel.deviceName = it.device_name
            viewModel.deviceLocation = DeviceUtil.getDeviceDescInfo(it)
        }
    }

    /**
     * These keys must equal the string literals written by startAddDeviceActivity, because that
     * function uses literals rather than these constants.
     */
    companion object {
        const val EXTRA_ACTION = "extra_action"
        const val EXTRA_DEVICE_TYPE = "extra_device_type"
        const val EXTRA_DEVICE_ID = "extra_device_id"
        const val EXTRA_COM_ID = "extra_com_id"
        const val EXTRA_MAC = "extra_mac"
        const val EXTRA_DEVICE_NAME = "extra_device_name"
        const val EXTRA_IP = "extra_ip"
        const val EXTRA_EXPIRETIME = "extra_expiretime"
        const val EXTRA_TV_TYPE = "extra_tv_type"
        const val REQUEST_CODE_INFO = 20
        const val REQUEST_CODE_TIMER = 21

    }

    /**
     * The preview calls the screen with its default viewModel() argument, so it needs a ViewModel
     * store owner to render.
     */
    @Preview(showBackground = true)
    @Composable
    fun PreviewDeviceDetail() {
        DeviceDetailScreen()
    }

}
