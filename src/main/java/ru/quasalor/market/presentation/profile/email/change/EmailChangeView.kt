/*
 * The email change screen's commands: progress keeps its latest call for replay, while the field
 * error and messages run once and are not replayed.
 */
package ru.quasalor.market.presentation.profile.email.change

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EmailChangeView : MvpView {

    fun showSetEmailProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldsHasError(emailHasError: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
