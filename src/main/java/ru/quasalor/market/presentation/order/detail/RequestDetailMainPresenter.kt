/*
 * Presents one order's details: it pushes the order info plus a layout variant chosen by whether
 * the order has fact orders, exits through the flow router on back, and reloads the order after
 * payment.
 */
package ru.quasalor.market.presentation.order.detail

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

@InjectViewState(value = `RequestDetailMainView$$State`::class)
class RequestDetailMainPresenter @Inject constructor(
    private val order: Order,
    private val router: FlowRouter,
    private val orderInteractor: OrderInteractor,
    private val errorHandler: ErrorHandler
) : BasePresenter<RequestDetailMainView>() {

    fun showOrderInfo(order: Order) {
        viewState.showOrderInfo(order)
        // Non-empty factOrders picks the with-fact-orders layout; an empty list picks the other
        // one.
        if (order.factOrders.isNotEmpty()) viewState.showWithFactOrders(order) else viewState.showWithoutFactOrders(
            order
        )
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onPaymentResult() {
        connect(
            orderInteractor.getOrder(order.id)
                .subscribe({
                    // Only the first returned item is shown; a null result or an empty items list
                    // leaves the screen unchanged.
                    it?.items?.takeIf { it.isNotEmpty() }?.let {
                        showOrderInfo(it[0])
                    }
                }, { errorHandler.proceed(it) })
        )
    }
}
