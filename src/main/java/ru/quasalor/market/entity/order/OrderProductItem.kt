package ru.quasalor.market.entity.order

import java.io.Serializable
import ru.quasalor.market.entity.catalog.ProductShort

/**
 * A product of a request and its quantity in the product's base measure unit.
 */
data class OrderProductItem(
    val product: ProductShort,
    val quantity: Int
) : Serializable
