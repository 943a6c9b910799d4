/*
 * Checks the region picker on the app's first start, the region id kept in Prefs, and that a
 * second launch skips the picker.
 */
package ru.quasalor.market.ui.common.region

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.model.data.storage.Prefs

@RunWith(RobolectricTestRunner::class)
class RegionTest : AppTest() {

    @Test
    fun theFirstStartAsksForARegionAndKeepsIt() {
        server.start()
        launch()
        waitFor("region picker") { isShown(R.id.buttonSelect) && isTextShown("Москва") }
        // On first start the picker has no back button.
        assertFalse(isShown(R.id.buttonBack))
        // "Продолжить" with no region chosen stores nothing and stays on the picker.
        clickText("Продолжить")
        assertNull(instance(Prefs::class.java).regionId)
        assertFalse(isShown(R.id.buttonSignIn))

        clickText("Москва")
        clickText("Продолжить")
        waitFor("sign-in") { isShown(R.id.buttonSignIn) }
        // Choosing Москва stores its id "msk" and moves on to sign-in.
        assertEquals("msk", instance(Prefs::class.java).regionId)

        // The app is closed and launched again with Prefs kept, so it goes straight to sign-in.
        scenario.close()
        launch()
        waitFor("sign-in at once") { isShown(R.id.buttonSignIn) }
        assertFalse(isShown(R.id.buttonSelect))
    }
}
