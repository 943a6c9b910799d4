/*
 * Drives the checkout screen. It sends the order through OrderInteractor and shows progress around
 * the request. Afterwards it shows either the order number or an error message. It leaves checkout
 * either by going back or by switching to a main-screen tab.
 */
package ru.quasalor.market.presentation.cart.delivery

import moxy.InjectViewState
import ru.quasalor.market.R
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.system.flow.MainTabHolder
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router
import javax.inject.Inject

@InjectViewState
class CartDeliveryMainPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    private val mainTabHolder: MainTabHolder,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<CartDeliveryMainView>() {

    fun onCreateOrderClicked(addressInfo: AddressInfo) {
        // The subscription is connected, so destroying the presenter disposes it; the result is
        // then not shown, and the cart clearing in createOrder does not run.
        orderInteractor.createOrder(addressInfo)
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe(
                { viewState.showSuccessMessage(it) },
                { errorHandler.proceed(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    fun toCatalog() = toTab(R.id.tabCatalog)

    fun toOrders() = toTab(R.id.tabOrder)

    /**
     * Leaves checkout for the main screen, on the given tab.
     */
    private fun toTab(tabId: Int) {
        // The tab request goes out after the exit through a PublishRelay, which reaches only those
        // subscribed at that moment.
        router.exit()
        mainTabHolder.selectTab(tabId)
    }

    fun onBackPressed() = router.exit()
}
