/*
 * Lists the order statuses that Order matches to display labels.
 */
package ru.quasalor.market.entity.order

/**
 * Статус заказа
 */
enum class OrderState {
    CREATED,
    PROCESSING,
    CANCELLED,
    WAITINGFORPAYMENT,
    PAYED,
    COMPLETED,
    SHIPPING,
    SHIPPED
}
