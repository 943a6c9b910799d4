package ru.quasalor.market.entity.order

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import ru.quasalor.market.util.formatPrice

/**
 * A payment of a fact order: the request's and the order's numbers, the amount and its date
 * (epoch seconds).
 */
data class Transaction(
    val requestNumber: String,
    val orderNumber: String,
    @SerializedName("total") private val _total: Long?,
    @SerializedName("date") private val _date: Long?
) {

    val total: String
        get() = _total?.formatPrice().orEmpty()

    val date: String
        get() = _date?.let {
            LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
        }.orEmpty()
}
