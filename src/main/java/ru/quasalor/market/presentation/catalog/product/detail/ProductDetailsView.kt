/*
 * Declares the product card's view commands. The product, cart quantity, load progress and error,
 * favourite state and suggestions are AddToEndSingle, so a re-created view gets their last values
 * again. The quantity dialog, opening a certificate and messages run once.
 */
package ru.quasalor.market.presentation.catalog.product.detail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort

interface ProductDetailsView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProductFull(productFull: ProductFull)

    /**
     * The presenter passes a copy of the card's product with quantity set from the cart, and 0
     * when the product is absent.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCartQuantity(productShort: ProductShort)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadFullProductProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadFullProductError(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showChangeFavoriteProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFavorite(isFavorite: Boolean)

    /**
     * showSuggestions and hideSuggestions keep separate entries, and each call moves its command
     * to the end of the queue, so the one called last is also replayed last.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSuggestions(list: List<ProductShort>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideSuggestions()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeQuantityDialog(productShort: ProductShort, productFull: ProductFull)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCertificate(url: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
