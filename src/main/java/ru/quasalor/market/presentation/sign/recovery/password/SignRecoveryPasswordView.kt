/*
 * View commands for the sign-flow new-password step. Progress is replayed to a reattached view as
 * last state. Field errors and messages are delivered once only.
 */
package ru.quasalor.market.presentation.sign.recovery.password

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SignRecoveryPasswordView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldsHasError(passwordHasError: Boolean, passwordConfirmHasError: Boolean)

    fun showSetPasswordProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
