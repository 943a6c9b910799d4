/*
 * The order main screen's commands: the paginator state and the filter mark keep their latest
 * call. showTransactions and hideTransactions share the tag transactions, so only the later of the
 * two is kept for replay. Messages run once.
 */
package ru.quasalor.market.presentation.order.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.presentation._global.Paginator

interface OrderMainView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderPaginatorState(state: Paginator.State)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSelectedFilter(isSelected: Boolean)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "transactions")
    fun showTransactions()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "transactions")
    fun hideTransactions()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
