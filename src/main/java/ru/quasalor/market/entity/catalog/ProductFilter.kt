package ru.quasalor.market.entity.catalog

import ru.quasalor.market.entity.LsrRpcCondition
import java.io.Serializable

/**
 * One parameter of a category's filter. type is a ProductFilterType name in lower case; values are
 * the choices of checkbox and radio parameters. The chosen value is kept in the types the filter
 * screens read back: Int for a toggle (1) and for single checkbox indices, Float for ranges and
 * values, String for choices.
 */
class ProductFilter(
    val id: String,
    val type: String,
    val title: String?,
    val values: List<ProductTitledValue>?,
    val min: Float?,
    val max: Float?,
    val integerCount: Int?,
    val fractionalCount: Int?
) : Serializable {

    var value: ProductFilterValue? = null
        private set

    fun hasValue() = value != null

    /**
     * Takes a number, a list or an array of them, or null (as written by the screens, or numbers
     * read from JSON). Nothing chosen, or a toggle turned off, leaves no value.
     */
    fun setValue(v: Any?) {
        val list = when (v) {
            null -> emptyList()
            is Array<*> -> v.toList()
            is List<*> -> v
            else -> listOf(v)
        }.filterNotNull().map {
            when {
                it !is Number -> it
                type == ProductFilterType.RANGE.name.lowercase() || type == ProductFilterType.VALUE.name.lowercase() -> it.toFloat()
                else -> it.toInt()
            }
        }
        val isOff = type == ProductFilterType.TOGGLE.name.lowercase() && list == listOf(0)
        value = if (list.isEmpty() || isOff) null else ProductFilterValue(ArrayList(list))
    }

    /**
     * The text of one chosen choice.
     */
    fun getStringValue(v: String): String = values?.find { it.value == v }?.title ?: v

    /**
     * The text of the whole chosen value, as "Цена: 1900 – 2100".
     */
    fun getStringValue(): String {
        val chosen = value?.values.orEmpty()
        return when (type) {
            ProductFilterType.TOGGLE.name.lowercase() -> title.orEmpty()
            ProductFilterType.RANGE.name.lowercase() -> "$title: ${format(chosen[0])} – ${format(chosen[1])}"
            else -> "$title: ${chosen.joinToString { if (it is String) getStringValue(it) else format(it) }}"
        }
    }

    /**
     * The chosen value as the server takes it, or null when nothing is chosen.
     */
    fun toCondition(): LsrRpcCondition? = value?.values?.filterNotNull()?.let {
        val operator = when (type) {
            ProductFilterType.RANGE.name.lowercase() -> "between"
            ProductFilterType.CHECKBOX.name.lowercase() -> "in"
            else -> "eq"
        }
        LsrRpcCondition(id, it, operator)
    }

    private fun format(number: Any?) =
        if (number is Float && number % 1 == 0f) number.toInt().toString() else number.toString()
}
