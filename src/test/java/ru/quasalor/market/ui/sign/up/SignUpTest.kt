/*
 * Covers sign-up: validation of the form, a phone already registered, the code screen with its
 * countdown and resend, and too many wrong codes. The signUp helper fills the whole form in one
 * pass and waits for the code screen. The server's code lifetime is set and its try limit read, to
 * drive the countdown and the lockout.
 */
package ru.quasalor.market.ui.sign.up

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.model.data.server.client.AuthHolder

@RunWith(RobolectricTestRunner::class)
class SignUpTest : AppTest() {

    /**
     * Null when the field has no error, so assertNull means the field passed.
     */
    private fun error(id: Int) = view<TextInputLayout>(id).error?.toString()

    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    @Test
    fun signUpChecksTheFormThenOpensTheConfirmScreen() {
        server.start()
        launch()
        chooseRegion()
        waitFor("sign-in") { isShown(R.id.buttonSignUp) }
        view<View>(R.id.buttonSignUp).performClick()
        waitFor("sign-up") { isShown(R.id.checkSignUpAcceptRules) }
        type(R.id.editPhone, "9000000001")
        type(R.id.editPassword, "secret1")
        type(R.id.editPasswordConfirm, "secret2")
        view<View>(R.id.checkSignUpAcceptRules).performClick()
        // With the rules accepted, the form shows an error on each failing field and none on the
        // phone or password.
        view<View>(R.id.buttonSignUp).performClick()
        assertNull(error(R.id.tilPhone))
        assertEquals("Введите имя", error(R.id.tilFirstName))
        assertEquals("Выберите регион", error(R.id.tilRegion))
        assertNull(error(R.id.tilPassword))
        assertEquals("Пароли не совпадают", error(R.id.tilPasswordConfirm))

        type(R.id.editFirstName, "Анна")
        type(R.id.editPasswordConfirm, "secret1")
        // The region field opens its picker on an ACTION_UP touch; the event uses the current
        // uptime for both of its times.
        val time = SystemClock.uptimeMillis()
        view<View>(R.id.editRegion).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, 0f, 0))
        clickText("Москва")
        clickText("Выбрать")
        waitFor("region on sign-up") { view<EditText>(R.id.editRegion).text.toString() == "Москва" }
        view<View>(R.id.buttonSignUp).performClick()
        // The registered phone passes the form's own checks and is refused only once a valid form
        // is submitted.
        waitFor("phone taken") { isTextShown("Пользователь с таким номером уже зарегистрирован") }

        type(R.id.editPhone, "9005554433")
        view<View>(R.id.buttonSignUp).performClick()
        waitFor("confirm screen") { isShown(R.id.editCode) }
        assertTrue(isTextShown("Мы отправили код подтверждения на номер +7 (900) 555-44-33"))
        // The server keeps the sent code under the phone's digits with the country code.
        assertNotNull(server.sign.codes["79005554433"])
    }

    /** Signs up through the form, the region picked after Next on the last name; waits for the code screen. */
    private fun signUp(phone: String = "9005554433") {
        chooseRegion()
        waitFor("sign-in") { isShown(R.id.buttonSignUp) }
        view<View>(R.id.buttonSignUp).performClick()
        waitFor("sign-up") { isShown(R.id.checkSignUpAcceptRules) }
        type(R.id.editPhone, phone)
        type(R.id.editFirstName, "Анна")
        type(R.id.editPassword, "secret1")
        type(R.id.editPasswordConfirm, "secret1")
        // The editor action stands in for pressing Next on the keyboard.
        view<EditText>(R.id.edit_last_name).onEditorAction(EditorInfo.IME_ACTION_NEXT)
        clickText("Санкт-Петербург")
        clickText("Выбрать")
        waitFor("region on sign-up") { view<EditText>(R.id.editRegion).text.isNotEmpty() }
        view<View>(R.id.checkSignUpAcceptRules).performClick()
        view<View>(R.id.buttonSignUp).performClick()
        waitFor("confirm screen") { isShown(R.id.editCode) }
    }

    @Test
    fun countdownThenResendAndTheSentCodeSignsTheNewAccountIn() {
        // A code lifetime of 3 lets the countdown end during the test, so the resend button
        // appears.
        server.sign.ttl = 3
        server.start()
        launch()
        signUp()
        waitFor("countdown") { isShown(R.id.textTimeRemaining) && !isShown(R.id.buttonResendCode) }
        waitFor("resend") { isShown(R.id.buttonResendCode) }

        // The longer lifetime keeps the new countdown running while the codes are typed.
        server.sign.ttl = 60
        view<View>(R.id.buttonResendCode).performClick()
        // Resending opens a second session next to the first one.
        waitFor("new code") { server.sign.sessions.size == 2 }
        waitFor("countdown again") { isShown(R.id.textTimeRemaining) && !isShown(R.id.buttonResendCode) }
        // 1111 is used unless it is the sent code, and then 2222, so the entry is always wrong.
        type(R.id.editCode, "1111".takeUnless { it == server.sign.codes["79005554433"] } ?: "2222")
        waitFor("wrong code") { isTextShown("Неверный код подтверждения") }

        type(R.id.editCode, server.sign.codes["79005554433"]!!)
        waitFor("main screen") { isShown(R.id.bottomMenu) }
        // The account is found by the formatted phone and holds the name and region chosen on the
        // form.
        val account = server.accounts.byPhone("+7 (900) 555-44-33")!!
        assertEquals("Анна", account.firstName)
        assertEquals("spb", account.regionId)
        // The app's stored token must map to this new account.
        assertEquals(account, server.accounts.byToken(instance(AuthHolder::class.java).token))
    }

    @Test
    fun tooManyWrongCodesEndTheCodeAndOfferANewOne() {
        server.start()
        launch()
        signUp()
        val wrong = "1111".takeUnless { it == server.sign.codes["79005554433"] } ?: "2222"
        // One entry more than the try limit. Before each entry, the test waits for the field to be
        // enabled again after the previous check.
        repeat(server.sign.maxTries + 1) {
            waitFor("code field") { view<EditText>(R.id.editCode).isEnabled }
            type(R.id.editCode, wrong)
        }
        waitFor("too many tries") { isTextShown("Превышено количество попыток ввода кода") }
        waitFor("resend") { isShown(R.id.buttonResendCode) }
        // Running out of tries removes the code session on the server.
        assertTrue(server.sign.sessions.isEmpty())
    }
}
