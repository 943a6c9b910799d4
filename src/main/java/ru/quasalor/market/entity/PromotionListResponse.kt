/*
 * One page of promotions with a products count; items may be null, and isLastPage ends paging.
 */
package ru.quasalor.market.entity

import java.io.Serializable
import ru.quasalor.market.entity.promotion.Promotion

data class PromotionListResponse (
    val items: List<Promotion>?,
    val isLastPage: Boolean,
    val productsCount: Int
): Serializable
