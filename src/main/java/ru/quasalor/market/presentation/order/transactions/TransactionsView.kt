/*
 * The transactions screen's commands: the latest paginator state is replayed to a view that
 * attaches again, and a message runs once.
 */
package ru.quasalor.market.presentation.order.transactions

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.presentation._global.Paginator

interface TransactionsView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderPaginatorState(state: Paginator.State)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
