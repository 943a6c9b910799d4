package ru.quasalor.market.entity.order

/**
 * The orders list's filter: the author's account (null: the user's own requests) and the
 * statuses (OrderState names; empty: any).
 */
data class OrderFilter(
    val accountId: String?,
    val statuses: List<String>
)
