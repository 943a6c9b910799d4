/*
 * Drives a paged product list for one category through a Paginator store: the presenter feeds the
 * store actions, and the store asks back for pages and reports errors through its side effects.
 * The current filter and sort go into every page request, so changing either resets isLastPage and
 * refreshes from the first page. Favourite changes and cart quantities never reload pages; instead
 * they rewrite the items already held in the store through updateItems.
 */
package ru.quasalor.market.presentation.catalog.product.list

import androidx.fragment.app.Fragment
import io.reactivex.Completable
import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.compatibility.Optional
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.FavoriteInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator
import javax.inject.Inject

@InjectViewState
class ProductListPresenter @Inject constructor(
    private val category: Category,
    @ru.quasalor.market.di.ProductFilterResponse filter: Optional<ProductFilterResponse>,
    private val paginator: Paginator.Store<ProductShort>,
    private val catalogInteractor: CatalogInteractor,
    private val cartInteractor: CartInteractor,
    private val favoriteInteractor: FavoriteInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProductListView>() {

    /**
     * The Optional becomes a nullable field; applyFilter replaces it later, and each page request
     * reads it afresh.
     */
    private var filter: ProductFilterResponse? = if (filter.isPresented) filter.get() else null
    /**
     * Sorting starts by title ascending, and LsrSort stores the enum names rather than the enums.
     */
    private var sort = LsrSort(conditionType = SortConditionType.TITLE.name, direction = SortDirectionType.ASC.name)
    /**
     * Set from each loaded page and cleared by refresh; while it is true, loadNewPage answers
     * without a request.
     */
    private var isLastPage = false

    init {
        // Every state the paginator renders goes straight to the view, whose AddToEndSingle
        // strategy keeps only the latest one.
        paginator.setRender { viewState.renderPaginatorState(it) }
        // Set up in init, before any view is attached, so the first Refresh from onFirstViewAttach
        // already has its LoadPage handler.
        paginator.sideEffects
            .subscribe { effect ->
                when (effect) {
                    is Paginator.SideEffect.LoadPage -> loadNewPage(effect.currentPage)
                    is Paginator.SideEffect.ErrorEvent -> errorHandler.proceed(effect.error) { viewState.showMessage(it) }
                }
            }
            .also { connect(it) }
    }

    override fun onFirstViewAttach() {
        viewState.showCategory(category)
        // True only for a filter whose conditions are non-empty; a null filter and a filter with
        // no conditions both give false.
        viewState.showSelectedFilter(filter?.conditions?.isNotEmpty() == true)
        observeCart()
        refresh()
    }

    fun refresh() {
        // Cleared before Refresh so the first page is really requested even after the last page
        // was reached.
        isLastPage = false
        paginator.proceed(Paginator.Action.Refresh)
    }

    fun loadNextPage() = paginator.proceed(Paginator.Action.LoadMore)

    /**
     * The pages depend on the order, so a new sort starts again from the first page.
     */
    fun onSortingClicked(type: SortConditionType, direction: SortDirectionType) {
        sort = LsrSort(conditionType = type.name, direction = direction.name)
        refresh()
    }

    fun applyFilter(filter: ProductFilterResponse) {
        this.filter = filter
        // The selected-filter marker follows the new filter before the list reloads with it.
        viewState.showSelectedFilter(filter.conditions.isNotEmpty())
        refresh()
    }

    /**
     * The filter screen answers the fragment with request code 1324.
     */
    fun onFilterClicked(fragment: Fragment) = router.navigateTo(Screens.FilterScreen(category, filter, fragment))

    fun onProductClicked(product: ProductShort) =
        router.navigateTo(Screens.ProductDetailsScreen(product.copy(category = category)))

    fun onFavoriteClicked(product: ProductShort) {
        val request: Completable =
            if (product.isFavorite) favoriteInteractor.removeFromFavorites(product.id)
            else favoriteInteractor.addToFavorites(product.id)
        request
            .subscribe({
                // Only items with the changed id are replaced, with the flag flipped from the one
                // the request was chosen by; no progress is shown and no page reloads.
                paginator.updateItems { if (it.id == product.id) it.copy(isFavorite = !product.isFavorite) else it }
            }, {
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }

    /**
     * The list follows the cart through observeCart.
     */
    fun onUpdateQuantityClicked(product: ProductShort, quantity: Int) {
        cartInteractor.updateItemInCart(product, quantity)
            .subscribe({}, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
    }

    /**
     * The dialog offers the product's measure units, which come with the full product.
     */
    fun onShowChangeQuantityDialogClicked(product: ProductShort) {
        catalogInteractor.getProductFull(product.id)
            .subscribe({
                viewState.showChangeQuantityDialog(product, it)
            }, {
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }

    fun onBackPressed() = router.exit()

    private fun observeCart() {
        cartInteractor.observeCart()
            .subscribe { cart ->
                paginator.updateItems { product ->
                    val quantity = cart.items.find { it.product.id == product.id }?.quantity ?: 0
                    // An unchanged item keeps its instance and only a changed one is copied: an
                    // item at 2 with a cart line of 2 stays as it is, while a cart line of 5
                    // yields a copy with 5, and no cart line gives 0.
                    if (product.quantity == quantity) product else product.copy(quantity = quantity)
                }
            }
            .also { connect(it) }
    }

    /**
     * After the last page, a request for more is answered with an empty page.
     */
    private fun loadNewPage(page: Int) {
        if (isLastPage) {
            paginator.proceed(Paginator.Action.NewPage(page, emptyList<ProductShort>()))
            return
        }
        catalogInteractor.getProductList(category, filter, sort, page)
            .subscribe({
                // Recorded before the page is handed to the store, so the next LoadPage is
                // answered from this flag.
                isLastPage = it.isLastPage
                // A null item list counts as an empty page.
                paginator.proceed(Paginator.Action.NewPage(page, it.items ?: emptyList()))
            }, {
                // Load errors go to the store as PageError rather than straight to ErrorHandler.
                paginator.proceed(Paginator.Action.PageError(it))
            })
            .also { connect(it) }
    }
}
