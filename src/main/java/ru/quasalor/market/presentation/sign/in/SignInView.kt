/*
 * Sign-in view commands. The progress flag is replayed to a recreated view as last state, while
 * messages are shown once only.
 */
package ru.quasalor.market.presentation.sign.`in`

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SignInView : MvpView {

    fun showSignInProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
