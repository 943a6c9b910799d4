/*
 * Holds a catalog product read by Gson from the JSON keys title, image, price, measureUnit and
 * promotion, and turns the raw underscore fields into display values through computed getters. The
 * mutable quantity fields hold cart state, and clearQuantity resets them together.
 */
package ru.quasalor.market.entity.catalog

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.format.DateTimeFormatter
import ru.quasalor.market.util.formatImageUrl
import ru.quasalor.market.util.formatPrice

data class ProductShort (

    val id: String,

    @SerializedName("title")
    private val _title: String?,

    @SerializedName("image")
    private val _image: String?,

    @SerializedName("price")
    val _price: Long,

    @SerializedName("measureUnit")
    val _measureUnit: ProductMeasureUnit,

    @SerializedName("promotion")
    val _promotion: ProductPromotion?,

    var isFavorite: Boolean,

    var category: Category? = null,

    var quantity: Int = 0,

    var newQuantity: Int = 0,

    var hasContract: Boolean = false

): Serializable {

    /**
     * A price of zero or below counts as no price, so 0 gives false.
     */
    val hasPrice: Boolean
        get() = _price > 0

    val title: String
        get() = _title.orEmpty()

    val image: String
        get() = _image.formatImageUrl()

    val price: String
        get() = _price.formatPrice()

    val measureUnit: ProductMeasureUnit
        get() = _measureUnit

    val measureUnitWithCurrency: String
        get() = "₽/${measureUnit.shortTitle}"

    val hasPromotion: Boolean
        get() = _promotion != null

    /**
     * Empty when there is no promotion or it has no old price.
     */
    val oldPrice: String
        get() = _promotion?.oldPrice?.formatPrice() ?: ""

    /**
     * Formats as two-digit day, two-digit month and four-digit year joined by dots, and is empty
     * without a promotion.
     */
    val promotionEndDate: String
        get() = _promotion?.endDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) ?: ""

}


/**
 * Changes this instance in place and returns it, so the call can be chained.
 */
fun ProductShort.clearQuantity(): ProductShort {
    quantity = 0
    newQuantity = 0
    return this
}
