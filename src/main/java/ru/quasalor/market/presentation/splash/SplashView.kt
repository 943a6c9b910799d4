/*
 * Splash view commands. Progress and error flags are replayed to a recreated view as last state,
 * while messages run once.
 */
package ru.quasalor.market.presentation.splash

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SplashView : MvpView {

    fun showLoadProgress(isVisible: Boolean)

    fun showLoadError(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
