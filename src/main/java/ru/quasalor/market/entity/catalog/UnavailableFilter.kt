package ru.quasalor.market.entity.catalog

import java.io.Serializable

/**
 * A parameter that no product matches with the other chosen values; null values means the whole
 * parameter, otherwise only the listed choices.
 */
class UnavailableFilter(
    val id: String,
    val values: List<ProductTitledValue?>?
) : Serializable
