/*
 * Keeps the chosen pickup point in step with the order interactor, shows it, and routes to the
 * point-selection screen. Observation starts in init, at construction, so the point can be known
 * before any view attaches; viewState holds the command until then.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.terrakok.cicerone.Router
import javax.inject.Inject

@InjectViewState
class CartDeliveryPickupPresenter @Inject constructor(
        private val orderInteractor: OrderInteractor,
        private val router: Router
) : BasePresenter<CartDeliveryPickupView>() {

    var pickupPoint: PickupPoint? = null

    init {
        observePickupPoint()
    }

    fun onSelectPointClicked() {
        router.navigateTo(Screens.CartDeliveryPickupPointScreen)
    }

    private fun observePickupPoint() {
        val disposable = orderInteractor
                .observePickupPoint()
                .subscribe({
                    // An empty wrapper becomes null, and that null is also passed to
                    // showCurrentPoint.
                    pickupPoint = if (it.isPresented) it.get() else null
                    viewState.showCurrentPoint(pickupPoint)
                })
        connect(disposable)
    }

}
