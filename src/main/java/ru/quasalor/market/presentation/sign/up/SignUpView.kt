/*
 * Sign-up view commands. Region, progress, and the legal link texts are last-state commands
 * replayed on reattach.
 */
package ru.quasalor.market.presentation.sign.up

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.common.Region

@StateStrategyType(AddToEndSingleStrategy::class)
interface SignUpView : MvpView {

    fun showRegion(region: Region)

    fun showSignUpProgress(isVisible: Boolean)

    /**
     * The five flags come in the presenter's check order and are sent in one call, so each field
     * marks its own error. They run once, so a rotation does not flag the fields again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldsErrors(
        phoneHasError: Boolean,
        nameHasError: Boolean,
        regionHasError: Boolean,
        passwordHasError: Boolean,
        passwordConfirmHasError: Boolean
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    fun showConfirmationText(pda: String?, privacyPolicy: String?, serviceTerms: String?)
}
