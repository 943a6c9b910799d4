/*
 * Shows the user's favourite products page by page through a Paginator store. The store emits
 * LoadPage side effects, and loadNewPage answers each with a NewPage or PageError action; the
 * states the store renders go to the view. The sort and the isLastPage flag are shared by every
 * load, and refresh clears the flag and restarts paging. From first attach the presenter follows
 * the favourites count, reloading when it changes, and the cart, writing each product's cart
 * quantity into the items.
 */
package ru.quasalor.market.presentation.favorite

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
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
class FavoriteMainPresenter @Inject constructor(
    private val paginator: Paginator.Store<ProductShort>,
    private val favoriteInteractor: FavoriteInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val cartInteractor: CartInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<FavoriteMainView>() {

    /**
     * Read at each page request, so a new sort takes effect from the refresh that follows it;
     * titles ascending until the user picks another.
     */
    private var sort = LsrSort(conditionType = SortConditionType.TITLE.name, direction = SortDirectionType.ASC.name)
    /**
     * Set from each page's response; while true, further page requests are answered with an empty
     * page and no server call.
     */
    private var isLastPage = false

    init {
        // The renderer and the side-effect subscription are set up in init, before any view
        // attaches, so the first Refresh already has both.
        paginator.setRender { viewState.renderPaginatorState(it) }
        paginator.sideEffects
            .subscribe { effect ->
                when (effect) {
                    is Paginator.SideEffect.LoadPage -> loadNewPage(effect.currentPage)
                    is Paginator.SideEffect.ErrorEvent -> errorHandler.proceed(effect.error) { viewState.showMessage(it) }
                }
            }
            .also { connect(it) }
    }

    /**
     * Counts 5, 5, 4 are each shown; distinctUntilChanged passes 5 and 4, and skip(1) drops the 5,
     * so only the change to 4 triggers a refresh.
     */
    override fun onFirstViewAttach() {
        // A count changed elsewhere (product list, product card) reloads the list; the count at
        // attach comes with the first load below.
        favoriteInteractor.observeFavoritesCount()
            .doOnNext { viewState.showFavoritesCount(it) }
            .distinctUntilChanged()
            .skip(1)
            .subscribe { refresh() }
            .also { connect(it) }
        // For each product given to updateItems, the quantity becomes that of the cart line with
        // the same id, or 0 if there is none. A product at 0 with 3 in the cart is copied with 3,
        // and one at 2 missing from the cart is copied with 0. An unchanged product is returned as
        // the same object.
        cartInteractor.observeCart()
            .subscribe { cart ->
                paginator.updateItems { product ->
                    val quantity = cart.items.find { it.product.id == product.id }?.quantity ?: 0
                    if (product.quantity == quantity) product else product.copy(quantity = quantity)
                }
            }
            .also { connect(it) }
        refresh()
    }

    /**
     * Pull to refresh: the count and the list again.
     */
    fun refreshWithFavorite() {
        favoriteInteractor.loadFavoritesCount()
            .subscribe({}, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
        refresh()
    }

    fun loadNextPage() = paginator.proceed(Paginator.Action.LoadMore)

    fun onSortingClicked(type: SortConditionType, direction: SortDirectionType) {
        sort = LsrSort(conditionType = type.name, direction = direction.name)
        refresh()
    }

    fun onProductClicked(product: ProductShort) = router.navigateTo(Screens.ProductDetailsScreen(product))

    /**
     * A favourite's heart takes it out of the favourites, and so out of this list: the new count
     * reloads it.
     */
    fun onFavoriteClicked(product: ProductShort) {
        favoriteInteractor.removeFromFavorites(product.id)
            .subscribe({}, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
    }

    fun onUpdateQuantityClicked(product: ProductShort, quantity: Int) {
        cartInteractor.updateItemInCart(product, quantity)
            .subscribe({}, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
    }

    fun onShowChangeQuantityDialogClicked(product: ProductShort) {
        // The dialog needs the full product, so it opens only once getProductFull succeeds; a
        // failure shows a message instead.
        catalogInteractor.getProductFull(product.id)
            .subscribe({ viewState.showChangeQuantityDialog(product, it) }, { errorHandler.proceed(it) { viewState.showMessage(it) } })
            .also { connect(it) }
    }

    fun onBackPressed() = router.exit()

    /**
     * The flag is cleared first so that the pages this Refresh leads to are fetched again rather
     * than answered empty.
     */
    private fun refresh() {
        isLastPage = false
        paginator.proceed(Paginator.Action.Refresh)
    }

    private fun loadNewPage(page: Int) {
        // After the last page, a request is still answered with NewPage for the same page number,
        // with no items.
        if (isLastPage) {
            paginator.proceed(Paginator.Action.NewPage(page, emptyList<ProductShort>()))
            return
        }
        favoriteInteractor.getFavoriteList(sort, page)
            .subscribe({
                isLastPage = it.isLastPage
                // Null items count as an empty page.
                paginator.proceed(Paginator.Action.NewPage(page, it.items ?: emptyList()))
            }, {
                paginator.proceed(Paginator.Action.PageError(it))
            })
            .also { connect(it) }
    }
}
