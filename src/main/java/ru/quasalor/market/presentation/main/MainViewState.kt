/*
 * Implements MainView as a Moxy view state that records each call as a command and forwards it to
 * every attached view. Each method builds a command and lets the command queue apply its strategy
 * via beforeApply. It returns early when no view is attached; otherwise it calls the views
 * directly and then lets afterApply finish the strategy. Views that attach later get the queued
 * commands replayed through each command's apply.
 */
package ru.quasalor.market.presentation.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.quasalor.market.entity.account.Contract

/**
 * Every method below follows the same sequence; each command's tag is its method name and its
 * strategy matches the one declared on MainView.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    override fun showContent() {
        val command = ShowContentCommand()
        // Recording before the view check means the command is queued even with no view attached;
        // with the tag strategy, any earlier showContent command is removed first so only the
        // latest survives.
        viewCommands.beforeApply(command)
        // Skipping afterApply here leaves the command in the queue, so a view attaching later
        // still receives it.
        if (hasNotView()) return

        for (view in views) {
            view.showContent()
        }
        // For the tag strategy afterApply removes nothing, so the command stays queued for replay.
        viewCommands.afterApply(command)
    }

    /**
     * Holds the flag so a reattached view can be shown the last requested contacts visibility;
     * apply replays it.
     */
    inner class ShowContactsCommand(val isVisible: Boolean) :
        ViewCommand<MainView>("showContacts", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showContacts(isVisible)
        }
    }

    override fun showContacts(isVisible: Boolean) {
        val command = ShowContactsCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showContacts(isVisible)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowContentCommand : ViewCommand<MainView>("showContent", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showContent()
        }
    }

    /**
     * Example: showCartCount(2) then showCartCount(5) leaves only the command with count 5 queued,
     * since both share the showCartCount tag.
     */
    inner class ShowCartCountCommand(val count: Int) :
        ViewCommand<MainView>("showCartCount", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showCartCount(count)
        }
    }

    override fun showCartCount(count: Int) {
        val command = ShowCartCountCommand(count)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showCartCount(count)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowFavoritesCountCommand(val count: Int) :
        ViewCommand<MainView>("showFavoritesCount", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showFavoritesCount(count)
        }
    }

    override fun showFavoritesCount(count: Int) {
        val command = ShowFavoritesCountCommand(count)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showFavoritesCount(count)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Progress and error use separate tags, so the last value of each is replayed independently of
     * the other.
     */
    inner class ShowLoadCartProgressCommand(val isVisible: Boolean) :
        ViewCommand<MainView>("showLoadCartProgress", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showLoadCartProgress(isVisible)
        }
    }

    override fun showLoadCartProgress(isVisible: Boolean) {
        val command = ShowLoadCartProgressCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showLoadCartProgress(isVisible)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadCartErrorCommand(val isVisible: Boolean) :
        ViewCommand<MainView>("showLoadCartError", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showLoadCartError(isVisible)
        }
    }

    override fun showLoadCartError(isVisible: Boolean) {
        val command = ShowLoadCartErrorCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.showLoadCartError(isVisible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot command: OneExecutionStateStrategy removes it in afterApply once a view has run it,
     * so later attaches do not repeat it.
     */
    inner class InvalidateCatalogCommand : ViewCommand<MainView>("invalidateCatalog", OneExecutionStateStrategy::class.java){
        override fun apply(view: MainView) {
            view.invalidateCatalog()
        }
    }

    override fun invalidateCatalog() {
        val command = InvalidateCatalogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.invalidateCatalog()
        }
        // Reaching afterApply means the attached views already ran the invalidation, so the
        // strategy drops it from the queue here.
        viewCommands.afterApply(command)
    }

    /**
     * The message is delivered once; with no view attached it waits in the queue until one
     * attaches.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<MainView>("showMessage", OneExecutionStateStrategy::class.java){
        override fun apply(view: MainView) {
           view.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if(hasNotView()) return

        for(view in views){
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Uses the class default tag strategy, so only the latest contract is kept for reattached
     * views.
     */
    inner class ShowContractCommand(val contract : Contract) : ViewCommand<MainView>("showContract", AddToEndSingleTagStrategy::class.java){
        override fun apply(view: MainView) {
            view.showContract(contract)
        }
    }

    override fun showContract(contract: Contract) {
        val command = ShowContractCommand(contract)
        viewCommands.beforeApply(command)
        if(hasNotView()) return

        for(view in views){
            view.showContract(contract)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: selectTab(1) with no view queues it; the next attached view selects tab 1 and the
     * command is then discarded.
     */
    inner class SelectTabCommand(val tabId: Int) : ViewCommand<MainView>("selectTab", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.selectTab(tabId)
        }
    }

    override fun selectTab(tabId: Int) {
        val command = SelectTabCommand(tabId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views) {
            view.selectTab(tabId)
        }
        viewCommands.afterApply(command)
    }
}
