/*
 * Builds the product card from the ProductShort it is given, then fills in the full product from
 * CatalogInteractor and keeps the card in step with the cart. Two fields carry state between
 * calls: productFull, set once loading succeeds, and suggestions, the list last shown, which the
 * cart observer and favourite changes rebuild from fresh copies. Cart quantities reach the screen
 * only through observeCart, so quantity clicks send the update and leave the display to that
 * stream. Failures of these requests go through ErrorHandler as a message, and a failed full load
 * also shows its error state.
 */
package ru.quasalor.market.presentation.catalog.product.detail

import io.reactivex.Completable
import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductObjectValue
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import javax.inject.Inject

/**
 * The product card: the full product, its favourite and cart state, and its suggestions, which
 * can be favoured, put into the cart and opened like the product itself.
 */
@InjectViewState
class ProductDetailsPresenter @Inject constructor(
    private val productShort: ProductShort,
    private val catalogInteractor: CatalogInteractor,
    private val cartInteractor: CartInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProductDetailsView>() {

    /**
     * Null until the first successful load; it lets the quantity dialog for the card open without
     * a second request.
     */
    private var productFull: ProductFull? = null
    /**
     * Empty until the full product arrives, so a cart change before then calls showSuggestions
     * with an empty list and hides the block.
     */
    private var suggestions: List<ProductShort> = emptyList()

    override fun onFirstViewAttach() {
        viewState.showFavorite(productShort.isFavorite)
        // A copy goes to the view because productShort.quantity is overwritten on each cart
        // change, so the view never holds the object being written to.
        viewState.showCartQuantity(productShort.copy())
        loadProductFull()
        cartInteractor.observeCart()
            .subscribe { cart ->
                productShort.quantity = cart.quantityOf(productShort)
                viewState.showCartQuantity(productShort.copy())
                // Suggestions are rebuilt as copies with cart quantities: a cart holding 3 of
                // suggestion id 7 sets its quantity to 3, and a suggestion that is not in the cart
                // gets 0.
                showSuggestions(suggestions.map { it.copy(quantity = cart.quantityOf(it)) })
            }
            .also { connect(it) }
    }

    fun onRetryLoadProductFullClicked() = loadProductFull()

    fun onProductClicked(product: ProductShort) = router.navigateTo(Screens.ProductDetailsScreen(product))

    /**
     * Called without an argument for the card itself, or with a suggestion. The request follows
     * the product's current flag: a favourite is removed, any other product is added.
     */
    fun onFavoriteClicked(product: ProductShort = productShort) {
        val request: Completable =
            if (product.isFavorite) favoriteInteractor.removeFromFavorites(product.id)
            else favoriteInteractor.addToFavorites(product.id)
        request
            .doOnSubscribe { if (product.id == productShort.id) viewState.showChangeFavoriteProgress(true) }
            .doAfterTerminate { viewState.showChangeFavoriteProgress(false) }
            .subscribe({
                if (product.id == productShort.id) {
                    // Flips the flag the request was chosen by: true leads to removeFromFavorites
                    // and then to false.
                    productShort.isFavorite = !product.isFavorite
                    viewState.showFavorite(productShort.isFavorite)
                }
                // Every suggestion with the changed id gets a flipped copy, so the card's product
                // is updated in the list too when it appears there.
                showSuggestions(suggestions.map { if (it.id == product.id) it.copy(isFavorite = !product.isFavorite) else it })
            }, {
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }

    fun onUpdateQuantityClicked(product: ProductShort, quantity: Int) {
        // Success is ignored because the new quantity reaches the card and the suggestions through
        // the cart observer.
        cartInteractor.updateItemInCart(product, quantity)
            .subscribe({}, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
    }

    /**
     * The dialog needs the full product for its measure units: this card's one is loaded already,
     * a suggestion's is loaded first.
     */
    fun onShowChangeQuantityDialogClicked(product: ProductShort = productShort) {
        val full = productFull
        // Reuses the loaded full product when its id matches, with no request.
        if (full != null && full.id == product.id) {
            viewState.showChangeQuantityDialog(product, full)
            return
        }
        // For the card's own product with no full product yet, whether it is still loading or
        // failed, the click does nothing.
        if (product.id == productShort.id) return
        // Any other product, a suggestion, is fetched first, with no progress indicator.
        catalogInteractor.getProductFull(product.id)
            .subscribe({
                viewState.showChangeQuantityDialog(product, it)
            }, {
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }

    fun onCertificateClicked(certificate: ProductObjectValue) = viewState.openCertificate(certificate.url)

    fun onBackPressed() = router.exit()

    private fun loadProductFull() {
        catalogInteractor.getProductFull(productShort.id)
            .doOnSubscribe {
                viewState.showLoadFullProductError(false)
                viewState.showLoadFullProductProgress(true)
            }
            .doAfterTerminate { viewState.showLoadFullProductProgress(false) }
            .subscribe({
                productFull = it
                viewState.showProductFull(it)
                // The full product's suggestions replace the list as given, and their quantities
                // come from the cart only after the next cart emission.
                showSuggestions(it.suggestions)
            }, {
                // The error state stays visible until the next attempt hides it on subscribe.
                viewState.showLoadFullProductError(true)
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }

    private fun showSuggestions(list: List<ProductShort>) {
        suggestions = list
        // An empty list hides the block instead of showing an empty one.
        if (list.isNotEmpty()) viewState.showSuggestions(list) else viewState.hideSuggestions()
    }

    /**
     * Takes the first cart item whose product id matches, and gives 0 when none does.
     */
    private fun Cart.quantityOf(product: ProductShort) = items.find { it.product.id == product.id }?.quantity ?: 0
}
