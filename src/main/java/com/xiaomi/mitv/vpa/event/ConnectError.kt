/*
 * A connection failure event with its source class, a message and a ConnectErrorType code.
 */
package com.xiaomi.mitv.vpa.event

class ConnectError(
    val clazz: Class<*>,
    val msg: String?,
    @ConnectErrorType val errorType: Int
) : ConnectState()
