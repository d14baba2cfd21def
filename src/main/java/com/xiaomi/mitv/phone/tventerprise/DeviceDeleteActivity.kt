/*
 * Shows one device of the stored company and lets the user delete it. onCreate binds the layout,
 * wires the back and delete taps, then calls initData. initData reads the device id from the
 * intent and the company id from the data store, then fetches the device off the main thread and
 * fills in its name and location. deleteDevice reuses the deviceId and comId that initData set.
 * After a successful delete it posts a DeviceStateEvent and closes the screen.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.lib.datastore.DsManager
import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.netcommon.http.HttpService
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivityDeviceDeleteBinding
import com.xiaomi.mitv.phone.tventerprise.service.DeviceService
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.app.MiuixActivity
import com.xiaomi.mitv.vpa.data.CompanyInfo
import com.xiaomi.mitv.vpa.event.DeviceStateEvent
import com.xiaomi.mitv.vpa.folme.folmeTouchBlack
import com.xiaomi.mitv.vpa.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeviceDeleteActivity : MiuixActivity() {
    /**
     * Both ids are set in initData and read later by deleteDevice. comId stays empty when no
     * company could be parsed.
     */
    var deviceId: String = ""
    var comId: String = ""

    private lateinit var binding: ActivityDeviceDeleteBinding

    private val deviceService : DeviceService by lazy { HttpService.getService(DeviceService.BASE_URL, DeviceService::class.java) }

    companion object {
        const val INTENT_DEVICE_ID = "device_id"
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceDeleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setOnLeftClickListener { finish() }
        binding.deleteDevice.setOnClickListener { deleteDevice() }

        setupImmersionBar()
        binding.deleteDevice.folmeTouchBlack()
        initData()
    }

    private fun initData(){
        // A missing extra becomes the text "null" through toString, so deviceId is never a null
        // reference.
        deviceId = intent.getStringExtra(INTENT_DEVICE_ID).toString()
        // The company is stored as JSON in the "CompanyModel" store. When parsing yields null, no
        // request is sent.
        val companyInfo: CompanyInfo? = GsonUtils.fromJson(DsManager.getDelegate().getString("CompanyModel", "key_company_info", ""), CompanyInfo::class.java)
        if (companyInfo != null) {
            comId = companyInfo.comId

            // The request runs on the io scheduler and results land on the main thread. Errors and
            // non-success responses leave the views untouched.
            deviceService.getDeviceById(comId, deviceId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    if (resp.isSuccess) {
                        val data: Tv2Info? = resp.data
                        binding.deviceName.setText(data?.device_name)
                        val locationInfo = setLocationInfo(data)
                        // An empty location hides the description with INVISIBLE, so its space in
                        // the layout is kept.
                        if(TextUtils.isEmpty(locationInfo)){
                            binding.deviceDesc.visibility = View.INVISIBLE
                        }
                        binding.deviceDesc.setText(locationInfo)
                    }
                }, {

                })

        }
    }

    /**
     * Joins the non-empty tag names with "-". For example, first "A", empty second and third "C"
     * give "A-C". All empty, or a null tvInfo, give "".
     */
    private fun setLocationInfo(tvInfo: Tv2Info?): String {
        if (tvInfo == null) {
            return ""
        }
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(tvInfo.first_tag_name)) {
            sb.append(tvInfo.first_tag_name)
        }
        if (!TextUtils.isEmpty(tvInfo.second_tag_name)) {
            // A dash is added only when text already precedes, so the result never starts with
            // one.
            if (sb.length > 0) {
                sb.append("-")
                sb.append(tvInfo.second_tag_name)
            } else {
                sb.append(tvInfo.second_tag_name)
            }
        }
        if (!TextUtils.isEmpty(tvInfo.third_tag_name)) {
            if (sb.length > 0) {
                sb.append("-")
                sb.append(tvInfo.third_tag_name)
            } else {
                sb.append(tvInfo.third_tag_name)
            }
        }
        return sb.toString()
    }

    @SuppressLint("CheckResult")
    private fun deleteDevice(){
        // delTvList takes a set of ids, and here it holds just this one device.
        val set = HashSet<String>()
        set.add(deviceId)
        deviceService.delTvList(comId, set)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                if (resp.isSuccess) {
                    // On success it posts the event, shows a toast, records tracking and finishes.
                    // On failure the screen stays open and shows the server message or the error
                    // message.
                    LiveEventBus.get(DeviceStateEvent::class.java).post(DeviceStateEvent(2))
                    ToastUtils.showLong(R.string.em_delete_success)
                    TrackHelper.trackDeleteDeviceSuccess()
                    finish()
                } else {
                    ToastUtil.showLong(resp.msg.toString())
                }
            }, { throwable ->
                ToastUtil.showLong(throwable.message.toString())
            })
    }

    private fun setupImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.em_color_white)
            .navigationBarColor(R.color.em_color_white)
            .navigationBarDarkIcon(true)
            .fullScreen(true)

        // With fullScreen on, passing the title bar lets ImmersionBar keep it clear of the status
        // bar. init() runs last so that all the settings take effect.
        immersionBar.titleBar(binding.titleBar)

        immersionBar.init()
    }

}
