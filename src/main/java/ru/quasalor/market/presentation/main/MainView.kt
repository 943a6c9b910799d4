/*
 * Declares what the main screen's view can be told to show, with Moxy strategies deciding which
 * calls are kept for views that attach later.
 */
package ru.quasalor.market.presentation.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.quasalor.market.entity.account.Contract

@StateStrategyType(AddToEndSingleTagStrategy::class)
interface MainView : MvpView {

    fun showContent()

    fun showCartCount(count: Int)

    fun showFavoritesCount(count: Int)

    fun showLoadCartProgress(isVisible: Boolean)

    fun showLoadCartError(isVisible: Boolean)

    fun showContacts(isVisible: Boolean)

    fun showContract(contract: Contract)

    /**
     * One-shot: queued until a view is attached, then run once and dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun invalidateCatalog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectTab(tabId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
