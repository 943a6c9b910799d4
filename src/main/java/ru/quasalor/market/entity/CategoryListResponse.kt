package ru.quasalor.market.entity

import ru.quasalor.market.entity.catalog.Category

/**
 * Null items means none were sent.
 */
data class CategoryListResponse(
    val items: List<Category>?
)
