/*
 * Loads the pickup points through OrderInteractor on first attach and on retry; OrderInteractor
 * caches them for the list and map pages. The view is told when loading is done. A failure shows
 * the error state and a message, and retrying starts the same load again.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point

import moxy.InjectViewState
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router
import javax.inject.Inject

@InjectViewState
class CartDeliveryPickupPointPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<CartDeliveryPickupPointView>() {

    override fun onFirstViewAttach() = loadPoints()

    fun onRetryLoadClicked() = loadPoints()

    private fun loadPoints() {
        orderInteractor.loadPickupPoints()
            .doOnSubscribe {
                // Hiding the error before showing progress clears the error state left by an
                // earlier failure.
                viewState.showError(false)
                viewState.showProgress(true)
            }
            .doFinally { viewState.showProgress(false) }
            .subscribe(
                { viewState.onPointsLoaded() },
                {
                    viewState.showError(true)
                    errorHandler.proceed(it) { viewState.showMessage(it) }
                }
            )
            .also { connect(it) }
    }

    fun onBackPressed() = router.exit()
}
