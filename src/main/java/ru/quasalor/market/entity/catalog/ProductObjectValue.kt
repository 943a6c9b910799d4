/*
 * A title paired with the url it links to.
 */
package ru.quasalor.market.entity.catalog

import java.io.Serializable

data class ProductObjectValue(
    val title: String,
    val url: String
) : Serializable
