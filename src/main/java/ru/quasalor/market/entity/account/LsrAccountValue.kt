/*
 * An id paired with the title shown for it.
 */
package ru.quasalor.market.entity.account

data class LsrAccountValue(
    val id: String,
    val title: String
)
