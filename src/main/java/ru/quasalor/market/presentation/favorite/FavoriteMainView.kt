/*
 * Each command names its own strategy: the count and the paginator state keep only their latest
 * call for a view that attaches again, while the quantity dialog and messages run once.
 */
package ru.quasalor.market.presentation.favorite

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator

interface FavoriteMainView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFavoritesCount(count: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderPaginatorState(state: Paginator.State)

    /**
     * Takes both the short product from the list and the full one loaded for it.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeQuantityDialog(productShort: ProductShort, productFull: ProductFull)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
