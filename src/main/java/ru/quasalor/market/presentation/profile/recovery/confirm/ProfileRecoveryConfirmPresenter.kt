/*
 * Drives the code-entry step of password recovery inside the profile flow. On first attach it
 * starts a countdown to the injected expiry, with ticks going to showTtl and the finish showing
 * the resend control. A successful resend replaces the expiry and restarts the countdown. An
 * exhausted-attempts error stops the countdown and shows the resend control at once. The countdown
 * subscription is kept in a field so that each restart or lockout can dispose the previous one
 * first.
 */
package ru.quasalor.market.presentation.profile.recovery.confirm

import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.Countdown
import ru.quasalor.market.presentation._global.ErrorHandler
import javax.inject.Inject

/**
 * ttl is the code's expiry, an absolute time in ms; the countdown shows the seconds left until it,
 * then offers to send the code again. The success message leaves the flow, back to the profile.
 */
@InjectViewState
class ProfileRecoveryConfirmPresenter @Inject constructor(
    ttl: PrimitiveWrapper<Long>,
    private val signInteractor: SignInteractor,
    private val router: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val countdownTimer: Countdown
) : BasePresenter<ProfileRecoveryConfirmView>() {

    /**
     * This field is mutable because each successful resend overwrites it with the new expiry,
     * which startCountdown then reads.
     */
    private var expiry = ttl.value
    private var countdown: Disposable? = null

    override fun onFirstViewAttach() = startCountdown()

    fun onCodeEntered(code: String) {
        // Progress is turned on at subscribe and off in doFinally. That way it clears after
        // success, after an error, and after disposal alike.
        signInteractor.recoveryFinish(code)
            .doOnSubscribe { viewState.showConfirmProgress(true) }
            .doFinally { viewState.showConfirmProgress(false) }
            .subscribe(
                { viewState.showSuccess() },
                { errorHandler.proceedRecoveryConfirm(it, { viewState.showMessage(it) }) { onManyTry() } }
            )
            .also { connect(it) }
    }

    fun onResendClicked() {
        signInteractor.recoveryResendCode()
            .doOnSubscribe { viewState.showResendProgress(true) }
            .doFinally { viewState.showResendProgress(false) }
            .subscribe(
                {
                    expiry = it
                    startCountdown()
                },
                {
                    // A failed resend shows the resend control again so the user can retry. The
                    // running countdown is left untouched.
                    viewState.showResendCode(true)
                    errorHandler.proceed(it) { viewState.showMessage(it) }
                }
            )
            .also { connect(it) }
    }

    fun finishFlow() = router.finishFlow()

    fun onCancelClicked() = router.finishFlow()

    fun onBackPressed() = router.exit()

    /**
     * The code is spent: only a new one can be asked for.
     */
    private fun onManyTry() {
        // The countdown is disposed first. Otherwise its ticks would keep updating the time left
        // for a code that can no longer be used.
        countdown?.dispose()
        viewState.showResendCode(true)
    }

    private fun startCountdown() {
        // The old countdown is disposed first so that after a resend two timers never feed showTtl
        // at once. The resend control then stays hidden until the new countdown finishes.
        countdown?.dispose()
        viewState.showResendCode(false)
        countdown = countdownTimer.start(expiry, { viewState.showTtl(it) }) { viewState.showResendCode(true) }
            .also { connect(it) }
    }
}
