/*
 * A region by id and title; it is Serializable, unlike RegionResponse.
 */
package ru.quasalor.market.entity.common

import java.io.Serializable

data class Region(
    val id: String,
    val title: String
) : Serializable
