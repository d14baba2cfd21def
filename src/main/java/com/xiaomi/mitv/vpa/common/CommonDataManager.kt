/*
 * Keeps app configuration and template data in process-wide fields that start as built-in
 * defaults. They are then replaced by cached copies from the data store and finally by backend
 * responses. The object also offers lookups over that data, plus stored cloud-storage info and a
 * TV-only flag. init starts two independent IO coroutines, and until they run, readers see the
 * defaults. When a request fails, the cached values stay in place. Successful responses are
 * written back to the store, so the next start begins from them.
 */
package com.xiaomi.mitv.vpa.common

import com.android.lib.datastore.DsManager
import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.netcommon.http.HttpService
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.data.AppConfigData
import com.xiaomi.mitv.vpa.data.CarouselEffect
import com.xiaomi.mitv.vpa.data.CloudStorageInfo
import com.xiaomi.mitv.vpa.data.DEFAULT_SHOW_DURATION
import com.xiaomi.mitv.vpa.data.TemplateData
import com.xiaomi.mitv.vpa.data.VideoBackground
import com.xiaomi.mitv.vpa.data.defaultAppConfigData
import com.xiaomi.mitv.vpa.data.defaultTemplateData
import com.xiaomi.mitv.vpa.service.ConfigService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CommonDataManager {
    const val TAG = "CommonDataManager"
    const val profile = "common_data"

    const val KEY_COM_CLOUD_INFO = "key_company_cloud_info"
    const val KEY_ONLY_HAS_TV = "key_only_has_tv"

    /**
     * Created on first use, which happens inside one of the background coroutines started by init.
     */
    private val commonService: ConfigService by lazy {
        HttpService.getService(AppConfig.URL_BACKEND, ConfigService::class.java)
    }

    /**
     * Starts as the default and is reassigned twice by loadConfig, first with the cached copy and
     * then with the backend copy.
     */
    @JvmField
    var configData: AppConfigData = defaultAppConfigData
    @JvmField
    var templateData: TemplateData = defaultTemplateData

    fun init() {
        loadConfig()
        loadTemplateData()
    }

    private fun loadTemplateData() {
        GlobalScope.launch(Dispatchers.IO) {
            templateData = getCacheTemplateData()
            val resp = try {
                commonService.getTemplates()
            } catch (e: Exception) {
                null
            }

            // An exception, a null response, a failed status or null data each leave the cached
            // value in place and skip saving.
            if (resp == null || !resp.isSuccess || resp.data == null) return@launch

            templateData = resp.data!!
            saveTemplateData(templateData)
        }
    }

    private fun loadConfig() {
        GlobalScope.launch(Dispatchers.IO) {
            configData = getCacheConfigData()
            val resp = try {
                commonService.getAppConfig()
            } catch (e: Exception) {
                null
            }

            if (resp == null || !resp.isSuccess || resp.data == null) return@launch

            configData = resp.data!!
            // The backend's durations are replaced by the built-in list before saving, so the
            // cached copy also carries the defaults.
            configData.showDurations = DEFAULT_SHOW_DURATION

            saveConfigData(configData)
        }
    }

    private fun saveConfigData(configData: AppConfigData) =
        DsManager.delegate.putParcelable(profile, "configData", configData)

    private fun getCacheConfigData(): AppConfigData =
        DsManager.delegate.getParcelable(profile, "configData", defaultAppConfigData) ?: defaultAppConfigData

    private fun saveTemplateData(templateData: TemplateData) =
        DsManager.delegate.putParcelable(profile, "templateData", templateData)

    private fun getCacheTemplateData(): TemplateData =
        DsManager.delegate.getParcelable(profile, "templateData", defaultTemplateData) ?: defaultTemplateData

    @JvmStatic
    fun getCarouselEffect(index: Int): CarouselEffect {
        // Returns the first carousel when no index matches; an empty carousel list makes the
        // fallback throw.
        for (effect in configData.carousels) {
            if (effect.index == index) {
                return effect
            }
        }

        return configData.carousels[0]
    }

    /**
     * The configured video background with this index, or null.
     */
    @JvmStatic
    fun getVideoBackground(index: Int): VideoBackground? =
        configData.videoBackgrounds.firstOrNull { it.index == index }

    @JvmStatic
    fun getShowDurationDesc(duration: Int): String {
        // A duration that matches no entry yields the description of showDurations[0], the first
        // configured entry.
        for (duration1 in configData.showDurations) {
            if (duration1.duration == duration) {
                return duration1.durationDes
            }
        }

        return configData.showDurations[0].durationDes
    }

    @JvmStatic
    fun getLocalAvailableSize(): Long {
        val info = getCloudStorageInfo()
        // Missing info counts as zero available; for example, totalSize 100 and usedSize 30 give
        // 70.
        return if (info == null) 0 else info.totalSize - info.usedSize
    }

    @JvmStatic
    fun getCloudStorageInfo() : CloudStorageInfo? {
        // Stored as JSON under the TAG profile, not under the common_data profile used by the
        // other keys.
        val infoStr = DsManager.delegate.getString(TAG, KEY_COM_CLOUD_INFO, "")
        return GsonUtils.fromJson(infoStr, CloudStorageInfo::class.java)
    }

    @JvmStatic
    fun saveCloudStorageInfo(cloudStorageInfo: CloudStorageInfo) {
        DsManager.delegate.putString(TAG, KEY_COM_CLOUD_INFO, GsonUtils.toJson(cloudStorageInfo))
    }

    @JvmStatic
    fun onlyHasTv() : Boolean = DsManager.delegate.getBoolean(profile, KEY_ONLY_HAS_TV, true)

    @JvmStatic
    fun setOnlyHasTv(onlyHas: Boolean) = DsManager.delegate.putBoolean(profile, KEY_ONLY_HAS_TV, onlyHas)
}
