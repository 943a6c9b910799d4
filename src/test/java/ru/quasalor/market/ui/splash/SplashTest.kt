package ru.quasalor.market.ui.splash

import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import ru.quasalor.market.model.data.server.client.RegionHolder

@RunWith(RobolectricTestRunner::class)
class SplashTest : AppTest() {

    @Test
    fun configurationLoadsAtStart() {
        server.start()
        launch()
        waitFor("configuration") { instance(ConfigurationHolder::class.java).configuration != null }
        val configuration = instance(ConfigurationHolder::class.java).configuration!!
        assertEquals(server.baseUrl + "pages/privacy-policy", configuration.privacyPolicy)
        assertEquals(listOf("Санкт-Петербург", "Москва"), instance(RegionHolder::class.java).getRegionList().map { it.title })
        waitFor("sign-in, without a saved session") { isShown(R.id.buttonSignIn) }
    }

    @Test
    fun errorViewWhileServerIsDownAndRefreshLoads() {
        launch()
        waitFor("error view") { isShown(R.id.viewError) }
        assertFalse(isShown(R.id.viewContent))

        server.start()
        view<MaterialButton>(R.id.buttonErrorRefresh).performClick()
        waitFor("configuration") { instance(ConfigurationHolder::class.java).configuration != null }
        waitFor("sign-in") { isShown(R.id.buttonSignIn) }
    }
}
