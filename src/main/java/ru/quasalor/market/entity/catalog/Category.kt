/*
 * A catalog category. parent is part of the data class's equals and copy; isPromoCategory,
 * declared outside the constructor, is not.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

data class Category(
    val id: String,
    val title: String?,
    val hasChilds: Boolean,
    var parent: Category? = null
) : Serializable {
    var isPromoCategory: Boolean = false
}
