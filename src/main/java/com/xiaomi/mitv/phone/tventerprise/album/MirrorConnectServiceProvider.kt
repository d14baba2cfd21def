/*
 * Supplies MirrorConnectService by looking up the "/mirror/client" route in ARouter on every
 * invoke, and the cast throws if that route yields another type.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import com.alibaba.android.arouter.launcher.ARouter
import com.xiaomi.mitv.vpa.service.MirrorConnectService

internal object MirrorConnectServiceProvider: () -> MirrorConnectService {
    override fun invoke(): MirrorConnectService {
        return ARouter.getInstance().build("/mirror/client").navigation() as MirrorConnectService
    }
}
