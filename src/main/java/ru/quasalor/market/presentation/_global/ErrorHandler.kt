/*
 * Turns errors from server and interactor calls into text for the user or into a forced sign-out.
 * Each proceed method logs the error, then matches its type and code. Most cases pass a message to
 * the caller's messageListener. A ServerError with code 401 or a TokenInvalidError is pushed into
 * authErrorRelay instead. The screen-specific variants handle a few codes of their own and send
 * the rest to proceed. The relay is subscribed once at construction; it is throttled, and on the
 * UI scheduler it clears the session and resets navigation to the sign flow.
 */
package ru.quasalor.market.presentation._global

import com.jakewharton.rxrelay2.PublishRelay
import ru.quasalor.market.R
import ru.quasalor.market.Screens
import ru.quasalor.market.model.data.server.LsrThrowable
import ru.quasalor.market.model.data.server.ServerError
import ru.quasalor.market.model.data.server.TokenInvalidError
import ru.quasalor.market.model.interactor.SessionInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.model.system.SchedulersProvider
import ru.quasalor.market.util.userMessage
import ru.terrakok.cicerone.Router
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ErrorHandler @Inject constructor(
        private val router: Router,
        private val resourceManager: ResourceManager,
        private val schedulers: SchedulersProvider,
        private val sessionInteractor: SessionInteractor
) {

    /**
     * Collects auth failures from every proceed method. It must stay above the init block, because
     * property initializers and init run in source order and subscribeOnAuthErrors reads it.
     */
    private val authErrorRelay = PublishRelay.create<Boolean>()

    init {
        subscribeOnAuthErrors()
    }

    /**
     * The default messageListener only logs, so callers without a UI still get the text in the
     * log. Auth failures never reach messageListener. For LsrThrowable codes 400 and 500 the text
     * is lsrError.userMessage, else lsrError.errorMessage, else userMessage(resourceManager).
     * These checks catch only null, so an empty server string is shown as it is.
     */
    fun proceed(
            error: Throwable,
            messageListener: (message: String) -> Unit = { Timber.e(it) }
    ) {
        Timber.e(error)
        when (error) {
            is ServerError -> when (error.errorCode) {
                401 -> authErrorRelay.accept(true)
                else -> messageListener(error.userMessage(resourceManager))
            }
            is LsrThrowable -> when (error.lsrError.errorCode) {
                400 -> {
                    val message = error.lsrError.userMessage ?: error.lsrError.errorMessage
                    messageListener(message ?: error.userMessage(resourceManager))
                }
                500 -> {
                    val message = error.lsrError.userMessage ?: error.lsrError.errorMessage
                    messageListener(message ?: error.userMessage(resourceManager))
                }
                else -> messageListener(error.userMessage(resourceManager))
            }
            is TokenInvalidError -> authErrorRelay.accept(true)
            else -> messageListener(error.userMessage(resourceManager))
        }
    }

    /**
     * For an LsrThrowable with code 400, a null or blank userMessage is replaced by the
     * incorrect-login-or-password string. Other LsrThrowable codes use userMessage and fall back
     * to userMessage(resourceManager) only when it is null. Any other error type goes to proceed.
     */
    fun proceedSignIn(
            error: Throwable,
            messageListener: (message: String) -> Unit = { Timber.e(it) }
    ) {
        Timber.e(error)
        when (error) {
            is LsrThrowable -> when (error.lsrError.errorCode) {
                400 -> {
                    val message = error.lsrError.userMessage
                    if (message.isNullOrBlank()) messageListener(resourceManager.getString(R.string.sign_in_error_incorrect_login_or_password))
                    else messageListener(error.lsrError.userMessage!!)
                }
                else -> messageListener(error.lsrError.userMessage ?: error.userMessage(resourceManager))
            }
            else -> {
                proceed(error, messageListener)
            }
        }
    }

    /**
     * For every LsrThrowable, whatever its errorCode, the first non-blank of userMessage and
     * errorMessage is shown, with userMessage(resourceManager) as the last fallback. The early
     * returns skip the later fallbacks. ServerError and TokenInvalidError are handled as in
     * proceed.
     */
    fun proceedSignUp(
            error: Throwable,
            messageListener: (message: String) -> Unit = { Timber.e(it) }
    ) {
        Timber.e(error)
        when (error) {
            is LsrThrowable -> {
                val lsrUserMessage = error.lsrError.userMessage
                if (!lsrUserMessage.isNullOrBlank()) {
                    messageListener(lsrUserMessage)
                    return
                }
                val lsrErrorMessage = error.lsrError.errorMessage
                if (!lsrErrorMessage.isNullOrBlank()) {
                    messageListener(lsrErrorMessage)
                    return
                }
                messageListener(error.userMessage(resourceManager))
            }
            is ServerError -> when (error.errorCode) {
                401 -> authErrorRelay.accept(true)
                else -> messageListener(error.userMessage(resourceManager))
            }
            is TokenInvalidError -> authErrorRelay.accept(true)
            else -> messageListener(error.userMessage(resourceManager))
        }
    }

    /**
     * Code 419 on a ServerError shows the many-try string and then calls actionOnManyTry, message
     * first. Every other error goes to proceed.
     */
    fun proceedSignUpConfirm(
            error: Throwable,
            messageListener: (message: String) -> Unit,
            actionOnManyTry: () -> Unit
    ) {
        Timber.e(error)
        when (error) {
            is ServerError -> when (error.errorCode) {
                419 -> {
                    messageListener(resourceManager.getString(R.string.sign_up_confirm_many_try))
                    actionOnManyTry()
                }
                else -> proceed(error, messageListener)
            }
            else -> {
                proceed(error, messageListener)
            }
        }
    }

    /**
     * Handles 419 the same way as proceedSignUpConfirm. An LsrThrowable with code 409 shows
     * userMessage, else errorMessage, else userMessage(resourceManager). Everything else goes to
     * proceed.
     */
    fun proceedRecoveryConfirm(
            error: Throwable,
            messageListener: (message: String) -> Unit,
            actionOnManyTry: () -> Unit
    ) {
        Timber.e(error)
        when (error) {
            is ServerError -> when (error.errorCode) {
                419 -> {
                    messageListener(resourceManager.getString(R.string.sign_up_confirm_many_try))
                    actionOnManyTry()
                }
                else -> proceed(error, messageListener)
            }
            is LsrThrowable -> {
                when (error.lsrError.errorCode) {
                    409 -> {
                        val message = error.lsrError.userMessage ?: error.lsrError.errorMessage
                        messageListener(message ?: error.userMessage(resourceManager))
                    }
                    else -> proceed(error, messageListener)
                }
            }
            else -> {
                proceed(error, messageListener)
            }
        }
    }

    /**
     * throttleFirst lets only the first auth error in each 50 ms window through. For example, 401s
     * at 0, 10 and 30 ms give one signOut, and a fourth at 60 ms gives another. observeOn moves
     * signOut onto the UI scheduler, where it drives navigation.
     */
    private fun subscribeOnAuthErrors() {
        authErrorRelay
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.ui())
                .subscribe {
                    signOut()
                }
    }

    private fun signOut() {
        // The session is cleared before newRootScreen replaces the whole screen chain with the
        // sign flow.
        sessionInteractor.clearSession()
        router.newRootScreen(Screens.SignFlowScreen)
    }

}
