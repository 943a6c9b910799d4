/*
 * Declares the product list's view commands: the filter marker, the category and the latest
 * paginator state are replayed to a re-attached view, while the quantity dialog, which takes both
 * the short and the full product, and messages run once.
 */
package ru.quasalor.market.presentation.catalog.product.list

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.presentation._global.Paginator

interface ProductListView : MvpView {
    /**
     * True when the current filter has at least one condition.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectedFilter(isPresented: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCategory(category: Category)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderPaginatorState(state: Paginator.State)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeQuantityDialog(productShort: ProductShort, productFull: ProductFull)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
