/*
 * Describes a measure unit, where a count of 0 from JSON is read as 1.
 */
package ru.quasalor.market.entity.catalog

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductMeasureUnit(
    val id: String,
    val shortTitle: String,
    @SerializedName("count")
    private val _count: Int = 1
) : Serializable {
    val count get() = if (_count == 0) 1 else _count
}
