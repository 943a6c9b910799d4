/*
 * Serializable filter condition: a property, its list of values and a comparison operator.
 */
package ru.quasalor.market.entity

import java.io.Serializable

data class LsrRpcCondition(
    val property: String,
    val value: List<Any>,
    val comparisonOperator: String
): Serializable
