/*
 * One page of short products; isLastPage marks the final page, and items may be null.
 */
package ru.quasalor.market.entity

import java.io.Serializable
import ru.quasalor.market.entity.catalog.ProductShort

data class ProductListResponse (
    val isLastPage: Boolean,
    val items: List<ProductShort>?
): Serializable
