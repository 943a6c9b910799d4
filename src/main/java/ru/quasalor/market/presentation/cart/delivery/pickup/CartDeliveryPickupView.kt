/*
 * Moxy view of the pickup tab. The chosen point, or null for none, is kept for re-attached views,
 * while messages are shown once.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.cart.delivery.PickupPoint

interface CartDeliveryPickupView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCurrentPoint(pickupPoint: PickupPoint?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
