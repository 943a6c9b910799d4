/*
 * Sits between CartMainPresenter and the real views. Each call is wrapped in a command, recorded
 * through viewCommands and applied to every attached view. Then afterApply lets the command's
 * strategy keep it or drop it. With no view attached, the command is only recorded, and it is
 * applied when a view attaches.
 */
package ru.quasalor.market.presentation.cart.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.quasalor.market.entity.cart.Cart

open class `CartMainView$$State` : MvpViewState<CartMainView>(), CartMainView {

    override fun showCart(cart: Cart) {
        val command = ShowCartCommand(cart)
        // beforeApply runs before the no-view check, so the command is stored even while no view
        // is attached. Two showCart calls in that state leave only the second one stored under
        // AddToEndSingleStrategy.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCart(cart) }
        viewCommands.afterApply(command)
    }

    override fun showCreateOrderProgress(isVisible: Boolean) {
        val command = ShowCreateOrderProgressCommand(isVisible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCreateOrderProgress(isVisible) }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        // Under OneExecutionStateStrategy the message is removed once it has been applied, so a
        // later attach does not show it again.
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    /**
     * The name string and the strategy class given to ViewCommand let the strategy find earlier
     * commands of the same kind.
     */
    inner class ShowCartCommand(
            val cart: Cart,
    ) : ViewCommand<CartMainView>("showCart", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartMainView) = view.showCart(cart)
    }

    inner class ShowCreateOrderProgressCommand(
            val isVisible: Boolean,
    ) : ViewCommand<CartMainView>("showCreateOrderProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartMainView) = view.showCreateOrderProgress(isVisible)
    }

    inner class ShowMessageCommand(
            val message: String,
    ) : ViewCommand<CartMainView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CartMainView) = view.showMessage(message)
    }

}
