/*
 * Supplies CompanyStatusService by looking up the "/admin/company" route in ARouter on every
 * invoke, and the cast throws if that route yields another type.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import com.alibaba.android.arouter.launcher.ARouter
import com.xiaomi.mitv.vpa.service.CompanyStatusService

internal object CompanyStatusServiceProvider : () -> CompanyStatusService {
    override fun invoke(): CompanyStatusService =
        ARouter.getInstance().build("/admin/company").navigation() as CompanyStatusService
}
