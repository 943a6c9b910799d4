/*
 * Saves the current filter selection under a name the user types, either as a new user filter or
 * as a change to an existing one. The mode is the text of the selected tab: the constructor's name
 * picks the starting tab, and onTabChanged replaces it. onSaveClicked compares that text with the
 * two tab label resources and starts the matching interactor request. Each request shows progress
 * while it runs. On success it closes the dialog with a message and the emitted result; on error
 * it passes the message to showMessage.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.save

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.R
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.FilterInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

@InjectViewState
class EditFilterNamePresenter @Inject constructor(
    private val name: String,
    private val category: Category,
    private val productFilterResponse: ProductFilterResponse,
    private val filterInteractor: FilterInteractor,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler
) : BasePresenter<EditFilterNameView>() {

    /**
     * Holds tab label text rather than an index, so onTabChanged must receive exactly the strings
     * of save_filter_tab_new or save_filter_tab_update for a save to happen.
     */
    private var tab: String = ""

    init {
        // An empty name means there is no stored filter to update, so the dialog opens in new
        // mode; e.g. name "" selects save_filter_tab_new.
        tab = if (name.isEmpty()) {
            resourceManager.getString(R.string.save_filter_tab_new)
        } else {
            resourceManager.getString(R.string.save_filter_tab_update)
        }
    }

    fun onTabChanged(tab: String) {
        this.tab = tab
    }

    fun onSaveClicked(name: String, newName: String) {
        // If the tab text matches neither label, the click does nothing.
        if (tab == resourceManager.getString(R.string.save_filter_tab_update)) {
            // The first argument serves as the id of the filter being updated.
            updateFilter(name, newName)
        } else if (tab == resourceManager.getString(R.string.save_filter_tab_new)) {
            // In new mode only the typed name is used, and the old name is ignored.
            saveFilter(newName)
        }
    }


    private fun updateFilter(filterId: String, filterName: String) {
        // Progress is switched off in doAfterTerminate, so it is hidden after both success and
        // error.
        val disposable = filterInteractor
            .updateUserFilter(filterId, filterName, category, productFilterResponse.filters)
            .doOnSubscribe { viewState.showSaveProgress(true) }
            .doAfterTerminate { viewState.showSaveProgress(false) }
            .subscribe({
                viewState.closeDialog(
                    resourceManager.getString(R.string.save_filter_success_updated),
                    it
                )
            },
                { errorHandler.proceed(it) { s -> viewState.showMessage(s) } })

        connect(disposable)
    }

    private fun saveFilter(filterName: String) {
        val disposable = filterInteractor
            .createUserFilter(filterName, category, productFilterResponse.filters)
            .doOnSubscribe { viewState.showSaveProgress(true) }
            .doAfterTerminate { viewState.showSaveProgress(false) }
            .subscribe({
                viewState.closeDialog(
                    resourceManager.getString(R.string.save_filter_success_saved),
                    it
                )
            },
                { errorHandler.proceed(it) { s -> viewState.showMessage(s) } })

        connect(disposable)
    }
}
