/*
 * Recovery in two steps: start with a phone and password, then finish with the session's id and
 * the verification code.
 */
package ru.quasalor.market.entity.sign.recovery

data class RecoveryStartRequest(
    val phone: String,
    val password: String
)

/**
 * ttl is in seconds.
 */
data class RecoverySession(
    val sessionId: String,
    val ttl: Long
)

data class RecoveryFinishRequest(
    val sessionId: String,
    val verificationCode: Long
)
