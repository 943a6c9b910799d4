/*
 * Declares the commands the saved-filter editing presenter sends to its view. State-like commands
 * use AddToEndSingle, so a re-created view again gets the last parameter list, values, progress
 * and name. Hiding the keyboard, the save dialog, the removal notice, the result and messages use
 * OneExecution and are not replayed after they run.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.edit

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

interface EditUserFilterView : MvpView {
    /**
     * OneExecution delivers the user's filters once, so a re-created view does not send them back
     * a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setResult(userFilterResponse: UserFilterResponse)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideAllKeyboard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onRemoveUserFilter()

    /**
     * Receives the whole saved filter rather than just its name, together with the category and
     * the current filters.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSaveUserFilterDialog(
        userFilter: LsrUserProductFilter,
        category: Category,
        productFilterResponse: ProductFilterResponse
    )

    /**
     * Shares the saveButton tag with disableSaveButton, so the strategy keeps only whichever of
     * the pair was called last and replays just that state.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "saveButton")
    fun enableSaveButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "saveButton")
    fun disableSaveButton()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilterParams(filterList: List<ProductFilter>, unavailableFilters: List<UnavailableFilter>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilterValues(filterList: List<ProductFilter>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    /**
     * The fragment adds a watcher of the name on each call, so it is called once.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectedUserFilter(name: String)
}
