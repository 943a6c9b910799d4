/*
 * Moxy view state that the presenter's annotation names explicitly. Each method wraps its
 * arguments in a command and queues it according to the command's strategy. It then forwards the
 * call to every attached view and finally runs the queue's after-step. While no view is attached,
 * the queued command waits and is applied on the next attach. This means the presenter may call
 * these methods before the screen exists.
 */
package ru.quasalor.market.presentation.order.detail.request

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.order.Order

class `RequestDetailsView$$State` : MvpViewState<RequestDetailsView>(), RequestDetailsView {
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        // beforeApply must run first, because it records the command even when no view is
        // attached, and that record is what allows the later replay.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the one-execution message stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        // With the one-execution strategy, afterApply drops the command once views have shown it,
        // so a reattached view does not show the message again.
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<RequestDetailsView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: RequestDetailsView) {
            view.showMessage(message)
        }
    }

    /**
     *
     * AddToEndSingleStrategy
     */
    override fun showOrder(order: Order) {
        val command = ShowOrderCommand(order)
        // Under AddToEndSingleStrategy, a new showOrder command replaces any earlier queued one,
        // so only the latest order is replayed.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showOrder(order)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowOrderCommand(val order: Order) :
        ViewCommand<RequestDetailsView>("showOrder", AddToEndSingleStrategy::class.java) {

        override fun apply(view: RequestDetailsView) {
            view.showOrder(order)
        }
    }

    /**
     *
     * AddToEndSingleStrategy
     */
    override fun showRegionSpecifications(region: Region) {
        val command = ShowRegionSpecificationsCommand(region)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showRegionSpecifications(region)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowRegionSpecificationsCommand(val region: Region) :
        ViewCommand<RequestDetailsView>("showRegionSpecifications", AddToEndSingleStrategy::class.java) {

        override fun apply(view: RequestDetailsView) {
            view.showRegionSpecifications(region)
        }
    }

    /**
     *
     * AddToEndSingleStrategy
     */
    override fun showContractSpecifications(contract: Contract) {
        val command = ShowContractSpecificationsCommand(contract)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showContractSpecifications(contract)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowContractSpecificationsCommand(val contract: Contract) :
        ViewCommand<RequestDetailsView>("showContractSpecifications", AddToEndSingleStrategy::class.java) {

        override fun apply(view: RequestDetailsView) {
            view.showContractSpecifications(contract)
        }
    }
}
