/*
 * Declares the add-to-cart dialog's view commands: the quantity text and the progress are replayed
 * as their latest values to a re-attached view, while messages and closing run once; closing
 * carries a measure unit, which the signature allows to be null.
 */
package ru.quasalor.market.presentation.catalog.product.addToCart

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.catalog.ProductMeasureUnit

interface ProductAddToCartView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showQuantity(quantity: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAddToCartProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeDialog(measureUnit: ProductMeasureUnit?)
}
