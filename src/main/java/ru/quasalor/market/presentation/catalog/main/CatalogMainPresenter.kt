/*
 * Loads the catalog's top-level category list on first attach and on refresh, putting a promotions
 * tile first when promotions exist. A search Flowable from the view is debounced and filtered, and
 * each accepted query reloads the list. The search field is shared: the search stream writes it,
 * and both the full load and each search read it, so a refresh keeps the current query. Clicks on
 * categories and back presses go through the FlowRouter.
 */
package ru.quasalor.market.presentation.catalog.main

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.Screens
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.interactor.CatalogInteractor
import ru.quasalor.market.model.interactor.PromotionInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

@InjectViewState
class CatalogMainPresenter @Inject constructor(
    private val promotionInteractor: PromotionInteractor,
    private val catalogInteractor: CatalogInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<CatalogMainView>() {

    /**
     * Kept apart from connect so that a repeated initSearchObserving can drop only the previous
     * search subscription. It is also disposed in onDestroy.
     */
    private var searchDisposable: Disposable? = null
    /**
     * The last query accepted by the search stream; the initial load and refresh filter by it too.
     */
    private var search: String = ""

    override fun onFirstViewAttach() {
        initialLoadCategoryList()
    }

    /**
     * Repeats the whole load, promotions included, with the current search text.
     */
    fun refresh() {
        initialLoadCategoryList()
    }

    fun initSearchObserving(searchFlowable: Flowable<String>) {
        // Disposing the old stream first prevents two subscriptions from both writing search and
        // the list.
        searchDisposable?.let { if (!it.isDisposed) it.dispose() }
        // Example: typing "Tea" and then "tea", each followed by 250 ms without input, gives two
        // debounced values. The filter drops "tea" because it equals the stored "Tea" when case is
        // ignored, so no second request is made.
        searchDisposable = searchFlowable
            .debounce(250, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { query -> !query.equals(search, true) }
            .doOnNext { search = it }
            // Progress and errors go with each request, since the search stream itself never ends;
            // a newer query drops the answer to an older one.
            .switchMapMaybe {
                // Reads the field that doOnNext has just set to this query.
                catalogInteractor.getCategoryList(search)
                    .doOnSubscribe { viewState.showLoadCategoryProgress(true) }
                    .doAfterTerminate { viewState.showLoadCategoryProgress(false) }
                    .toMaybe()
                    .doOnError { errorHandler.proceed(it) { s -> viewState.showMessage(s) } }
                    .onErrorComplete()
            }
            .subscribe({ viewState.showCategoryList(it) },
                { errorHandler.proceed(it) { s -> viewState.showMessage(s) } }
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        searchDisposable?.dispose()
    }

    fun onCategoryClicked(category: Category) {
        // The promotions tile opens the promotion list, and any other category opens its
        // subcategories.
        if (category.isPromoCategory) {
            router.navigateTo(Screens.PromotionListScreen)
        } else {
            router.navigateTo(Screens.SubcategoryScreen(category))
        }
    }

    private fun initialLoadCategoryList() {
        // Promotions are asked first, so that hasPromotion answers from the server; when only they
        // fail, the categories still load, without the promotions' tile.
        val disposable = promotionInteractor.getPromotionList()
            .onErrorReturnItem(emptyList())
            .flatMap { catalogInteractor.getCategoryList(search) }
            .doOnSubscribe { viewState.showLoadCategoryProgress(true) }
            .doOnSubscribe { viewState.showLoadCategoryError(null) }
            .doAfterTerminate { viewState.showLoadCategoryProgress(false) }
            .subscribe(
                {
                    // Checked only after the chain succeeds, so it reflects the promotion request
                    // just made.
                    if (promotionInteractor.hasPromotion()) {
                        // The received list is copied, so the tile is inserted without changing
                        // the list the interactor emitted.
                        val categoryList = ArrayList(it)
                        // The synthetic tile has id "promotions". It is flagged isPromoCategory so
                        // that onCategoryClicked routes it to the promotion list.
                        val promoCategory = Category("promotions", "Акции", false, null)
                        promoCategory.isPromoCategory = true
                        categoryList.add(0, promoCategory)
                        viewState.showCategoryList(categoryList)
                    } else {
                        viewState.showCategoryList(it)
                    }
                },
                {
                    // Load failures use the dedicated error view, which doOnSubscribe cleared with
                    // null, rather than the toast-style showMessage used by search.
                    errorHandler.proceed(it) { s -> viewState.showLoadCategoryError(s) }
                }
            )
        connect(disposable)
    }

    fun onBackPressed() {
        router.exit()
    }
}
