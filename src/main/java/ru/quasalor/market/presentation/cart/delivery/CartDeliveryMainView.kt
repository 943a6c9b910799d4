/*
 * Moxy view of checkout. AddToEndSingle keeps only the last showProgress call and replays it to a
 * re-attached view. The order number and messages run once and are not replayed.
 */
package ru.quasalor.market.presentation.cart.delivery

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CartDeliveryMainView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessMessage(orderNumber: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
