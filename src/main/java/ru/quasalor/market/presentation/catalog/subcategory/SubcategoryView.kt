/*
 * Declares the subcategory screen's view commands: the parent category, its child list and the
 * progress are replayed as their latest calls to a re-attached view, while messages are shown once
 * and not repeated.
 */
package ru.quasalor.market.presentation.catalog.subcategory

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.catalog.Category

interface SubcategoryView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCategory(category: Category)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCategoryList(items: List<Category>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
