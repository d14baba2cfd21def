/*
 * Routed token provider: synchronous refresh, the current token, and device unbinding, as the
 * interceptor uses them.
 */
package com.xiaomi.common_lib.core.services

import com.alibaba.android.arouter.facade.template.IProvider

interface ITokenService :IProvider{

	/** 刷新并获取Token 同步*/
	fun refreshAndGetTvTokenSync():String

	/** TV端获取TV拥有的Token */
	fun getTvToken(): String

	fun unBindDevice()
}
