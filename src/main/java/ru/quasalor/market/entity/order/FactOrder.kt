/*
 * Models an order read by Gson from the JSON keys number, title, status, paymentDate, toPay and
 * items, and turns the nullable raw fields into display values. Missing text fields and a missing
 * item list become empty, the status becomes a Russian label, and the amount and payment date are
 * formatted for display.
 */
package ru.quasalor.market.entity.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import ru.quasalor.market.util.formatPrice

data class FactOrder (

    val id: String,

    @SerializedName("number")
    private val _number: String?,

    @SerializedName("title")
    private val _title: String?,

    @SerializedName("status")
    private val _state: String?,

    @SerializedName("paymentDate")
    private val _paymentDate: Long?,

    @SerializedName("toPay")
    private val _toPay: Long?,

    @SerializedName("items")
    private val _items: List<FactOrderProductItem>?

): Serializable {

    val number: String
        get() = _number.orEmpty()

    val title: String
        get() = _title.orEmpty()

    val state: String
        get() = _state.orEmpty()

    /**
     * A null amount gives an empty string instead of a formatted price.
     */
    val toPay: String
        get() = _toPay?.formatPrice().orEmpty()

    val stateName: String
        get() {
            // Compares the raw status with each OrderState name, lowercasing both in the default
            // locale, so letter case does not matter: "payed" and "PAYED" both give Оплачено. A
            // null or unrecognized status matches no branch and gives Уточняется.
            return if (_state?.toLowerCase(Locale.getDefault()) == OrderState.CREATED.name.toLowerCase(Locale.getDefault())) {
                "Сформирована"
            } else if (_state?.toLowerCase(Locale.getDefault()) == OrderState.PROCESSING.name.toLowerCase(Locale.getDefault())) {
                "Обрабатывается"
            } else if (_state?.toLowerCase(Locale.getDefault()) == OrderState.CANCELLED.name.toLowerCase(Locale.getDefault())) {
                "Отменена"
            } else if (_state?.toLowerCase(Locale.getDefault()) == OrderState.WAITINGFORPAYMENT.name.toLowerCase(Locale.getDefault())) {
                "Ожидает оплаты"
            } else if (_state?.toLowerCase(Locale.getDefault()) == OrderState.PAYED.name.toLowerCase(Locale.getDefault())) {
                "Оплачено"
            } else if (_state?.toLowerCase(Locale.getDefault()) == OrderState.COMPLETED.name.toLowerCase(Locale.getDefault())) {
                "Выполнена"
            } else if (_state?.toLowerCase(Locale.getDefault()) == OrderState.SHIPPED.name.toLowerCase(Locale.getDefault())) {
                "Доставлено"
            } else if (_state?.toLowerCase(Locale.getDefault()) == OrderState.SHIPPING.name.toLowerCase(Locale.getDefault())) {
                "Доставляется"
            } else {
                "Уточняется"
            }
        }

    // _paymentDate holds epoch seconds
    val paymentDate: String
        get() {
            // Converts the epoch seconds to local time in the device's default zone, then formats
            // the result as a two-digit day, the full month name in the default locale and a
            // four-digit year. A null value gives an empty string.
            return _paymentDate?.let { paymentDate ->
                LocalDateTime.ofInstant(Instant.ofEpochSecond(paymentDate), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
            }.orEmpty()
        }

    val items: List<FactOrderProductItem>
        get() = _items.orEmpty()

}
