/*
 * Defines the account event payloads posted as LiveEvent messages. Each carries an
 * @Status-annotated status code, and some also carry extra data.
 */
package com.xiaomi.account.common.data

import com.jeremyliao.liveeventbus.core.LiveEvent

class AccountEvent {
    data class ServiceToken(@Status val status: Int) : LiveEvent

    data class UserInfo(@Status val status: Int) : LiveEvent

    data class SignIn(@Status val status: Int) : LiveEvent

    /**
     * SignOut takes the UserInfo from the service package, not the UserInfo data class in this
     * package.
     */
    data class SignOut(@Status val status: Int, val userInfo: com.xiaomi.mitv.vpa.service.UserInfo?) : LiveEvent

    data class Share(@Status val status: Int) : LiveEvent

    data class AccountPost(@Status val status: Int, val isUseSystem: Boolean) : LiveEvent
}
