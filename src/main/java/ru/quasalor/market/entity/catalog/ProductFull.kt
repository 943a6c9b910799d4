/*
 * Holds a full product record read by Gson from the JSON keys named in @SerializedName, keeping
 * the raw nullable fields private and exposing display-ready getters. The getters turn nulls into
 * empty strings or lists, format prices and image URLs through the util extensions, and take dates
 * from ProductPromotion. Each getter recomputes its value on every access.
 */
package ru.quasalor.market.entity.catalog

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.format.DateTimeFormatter
import ru.quasalor.market.util.formatImageUrl
import ru.quasalor.market.util.formatPrice

data class ProductFull(
    val id: String,
    @SerializedName("title")
    private val _title: String?,
    @SerializedName("description")
    private val _description: String?,
    @SerializedName("images")
    private val _images: List<String>?,
    @SerializedName("price")
    private val _price: Long,
    @SerializedName("promotion")
    private val _promotion: ProductPromotion?,
    @SerializedName("properties")
    private val _properties: List<ProductTitledValue>?,
    @SerializedName("suggestions")
    private val _suggestions: List<ProductShort>?,
    @SerializedName("measureUnit")
    private val _measureUnit: ProductMeasureUnit,
    @SerializedName("additionalMeasureUnits")
    private val _measureUnits: List<ProductMeasureUnit>?,
    @SerializedName("certificate")
    private val _certificate: ProductObjectValue?,
    @SerializedName("regionRestrictions")
    private val _regionRestrictions: String?,
    @SerializedName("measureRestrictions")
    private val _measureRestrictions: String?,
    var hasContract: Boolean = false
) : Serializable {

    /**
     * Getters like the ones below, since Gson skips initializers. An absent end date formats as
     * the current day.
     */
    val oldPrice: String get() = _promotion?.oldPrice?.formatPrice() ?: ""
    /**
     * The empty string appears only when there is no promotion at all, because
     * ProductPromotion.endDate itself never returns null.
     */
    val promotionEndDate: String
        get() = _promotion?.endDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) ?: ""

    val title get() = _title ?: ""
    val description get() = _description ?: ""
    /**
     * A zero or negative price gives false, but price still formats the raw value.
     */
    val hasPrice get() = _price > 0
    val images get() = _images?.map { it.formatImageUrl() } ?: emptyList()
    val price get() = _price.formatPrice()
    val promotion get() = _promotion
    val suggestions get() = _suggestions ?: emptyList()
    val properties get() = _properties ?: emptyList()
    /**
     * A missing list becomes a new empty ArrayList on each call.
     */
    val measureUnits get() = _measureUnits ?: arrayListOf()
    /**
     * The base unit always comes first, so a base "kg" with extras [box] gives [kg, box].
     */
    val allMeasureUnits get() = listOf(_measureUnit) + measureUnits
    val certificate get() = _certificate
    val regionRestrictions get() = _regionRestrictions ?: ""
    val measureRestrictions get() = _measureRestrictions ?: ""
    val measureUnit get() = _measureUnit.shortTitle
    /**
     * The label joins the ruble sign with the short title, so "kg" gives "₽/kg".
     */
    val measureUnitWithCurrency get() = "₽/$measureUnit"
    val hasPromotion get() = _promotion != null
}
