/*
 * Loads the category's filter parameters, with the incoming conditions applied, together with the
 * user's saved filters. It keeps both lists, and the chosen saved filter, as presenter state. A
 * value change, a clear or a choice of saved filter writes into the shared ProductFilter objects
 * and then asks the server again with their conditions. showFilters then redraws the parameters
 * and values. A dialog and a separate screen report saves and edits back through onUserFilterSaved
 * and onUserFiltersChanged. Applying hands a ProductFilterResponse of the current filters to a
 * product list.
 */
package ru.quasalor.market.presentation.catalog.filter

import androidx.fragment.app.Fragment
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.compatibility.Optional
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import javax.inject.Inject

/**
 * The category's filter parameters, starting from the filter the product list has. The screen
 * writes the values into the same ProductFilter objects, so they are kept for the whole screen.
 */
@InjectViewState
class FilterPresenter @Inject constructor(
    private val category: Category,
    @ru.quasalor.market.di.ProductFilterResponse filter: Optional<ProductFilterResponse>,
    private val filterInteractor: FilterInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<FilterView>() {

    /**
     * Only the incoming filter's conditions are used; the parameters themselves are loaded fresh
     * from the server.
     */
    private val initialConditions = if (filter.isPresented) filter.get().conditions else emptyList()
    private var filters = emptyList<ProductFilter>()
    private var unavailableFilters = emptyList<UnavailableFilter>()
    private var userFilters = emptyList<LsrUserProductFilter>()
    private var userFilter: LsrUserProductFilter? = null

    override fun onFirstViewAttach() {
        // zip waits for both requests and fails as a whole if either fails; in that case filters
        // stay empty and nothing is drawn.
        Single.zip(
            filterInteractor.getProductFilters(category, initialConditions),
            filterInteractor.getUserFilters(category),
            BiFunction { response: ProductFilterResponse, saved: UserFilterResponse -> response to saved }
        )
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({ (response, saved) ->
                filters = response.filters
                // A missing list from the server counts as no saved filters.
                userFilters = saved.items.orEmpty()
                showFilters(response)
            }, {
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }

    /**
     * Called after each change of a value: asks which parameters the others leave available.
     */
    fun updateFilter() {
        // Only unavailableFilters is taken from the answer; filters keeps the same objects the
        // screen writes into, so the values stay.
        filterInteractor.getProductFilters(category, filters.mapNotNull { it.toCondition() })
            .subscribe({ showFilters(it) }, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
    }

    fun clearAllValues() {
        // Each value is cleared to null, and the refresh then reports which parameters are
        // available again.
        filters.forEach { it.setValue(null) }
        updateFilter()
    }

    fun onUserFilterFieldClicked() = viewState.showUserFilterMenu(userFilters, userFilter)

    fun onUserFilterSelected(item: LsrUserProductFilter) {
        selectUserFilter(item)
        updateFilter()
    }

    /**
     * The edited filters come back to this fragment's onActivityResult.
     */
    fun onEditUserFilterClicked(fragment: Fragment) {
        // Does nothing when no saved filter is chosen.
        userFilter?.let { router.navigateTo(Screens.EditUserFilterScreen(category, it, fragment)) }
    }

    /**
     * An empty name is passed when no saved filter is chosen.
     */
    fun onSaveFilterClicked() = viewState.showSaveUserFilterDialog(
        userFilter?.name.orEmpty(), category, ProductFilterResponse(filters, unavailableFilters)
    )

    fun onUserFilterSaved(item: LsrUserProductFilter) {
        userFilter = item
        viewState.showSelectedUserFilter(item.name)
        // The list is reloaded so the menu contains the saved filter.
        loadUserFilters()
    }

    /**
     * The user's filters after an edit: the chosen one is taken again as saved, or dropped if it
     * was removed.
     */
    fun onUserFiltersChanged(response: UserFilterResponse) {
        userFilters = response.items.orEmpty()
        // Matched by id, so a renamed filter is still found.
        val edited = userFilters.find { it.id == userFilter?.id }
        if (edited != null) {
            selectUserFilter(edited)
            updateFilter()
        } else {
            // An empty name clears the shown selection; the values on screen stay as they were.
            userFilter = null
            viewState.showSelectedUserFilter("")
        }
    }

    /**
     * Opened from a product list, the filter goes back to it; otherwise a product list opens
     * in place of this screen.
     */
    fun onApplyFilterClicked(hasTarget: Boolean) {
        val response = ProductFilterResponse(filters, unavailableFilters)
        if (hasTarget) {
            viewState.setResult(response)
            router.exit()
        } else {
            router.replaceScreen(Screens.ProductListScreen(category, response))
        }
    }

    fun onBackPressed() = router.exit()

    private fun selectUserFilter(item: LsrUserProductFilter) {
        userFilter = item
        viewState.showSelectedUserFilter(item.name)
        // Every parameter is set, so one that the saved filter has no condition for is cleared to
        // null.
        filters.forEach { filter -> filter.setValue(item.conditions.find { it.property == filter.id }?.value) }
    }

    private fun loadUserFilters() {
        filterInteractor.getUserFilters(category)
            .subscribe({ userFilters = it.items.orEmpty() }, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
    }

    private fun showFilters(response: ProductFilterResponse) {
        // Unavailable parameters are kept so that save and apply send them along with the filters.
        unavailableFilters = response.unavailableFilters.orEmpty()
        viewState.showFilterParams(filters, unavailableFilters)
        viewState.showFilterValues(filters)
    }
}
