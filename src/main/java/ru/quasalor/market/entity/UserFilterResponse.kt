package ru.quasalor.market.entity

import java.io.Serializable

/**
 * The user's saved filters of a category.
 */
class UserFilterResponse(val items: List<LsrUserProductFilter>?) : Serializable
