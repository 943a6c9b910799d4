package ru.quasalor.market.entity.cart

import com.google.gson.annotations.SerializedName
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.util.formatPrice

data class Cart(
    val items: List<CartItem>,

    @SerializedName("total")
    private val _total: Long?
) {

    /**
     * Under a contract no prices are shown; setting it passes it on to the items.
     */
    var hasContract: Boolean = false
        set(value) {
            field = value
            items.forEach { it.hasContract = value }
        }

    val total: String
        get() = (_total ?: 0).formatPrice()

    /**
     * An order can be made only when every item can be had in the account's region.
     */
    val isOrderAvailable: Boolean
        get() = items.all { it.isAvailable && it.isAvailableInRegion }
}

data class CartItem(
    val product: ProductShort,
    val quantity: Int,
    val isAvailable: Boolean,
    val isAvailableInRegion: Boolean,
    var hasContract: Boolean
)
