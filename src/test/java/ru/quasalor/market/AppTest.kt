package ru.quasalor.market

import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import ru.quasalor.market.di.DI
import ru.quasalor.market.ui.AppActivity
import stubs.server.MarketServer
import toothpick.Toothpick
import java.net.URI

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
        scenario.close()
        server.stop()
        Toothpick.reset()
    }

    fun <T> instance(type: Class<T>): T = Toothpick.openScope(DI.APP_SCOPE).getInstance(type)

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    fun isShown(id: Int) = activity.findViewById<View>(id)?.isShown == true

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", condition())
    }
}
