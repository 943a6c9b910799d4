/*
 * Shows the injected category and loads its subcategories once, on first view attach, with
 * progress shown while the request runs. Taps route through the flow router: a category with
 * children opens another subcategory screen, and one without opens its product list.
 */
package ru.quasalor.market.presentation.catalog.subcategory

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.Screens
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

@InjectViewState
class SubcategoryPresenter @Inject constructor(
    private val category: Category,
    private val catalogInteractor: CatalogInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<SubcategoryView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showCategory(category)
        loadSubcategories()
    }

    fun onCategoryClicked(item: Category) {
        if (item.hasChilds) {
            // The next screen gets a copy of the tapped item whose parent is the current category.
            router.navigateTo(Screens.SubcategoryScreen(item.copy().apply { parent = category }))
        } else {
            router.navigateTo(Screens.ProductListScreen(item.copy().apply { parent = category }, null))
        }
    }

    fun onSearchClicked() {
    }
    fun onFilterByParametersClicked() = router.navigateTo(Screens.FilterScreen(category, null, null))
    fun onBackPressed() = router.exit()

    private fun loadSubcategories() {
        catalogInteractor.getSubcategoryList(category, null)
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({
                    // When items is null nothing reaches the view and the earlier list stays;
                    // progress is still hidden by doAfterTerminate.
                    it.items?.let(viewState::showCategoryList)
                }, {
                    errorHandler.proceed(it, viewState::showMessage)
                })
                .also { connect(it) }
    }
}
