/*
 * Holds a promotion's old price and its end date, which is given in epoch seconds and converted to
 * a LocalDateTime.
 */
package ru.quasalor.market.entity.catalog

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.sql.Timestamp
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime

data class ProductPromotion(
    @SerializedName("oldPrice")
    private val _oldPrice: Long,
    @SerializedName("endDate")
    private val _endDate: Long?
) : Serializable {
    val oldPrice: Long
        get() = _oldPrice
    val endDate: LocalDateTime
        get() {
            // endDate is given in seconds; falls back to now when absent
            return _endDate?.let {
                // Timestamp takes milliseconds, so the value is multiplied by 1000 first.
                DateTimeUtils.toLocalDateTime(Timestamp(it * 1000))
            } ?: LocalDateTime.now()
        }
}
