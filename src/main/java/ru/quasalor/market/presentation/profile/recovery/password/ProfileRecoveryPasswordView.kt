/*
 * View commands for the profile new-password step. The progress flag is replayed to a reattached
 * view as last state. Field errors and messages are delivered once and not replayed.
 */
package ru.quasalor.market.presentation.profile.recovery.password

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ProfileRecoveryPasswordView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldsHasError(passwordHasError: Boolean, passwordConfirmHasError: Boolean)

    fun showSetPasswordProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
