/*
 * Sets CommonDataManager's only-has-TV flag from a tag list response. The flag becomes false as
 * soon as any tag has isShuiPai set, and true when none does.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import com.xiaomi.mitv.vpa.common.CommonDataManager
import com.xiaomi.mitv.vpa.data.NetResp
import com.xiaomi.mitv.vpa.data.TagInfo
import com.xiaomi.mitv.vpa.service.DefaultObserver
import com.xiaomi.mitv.vpa.utils.ContainerUtil

class DeviceInfoObserver : DefaultObserver<NetResp<List<TagInfo>>>() {
    override fun onSuccess(response: NetResp<List<TagInfo>>?) {
        // A response that fails any of these checks leaves the flag unchanged.
        if (response != null && response.isSuccess && ContainerUtil.hasData(response.data)) {
            val tags = response.data!!
            for (tagInfo in tags) {
                // The return skips the setOnlyHasTv(true) below, and a null tag throws here.
                if (tagInfo!!.isShuiPai) {
                    CommonDataManager.setOnlyHasTv(false)
                    return
                }
            }
            CommonDataManager.setOnlyHasTv(true)
        }
    }
}
