/*
 * Walks password recovery from the sign-in screen. The two new passwords must match, and a code
 * goes to the account's phone. A wrong code changes nothing, and the right one sets the password
 * that the next sign-in then accepts. Passwords are compared as SHA-256 hashes on the test server.
 */
package ru.quasalor.market.ui.sign.recovery

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import stubs.server.sha256

@RunWith(RobolectricTestRunner::class)
class SignRecoveryTest : AppTest() {

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    @Test
    fun theCodeSetsTheNewPasswordAndSignInTakesIt() {
        server.start()
        launch()
        chooseRegion()
        waitFor("sign-in") { isShown(R.id.buttonSignIn) }
        // The phone is typed without its country code; the code is later found under the full
        // digits.
        type(R.id.editPhone, "9000000001")
        view<View>(R.id.button_forgot_password).performClick()
        waitFor("new password") { isShown(R.id.buttonSetPassword) }
        type(R.id.editPassword, "market2")
        type(R.id.editPasswordConfirm, "market3")
        view<View>(R.id.buttonSetPassword).performClick()
        // Mismatched passwords are caught on the form before any code screen appears.
        assertEquals("Пароли не совпадают", view<TextInputLayout>(R.id.tilPasswordConfirm).error)

        type(R.id.editPasswordConfirm, "market2")
        view<View>(R.id.buttonSetPassword).performClick()
        waitFor("code screen") { isShown(R.id.editCode) }
        assertTrue(isTextShown("Код для восстановления пароля отправлен на номер +7 (900) 000-00-01"))
        val code = server.sign.codes["79000000001"]!!
        // The wrong code is whichever of two fixed values the server did not send.
        type(R.id.editCode, if (code == "1111") "2222" else "1111")
        waitFor("wrong code") { isTextShown("Неверный код") }
        // After the wrong code, the stored hash still belongs to the old password.
        assertEquals(sha256("market1"), server.accounts.byPhone("79000000001")!!.passwordHash)

        type(R.id.editCode, code)
        waitFor("success") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Теперь вы можете войти с новым паролем", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The new hash is checked once the success dialog is confirmed.
        assertEquals(sha256("market2"), server.accounts.byPhone("79000000001")!!.passwordHash)

        signIn(password = "market2")
        waitFor("main screen") { isShown(R.id.bottomMenu) }
    }
}
