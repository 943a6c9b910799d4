/*
 * Lets the user set the order list's filter. On first attach it ticks the stored statuses and,
 * under a real contract, shows the account choice. Applying builds an OrderFilter from the ticked
 * boxes and leaves, and Clear stores null. The account list is loaded only when the stored filter
 * names an account or the user picks other accounts.
 */
package ru.quasalor.market.presentation.order.filter

import moxy.InjectViewState
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.entity.order.OrderState
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.terrakok.cicerone.Router
import javax.inject.Inject

/**
 * The filter screen opens above the tabs, so it leaves through the app's router.
 */
@InjectViewState
class OrderFilterPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    private val accountInteractor: AccountInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<OrderFilterView>() {

    /**
     * Shows the current filter. Other users' requests are there to choose only under a contract.
     */
    override fun onFirstViewAttach() {
        val filter = orderInteractor.getOrderFilter()
        // Statuses are stored as OrderState names. A name outside these four ticks nothing, and a
        // null filter ticks none.
        filter?.statuses?.forEach {
            when (it) {
                OrderState.CANCELLED.name -> viewState.selectCancelledStatus()
                OrderState.COMPLETED.name -> viewState.selectCompletedStatus()
                OrderState.CREATED.name -> viewState.selectCreatedStatus()
                OrderState.PROCESSING.name -> viewState.selectProcessingStatus()
            }
        }
        // firstElement takes only the first contract, so a later contract change does not alter
        // this screen.
        accountInteractor.observeContract()
            .firstElement()
            .subscribe { contract ->
                if (contract.isStub) {
                    viewState.hideAccountLayout()
                } else {
                    viewState.showAccountLayout()
                    // With no stored account, the list waits for onOthersAccountSelected.
                    filter?.accountId?.let { loadAccounts(it) }
                }
            }
            .also { connect(it) }
    }

    fun onOthersAccountSelected() = loadAccounts(null)

    /**
     * Nothing chosen leaves no filter.
     */
    fun onApplyFilterClicked(
        accountId: String?,
        statusCanceled: Boolean,
        statusDone: Boolean,
        statusOpen: Boolean,
        statusProcessing: Boolean
    ) {
        // Each ticked box adds its state's name in a fixed order: ticking only Done and Processing
        // gives [COMPLETED, PROCESSING].
        val statuses = listOfNotNull(
            OrderState.CANCELLED.name.takeIf { statusCanceled },
            OrderState.COMPLETED.name.takeIf { statusDone },
            OrderState.CREATED.name.takeIf { statusOpen },
            OrderState.PROCESSING.name.takeIf { statusProcessing }
        )
        // With accountId null and no box ticked, the filter stored is null, as after Clear; any
        // account or any box keeps it.
        orderInteractor.setOrderFilter(
            OrderFilter(accountId, statuses).takeIf { accountId != null || statuses.isNotEmpty() }
        )
        router.exit()
    }

    fun onClearFilterClicked() {
        orderInteractor.setOrderFilter(null)
        router.exit()
    }

    fun onBackPressed() = router.exit()

    private fun loadAccounts(selectedAccountId: String?) {
        orderInteractor.getOrderAccounts()
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({ accounts ->
                viewState.showOthersAccount(accounts)
                // The account is selected only after the list is shown, so the view already has it
                // to select.
                selectedAccountId?.let { viewState.selectAccount(it) }
            }, {
                errorHandler.proceed(it) { viewState.showMessage(it) }
            })
            .also { connect(it) }
    }
}
