package ru.quasalor.market.presentation.cart.delivery.pickup.point

import moxy.InjectViewState
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.terrakok.cicerone.Router
import javax.inject.Inject

/**
 * The points the pickup-point screen loaded, for its list page and its map page alike.
 */
@InjectViewState
class CartDeliveryPickupPointListPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    private val router: Router
) : BasePresenter<CartDeliveryPickupPointListView>() {

    override fun onFirstViewAttach() = viewState.showPoints(orderInteractor.getPickupPoints())

    /**
     * The chosen point goes to the pickup tab of checkout, which the screen goes back to.
     */
    fun onPointClicked(point: PickupPoint) {
        orderInteractor.selectPickupPoint(point)
        router.exit()
    }
}
