/*
 * Pages through the user's transactions with a Paginator store. loadNewPage answers the store's
 * LoadPage side effects with NewPage or PageError, and each state the store renders goes to the
 * view. Sorting and refresh both restart paging, clearing isLastPage.
 */
package ru.quasalor.market.presentation.order.transactions

import moxy.InjectViewState
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.SortConditionType
import ru.quasalor.market.entity.SortDirectionType
import ru.quasalor.market.entity.order.Transaction
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation._global.Paginator
import ru.terrakok.cicerone.Router
import javax.inject.Inject

/**
 * The transactions page opens above the tabs, so it leaves through the app's router.
 */
@InjectViewState
class TransactionsPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    private val paginator: Paginator.Store<Transaction>,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<TransactionsView>() {

    /**
     * Newest first by date until the user picks another sort; each page request reads it.
     */
    private var sort = LsrSort(conditionType = SortConditionType.DATE.name, direction = SortDirectionType.DESC.name)
    /**
     * Set from each response; while true, further page requests get an empty page without a server
     * call.
     */
    private var isLastPage = false

    init {
        // Set up in init so that rendering and page loading are wired before the first Refresh in
        // onFirstViewAttach.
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

    override fun onFirstViewAttach() = refresh()

    /**
     * Public so the view can call it. The flag is cleared before Refresh so that the pages it
     * leads to are fetched again.
     */
    fun refresh() {
        isLastPage = false
        paginator.proceed(Paginator.Action.Refresh)
    }

    fun loadNextPage() = paginator.proceed(Paginator.Action.LoadMore)

    fun onSortingClicked(type: SortConditionType, direction: SortDirectionType) {
        sort = LsrSort(conditionType = type.name, direction = direction.name)
        refresh()
    }

    fun onBackPressed() = router.exit()

    private fun loadNewPage(page: Int) {
        if (isLastPage) {
            paginator.proceed(Paginator.Action.NewPage(page, emptyList<Transaction>()))
            return
        }
        orderInteractor.getTransactionList(page, sort)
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
