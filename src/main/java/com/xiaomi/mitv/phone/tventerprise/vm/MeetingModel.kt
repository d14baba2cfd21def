/*
 * Loads and saves a company's meeting configuration through a backend HTTP service and exposes it
 * as Compose state. getMeetingConfig fetches by the current company's comId and replaces
 * meetingConfig on success. updateMeetingConfig sends the current meetingConfig as JSON. Both run
 * the request on the IO scheduler, deliver results on the main thread, and toggle isLoading around
 * the call.
 */
package com.xiaomi.mitv.phone.tventerprise.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.LogUtil
import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.netcommon.http.HttpService
import com.blankj.utilcode.util.ToastUtils
import com.xiaomi.mitv.phone.tventerprise.beans.MeetingConfig
import com.xiaomi.mitv.phone.tventerprise.beans.defaultMeetingConfig
import com.xiaomi.mitv.phone.tventerprise.service.MeetingService
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.service.CompanyStatusService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class MeetingModel : ViewModel() {

    /**
     * Starts as defaultMeetingConfig until a fetch succeeds; updateMeetingConfig serializes
     * whatever is here, so edits must be written to this field before calling it.
     */
    var meetingConfig: MeetingConfig by mutableStateOf(defaultMeetingConfig)
    /**
     * Set true when either request starts and cleared in both the success and error callbacks.
     */
    var isLoading: Boolean by mutableStateOf(false)



    private val meetingService: MeetingService by lazy {
        HttpService.getService(AppConfig.URL_BACKEND, MeetingService::class.java)
    }
    /**
     * Resolved once through the ARouter path and cast, on first use by getMeetingConfig.
     */
    private val companyService: CompanyStatusService by lazy {
        ARouter.getInstance().build("/admin/company")
            .navigation() as CompanyStatusService
    }

    fun getMeetingConfig() {
        isLoading = true
        // comId is read at call time, before subscribing.
        meetingService.getMeetingConfig(companyService.userCompanyInfo.comId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    isLoading = false
                    // A successful response without data is treated as a failure, so the previous
                    // config is kept.
                    if (it.isSuccess && it.data != null) {
                        meetingConfig = it.data!!
                    } else {
                        LogUtil.d(TAG, "getMeetingConfig failed ")
                    }

                },
                {
                    isLoading = false
                    LogUtil.d(TAG, "getMeetingConfig failed ${it.message}")
                }
            )
    }


    fun updateMeetingConfig() {
        isLoading = true
        // The response body's data is ignored, so meetingConfig is not refreshed from the server
        // after saving.
        meetingService.updateMeetingConfig(
            RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                GsonUtils.toJson(meetingConfig)
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    isLoading = false
                    // Only failures give the user feedback, both here and in the error callback;
                    // success is silent.
                    if (!it.isSuccess) {
                        ToastUtils.showLong("会议室设置修改失败")
                    }
                },
                {
                    isLoading = false
                    ToastUtils.showLong("会议室设置修改失败")
                }
            )
    }

    companion object {
        const val TAG = "MeetingModel"
    }
}
