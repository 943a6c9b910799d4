/*
 * Wraps one product line of an order as Gson maps it from JSON and turns the raw fields into
 * display strings for the UI. The backing fields keep the wire values. Each getter builds its text
 * again on every access. Missing product, status or shipping date values become an empty string or
 * a fallback label, never null.
 */
package ru.quasalor.market.entity.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import ru.quasalor.market.util.formatPrice

data class FactOrderProductItem (
    @SerializedName("price") val _price: Long,
    @SerializedName("measureUnit") val _measureUnit: ProductMeasureUnit,
    @SerializedName("status") private val _state: String?,
    @SerializedName("shippingDate") private val _shippingDate: Long?,
    @SerializedName("product") private val _product: String?,
    @SerializedName("quantity") val quantity: Double
) : Serializable {

    /**
     * Formats the raw Long through the shared formatPrice extension.
     */
    val price: String
        get() = _price.formatPrice()

    val measureUnit: ProductMeasureUnit
        get() = _measureUnit

    /**
     * Builds "₽/" plus the unit's short title.
     */
    val measureUnitWithCurrency: String
        get() = "₽/${measureUnit.shortTitle}"

    val title: String
        get() = _product.orEmpty()

    val state: String
        get() = _state ?: ""

    // Shipping date is given in epoch seconds
    val shippingDate: String
        get() = _shippingDate?.let {
            // Uses the device's current time zone, so the same timestamp can show a different day
            // on devices in other zones. MMMM prints the full month name in the default locale.
            LocalDateTime
                .ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
        } ?: ""

    // Display label for the status, matched case-insensitively against OrderState names
    val stateName: String
        get() = _state?.let {
            // Both sides are lowercased with the same locale, so "created" and "CREATED" both
            // match. Any status not listed gets the same label as a null status.
            when {
                it.toLowerCase(Locale.getDefault()) == OrderState.CREATED.name.toLowerCase(Locale.getDefault()) -> "Сформирована"
                it.toLowerCase(Locale.getDefault()) == OrderState.PROCESSING.name.toLowerCase(Locale.getDefault()) -> "Обрабатывается"
                it.toLowerCase(Locale.getDefault()) == OrderState.CANCELLED.name.toLowerCase(Locale.getDefault()) -> "Отменена"
                it.toLowerCase(Locale.getDefault()) == OrderState.WAITINGFORPAYMENT.name.toLowerCase(Locale.getDefault()) -> "Ожидает оплаты"
                it.toLowerCase(Locale.getDefault()) == OrderState.PAYED.name.toLowerCase(Locale.getDefault()) -> "Оплачено"
                it.toLowerCase(Locale.getDefault()) == OrderState.COMPLETED.name.toLowerCase(Locale.getDefault()) -> "Выполнена"
                else -> "Уточняется"
            }
        } ?: "Уточняется"

}
