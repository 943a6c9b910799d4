package ru.quasalor.market

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import ru.quasalor.market.di.DI
import ru.quasalor.market.ui.AppActivity
import stubs.server.MarketServer
import toothpick.Toothpick
import java.net.URI
import java.time.Duration

/**
 * The shared part of the app's tests: the server stand-in on the port of the app's setting, the
 * launched Activity, and waiting while the main looper runs.
 */
abstract class AppTest {

    val server = MarketServer(URI(BuildConfig.ServerUrl).port)
    lateinit var scenario: ActivityScenario<AppActivity>
    lateinit var activity: AppActivity

    fun launch() {
        scenario = ActivityScenario.launch(AppActivity::class.java)
        scenario.onActivity { activity = it }
    }

    @After
    fun tearDown() {
        if (::scenario.isInitialized) scenario.close()
        server.stop()
        Toothpick.reset()
    }

    fun <T> instance(type: Class<T>): T = Toothpick.openScope(DI.APP_SCOPE).getInstance(type)

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    fun isShown(id: Int) = activity.findViewById<View>(id)?.isShown == true

    /** Whether a view on screen shows exactly this text, a snackbar's included. */
    fun isTextShown(text: String) = textView(text) != null

    /** Finds the view on screen showing exactly this text. */
    fun textView(text: String, view: View = activity.window.decorView): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(text, view.getChildAt(it)) }
        else -> null
    }

    /** Waits for the text, then clicks it or the nearest clickable view around it (a list item). */
    fun clickText(text: String) {
        waitFor(text) { isTextShown(text) }
        var view: View = textView(text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** On a first start the sign flow opens on the region picker: picks a region there. */
    fun chooseRegion(region: String = "Санкт-Петербург") {
        waitFor("region picker or sign-in") { isShown(R.id.buttonSelect) || isShown(R.id.buttonSignIn) }
        if (isShown(R.id.buttonSelect)) {
            clickText(region)
            view<View>(R.id.buttonSelect).performClick()
        }
    }

    fun signIn(phone: String = "+7 (900) 000-00-01", password: String = "market1") {
        chooseRegion()
        waitFor("sign-in") { isShown(R.id.buttonSignIn) }
        view<EditText>(R.id.editPhone).setText(phone)
        view<EditText>(R.id.editPassword).setText(password)
        view<View>(R.id.buttonSignIn).performClick()
    }

    /** Starts the server and the app and signs in with the data file's account. */
    fun launchSignedIn() {
        server.start()
        launch()
        signIn()
        waitFor("main screen") { isShown(R.id.bottomMenu) }
    }

    /** Starts the server and the app, signs in with the data file's contract account and picks this contract. */
    fun launchSignedInWithContract(contract: String) {
        server.start()
        launch()
        signIn("+7 (900) 000-00-02", "market2")
        clickText(contract)
        clickText("Продолжить")
        waitFor("main screen") { isShown(R.id.bottomMenu) }
    }

    /** Runs the main looper, its clock going on, until the condition holds, for at most thirty seconds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", condition())
    }
}
