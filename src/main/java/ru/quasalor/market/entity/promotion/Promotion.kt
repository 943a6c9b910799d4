/*
 * A promotion shown by its title and description, with an optional image.
 */
package ru.quasalor.market.entity.promotion

import java.io.Serializable

data class Promotion(
    val id: String,
    val title: String,
    val description: String,
    val image: String?
) : Serializable
