/*
 * Drives the cart screen. It shows the cart from the cart interactor and keeps a copy to mark
 * whether the account has a real contract. It also reloads the cart when the region changes,
 * deletes items, and navigates to product details, the delivery flow or back. All three
 * subscriptions start once, on the first view attach, and are handed to connect.
 */
package ru.quasalor.market.presentation.cart.main

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.cart.CartItem
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import timber.log.Timber
import javax.inject.Inject

@InjectViewState(value = `CartMainView$$State`::class)
class CartMainPresenter @Inject constructor(
        private val accountInteractor: AccountInteractor,
        private val cartInteractor: CartInteractor,
        private val router: FlowRouter,
        internal val errorHandler: ErrorHandler
) : BasePresenter<CartMainView>() {

    /**
     * The last cart emitted by observeCart. observeContract changes it in place and sends it
     * again. A contract value that arrives while it is null is dropped.
     */
    private var currentCart: Cart? = null

    override fun onFirstViewAttach() {
        observeCart()
        observeContract()
        observeRegion()
    }

    fun onShowProductClicked(cartItem: CartItem) {
        val screen = Screens.ProductDetailsScreen(cartItem.product)
        router.navigateTo(screen)
    }

    fun onDeleteProductClicked(cartItem: CartItem) {
        // Success is ignored here; the view changes only through the observeCart stream. Failures
        // go to errorHandler.proceed, whose message reaches showMessage; a 401 signs the user out
        // instead.
        val disposable = cartInteractor
                .removeItemFromCart(cartItem.product.id)
                .subscribe({}, { errorHandler.proceed(it) { viewState.showMessage(it) } })
        connect(disposable)
    }

    fun onCreateOrderClicked() {
        router.startFlow(Screens.CartDeliveryMainScreen)
    }

    private fun observeCart() {
        val disposable = cartInteractor
                .observeCart()
                .subscribe {
                    currentCart = it
                    viewState.showCart(it)
                }
        connect(disposable)
    }

    // Reloads the cart whenever the selected region changes
    private fun observeRegion() {
        // switchMapCompletable drops an unfinished loadCart when a newer region arrives. An error
        // is only logged, but it ends this subscription, so later region changes no longer reload
        // the cart.
        val disposable = accountInteractor
                .observeRegion()
                .switchMapCompletable { cartInteractor.loadCart() }
                .subscribe({}, { Timber.e(it) })
        connect(disposable)
    }

    private fun observeContract() {
        val disposable = accountInteractor
                .observeContract()
                .subscribe { contract ->
                    currentCart?.let {
                        // A stub contract makes hasContract false.
                        it.hasContract = !contract.isStub
                        viewState.showCart(it)
                    }
                }
        connect(disposable)
    }

    fun onBackPressed() {
        router.exit()
    }

}
