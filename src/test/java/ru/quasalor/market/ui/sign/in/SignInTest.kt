/*
 * Checks sign-in with the account from the server's data, that the session survives a restart, and
 * that a wrong password is refused without storing a token.
 */
package ru.quasalor.market.ui.sign.`in`

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.model.data.server.client.AuthHolder

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTest() {

    @Test
    fun signsInWithTheDataFileAccountAndTheSessionSurvivesARestart() {
        launchSignedIn()
        val token = instance(AuthHolder::class.java).token
        assertEquals("+7 (900) 000-00-01", server.accounts.byToken(token)?.phone)

        // Closing the scenario and launching again must reach the main screen from the splash with
        // no new sign-in.
        scenario.close()
        launch()
        waitFor("main screen after splash") { isShown(R.id.bottomMenu) }
    }

    @Test
    fun wrongPasswordShowsIncorrectLogin() {
        server.start()
        launch()
        signIn(password = "wrong")
        waitFor("message") { isTextShown("Неверный логин или пароль") }
        assertNull(instance(AuthHolder::class.java).token)
    }
}
