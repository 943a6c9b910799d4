/*
 * Checks which messages ErrorHandler hands its listener for server errors, network failures and
 * the sign-in, sign-up and confirm branches. It also checks that a failed response envelope turns
 * into an LsrThrowable. The handler comes from the app scope through AppTest's instance, so
 * whatever the app's DI binds is tested without launching an Activity. Each call's messages are
 * collected into a list, so the case of no message at all can be asserted as well.
 */
package ru.quasalor.market.presentation._global

import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quasalor.market.AppTest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.sign.`in`.SignInResult
import ru.quasalor.market.model.data.server.LsrError
import ru.quasalor.market.model.data.server.LsrThrowable
import ru.quasalor.market.model.data.server.ServerError
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest : AppTest() {

    /**
     * Lazy, so the app scope is opened only on first use inside a test.
     */
    private val errorHandler by lazy { instance(ErrorHandler::class.java) }

    private fun lsr(code: Int, userMessage: String? = null, errorMessage: String? = null) =
        LsrThrowable(LsrError(code, userMessage, errorMessage))

    /** The messages that one ErrorHandler call gives its listener. */
    private fun messages(call: ErrorHandler.((String) -> Unit) -> Unit) =
        mutableListOf<String>().also { errorHandler.call { message -> it += message } }

    /**
     * As asserted, a 400 shows the user message, a 500 without one falls back to the error
     * message, and a 403 gets the generic text even with a user message. An IOException gives the
     * network text.
     */
    @Test
    fun proceedPrefersTheServersMessagesThenAGenericText() {
        assertEquals(listOf("Занято"), messages { proceed(lsr(400, "Занято", "busy"), it) })
        assertEquals(listOf("busy"), messages { proceed(lsr(500, null, "busy"), it) })
        assertEquals(listOf("Неизвестная ошибка"), messages { proceed(lsr(403, "Занято"), it) })
        assertEquals(listOf("Ошибка сети. Проверьте подключение к интернету"), messages { proceed(IOException(), it) })
        assertEquals(listOf("Неизвестная ошибка"), messages { proceed(ServerError(500), it) })
        // A 401 server error produces no message at all.
        assertEquals(emptyList<String>(), messages { proceed(ServerError(401), it) })
    }

    @Test
    fun signInSignUpAndConfirmBranches() {
        // A blank user message on sign-in falls back to the wrong-login text.
        assertEquals(listOf("Неверный логин или пароль"), messages { proceedSignIn(lsr(400, " "), it) })
        assertEquals(listOf("Неизвестная ошибка"), messages { proceedSignIn(lsr(500), it) })
        assertEquals(listOf("err"), messages { proceedSignUp(lsr(422, "", "err"), it) })
        var manyTries = 0
        // The too-many-tries callback runs for the 419 server error but not for the 409 recovery
        // case, hence the final count of one.
        assertEquals(listOf("Превышено количество попыток ввода кода"),
            messages { proceedSignUpConfirm(ServerError(419), it) { manyTries++ } })
        assertEquals(listOf("Неверный код"), messages { proceedRecoveryConfirm(lsr(409, "Неверный код"), it) { manyTries++ } })
        assertEquals(1, manyTries)
    }

    @Test
    fun aFailedEnvelopeMutatesIntoItsError() {
        val type = object : TypeToken<SignInResult>() {}.type
        try {
            // Arguments are success false, no result, code 400, then "bad" and "Плохо". The
            // assertion shows these two land in LsrError as error message and user message
            // respectively.
            LsrRpcResponse(false, null, 400, "bad", "Плохо").mutate<SignInResult>(type)
            fail()
        } catch (e: LsrThrowable) {
            assertTrue(e.lsrError == LsrError(400, "Плохо", "bad"))
        }
    }
}
