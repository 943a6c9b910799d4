package ru.quasalor.market.entity.account

/**
 * An account whose requests the user may see: its id and its name.
 */
data class LsrAccountValue(
    val id: String,
    val title: String
)
