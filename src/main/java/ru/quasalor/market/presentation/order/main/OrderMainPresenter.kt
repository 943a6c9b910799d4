/*
 * Presents a cursor-paged list of orders whose paging state lives in an injected paginator store.
 * The presenter renders whatever state the store emits. It answers the store's LoadPage effects by
 * fetching orders after the last loaded order id, then feeds the result back as NewPage or
 * PageError. A contract change, a filter change or a new sort each call refresh, which clears the
 * cursor and restarts from the first page. The init block sets the render callback before it
 * subscribes to anything that can trigger a load.
 */
package ru.quasalor.market.presentation.order.main

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.BuildConfig
import ru.quasalor.market.Screens
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator

@InjectViewState
class OrderMainPresenter @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val paginator: Paginator.Store<Order>,
    private val orderInteractor: OrderInteractor
) : BasePresenter<OrderMainView>() {

    /**
     * Set from the last response, and reset by refresh. Once it is true, further LoadPage effects
     * get an empty page and no request is made.
     */
    private var isLastPage = false
    private val items = mutableListOf<Order>()

    /**
     * Cursor for the next request: the id of the last accumulated order, or null to start from the
     * beginning.
     */
    private var lastOrderId: String? = null

    /**
     * Kept so that a newer page request can dispose of an older one that is still running.
     */
    private var pageRequest: Disposable? = null

    /**
     * Defaults to date, newest first, until onSortingClicked replaces it.
     */
    private var sort = LsrSort(
        conditionType = SortConditionType.DATE.name,
        direction = SortDirectionType.DESC.name
    )

    init {
        paginator.setRender {
            viewState.renderPaginatorState(it)
        }

        val disposable = paginator
            .sideEffects
            .subscribe { effect ->
                when (effect) {
                    is Paginator.SideEffect.LoadPage -> loadNewPage(effect.currentPage)
                    is Paginator.SideEffect.ErrorEvent -> {
                        errorHandler.proceed(effect.error)
                    }
                }
            }
        connect(disposable)

        observeContract()

        observeOrderFilter()
    }

    /**
     * Only the dev and release2 flavors open request details; in any other build a click does
     * nothing.
     */
    fun onOrderClicked(order: Order) {
        // Заяка
        if (BuildConfig.FLAVOR == "dev" || BuildConfig.FLAVOR == "release2") {
            router.navigateTo(Screens.RequestDetailMainScreen(order))
        }
    }

    fun refresh() = with(items) {
        // Local state is reset before the paginator action, so the load it triggers asks for the
        // first page with a null cursor.
        clear()
        lastOrderId = null
        isLastPage = false
        paginator.proceed(Paginator.Action.Refresh)
    }

    fun loadNextPage() {
        paginator.proceed(Paginator.Action.LoadMore)
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onSortingClicked(type: SortConditionType, direction: SortDirectionType) {
        sort = LsrSort(conditionType = type.name, direction = direction.name)
        refresh()
    }

    private fun observeOrderFilter() {
        val disposable = orderInteractor
            .observeOrderFilter()
            .subscribe {
                viewState.showSelectedFilter(isSelected = it.isPresented)
                refresh()
            }

        connect(disposable)
    }

    private fun loadNewPage(page: Int) {
        if (!isLastPage) {
            // The contract and the filter both refresh on start: only the latest request answers.
            pageRequest?.dispose()
            val disposable = orderInteractor
                .getOrderList(lastOrderId, sort)
                .subscribe({
                    isLastPage = it.isLastPage

                    // A null item list counts as an empty page.
                    val incomingItems = it.items ?: arrayListOf()

                    items.addAll(incomingItems)

                    // The cursor is taken from all accumulated items, so an empty page leaves it
                    // unchanged. For example, after orders with ids 5, 8 and 9, the next request
                    // starts after 9.
                    lastOrderId = items.lastOrNull()?.id

                    // The paginator gets only the new items, tagged with the page number it asked
                    // for; the page number itself is never sent to the interactor.
                    paginator.proceed(Paginator.Action.NewPage(page, incomingItems))
                }, {
                    errorHandler.proceed(it)
                    paginator.proceed(Paginator.Action.PageError(it))
                })

            pageRequest = disposable
            connect(disposable)
        } else {
            // Replies without a network call, so the paginator still gets an answer for the page
            // it requested.
            paginator.proceed(Paginator.Action.NewPage(page, emptyList<Order>()))
        }
    }

    fun onFiltersClick() {
        router.startFlow(Screens.OrderFilterScreen)
    }

    private fun observeContract() {
        val disposable = accountInteractor
            .observeContract()
            .subscribe {
                refresh()

                // A stub contract shows the transactions entry, and any other contract hides it.
                if (it.isStub) {
                    viewState.showTransactions()
                } else {
                    viewState.hideTransactions()
                }
            }

        connect(disposable)
    }

    fun onTransactionsClick() {
        router.startFlow(Screens.TransactionsScreen)
    }

}
