/*
 * Moxy view that lists pickup points; AddToEndSingle keeps only the last list and replays it when
 * the view attaches again.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.cart.delivery.PickupPoint

interface CartDeliveryPickupPointListView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPoints(points: List<PickupPoint>)
}
