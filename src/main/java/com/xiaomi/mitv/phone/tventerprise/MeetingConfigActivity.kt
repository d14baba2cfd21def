/*
 * Lets the user view and edit meeting settings: how early sign-in opens, how long before an unused
 * room is released, the bookable hours of the day, a daily booking limit and a TV notification
 * switch. onCreate asks MeetingModel to fetch the current config and draws a Compose screen whose
 * rows read meetingModel.meetingConfig. Tapping a row opens one of several lazily built dialogs.
 * Each confirm button replaces meetingModel.meetingConfig with a modified copy, so the screen and
 * later dialogs see the new values. Changes are sent back through updateMeetingConfig only when
 * the user leaves through the top bar's left icon or the back key.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.os.Bundle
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.android.lib.uicommon.support.BaseActivity
import com.android.lib.uicommon.theme.EmTheme
import com.xiaomi.mitv.phone.tventerprise.beans.MeetingConfig
import com.xiaomi.mitv.phone.tventerprise.beans.MeetingConfigX
import com.xiaomi.mitv.phone.tventerprise.beans.SignInConfig
import com.xiaomi.mitv.phone.tventerprise.beans.getSignDayTimeString
import com.xiaomi.mitv.phone.tventerprise.beans.getSignLimitString
import com.xiaomi.mitv.phone.tventerprise.composewidget.EmTopBar
import com.xiaomi.mitv.phone.tventerprise.composewidget.LoadingView
import com.xiaomi.mitv.phone.tventerprise.composewidget.SettingItem
import com.xiaomi.mitv.phone.tventerprise.composewidget.SwitchItem
import com.xiaomi.mitv.phone.tventerprise.view.MeetingListChoiceDialogView
import com.xiaomi.mitv.phone.tventerprise.view.MeetingSignTimeDialogView
import com.xiaomi.mitv.phone.tventerprise.vm.MeetingModel
import com.xiaomi.mitv.vpa.utils.ToastUtil
import miuix.appcompat.app.AlertDialog

/**
 * Every dialog is a property built on first use and then reused, so each one keeps its own
 * selection state across openings.
 */
class MeetingConfigActivity : BaseActivity() {
    /**
     * Shared with the Compose screen: isLoading drives the loading overlay, and meetingConfig
     * supplies every row's value and every dialog's starting choice.
     */
    private val meetingModel by viewModels<MeetingModel>()

    /**
     * Chooses how many seconds before the start sign-in opens. The options and the preselected one
     * are built once, from the config as it stands at the first show.
     */
    private val meetingSignDialog by lazy {
        val saveList = listOf<MeetingSelect>(
            MeetingSelect("开始前10分钟", 600),
            MeetingSelect("开始前5分钟", 300),
            MeetingSelect("准点签到", 0)
        )
        // If the stored before value matches no option, the first option becomes the remembered
        // choice, but no option is marked selected.
        var originSelect = saveList[0]
        saveList.forEach {
            if (it.value == meetingModel.meetingConfig.sign_in_config.before) {
                it.isSelect = true
                originSelect = it
            }
        }
        val view = MeetingListChoiceDialogView(this)
        view.setStringSelects(saveList)
        AlertDialog.Builder(this)
            .setView(view)
            .setNegativeButton("取消") { _, _ ->
                saveList.forEach {
                    // Cancel throws away the new pick. The view's index goes back to the
                    // remembered option, only that option keeps isSelect, and the list is pushed
                    // to the view again.
                    if (it == originSelect) {
                        view.currentSelect = saveList.indexOf(it)
                    }
                    it.isSelect = it == originSelect
                }
                view.setStringSelects(saveList)
            }
            .setPositiveButton("确定") { _, _ ->
                val tempSelectValue = view.currentSelect
                // The new before plus the current after must be above zero, so both cannot be zero
                // at once. Before 0 with after 300 gives 300 and is accepted; 0 with 0 is refused.
                if (saveList[tempSelectValue].value + meetingModel.meetingConfig.sign_in_config.after > 0) {
                    originSelect = saveList[tempSelectValue]
                    // Assigns a fresh copy instead of changing the config in place. The existing
                    // after value goes first and the picked before second, the same order the
                    // release dialog uses.
                    meetingModel.meetingConfig = meetingModel.meetingConfig.copy(
                        sign_in_config = SignInConfig(
                            meetingModel.meetingConfig.sign_in_config.after,
                            saveList[tempSelectValue].value
                        )
                    )
                } else {
                    // On refusal, the selection rolls back to the remembered option exactly as
                    // Cancel does.
                    ToastUtil.showShort(R.string.ban_set_on_time_sign_and_release)
                    saveList.forEach {
                        if (it == originSelect) {
                            view.currentSelect = saveList.indexOf(it)
                        }
                        it.isSelect = it == originSelect
                    }
                    view.setStringSelects(saveList)
                }
            }
            .create()
    }

    /**
     * Mirrors the sign-in dialog for the delay after the start before release. It matches against
     * sign_in_config.after and checks the sum against before.
     */
    private val meetingReleaseDialog by lazy {
        val saveList = listOf<MeetingSelect>(
            MeetingSelect("开始后10分钟", 600),
            MeetingSelect("开始后5分钟", 300),
            MeetingSelect("准点释放", 0)
        )
        var originSelect = saveList[0]
        saveList.forEach {
            if (it.value == meetingModel.meetingConfig.sign_in_config.after) {
                it.isSelect = true
                originSelect = it
            }
        }
        val view = MeetingListChoiceDialogView(this)
        view.setStringSelects(saveList)
        view.setTitle(getString(R.string.em_meeting_release))
        AlertDialog.Builder(this)
            .setView(view)
            .setNegativeButton("取消") { _, _ ->
                saveList.forEach {
                    if (it == originSelect) {
                        view.currentSelect = saveList.indexOf(it)
                    }
                    it.isSelect = it == originSelect
                }
                view.setStringSelects(saveList)
            }
            .setPositiveButton("确定") { _, _ ->
                val tempSelectValue = view.currentSelect
                // The same above-zero rule applies here: picking 0 is accepted only while before
                // is 300 or 600.
                if (saveList[tempSelectValue].value + meetingModel.meetingConfig.sign_in_config.before > 0) {
                    originSelect = saveList[tempSelectValue]
                    meetingModel.meetingConfig = meetingModel.meetingConfig.copy(
                        sign_in_config = SignInConfig(
                            saveList[tempSelectValue].value,
                            meetingModel.meetingConfig.sign_in_config.before
                        )
                    )
                } else {
                    ToastUtil.showShort(R.string.ban_set_on_time_sign_and_release)
                    saveList.forEach {
                        if (it == originSelect) {
                            view.currentSelect = saveList.indexOf(it)
                        }
                        it.isSelect = it == originSelect
                    }
                    view.setStringSelects(saveList)
                }
            }
            .create()
    }

    /**
     * Sets the daily booking limit in seconds: 7200 is two hours, 14400 is four hours, and 0 is
     * the unlimited option. No rule links it to another field, so confirm always saves.
     */
    private val meetingLimitDialog by lazy {
        val saveList = listOf<MeetingSelect>(
            MeetingSelect("2小时", 7200),
            MeetingSelect("4小时", 14400),
            MeetingSelect("不限", 0)
        )
        var originSelect = saveList[0]
        saveList.forEach {
            if (it.value == meetingModel.meetingConfig.daily_book_seconds_limit) {
                it.isSelect = true
                originSelect = it
            }
        }
        val view = MeetingListChoiceDialogView(this)
        view.setStringSelects(saveList)
        view.setTitle(getString(R.string.em_meeting_single_limit))
        AlertDialog.Builder(this)
            .setView(view)
            .setNegativeButton("取消") { _, _ ->
                saveList.forEach {
                    if (it == originSelect) {
                        view.currentSelect = saveList.indexOf(it)
                    }
                    it.isSelect = it == originSelect
                }
                view.setStringSelects(saveList)
            }
            .setPositiveButton("确定") { _, _ ->
                val tempSelectValue = view.currentSelect
                // Updating originSelect here means a later Cancel restores this confirmed option
                // rather than the first one.
                originSelect = saveList[tempSelectValue]
                meetingModel.meetingConfig = meetingModel.meetingConfig.copy(
                    daily_book_seconds_limit = saveList[tempSelectValue].value
                )
            }.create()
    }

    /**
     * Picks the bookable hours of the day as hour indexes. The config stores seconds, so 32400
     * becomes index 9 on the way in, and index 9 becomes 32400 on the way out.
     */
    private val singTimeDialog by lazy {
        val view = MeetingSignTimeDialogView(this)
        // Local copies of the last confirmed seconds, used to reset the pickers on Cancel and
        // after the error dialog.
        var savedStart = meetingModel.meetingConfig.meeting_config.start
        var savedEnd = meetingModel.meetingConfig.meeting_config.end
        view.setStartAndEndIndex(
            savedStart / 3600,
            savedEnd / 3600
        )
        AlertDialog.Builder(this)
            .setView(view)
            .setNegativeButton("取消") { _, _ ->
                view.setStartAndEndIndex(
                    savedStart / 3600,
                    savedEnd / 3600
                )
            }
            .setPositiveButton("确定") { _, _ ->
                if (view.isValidTime()) {
                    //有效弹提示框
                    invalidTimeDialog.show()
                    // In this branch, after invalidTimeDialog is shown, the pickers revert and the
                    // config stays unchanged.
                    view.setStartAndEndIndex(
                        savedStart / 3600,
                        savedEnd / 3600
                    )
                } else {
                    // Stores the confirmed values first, so later cancels reset the pickers to
                    // them.
                    savedStart = view.startTimeIndex * 3600
                    savedEnd = view.endTimeIndex * 3600
                    // By position, the end seconds are passed first and the start seconds second.
                    meetingModel.meetingConfig = meetingModel.meetingConfig.copy(
                        meeting_config = MeetingConfigX(
                            (view.endTimeIndex) * 3600,
                            (view.startTimeIndex) * 3600
                        )
                    )
                }
            }.create()
    }

    /**
     * Kept as a Builder rather than a created dialog, so each show() call builds and shows a new
     * dialog from it.
     */
    private val invalidTimeDialog by lazy {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.em_sign_time_error_title))
            .setMessage(getString(R.string.em_sign_time_error_desc))
            .setPositiveButton(getString(R.string.xpopup_ok)) { dialog, _ ->
                dialog.dismiss()
            }
    }

    /**
     * Drawing starts before the fetch. The screen shows whatever meetingConfig holds until
     * getMeetingConfig replaces it, and LoadingView is drawn over it while isLoading is true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EmTheme {
                MeetingConfigScreen()
                if (meetingModel.isLoading) {
                    LoadingView()
                }
            }
        }
        meetingModel.getMeetingConfig()
    }

    /**
     * The default parameter reads meetingModel.meetingConfig on every recomposition, so the rows
     * show the latest copy a dialog assigned.
     */
    @Composable
    fun MeetingConfigScreen(config: MeetingConfig = meetingModel.meetingConfig) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Leaving through the top bar saves first and then finishes. Unlike the back key, it
            // does not check isLoading.
            EmTopBar(title = stringResource(id = R.string.em_meeting_config_title),
                leftIconClick = {
                    meetingModel.updateMeetingConfig()
                    finish()
                })
            // Seconds are shown as whole minutes: before 300 gives 5, and 0 uses the on-time label
            // instead.
            SettingItem(modifier = Modifier.padding(top = 10.dp),
                startText = stringResource(R.string.em_meeting_sign),
                endText = if (config.sign_in_config.before == 0) "准点签到" else "开始前${
                    config.sign_in_config.before / 60
                }分钟",
                itemClick = {
                    meetingSignDialog.show()
                }
            )
            SettingItem(
                startText = stringResource(R.string.em_meeting_release),
                endText = if (config.sign_in_config.after == 0) "准点释放" else "开始后${
                    config.sign_in_config.after / 60
                }分钟", itemClick = {
                    meetingReleaseDialog.show()
                })
            SettingItem(
                startText = stringResource(R.string.em_meeting_day_time),
                endText = getSignDayTimeString(config.meeting_config),
                itemClick = {
                    singTimeDialog.show()
                })
            SettingItem(
                startText = stringResource(R.string.em_meeting_single_limit),
                endText = getSignLimitString(config.daily_book_seconds_limit),
                itemClick = {
                    meetingLimitDialog.show()
                })
            // The switch writes the field on the current config object in place, rather than
            // assigning a copy as the dialogs do.
            SwitchItem(startText = stringResource(R.string.em_meeting_show_in_tv),
                isChecked = config.tv_screensaver_show_notification,
                onCheckedChanged = {
                    meetingModel.meetingConfig.tv_screensaver_show_notification = it
                })
        }
    }

    override fun onBackPressedSupport() {
        // Back is ignored while loading, so the user cannot leave during a request.
        if (meetingModel.isLoading) return
        super.onBackPressedSupport()
        // Saves after the default back handling runs, the reverse of the top bar's
        // save-then-finish order.
        meetingModel.updateMeetingConfig()
    }

    /**
     * The preview calls the screen with its default argument, so it depends on the activity's
     * model.
     */
    @Preview
    @Composable
    fun PreviewMeetingConfigScreen() {
        MeetingConfigScreen()
    }
}
