/*
 * One page of orders or of transactions; isLastPage marks the final page, and items may be null.
 */
package ru.quasalor.market.entity

import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.Transaction

data class OrderListResponse(
    val isLastPage: Boolean,
    val items: List<Order>?
)

data class TransactionListResponse(
    val isLastPage: Boolean,
    val items: List<Transaction>?
)
