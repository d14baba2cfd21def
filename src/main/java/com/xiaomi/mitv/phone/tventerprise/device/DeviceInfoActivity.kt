/*
 * Shows and edits one device's name and its three-level location tags, then hands the edited
 * Tv2Info back as the activity result. onCreate copies the Tv2Info from the launching intent into
 * Compose-observable fields and rebuilds small TagInfo holders for each named tag level.
 * DeviceInfoScreen draws rows from those fields. Tapping a tag row opens AddressListActivity for a
 * result, and onActivityResult writes the pick into both the observable fields and deviceInfo,
 * filling in upper levels from the result and clearing lower levels whose recorded parents no
 * longer match. Leaving by the top-bar arrow or back calls setResultDeviceInfo, which rounds
 * scheduled times down to whole minutes before returning deviceInfo.
 */
package com.xiaomi.mitv.phone.tventerprise.device

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.android.lib.uicommon.support.BaseActivity
import com.android.lib.uicommon.theme.EmTheme
import com.xiaomi.mitv.phone.tventerprise.AddressListActivity
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info
import com.xiaomi.mitv.phone.tventerprise.composewidget.EmTopBar
import com.xiaomi.mitv.phone.tventerprise.composewidget.SettingItem
import com.xiaomi.mitv.vpa.app.dialog.MLAlertDialog
import com.xiaomi.mitv.vpa.data.TagInfo
import com.xiaomi.mitv.vpa.utils.ToastUtil

class DeviceInfoActivity : BaseActivity() {

    companion object {
        const val EXTRA_DEVICE_INFO = "extra_device_info"
        /**
         * Each tag level has its own request code, so onActivityResult can tell which picker
         * answered.
         */
        const val REQUEST_CODE_REGION = 17
        const val REQUEST_CODE_BUILD = 18
        const val REQUEST_CODE_FLOOR = 19
    }

    /**
     * Value 0 selects the "园区/大楼/楼层" labels; any other value selects "区域/城市/门店".
     */
    private var deviceType: Int = 0
    /**
     * These holders carry the parent ids that decide whether a lower level still fits after a
     * higher level changes; null means the level is unset.
     */
    private var firstTagInfo: TagInfo? = null
    private var secondTagInfo: TagInfo? = null
    private var thirdTagInfo: TagInfo? = null
    /**
     * Defaults to an empty Tv2Info when no extra is passed, so the later edits and the returned
     * result still have an object to work on.
     */
    private var deviceInfo: Tv2Info = Tv2Info()

    /**
     * Backed by mutableStateOf, so assigning any of these four fields recomposes the rows that
     * read it.
     */
    private var deviceName by mutableStateOf("")
    private var firstTagName by mutableStateOf("")
    private var secondTagName by mutableStateOf("")
    private var thirdTagName by mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extra, every field keeps its default, so the screen shows a blank name and
        // "please choose" on all three tag rows.
        if (intent.getSerializableExtra(EXTRA_DEVICE_INFO) != null) {
            deviceInfo = intent.getSerializableExtra(EXTRA_DEVICE_INFO) as Tv2Info
            deviceType = deviceInfo.deviceType
            deviceName = deviceInfo.device_name

            firstTagName = deviceInfo.first_tag_name
            if (!TextUtils.isEmpty(firstTagName)) {
                // Only the name is set here; the first level's own id is not needed, because
                // onActivityResult compares ids only against the lower levels' parent ids.
                firstTagInfo = TagInfo()
                firstTagInfo!!.tagName = firstTagName
            }

            secondTagName = deviceInfo.second_tag_name
            if (!TextUtils.isEmpty(secondTagName)) {
                secondTagInfo = TagInfo()
                // Records the current first-level id as this level's parent, so a later
                // first-level pick with a different id clears this level.
                secondTagInfo!!.tagParentParkId = deviceInfo.first_tag_id
                secondTagInfo!!.tagName = secondTagName
            }

            thirdTagName = deviceInfo.third_tag_name
            if (!TextUtils.isEmpty(thirdTagName)) {
                thirdTagInfo = TagInfo()
                // Records both parents: the first-level id is checked after a first-level pick,
                // and the second-level id after a second-level pick.
                thirdTagInfo!!.tagParentParkId = deviceInfo.first_tag_id
                thirdTagInfo!!.tagParentBuildingId = deviceInfo.second_tag_id
                thirdTagInfo!!.tagName = thirdTagName
            }
        }
        setContent {
            EmTheme {
                DeviceInfoScreen()
            }
        }
    }

    @Composable
    fun DeviceInfoScreen() {
        val isPark = deviceType == 0
        Column(
            Modifier
                .background(colorResource(id = R.color.em_color_white))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The arrow sets the result before finishing, like onBackPressedSupport, so this exit
            // also returns the edits.
            EmTopBar(
                title = "设备信息",
                leftIconClick = {
                    setResultDeviceInfo()
                    finish()
                })
            SettingItem(
                modifier = Modifier.padding(top = 20.dp),
                startText = "设备名称",
                endText = deviceName,
                itemClick = {
                    changeDeviceName()
                },
            )
            val itemTitle1 = if (isPark) "园区" else "区域"
            val itemTitle2 = if (isPark) "大楼" else "城市"
            val itemTitle3 = if (isPark) "楼层" else "门店"
            // An empty tag name shows the em_please_choose string instead of a blank value.
            SettingItem(
                startText = itemTitle1,
                endText = if (TextUtils.isEmpty(firstTagName)) {
                    stringResource(R.string.em_please_choose)
                } else {
                    firstTagName
                },
                itemClick = {
                    changeFirstTag()
                },
            )

            SettingItem(
                startText = itemTitle2,
                endText = if (TextUtils.isEmpty(secondTagName)) {
                    stringResource(R.string.em_please_choose)
                } else {
                    secondTagName
                },
                itemClick = {
                    changeSecondTag()
                },
            )

            SettingItem(
                startText = itemTitle3,
                endText = if (TextUtils.isEmpty(thirdTagName)) {
                    stringResource(R.string.em_please_choose)
                } else {
                    thirdTagName
                },
                itemClick = {
                    changeThirdTag()
                },
            )

        }
    }

    private fun changeDeviceName() {
        // The input is prefilled with the current name; the completed text is trimmed before it is
        // compared and stored.
        val alertDialogBuilder = MLAlertDialog.Builder(this).apply {
            setTitle("设备名称").setInputView(deviceName, true)
                .setNegativeButton(R.string.em_cancel) { dialog, _ ->
                    dialog?.dismiss()
                }
                .setPositiveButton(R.string.em_complete) { _, _ ->
                    val name = inputView.text.toString()
                        .let {
                            // trim
                            val value: CharSequence = it.toString()
                            // Hand-written trim: st moves right past every char whose code is at
                            // most a space's, then end moves left the same way. Example: for "  TV
                            // 1 \n", st stops at 2 and end at 5, giving "TV 1". For an all-blank
                            // input, st passes end and the result is empty.
                            var st = 0
                            var end = value.length - 1
                            var isFound = false
                            while (st <= end) {
                                val c: Char = value[if (!isFound) st else end]
                                if (!isFound) {
                                    if (c.code > ' '.code) {
                                        isFound = true
                                    } else {
                                        st++
                                    }
                                } else {
                                    if (c.code <= ' '.code) {
                                        end--
                                    } else {
                                        break
                                    }
                                }
                            }
                            value.subSequence(st, end + 1).toString()
                        }
                    // Empty and unchanged names are ignored, so deviceName and
                    // deviceInfo.device_name stay as they were.
                    if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, deviceName)) {
                        deviceName = name
                        deviceInfo!!.device_name = deviceName
                    }
                }.create().show()
        }

        // Caps the input at 20 chars: pasting 25 chars keeps the first 20 and puts the caret at
        // the end. The setText call fires this callback again, but at length 20 nothing more
        // happens.
        alertDialogBuilder.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                if (s.length > 20) {
                    alertDialogBuilder.inputView.setText(s.toString().substring(0, 20))
                    alertDialogBuilder.inputView.setSelection(20)
                    ToastUtil.showShort("设备名称过长")
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing result Intent leaves every level unchanged.
        if (data == null || resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_REGION -> {
                // The pick is read from "extra_result_data". Any value that is not a TagInfo is
                // treated as null, which clears the levels in the else branch.
                val info = if (data!!.getSerializableExtra("extra_result_data") is TagInfo) {
                    data!!.getSerializableExtra("extra_result_data") as TagInfo
                } else {
                    null
                }
                if (info != null) {
                    firstTagInfo = info
                    firstTagName = info.tagName
                    deviceInfo!!.first_tag_name = firstTagName
                    deviceInfo!!.first_tag_id = info.id
                    // Lower levels survive only if their recorded park parent equals the new id.
                    // Example: if second's parent is 5 and park 7 is picked, the second level is
                    // cleared.
                    secondTagInfo?.takeIf { it.tagParentParkId != info.id }?.let {
                        setSecondTagNull()
                    }
                    thirdTagInfo?.takeIf { it.tagParentParkId != info.id }?.let {
                        setThirdTagNull()
                    }
                } else {
                    // A null first-level pick clears all three levels, since the lower ones hang
                    // under it.
                    setFirstTagNull()
                    setSecondTagNull()
                    setThirdTagNull()
                }
            }
            REQUEST_CODE_BUILD -> {
                val info = if (data!!.getSerializableExtra("extra_result_data") is TagInfo) {
                    data!!.getSerializableExtra("extra_result_data") as TagInfo
                } else {
                    null
                }
                if (info != null) {
                    secondTagInfo = info
                    // A positive parent park id rebuilds the first level from the id and name
                    // carried in the result; otherwise the first level is cleared.
                    if (info.tagParentParkId > 0) {
                        if (firstTagInfo == null) {
                            firstTagInfo = TagInfo()
                        }
                        firstTagInfo?.id = info.tagParentParkId
                        firstTagInfo?.tagName = info.tagParentParkName
                        firstTagName = firstTagInfo!!.tagName
                        deviceInfo!!.first_tag_name = firstTagName
                        deviceInfo!!.first_tag_id = info.tagParentParkId
                    } else {
                        setFirstTagNull()
                    }
                    // The third level is dropped when its recorded building parent differs from
                    // the newly picked second-level id.
                    thirdTagInfo?.takeIf { it.tagParentBuildingId != info.id }?.let {
                        setThirdTagNull()
                    }
                    // The second-level name and ids are written after the parent handling.
                    secondTagName = info.tagName
                    deviceInfo!!.second_tag_name = info.tagName
                    deviceInfo!!.second_tag_id = info.id
                } else {
                    setSecondTagNull()
                    setThirdTagNull()
                }
            }
            REQUEST_CODE_FLOOR -> {
                val info = if (data!!.getSerializableExtra("extra_result_data") is TagInfo) {
                    data!!.getSerializableExtra("extra_result_data") as TagInfo
                } else {
                    null
                }
                if (info != null) {
                    thirdTagInfo = info
                    // The same parent handling as the second-level case.
                    if (info.tagParentParkId > 0) {
                        if (firstTagInfo == null) {
                            firstTagInfo = TagInfo()
                        }
                        firstTagInfo?.id = info.tagParentParkId
                        firstTagInfo?.tagName = info.tagParentParkName
                        firstTagName = firstTagInfo!!.tagName
                        deviceInfo!!.first_tag_name = firstTagName
                        deviceInfo!!.first_tag_id = info.tagParentParkId
                    } else {
                        setFirstTagNull()
                    }

                    // A positive building id rebuilds the second level from the result, keeping
                    // its park parent so a later first-level pick can still test it.
                    if (info.tagParentBuildingId > 0) {
                        if (secondTagInfo == null) {
                            secondTagInfo = TagInfo()
                        }
                        secondTagInfo?.id = info.tagParentBuildingId
                        secondTagInfo?.tagName = info.tagParentBuildingName
                        secondTagInfo?.tagParentParkId = info.tagParentParkId
                        secondTagName = secondTagInfo!!.tagName
                        deviceInfo!!.second_tag_name = secondTagName
                        deviceInfo!!.second_tag_id = info.tagParentBuildingId
                    } else {
                        setSecondTagNull()
                    }

                    thirdTagName = info.tagName
                    deviceInfo!!.third_tag_name = info.tagName
                    deviceInfo!!.third_tag_id = info.id
                } else {
                    // A null third-level pick clears only that level; the levels above are kept.
                    setThirdTagNull()
                }
            }
        }
    }

    /**
     * Unset levels store an empty name and id -1L. The pickers later receive that -1L as the
     * current id.
     */
    private fun setFirstTagNull() {
        firstTagName = ""
        deviceInfo!!.first_tag_name = firstTagName
        deviceInfo!!.first_tag_id = -1L
        firstTagInfo = null
    }

    private fun setSecondTagNull() {
        secondTagName = ""
        deviceInfo!!.second_tag_name = secondTagName
        deviceInfo!!.second_tag_id = -1L
        secondTagInfo = null
    }

    private fun setThirdTagNull() {
        thirdTagName = ""
        deviceInfo!!.third_tag_name = thirdTagName
        deviceInfo!!.third_tag_id = -1L
        thirdTagInfo = null
    }

    /**
     * Passes the device type, level 1, the header label and the current first-level id. The result
     * comes back through REQUEST_CODE_REGION.
     */
    private fun changeFirstTag() {
        val changeFastTagIntent = Intent(this, AddressListActivity::class.java)
        changeFastTagIntent.putExtra(
            "extra_flag_device_type",
            deviceInfo!!.deviceType
        )
        changeFastTagIntent.putExtra(
            "extra_flag_type", 1
        )
        changeFastTagIntent.putExtra(
            "extra_flag_header",
            if (deviceInfo!!.deviceType == 0) {
                "园区"
            } else {
                "区域"
            }
        )
        changeFastTagIntent.putExtra("extra_flag_region_id", deviceInfo!!.first_tag_id)
        startActivityForResult(changeFastTagIntent, REQUEST_CODE_REGION)
    }

    /**
     * Level 2 also passes the first-level id alongside its own current id.
     */
    private fun changeSecondTag() {
        val changeSecondTagIntent = Intent(this, AddressListActivity::class.java)
        changeSecondTagIntent.putExtra(
            "extra_flag_device_type",
            deviceInfo!!.deviceType
        )
        changeSecondTagIntent.putExtra(
            "extra_flag_type", 2
        )
        changeSecondTagIntent.putExtra(
            "extra_flag_header",
            if (deviceInfo!!.deviceType == 0) {
                "大楼"
            } else {
                "城市"
            }
        )

        changeSecondTagIntent.putExtra("extra_flag_region_id", deviceInfo!!.first_tag_id)
        changeSecondTagIntent.putExtra("extra_flag_build_id", deviceInfo!!.second_tag_id)
        startActivityForResult(changeSecondTagIntent, REQUEST_CODE_BUILD)
    }

    /**
     * Level 3 passes the current ids of all three levels.
     */
    private fun changeThirdTag() {
        val changeThirdTagIntent = Intent(this, AddressListActivity::class.java)
        changeThirdTagIntent.putExtra(
            "extra_flag_device_type",
            deviceInfo!!.deviceType
        )
        changeThirdTagIntent.putExtra(
            "extra_flag_type", 3
        )
        changeThirdTagIntent.putExtra(
            "extra_flag_header",
            if (deviceInfo!!.deviceType == 0) {
                "楼层"
            } else {
                "门店"
            }
        )
        changeThirdTagIntent.putExtra(
            "extra_flag_region_id",
            deviceInfo!!.first_tag_id
        )
        changeThirdTagIntent.putExtra(
            "extra_flag_build_id",
            deviceInfo!!.second_tag_id
        )
        changeThirdTagIntent.putExtra("extra_flag_floor_id", deviceInfo!!.third_tag_id)
        startActivityForResult(changeThirdTagIntent, REQUEST_CODE_FLOOR)
    }

    /**
     * The result is set before super, so it is in place when the default back handling ends the
     * activity.
     */
    override fun onBackPressedSupport() {
        setResultDeviceInfo()
        super.onBackPressedSupport()
    }

    /**
     * Times are cut to whole minutes only when their regular flag is set. Example: an open_time of
     * 90 500 ms minus 90 500 % 60 000 (30 500) gives 60 000.
     */
    private fun setResultDeviceInfo() {
        // 秒数 忽略
        if (deviceInfo.is_regular_open) {
            deviceInfo.open_time = deviceInfo.open_time - deviceInfo.open_time % (1L * 60 * 1000)
        }
        if (deviceInfo.is_regular_close) {
            deviceInfo.close_time = deviceInfo.close_time - deviceInfo.close_time % (1L * 60 * 1000)
        }
        val intent = Intent()
        intent.putExtra(EXTRA_DEVICE_INFO, deviceInfo)
        // The result is always RESULT_OK with the full deviceInfo, even when nothing was edited.
        setResult(RESULT_OK, intent)
    }

    /**
     * The preview renders this activity's screen with its default field values.
     */
    @Preview
    @Composable
    fun PreviewDeviceInfoScreen() {
        DeviceInfoScreen()
    }

}
