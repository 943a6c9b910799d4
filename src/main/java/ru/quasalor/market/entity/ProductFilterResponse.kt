package ru.quasalor.market.entity

import java.io.Serializable

/**
 * The filter chosen for a product list; its content comes with the filter screen.
 */
class ProductFilterResponse : Serializable
