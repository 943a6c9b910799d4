package ru.quasalor.market.entity.cart

import ru.quasalor.market.entity.catalog.ProductShort

data class Cart(
    val items: List<CartItem>
)

data class CartItem(
    val product: ProductShort,
    val quantity: Int
)
