/*
 * Sort order as two strings, with enums naming condition types and directions.
 */
package ru.quasalor.market.entity

data class LsrSort(
    val conditionType: String,
    val direction: String
)

enum class SortConditionType { TITLE, PRICE, DATE }

enum class SortDirectionType { ASC, DESC }
