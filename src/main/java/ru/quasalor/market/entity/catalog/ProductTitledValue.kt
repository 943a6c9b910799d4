/*
 * One choice of a filter parameter; ProductFilter.getStringValue shows its title for a matching
 * value.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

data class ProductTitledValue(
    val title: String,
    val value: String
) : Serializable
