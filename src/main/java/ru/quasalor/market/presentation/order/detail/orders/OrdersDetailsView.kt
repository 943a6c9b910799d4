/*
 * The order details screen's commands: the orders and the progress keep their latest call and are
 * replayed to a view that attaches again, while a message runs only once.
 */
package ru.quasalor.market.presentation.order.detail.orders

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.order.FactOrder

interface OrdersDetailsView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrders(orders: List<FactOrder>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
