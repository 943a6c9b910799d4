/*
 * Declares the catalog start screen's view commands: the category list, its load progress and its
 * load error are each kept as their last call and replayed after re-creation, while plain messages
 * are shown once and then dropped.
 */
package ru.quasalor.market.presentation.catalog.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.catalog.Category

interface CatalogMainView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCategoryList(items: List<Category>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadCategoryProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadCategoryError(errorMessage: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
