package ru.quasalor.market.entity

import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import java.io.Serializable

/**
 * A category's filter parameters with their chosen values, and those no product matches.
 */
class ProductFilterResponse(
    val filters: List<ProductFilter>,
    val unavailableFilters: List<UnavailableFilter>?
) : Serializable {

    /**
     * The chosen values, as the server takes them; empty when nothing is chosen.
     */
    val conditions: List<LsrRpcCondition>
        get() = filters.mapNotNull { it.toCondition() }
}
