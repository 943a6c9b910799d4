/*
 * Lists the commands the cart screen accepts. showCart and showCreateOrderProgress keep only their
 * latest call and replay it to a view that attaches again. showMessage runs once and is not
 * replayed.
 */
package ru.quasalor.market.presentation.cart.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.cart.Cart

interface CartMainView : MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showCart(cart: Cart)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showCreateOrderProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

}
