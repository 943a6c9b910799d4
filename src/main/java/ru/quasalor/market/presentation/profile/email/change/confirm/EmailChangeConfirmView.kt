/*
 * The confirm screen's commands keep their latest call for a view that attaches again, so the time
 * left and the resend control come back as last set; messages run once.
 */
package ru.quasalor.market.presentation.profile.email.change.confirm

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EmailChangeConfirmView : MvpView {

    fun showTtl(seconds: Long)

    fun showConfirmProgress(isVisible: Boolean)

    fun showResendCode(isVisible: Boolean)

    fun showResendProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
