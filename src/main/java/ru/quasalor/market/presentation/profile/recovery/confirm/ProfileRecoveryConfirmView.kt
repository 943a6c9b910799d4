/*
 * View commands for the profile recovery code step. Seconds left, confirm and resend progress, and
 * resend visibility are replayed to a reattached view as last state. Messages and the success
 * signal run once only.
 */
package ru.quasalor.market.presentation.profile.recovery.confirm

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ProfileRecoveryConfirmView : MvpView {

    fun showTtl(seconds: Long)

    fun showConfirmProgress(isVisible: Boolean)

    fun showResendCode(isVisible: Boolean)

    fun showResendProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccess()
}
