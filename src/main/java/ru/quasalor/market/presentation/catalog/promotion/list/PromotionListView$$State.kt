/*
 * Moxy view state for the promotion list: each call becomes a command that its strategy queues, is
 * forwarded to every attached view, then finished with afterApply, so views that attach later get
 * the queued commands replayed.
 */
package ru.quasalor.market.presentation.catalog.promotion.list

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.quasalor.market.entity.promotion.Promotion

class `PromotionListView$$State` : MvpViewState<PromotionListView>(), PromotionListView {

    override fun showPromotionList(items: List<Promotion>) {

        val viewCommand = ShowPromotionListCommand(items)
        viewCommands.beforeApply(viewCommand)

        // With no view attached, the command stays in the queue from beforeApply and afterApply is
        // skipped, so it reaches the next view that attaches.
        if (hasNotView()) return

        for (view in views) {
            view.showPromotionList(items)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showProgress(isVisible: Boolean) {

        val viewCommand = ShowProgressCommand(isVisible)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress(isVisible)
        }

        viewCommands.afterApply(viewCommand)
    }

    override fun showMessage(message: String) {

        val viewCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(viewCommand)
    }

    /**
     * Strategies here repeat the interface annotations: list and progress commands keep only the
     * latest of their kind, while a message command is dropped once delivered.
     */
    inner class ShowPromotionListCommand(val items: List<Promotion>) : ViewCommand<PromotionListView>("showPromotionList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PromotionListView) = view.showPromotionList(items)
    }

    inner class ShowProgressCommand(val isVisible: Boolean) : ViewCommand<PromotionListView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PromotionListView) = view.showProgress(isVisible)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<PromotionListView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromotionListView) = view.showMessage(message)
    }
}
