/*
 * A pickup point with its id, title, address and working hours.
 */
package ru.quasalor.market.entity.cart.delivery

data class PickupPoint(
    val id: String,
    val title: String,
    val address: String,
    val workingHours: String
)
