/*
 * Declares the order detail screen's view commands; only the progress flag keeps its latest value
 * for views that attach later, while messages and order displays run once.
 */
package ru.quasalor.market.presentation.order.detail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.quasalor.market.entity.order.Order

interface RequestDetailMainView : MvpView {
    /**
     * Latest visibility wins; a reattached view gets it again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWithFactOrders(order: Order)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWithoutFactOrders(order: Order)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOrderInfo(order: Order)
}
