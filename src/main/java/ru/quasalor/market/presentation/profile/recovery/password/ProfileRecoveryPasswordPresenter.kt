/*
 * Checks the new password locally and, only if it passes, starts recovery for the injected phone.
 * It then moves to the code screen with the value the request emitted. A local error stops the
 * method before any request is made.
 */
package ru.quasalor.market.presentation.profile.recovery.password

import moxy.InjectViewState
import ru.quasalor.market.Screens
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import ru.quasalor.market.presentation.sign.up.SignUpPresenter
import javax.inject.Inject

/**
 * The new password is sent with the request for the code; the code then confirms it.
 */
@InjectViewState
class ProfileRecoveryPasswordPresenter @Inject constructor(
    private val phone: String,
    private val signInteractor: SignInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler
) : BasePresenter<ProfileRecoveryPasswordView>() {

    fun onChangePasswordClicked(password: String, passwordConfirm: String) {
        // The length check shares SignUpPresenter's minimum of 6: a 5-character password is
        // flagged and a 6-character one passes.
        val passwordHasError = password.length < SignUpPresenter.MIN_PASSWORD_LENGTH
        val passwordConfirmHasError = password != passwordConfirm
        if (passwordHasError || passwordConfirmHasError) {
            // Both flags are sent together so that each field marks its own state. For example, a
            // 4-character password typed identically twice gives (true, false).
            viewState.showFieldsHasError(passwordHasError, passwordConfirmHasError)
            return
        }
        // The value recoveryStart emits is passed to the confirm screen together with the phone.
        // An error shows a message and keeps the user on this screen.
        signInteractor.recoveryStart(phone, password)
            .doOnSubscribe { viewState.showSetPasswordProgress(true) }
            .doFinally { viewState.showSetPasswordProgress(false) }
            .subscribe(
                { router.navigateTo(Screens.ProfileRecoveryConfirmScreen(it, phone)) },
                { errorHandler.proceed(it) { viewState.showMessage(it) } }
            )
            .also { connect(it) }
    }

    fun onCancelClicked() = router.finishFlow()

    fun onBackPressed() = router.exit()
}
