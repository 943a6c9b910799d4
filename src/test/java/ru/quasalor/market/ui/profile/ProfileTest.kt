/*
 * Covers the profile tab: showing and saving names, changing the e-mail and the password with
 * codes, changing the region, signing out, deleting the account, and the close prompt on back.
 * Values are read from the profile's own views through profile(). Results are checked against the
 * test server's account, looked up again on each read. Wrong codes are picked so that they differ
 * from the one the server sent.
 */
package ru.quasalor.market.ui.profile

import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.model.data.server.client.AuthHolder
import stubs.server.sha256

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {

    /**
     * A getter, so each read looks the account up on the server again.
     */
    private val account get() = server.accounts.byPhone("79000000001")!!

    /** A view of the profile screen, whose contract views share their ids with the drawer's. */
    private fun <T : View> profile(id: Int): T = (view<View>(R.id.viewContent).parent as View).findViewById<T>(id)!!

    private fun text(id: Int) = profile<TextView>(id).text.toString()

    /**
     * Setting the text directly skips the keyboard but still runs the field's text watchers.
     */
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    private fun openProfile() {
        view<View>(R.id.tabProfile).performClick()
        waitFor("profile") { isShown(R.id.viewContent) }
    }

    private fun dialog(): AlertDialog {
        waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The cast fails if the latest dialog is not an AppCompat AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * The catalog tab is the child fragment tagged with the tab's id, as a string, inside the
     * fragment in the container.
     */
    private fun catalogTab() = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        .childFragmentManager.findFragmentByTag(R.id.tabCatalog.toString())

    @Test
    fun showsTheAccountAndSavesEditedNames() {
        launchSignedIn()
        openProfile()
        assertEquals("+7 (900) 000-00-01", text(R.id.editPhone))
        assertEquals("Иван Петров Сергеевич", "${text(R.id.editFirstName)} ${text(R.id.edit_last_name)} ${text(R.id.editPatronymic)}")
        assertEquals("ivan@example.com", text(R.id.editEmail))
        assertEquals("Санкт-Петербург", text(R.id.buttonRegion))
        // The contract text is waited for, unlike the fields above; an account without a contract
        // shows the no-contract text.
        waitFor("contract") { text(R.id.textContractNumber) == "Без договора" }
        assertTrue(!isShown(R.id.buttonSave))

        // A single space counts as an edit, so Save appears, but the name fails validation and the
        // server's account keeps its old name.
        type(R.id.editFirstName, " ")
        assertTrue(isShown(R.id.buttonSave))
        view<View>(R.id.buttonSave).performClick()
        assertEquals("Введите имя", profile<TextInputLayout>(R.id.tilFirstName).error)
        assertEquals("Иван", account.firstName)

        type(R.id.editFirstName, "Пётр")
        // An emptied patronymic is accepted and saved as an empty string, while the untouched last
        // name stays as it was.
        type(R.id.editPatronymic, "")
        view<View>(R.id.buttonSave).performClick()
        waitFor("saved") { account.firstName == "Пётр" && !isShown(R.id.viewSave) }
        assertEquals("", account.patronymic)
        assertEquals("Петров", account.lastName)
    }

    @Test
    fun theCodeSentToTheNewAddressChangesIt() {
        launchSignedIn()
        openProfile()
        // The e-mail field opens its own screen on a bare ACTION_UP touch instead of taking input
        // in place.
        profile<View>(R.id.editEmail).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        waitFor("e-mail screen") { isShown(R.id.buttonGetCode) }
        type(R.id.editEmail, "new-mail")
        view<View>(R.id.buttonGetCode).performClick()
        waitFor("bad address") { isTextShown("Введите корректный e-mail") }

        type(R.id.editEmail, "new@example.com")
        view<View>(R.id.buttonGetCode).performClick()
        waitFor("code screen") { isShown(R.id.editCode) }
        assertTrue(isTextShown("Код подтверждения отправлен на new@example.com"))

        // The code the server sent is read from its codes, keyed by the new address.
        val code = server.sign.codes["new@example.com"]!!
        type(R.id.editCode, if (code == "1111") "2222" else "1111")
        waitFor("wrong code") { isTextShown("Неверный код") }
        type(R.id.editCode, code)
        waitFor("profile with the new address") { isShown(R.id.viewContent) && text(R.id.editEmail) == "new@example.com" }
        assertEquals("new@example.com", account.email)
    }

    @Test
    fun thePasswordChangedFromTheProfileWorksAtTheNextSignIn() {
        launchSignedIn()
        openProfile()
        // The profile's forgotten-password button leads to the new-password and code steps, with
        // the code sent to the phone.
        profile<View>(R.id.buttonForgotPassword).performClick()
        waitFor("new password") { isShown(R.id.buttonSetPassword) }
        type(R.id.editPassword, "market9")
        type(R.id.editPasswordConfirm, "market9")
        view<View>(R.id.buttonSetPassword).performClick()
        waitFor("code screen") { isShown(R.id.editCode) }
        assertTrue(isTextShown("Код для восстановления пароля отправлен на номер +7 (900) 000-00-01"))

        val code = server.sign.codes["79000000001"]!!
        type(R.id.editCode, if (code == "1111") "2222" else "1111")
        waitFor("wrong code") { isTextShown("Неверный код") }
        type(R.id.editCode, code)
        val success = dialog()
        assertEquals("Новый пароль сохранён", success.message())
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("profile") { isShown(R.id.viewContent) && isShown(R.id.bottomMenu) }
        // The server holds the password as a SHA-256 hash, so the new one is compared by hashing
        // it the same way.
        assertEquals(sha256("market9"), account.passwordHash)

        // Signing out and back in shows that the new password works.
        view<View>(R.id.buttonSignOut).performClick()
        signIn(password = "market9")
        waitFor("main screen") { isShown(R.id.bottomMenu) }
    }

    @Test
    fun theRegionChangesFromTheProfileAndTheCatalogLoadsAgain() {
        launchSignedInWithContract("№27/2024")
        waitFor("catalog tab") { catalogTab() != null }
        // The catalog fragment is kept so that, after the region change, the test can check the
        // tab was built anew rather than reused.
        val catalog = catalogTab()
        openProfile()
        waitFor("region and contract") { text(R.id.buttonRegion) == "Москва" && text(R.id.textContractNumber) == "№27/2024" }

        profile<View>(R.id.buttonRegion).performClick()
        clickText("Санкт-Петербург")
        view<View>(R.id.buttonSelect).performClick()
        waitFor("profile with the new region") { isShown(R.id.viewContent) && text(R.id.buttonRegion) == "Санкт-Петербург" }
        val account = server.accounts.byPhone("79000000002")!!
        // The new region is saved on the server by its id.
        assertEquals("spb", account.regionId)
        view<View>(R.id.tabCatalog).performClick()
        assertNotSame(catalog, catalogTab())
        waitFor("catalog loaded again") { isTextShown("Кирпич") }
    }

    @Test
    fun signOutDropsTheToken() {
        launchSignedIn()
        openProfile()
        val token = instance(AuthHolder::class.java).token
        // The stored token must belong to an account on the server before sign-out and to none
        // after it.
        assertNotNull(server.accounts.byToken(token))
        view<View>(R.id.buttonSignOut).performClick()
        waitFor("sign-in") { isShown(R.id.buttonSignIn) }
        assertNull(server.accounts.byToken(token))
        assertNull(instance(AuthHolder::class.java).token)
    }

    @Test
    fun aDeletedAccountCanNoLongerSignIn() {
        launchSignedIn()
        openProfile()
        view<View>(R.id.buttonDeleteAccount).performClick()
        val cancelled = dialog()
        assertEquals("Удалить аккаунт? Восстановить его будет нельзя.", cancelled.message())
        // Cancelling keeps the account; only the positive button deletes it.
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertNotNull(server.accounts.byPhone("79000000001"))

        view<View>(R.id.buttonDeleteAccount).performClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("sign-in") { isShown(R.id.buttonSignIn) }
        assertNull(server.accounts.byPhone("79000000001"))
        // Signing in with the deleted account's details is refused as a wrong login.
        signIn()
        waitFor("refused") { isTextShown("Неверный логин или пароль") }
    }

    @Test
    fun backOnTheProfileAsksToCloseTheApp() {
        launchSignedIn()
        openProfile()
        // Back on the profile tab asks first, and confirming finishes the activity.
        activity.onBackPressed()
        val close = dialog()
        assertEquals("Закрыть приложение?", close.message())
        close.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("app closed") { activity.isFinishing }
    }
}
