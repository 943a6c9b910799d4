/*
 * Sign-up in two steps. SignUpStartRequest carries the profile, password, regionId and Device, and
 * yields a SignUpSession. SignUpFinishRequest then returns that sessionId with the verification
 * code.
 */
package ru.quasalor.market.entity.sign.up

import ru.quasalor.market.entity._global.Device

data class SignUpStartRequest(
    val phone: String,
    val firstName: String,
    val lastName: String?,
    val patronymic: String?,
    val password: String,
    val regionId: String,
    val device: Device
)

/**
 * ttl is in seconds.
 */
data class SignUpSession(
    val sessionId: String,
    val ttl: Long
)

data class SignUpFinishRequest(
    val sessionId: String,
    val verificationCode: Long
)
