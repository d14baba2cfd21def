/*
 * Shows a Compose screen for a device's scheduled power-on and power-off, and edits the `Tv2Info`
 * passed in the "extra_device_info" extra. `onCreate` copies that object's flags, times and repeat
 * values into Compose state. Switch toggles and dialog picks then update both that state and
 * `deviceInfo` together. Repeat values take two forms: for `deviceType` 1 they are strings handled
 * by `RepeatData` (default "1111111"), and for other types they are a decimal index into
 * `repeatData` (default "0"). The edited `deviceInfo` is set as the activity result when the user
 * leaves by the top-bar icon or by back press.
 */
package com.xiaomi.mitv.phone.tventerprise.device

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.android.lib.uicommon.support.BaseActivity
import com.android.lib.uicommon.theme.EmTheme
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info
import com.xiaomi.mitv.phone.tventerprise.composewidget.EmTopBar
import com.xiaomi.mitv.phone.tventerprise.composewidget.SettingItem
import com.xiaomi.mitv.phone.tventerprise.composewidget.SwitchItem
import com.xiaomi.mitv.phone.tventerprise.view.HourTimeDialog
import com.xiaomi.mitv.phone.tventerprise.widget.EmDivider
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.data.RepeatData
import com.xiaomi.mitv.vpa.utils.TimeUtil
import java.io.Serializable
import java.util.concurrent.TimeUnit
import miuix.appcompat.app.AlertDialog

/**
 * 电视定时开关机
 */
class TimerSwitchActivity : BaseActivity() {
    /**
     * Default used when the intent has no device info; `deviceType` then stays 0, so only the
     * power-off switch is shown.
     */
    private var deviceInfo: Tv2Info = Tv2Info()
    private var deviceType: Int = 0
    /**
     * Created again each time a time picker opens.
     */
    private lateinit var hourTimeDialog: HourTimeDialog
    /**
     * Reassigned each time a list dialog opens; its own click handlers read it to dismiss
     * themselves, so it must be assigned before `show`.
     */
    private lateinit var dateSizeDialog: AlertDialog
    private lateinit var repeatData: Array<CharSequence>
    /**
     * Checked row for the power-on repeat list. For type 1 it comes from
     * `RepeatData.getRepeatIndex`, otherwise from the repeat string parsed as an int.
     */
    private var openIndex: Int = 0
    private var closeIndex: Int = 0
    /**
     * True only when the incoming device info already had that schedule on. Switching off clears
     * it, so switching on again resets the time instead of reusing the old one.
     */
    private var hasInitOpenTime: Boolean = false
    private var hasInitCloseTime: Boolean = false

    /**
     * Compose state: a write to any of these recomposes `TimerSwitchScreen`.
     */
    private var isRegularOpen by mutableStateOf(false)
    private var isRegularClose by mutableStateOf(false)
    private var openTime by mutableStateOf(System.currentTimeMillis())
    /**
     * Power-off starts three minutes ahead of now, e.g. opening the screen at 10:00 shows 10:03.
     */
    private var closeTime by mutableStateOf(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(3))
    private var openRepeat by mutableStateOf("0")
    private var closeRepeat by mutableStateOf("0")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getSerializableExtra("extra_device_info") != null) {
            deviceInfo =
                intent.getSerializableExtra("extra_device_info") as Tv2Info
            deviceType = deviceInfo.deviceType
            isRegularOpen = deviceInfo.is_regular_open
            isRegularClose = deviceInfo.is_regular_close

            // 未开启定时的一侧使用默认重复值
            if (deviceInfo.is_regular_open) {
                hasInitOpenTime = true
                openTime = deviceInfo.open_time
                openRepeat = deviceInfo.open_repeat
            } else {
                // A side with no schedule gets the default repeat for the device type, so
                // `initData` can still derive an index.
                openRepeat = if (deviceInfo.deviceType == 1) "1111111" else "0"
            }
            if (deviceInfo.is_regular_close) {
                hasInitCloseTime = true
                closeTime = deviceInfo.close_time
                closeRepeat = deviceInfo.close_repeat
            } else {
                closeRepeat = if (deviceInfo.deviceType == 1) "1111111" else "0"
            }
        }
        
        // Must run after the intent is read, because it depends on `deviceType` and the repeat
        // strings set above.
        initData()
        setContent {
            EmTheme {
                TimerSwitchScreen()
            }
        }
    }

    /**
     * Picks the list for the device type and maps each repeat value to a row, e.g. for other types
     * a repeat of "3" selects row 3.
     */
    private fun initData() {
        repeatData =
            if (deviceType == 1) RepeatData.getWaterScreenRepeatData() else RepeatData.getRepeatData()
        openIndex =
            if (deviceType == 1) RepeatData.getRepeatIndex(openRepeat) else openRepeat.toInt()
        closeIndex =
            if (deviceType == 1) RepeatData.getRepeatIndex(closeRepeat) else closeRepeat.toInt()
    }

    @Composable
    fun TimerSwitchScreen() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            EmTopBar(
                leftIconClick = {
                    setResultDeviceInfo()
                    finish()
                },
                title = "定时开关机"
            )

            // Power-on controls exist only for type 1; other types get just the power-off
            // schedule.
            if (deviceType == 1) {
                SwitchItem(
                    startText = "定时开机",
                    isChecked = isRegularOpen,
                    onCheckedChanged = { checked ->
                        TrackHelper.trackTimerSwitchClick()
                        if (checked) {
                            // Turning the switch on writes the current time and repeat into
                            // `deviceInfo`, so enabling alone records a full schedule without
                            // opening a dialog.
                            if (!hasInitOpenTime) openTime = System.currentTimeMillis()
                            deviceInfo.open_time = openTime
                            deviceInfo.open_repeat = openRepeat
                        } else {
                            hasInitOpenTime = false
                        }
                        isRegularOpen = checked
                        deviceInfo.is_regular_open = checked
                    }
                )

                if (isRegularOpen) {
                    SettingItem(
                        startText = "开机时间",
                        endText = formatTime(openTime),
                        itemClick = { showHourTimeDialog(0) }
                    )
                    SettingItem(
                        startText = "重复",
                        endText = remember(openRepeat) {
                            if (deviceType == 1) {
                                RepeatData.getRepeatDesc(openRepeat)
                            } else {
                                // Other types store the row index as the repeat string, so the
                                // label is that row's text.
                                repeatData[openRepeat.toInt()]
                            }
                        }.toString(),
                        itemClick = { showDateSizeDialog(0) }
                    )
                }

                EmDivider()
            }

            SwitchItem(
                startText = "定时关机",
                isChecked = isRegularClose,
                onCheckedChanged = { checked ->
                    if (checked) {
                        // Unlike power-on, the click is tracked only when turning the switch on.
                        TrackHelper.trackTimerSwitchClick()
                        if (!hasInitCloseTime) closeTime =
                            System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(3)
                        deviceInfo.close_time = closeTime
                        deviceInfo.close_repeat = closeRepeat
                    } else {
                        hasInitCloseTime = false
                    }
                    isRegularClose = checked
                    deviceInfo.is_regular_close = checked
                }
            )

            if (isRegularClose) {
                SettingItem(
                    startText = "关机时间",
                    endText = formatTime(closeTime),
                    itemClick = { showHourTimeDialog(1) }
                )
                SettingItem(
                    startText = "重复",
                    endText = remember(closeRepeat) {
                        if (deviceType == 1) {
                            RepeatData.getRepeatDesc(closeRepeat)
                        } else {
                            repeatData[closeRepeat.toInt()]
                        }
                    }.toString(),
                    itemClick = { showDateSizeDialog(1) }
                )
            }
        }
    }

    /**
     * Type 0 edits power-on and type 1 edits power-off; the device type picks which list dialog is
     * used.
     */
    private fun showDateSizeDialog(type: Int) {
        if (deviceType == 1) {
            showWaterScreenDateSizeDialog(type)
        } else {
            showTvDateSizeDialog(type)
        }
    }

    /**
     * Choosing a row stores its index as text, e.g. the third row gives "2", in both state and
     * `deviceInfo`, then closes the dialog.
     */
    private fun showTvDateSizeDialog(type: Int) {
        if (type == 0) {//开机
            dateSizeDialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(
                    repeatData,
                    openIndex
                ) { _: DialogInterface?, which: Int ->
                    openIndex = which
                    openRepeat = which.toString()
                    deviceInfo.open_repeat = openIndex.toString()
                    dateSizeDialog.dismiss()
                }.create()

        } else if (type == 1) {//关机
            dateSizeDialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(
                    repeatData,
                    closeIndex
                ) { _: DialogInterface?, which: Int ->
                    closeIndex = which
                    closeRepeat = which.toString()
                    deviceInfo.close_repeat = closeIndex.toString()
                    dateSizeDialog.dismiss()
                }.create()
        }
        // Shows whichever dialog was just built above.
        dateSizeDialog.show()

    }

    private fun showWaterScreenDateSizeDialog(type: Int) {
        if (type == 0) {//开机
            dateSizeDialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(
                    RepeatData.getWaterScreenRepeatData(),
                    openIndex
                ) { _: DialogInterface?, which: Int ->
                    if (which == RepeatData.getWaterScreenRepeatData().size - 1) {//自定义
                        // The last row is the custom option: it opens the weekday picker and
                        // leaves the index and repeat value unchanged until that picker is
                        // confirmed.
                        dateSizeDialog.dismiss()
                        showCustomDateDialog(type)
                    } else {
                        openIndex = which
                        // Preset rows are turned into a repeat string through `RepeatData`, not
                        // stored as an index.
                        openRepeat = RepeatData.getRepeatString(which)
                        deviceInfo.open_repeat = openRepeat
                        dateSizeDialog.dismiss()
                    }
                }.create()

        } else if (type == 1) {//关机
            dateSizeDialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(
                    RepeatData.getWaterScreenRepeatData(),
                    closeIndex
                ) { _: DialogInterface?, which: Int ->
                    if (which == RepeatData.getWaterScreenRepeatData().size - 1) {//自定义
                        dateSizeDialog.dismiss()
                        showCustomDateDialog(type)
                    } else {
                        closeIndex = which
                        closeRepeat = RepeatData.getRepeatString(which)
                        deviceInfo.close_repeat = closeRepeat
                        dateSizeDialog.dismiss()
                    }
                }.create()

        }
        dateSizeDialog.show()
    }

    /**
     * Only hour and minute are shown; the date part of the stored time is not displayed.
     */
    private fun formatTime(time: Long): String {
        return HourTimeDialog.formatTimeSwitch(time, "HH:mm")
    }

    /**
     * The -1 branch covers a side that is not enabled. The picked time is passed through
     * `TimeUtil.convertTimeToToday` and written to both state and `deviceInfo`.
     */
    private fun showHourTimeDialog(type: Int) {
        hourTimeDialog = HourTimeDialog(this)
        if (type == 0) {
            hourTimeDialog.showHourPickerDialog(type, if (isRegularOpen) openTime else -1)
        } else if (type == 1) {
            hourTimeDialog.showHourPickerDialog(type, if (isRegularClose) closeTime else -1)
        }
        // The lambda's `type` hides the method parameter, so this branches on the type the dialog
        // reports back.
        hourTimeDialog.setOnClickListener { type, time ->
            if (type == 0) {
                deviceInfo.open_time = TimeUtil.convertTimeToToday(time)
                openTime = TimeUtil.convertTimeToToday(time)
            } else if (type == 1) {
                deviceInfo.close_time = TimeUtil.convertTimeToToday(time)
                closeTime = TimeUtil.convertTimeToToday(time)
            }
        }
    }

    private fun showCustomDateDialog(type: Int) {
        // Checkbox changes only touch this local array; it becomes a repeat string only on
        // confirm, so cancelling leaves the schedule unchanged.
        val selectRepeat = RepeatData.getBooleanByRepeatString(if (type == 0) openRepeat else closeRepeat)
        dateSizeDialog = AlertDialog.Builder(this)
            .setMultiChoiceItems(RepeatData.getWaterScreenWeekData(), selectRepeat) { _, which, isChecked ->
                selectRepeat[which] = isChecked
            }
            .setPositiveButton("确定") { _, _ ->
                if (type == 0) {
                    openRepeat = RepeatData.parseRepeatBooleanToString(selectRepeat)
                    // The index is recomputed so that reopening the list checks the row matching
                    // the custom days.
                    openIndex = RepeatData.getRepeatIndex(openRepeat)
                    deviceInfo.open_repeat = openRepeat
                } else {
                    closeRepeat = RepeatData.parseRepeatBooleanToString(selectRepeat)
                    closeIndex = RepeatData.getRepeatIndex(closeRepeat)
                    deviceInfo.close_repeat = closeRepeat
                }
                dateSizeDialog.dismiss()
            }
            .setNegativeButton("取消") { _, _ ->
                dateSizeDialog.dismiss()
            }
            .create()
        dateSizeDialog.show()
    }

    /**
     * The result is set before `super` handles the back press, so the caller receives the edited
     * info.
     */
    override fun onBackPressedSupport() {
        setResultDeviceInfo()
        super.onBackPressedSupport()
    }

    private fun setResultDeviceInfo() {
        val intent = Intent()
        // The cast selects the `Serializable` overload of `putExtra`; `onCreate` reads the same
        // key back as a `Tv2Info`.
        intent.putExtra("extra_device_info", deviceInfo as Serializable)
        setResult(RESULT_OK, intent)
    }

    /**
     * Preview renders the screen through this activity's own state.
     */
    @Composable
    @Preview
    fun PreviewTimerSwitchScreen() {
        TimerSwitchScreen()
    }
}
