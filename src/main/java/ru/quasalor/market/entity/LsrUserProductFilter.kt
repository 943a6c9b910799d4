package ru.quasalor.market.entity

import java.io.Serializable

/**
 * A filter the user saved under a name for a category; its values are conditions on the
 * category's filter parameters (property is the parameter id).
 */
class LsrUserProductFilter(
    val id: String,
    val name: String,
    val categoryId: String,
    val conditions: List<LsrRpcCondition>
) : Serializable
