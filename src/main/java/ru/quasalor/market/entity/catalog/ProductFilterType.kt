package ru.quasalor.market.entity.catalog

/**
 * The kinds of filter parameters; ProductFilter.type holds the name in lower case.
 */
enum class ProductFilterType { VALUE, RANGE, TOGGLE, CHECKBOX, RADIOGROUP }
