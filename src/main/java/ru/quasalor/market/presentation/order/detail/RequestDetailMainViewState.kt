/*
 * Moxy view state for the order detail screen: each method wraps its arguments in a command tagged
 * with the method name, records it in viewCommands, forwards the call to every attached view when
 * there is one, and then lets the strategy settle the queue.
 */
package ru.quasalor.market.presentation.order.detail

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.quasalor.market.entity.order.Order

class `RequestDetailMainView$$State` : MvpViewState<RequestDetailMainView>(), RequestDetailMainView {
    /**
     * AddToEndSingleStrategy drops earlier commands of the same class, so only the latest
     * visibility stays queued for reattaching views.
     */
    inner class ShowProgressCommand(val isVisible: Boolean) :
        ViewCommand<RequestDetailMainView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: RequestDetailMainView) {
            view.showProgress(isVisible)
        }
    }

    override fun showProgress(isVisible: Boolean) {
        val command = ShowProgressCommand(isVisible)

        // Recorded before the view check so the call is kept even when no view is attached.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the one-shot commands below stay queued until a view
        // attaches.
        if (hasNotView()) return

        for (view in views) {
            view.showProgress(isVisible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy: queued by beforeApply, removed by afterApply once attached views
     * have shown it.
     */
    inner class ShowMessageCommand(val message: String) :
        ViewCommand<RequestDetailMainView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RequestDetailMainView) {
            view.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowWithFactOrdersCommand(val order: Order) :
        ViewCommand<RequestDetailMainView>("showWithFactOrders", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RequestDetailMainView) {
            view.showWithFactOrders(order)
        }
    }

    override fun showWithFactOrders(order: Order) {
        val command = ShowWithFactOrdersCommand(order)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showWithFactOrders(order)
        }

        // Removes the one-shot command now that the views have run it.
        viewCommands.afterApply(command)
    }

    inner class ShowWithoutFactOrdersCommand(val order: Order) :
        ViewCommand<RequestDetailMainView>("showWithoutFactOrders", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RequestDetailMainView) {
            view.showWithoutFactOrders(order)
        }
    }

    override fun showWithoutFactOrders(order: Order) {
        val command = ShowWithoutFactOrdersCommand(order)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showWithoutFactOrders(order)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: a payment result reloads the order; if the screen is detached, showOrderInfo waits
     * in the queue and runs once on the next attach.
     */
    inner class ShowOrderInfoCommand(val order: Order) :
        ViewCommand<RequestDetailMainView>("showOrderInfo", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RequestDetailMainView) {
            view.showOrderInfo(order)
        }
    }

    override fun showOrderInfo(order: Order) {
        val command = ShowOrderInfoCommand(order)

        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showOrderInfo(order)
        }

        viewCommands.afterApply(command)
    }
}
