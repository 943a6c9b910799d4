/*
 * Declares the commands the filter screen's presenter sends to its view, and the Moxy strategy on
 * each decides how it is replayed. AddToEndSingle commands keep only the latest call of each
 * method and are replayed when a view attaches again, so the parameters, values, chosen saved
 * filter and progress survive re-creation. OneExecution commands run once and are then dropped, so
 * the saved-filter menu, the save dialog, the result and messages are not repeated.
 */
package ru.quasalor.market.presentation.catalog.filter

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

interface FilterView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilterParams(filterList: List<ProductFilter>, unavailableFilters: List<UnavailableFilter>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilterValues(filterList: List<ProductFilter>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectedUserFilter(name: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUserFilterMenu(userFilters: List<LsrUserProductFilter>, selected: LsrUserProductFilter?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSaveUserFilterDialog(name: String, category: Category, productFilterResponse: ProductFilterResponse)

    /**
     * Gives the filter to the product list that opened this screen.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setResult(productFilterResponse: ProductFilterResponse)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
