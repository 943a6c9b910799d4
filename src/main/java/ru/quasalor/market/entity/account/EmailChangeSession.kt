package ru.quasalor.market.entity.account

/**
 * ttl is in seconds.
 */
data class EmailChangeSession(
    val sessionId: String,
    val ttl: Long
)
