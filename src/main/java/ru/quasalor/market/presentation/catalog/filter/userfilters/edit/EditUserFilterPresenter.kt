package ru.quasalor.market.presentation.catalog.filter.userfilters.edit

import moxy.InjectViewState
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import javax.inject.Inject

/**
 * Edits a saved filter. The screen writes the values into the same ProductFilter objects it is
 * given, so they are kept for the whole screen; saving goes through the name dialog, and the
 * user's filters then go back to the target screen.
 */
@InjectViewState
class EditUserFilterPresenter @Inject constructor(
    private val category: Category,
    private val userFilter: LsrUserProductFilter,
    private val filterInteractor: FilterInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<EditUserFilterView>() {

    private var filters = emptyList<ProductFilter>()
    private var unavailableFilters = emptyList<UnavailableFilter>()
    private var name = userFilter.name
    private var isChanged = false

    override fun onFirstViewAttach() {
        viewState.showSelectedUserFilter(userFilter.name)
        viewState.disableSaveButton()
        filterInteractor.getProductFilters(category, userFilter.conditions)
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({
                filters = it.filters
                showFilters(it)
            }, {
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }

    /**
     * Called after each change of a value: asks which parameters the others leave available.
     */
    fun updateFilter() {
        isChanged = true
        showSaveButton()
        filterInteractor.getProductFilters(category, filters.mapNotNull { it.toCondition() })
            .subscribe({ showFilters(it) }, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
    }

    fun clearAllValues() {
        filters.forEach { it.setValue(null) }
        updateFilter()
    }

    fun saveNewFilterName(name: String) {
        this.name = name
        showSaveButton()
    }

    fun createUserFilter() {
        viewState.hideAllKeyboard()
        viewState.showSaveUserFilterDialog(userFilter, category, ProductFilterResponse(filters, unavailableFilters))
    }

    fun removeUserFilter() {
        filterInteractor.removeUserFilter(userFilter.name)
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({
                viewState.onRemoveUserFilter()
                getUserFilters()
            }, {
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }

    /**
     * Sends the user's filters, as they are now, back to the target screen and leaves.
     */
    fun getUserFilters() {
        filterInteractor.getUserFilters(category)
            .subscribe({
                viewState.setResult(it)
                router.exit()
            }, {
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }

    fun onBackPressed() {
        viewState.hideAllKeyboard()
        router.exit()
    }

    private fun showFilters(response: ProductFilterResponse) {
        unavailableFilters = response.unavailableFilters.orEmpty()
        viewState.showFilterParams(filters, unavailableFilters)
        viewState.showFilterValues(filters)
    }

    /**
     * Saving needs a name and something changed, the values or the name.
     */
    private fun showSaveButton() {
        if (name.isNotBlank() && (isChanged || name != userFilter.name)) viewState.enableSaveButton()
        else viewState.disableSaveButton()
    }
}
