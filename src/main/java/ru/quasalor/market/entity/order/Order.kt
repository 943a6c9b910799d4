/*
 * Holds one order as read by Gson from JSON, keeping every field nullable and private and exposing
 * non-null public views in their place. Missing strings become empty strings and missing lists
 * become empty lists. The total is run through formatPrice, and the status is turned into a
 * Russian display label by matching it against OrderState names. The creation timestamp is
 * rendered as local date-time text.
 */
package ru.quasalor.market.entity.order

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import ru.quasalor.market.util.formatPrice
import java.io.Serializable
import java.util.Locale

/**
 * Заказ
 * @param number номер
 * @param title наименование
 * @param state статус заказа
 * @param statusTextColor цвет текста статуса заказа
 * @param statusBackgroundColor цвет заливки статуса заказа
 * @param createDate дата создания
 * @param total общая сумма заказа
 * @param orderCreator создатель заказа
 * @param deliveryAddress адрес доставки
 * @param comment комментарий
 * @param documentList список документов
 * @param items список продуктов
 * @param factOrders фактические заказы под основной
 * @param regionId идентификатор области
 * @param contractId идентификатор договора
 */
data class Order(
        val id: String,

        @SerializedName("number")
        private val _number: String?,

        @SerializedName("title")
        private val _title: String?,

        @SerializedName("status")
        private val _state: String?,

        @SerializedName("statusTextColor")
        private val _statusTextColor: String?,

        @SerializedName("statusBackgroundColor")
        private val _statusBackgroundColor: String?,

        @SerializedName("date")
        private val _createDate: Long?,

        @SerializedName("total")
        private val _total: Long?,

        @SerializedName("agent")
        private val _orderCreator: String?,

        @SerializedName("regionId")
        private val _regionId: String?,

        @SerializedName("contractId")
        private val _contractId: String?,

        @SerializedName("deliveryAddress")
        private val _deliveryAddress: String?,

        @SerializedName("deliveryComment")
        private val _comment: String?,

        @SerializedName("documentList")
        private val _documentList: List<Document>?,

        @SerializedName("items")
        private val _items: List<OrderProductItem>?,

        @SerializedName("orders")
        private val _factOrders: List<FactOrder>?
) : Serializable {

    /**
     * Each public property is a computed getter, so it reads the backing field again on every
     * access and is never stored separately.
     */
    val number: String
        get() = _number ?: ""

    val title: String
        get() = _title ?: ""

    val state: String
        get() = _state ?: ""

    val statusTextColor: String
        get() = _statusTextColor ?: ""

    val statusBackgroundColor: String
        get() = _statusBackgroundColor ?: ""

    /**
     * Empty when the JSON had no total; otherwise the raw Long is formatted by the formatPrice
     * extension.
     */
    val total: String
        get() = _total?.formatPrice() ?: ""

    /**
     * Both sides are lowercased with the default locale, so "Shipped" and "SHIPPED" both match
     * SHIPPED. A null or unrecognized status falls to the else label "Уточняется".
     */
    val stateName: String
        get() = when (_state?.lowercase(Locale.getDefault())) {
                OrderState.CREATED.name.lowercase(Locale.getDefault()) -> "Сформирована"
                OrderState.PROCESSING.name.lowercase(Locale.getDefault()) -> "Обрабатывается"
                OrderState.CANCELLED.name.lowercase(Locale.getDefault()) -> "Отменена"
                // The JSON value must read waitingforpayment with no separators to match this
                // constant's name.
                OrderState.WAITINGFORPAYMENT.name.lowercase(Locale.getDefault()) -> "Ожидает оплаты"
                OrderState.PAYED.name.lowercase(Locale.getDefault()) -> "Оплачено"
                OrderState.COMPLETED.name.lowercase(Locale.getDefault()) -> "Выполнена"
                OrderState.SHIPPED.name.lowercase(Locale.getDefault()) -> "Доставлено"
                OrderState.SHIPPING.name.lowercase(Locale.getDefault()) -> "Доставляется"
                else -> "Уточняется"
            }

    /**
     * The stored number is taken as epoch seconds, not milliseconds: 0 gives "01 January 1970,
     * 00:00" under UTC and an English locale. The zone comes from the device's default.
     */
    val createDate: String
        get() = _createDate?.let{
            LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault()).format(
                DateTimeFormatter.ofPattern("dd MMMM yyyy, HH:mm"))
        } ?: ""

    val orderCreator: String
        get() = _orderCreator ?: ""

    val deliveryAddress: String
        get() = _deliveryAddress ?: ""

    val comment: String
        get() = _comment ?: ""

    /**
     * Absent lists fall back to an empty list, so callers can iterate without null checks.
     */
    val documentList: List<Document>
        get() = _documentList ?: listOf()

    val items: List<OrderProductItem>
        get() = _items ?: listOf()

    val factOrders: List<FactOrder>
        get() = _factOrders ?: listOf()

    val regionId: String
        get() = _regionId ?: ""

    val contractId: String
        get() = _contractId ?: ""

}
