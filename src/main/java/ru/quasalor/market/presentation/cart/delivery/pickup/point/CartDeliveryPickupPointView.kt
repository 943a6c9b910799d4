/*
 * Moxy view of the pickup-point screen. Every command except showMessage uses AddToEndSingle, so
 * the last progress, error and loaded state are replayed on re-attach. Messages run once.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CartDeliveryPickupPointView : MvpView {

    fun showProgress(isVisible: Boolean)

    fun showError(isVisible: Boolean)

    fun onPointsLoaded()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
