package ru.quasalor.market.entity.catalog

import java.io.Serializable

/**
 * What is chosen in one filter parameter.
 */
class ProductFilterValue(val values: List<Any?>?) : Serializable
