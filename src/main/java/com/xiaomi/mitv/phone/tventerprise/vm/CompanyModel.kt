/*
 * Drives company management: it creates, updates and loads the company record, uploads an avatar,
 * and fetches the admin count and cloud storage figures over HTTP with RxJava, handing results to
 * observers through the LiveData fields. Chains run on the io scheduler and publish with
 * postValue, and most error text from the server or from a thrown exception goes to errorMsg.
 * createCompany, updateCompanyInfo and getCompanyInfo share one cached JSON copy of the company in
 * DsManager under TAG and KEY_COMPANY_INFO, and getCompanyInfo falls back to that copy. The avatar
 * path runs getPresignedURL, uploadAlbumFile and checkAlbumImage in turn, ending in avatarUrlData.
 */
package com.xiaomi.mitv.phone.tventerprise.vm

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.common.utils.LogUtil
import com.android.lib.datastore.DsManager
import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.netcommon.http.HttpService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tventerprise.service.AdminService
import com.xiaomi.mitv.phone.tventerprise.service.CompanyService
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.api.UploadFileService
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.common.CommonDataManager
import com.xiaomi.mitv.vpa.data.CloudStorageInfo
import com.xiaomi.mitv.vpa.data.CompanyInfo
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class CompanyModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val TAG = "CompanyModel"
        const val KEY_COMPANY_INFO = "key_company_info"
    }

    val companyInfoData: MutableLiveData<CompanyInfo?> = MutableLiveData<CompanyInfo?>()
    val cloudStorInfoData: MutableLiveData<CloudStorageInfo?> = MutableLiveData()
    /**
     * Holds the checked image URL, or an empty string when the upload fails or the image check
     * rejects it.
     */
    val avatarUrlData: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the size of the admin list the server returns; null when the response carries no list.
     */
    val adminData: MutableLiveData<Int?> = MutableLiveData()
    /**
     * Server msg on a rejected call, or the exception message on a failed one.
     */
    val errorMsg = MutableLiveData<String?>()

    private val companyService: CompanyService by lazy {
        HttpService.getService(CompanyService.BASE_URL, CompanyService::class.java)
    }
    private val uploadFileService: UploadFileService by lazy {
        HttpService.getService(AppConfig.URL_BACKEND, UploadFileService::class.java)
    }
    private val adminService: AdminService by lazy {
        HttpService.getService(AdminService.BASE_URL, AdminService::class.java)
    }

    // 创建企业
    @SuppressLint("CheckResult")
    fun createCompany(companyInfo: CompanyInfo) {
        // On code 200 the returned id is written into the caller's companyInfo, which is then
        // cached, posted and announced with CompanyStatusEvent(0); any other code posts the msg
        // and CompanyStatusEvent(1), while a thrown error is only logged and posts no event.
        companyService.createCompany(
            companyInfo.comName,
            companyInfo.comLogo,
            companyInfo.comType,
            companyInfo.comIndustry
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null && it.code == 200) {
                    val comId = it.data
                    companyInfo.comId = comId
                    DsManager.getDelegate()
                        .putString(
                            TAG,
                            KEY_COMPANY_INFO,
                            GsonUtils.toJson(companyInfo)
                        )
                    companyInfoData.postValue(companyInfo)
                    LiveEventBus.get(CompanyStatusEvent::class.java)
                        .post(CompanyStatusEvent(0))
                    LogUtil.d("trackCompany", "创建企业成功")
                    TrackHelper.trackActiveCompany(it.data.toString())
                } else {
                    LogUtil.e(TAG, "createCompanyFailed ${it.msg}")
                    errorMsg.postValue(it.msg)
                    LiveEventBus.get(CompanyStatusEvent::class.java)
                        .post(CompanyStatusEvent(1))
                }
            }, {
                LogUtil.e(TAG, "createCompanyFailed ${it.message}")
            })
    }

    // 上传图片
    fun uploadAvatar(comId: Long, filePath: String) {
        LogUtil.i(TAG, "uploadAvatar path $filePath")
        // Requests an upload URL; the first element of the returned data, as a string, becomes the
        // target of uploadAlbumFile. There is no observeOn, so the callbacks below run off the
        // main thread and rely on postValue to reach observers.
        uploadFileService.getPresignedURL(comId, 1, "image/jpeg", 0L)
            .subscribeOn(Schedulers.io())
            .flatMap { urlpResponse ->
                uploadAlbumFile(
                    comId,
                    filePath,
                    urlpResponse.data?.get(0).toString()
                )
            }
            .subscribe({
                LogUtil.i(TAG, "uploadAvatar success, $it")
                avatarUrlData.postValue(it)
            }, {
                LogUtil.e(TAG, "uploadAvatar failed ${it.message}")
                avatarUrlData.postValue("")
                errorMsg.postValue(it.message)
            })
    }

    // 更新企业
    @SuppressLint("CheckResult")
    fun updateCompanyInfo(companyInfo: CompanyInfo) {
        // Needs companyInfo.comId already set, as createCompany or getCompanyInfo leave it. On
        // code 200 the sent object, not a server copy, is cached, posted and announced with
        // CompanyStatusEvent(6); other outcomes only post errorMsg.
        companyService.updateCompany(
            companyInfo.comId,
            companyInfo.comName,
            companyInfo.comLogo,
            companyInfo.comType,
            companyInfo.comIndustry
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null && it.code == 200) {
                    DsManager.getDelegate()
                        .putString(TAG, KEY_COMPANY_INFO, GsonUtils.toJson(companyInfo))
                    companyInfoData.postValue(companyInfo)
                    LiveEventBus.get(CompanyStatusEvent::class.java)
                        .post(CompanyStatusEvent(6))

                } else {
                    errorMsg.postValue(it.msg)
                }
            }, {
                errorMsg.postValue(it.message)
                LogUtil.e(TAG, "updateCompanyInfoFailed ${it.message}")
            })
    }

    // 上传图片到服务器并校验
    private fun uploadAlbumFile(
        comId: Long,
        path: String,
        urs: String
    ): Observable<String> {
        val file = File(path)
        val requestBody: RequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        return HttpService.getService(
            AppConfig.URL_BACKEND,
            UploadFileService::class.java
        )
            .uploadAlbumFile(urs, requestBody)
            .flatMap {
                // The upload reply body is read as a string and parsed to get bucketName and
                // objectName.
                val response =
                    GsonUtils.fromJson(
                        it.string(),
                        CompanyInfo.UploadFileResponse::class.java
                    )
                val uri = Uri.parse(urs)
                val imageUrl = uri.scheme + "://" + uri.host + "/" + response.bucketName + "/" + response.objectName
                LogUtil.v(TAG, " uploadAlbumFile() imageUrl : $imageUrl")
                Observable.just(imageUrl)
            }.flatMap {
                // The built URL is passed on only after the server check, called with type 2.
                checkAlbumImage(comId, it, 2)
            }
    }

    // 检查上传图片
    fun checkAlbumImage(
        comId: Long,
        imageUrl: String,
        type: Int
    ): Observable<String> {
        // Emits imageUrl when response.data is true; false or null posts the server msg to
        // errorMsg and emits an empty string, so the chain still succeeds and the caller must
        // treat an empty result as a rejection.
        return uploadFileService.checkAlbumImage(comId, imageUrl, type)
            .flatMap { response ->
                if (response.data == true) {
                    return@flatMap Observable.just(imageUrl)
                } else {
                    LogUtil.i(TAG, response.msg)
                    errorMsg.postValue(response.msg)
                    return@flatMap Observable.just("")
                }
            }
    }

    // 获取企业信息
    @SuppressLint("CheckResult")
    fun getCompanyInfo() {
        // Any cached copy that parses to non-null is posted first, so observers may see stale data
        // before the network reply; the same copy is posted again when the server returns no
        // company or the request fails.
        val info = GsonUtils.fromJson(
            DsManager.getDelegate().getString(TAG, KEY_COMPANY_INFO, ""), CompanyInfo::class.java
        )
        if (info != null) {
            companyInfoData.postValue(info)
        }
        companyService.getComInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) {
                    // A non-null company from the server replaces both the LiveData value and the
                    // cached JSON.
                    if (it.data?.mCompanyInfo != null) {
                        companyInfoData.postValue(it.data?.mCompanyInfo)
                        DsManager.getDelegate()
                            .putString(
                                TAG, KEY_COMPANY_INFO,
                                GsonUtils.toJson(it.data?.mCompanyInfo ?: null)
                            )

                    } else {
                        if (info != null) {
                            companyInfoData.postValue(info)
                        }
                    }
                } else {
                    errorMsg.postValue(it.msg)
                }
            }, {
                LogUtil.e(TAG, "getCompanyInfo from net failed ${it.message}")
                if (info != null) {
                    companyInfoData.postValue(info)
                }
            })
    }

    // 获取管理员个数
    @SuppressLint("CheckResult")
    fun getAdminSize(comId: String) {
        // An empty comId returns without a request and without touching adminData or errorMsg.
        if (TextUtils.isEmpty(comId)) {
            return
        }
        adminService.getAdminListInfo(comId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null && it.code == 200) {
                    LogUtil.i(TAG, "adminSize is ${it.data?.size}")
                    adminData.postValue(it.data?.size)
                } else {
                    errorMsg.postValue(it.msg)
                }
            }, {
                LogUtil.e(TAG, "getAdminSize from net failed ${it.message}")
            })
    }

    // 获取存储空间数据
    @SuppressLint("CheckResult")
    fun getStorageInfo(comId: String?) {
        if (TextUtils.isEmpty(comId)) {
            return
        }
        // The stored storage figures are read before the request and serve as the fallback when
        // the reply has no data or the request fails.
        val cloudStorageInfo = CommonDataManager.getCloudStorageInfo()
        // comId must be numeric, as toLong throws before any request is made otherwise.
        companyService.getCloudStorInfo(comId?.toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A non-200 reply posts nothing, not even errorMsg.
                if (it != null && it.code == 200) {
                    if (it.data != null) {
                        LogUtil.d(TAG, " cloudStorage used is ${it.data?.usedSize}")
                        LogUtil.d(TAG, " cloudStorage total is ${it.data?.totalSize} ")
                        // Fresh figures are saved through CommonDataManager so the next call can
                        // fall back to them.
                        CommonDataManager.saveCloudStorageInfo(it.data!!)
                        cloudStorInfoData.postValue(it.data)
                    } else {
                        if (cloudStorageInfo != null) {
                            cloudStorInfoData.postValue(cloudStorageInfo)
                        }
                    }
                }

            }, {
                LogUtil.e(TAG, "getStorageInfo  from net failed ${it.message}")
                if (cloudStorageInfo != null) {
                    cloudStorInfoData.postValue(cloudStorageInfo)
                }
            })
    }

}
