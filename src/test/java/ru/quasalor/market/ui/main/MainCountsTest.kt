/*
 * Checks that a failed cart load shows its own error while the favourites counter still fills, and
 * that refreshing afterwards shows the cart counter. Before sign-in, the test server gets a cart
 * and favourites for the first account and a GetCart handler that throws a 500 error.
 */
package ru.quasalor.market.ui.main

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import stubs.server.RpcError

@RunWith(RobolectricTestRunner::class)
class MainCountsTest : AppTest() {

    @Test
    fun cartAndFavouritesCountsWithCartLoadErrorAndRefresh() {
        val account = server.accounts.list.first()
        server.catalog.carts[account] = linkedMapOf("brick-red" to 3, "plaster-gypsum" to 1)
        server.catalog.favorites[account] = mutableSetOf("brick-red")
        server.method("GetCart") { throw RpcError(500, "Корзина недоступна") }
        launchSignedIn()
        waitFor("cart load error") { isShown(R.id.viewLoadCartError) }
        waitFor("favourites count") { view<TextView>(R.id.textFavoriteCount).text == "1" }

        server.catalog.register()
        view<View>(R.id.buttonLoadCartRefresh).performClick()
        waitFor("cart count") { isShown(R.id.textCartCount) && !isShown(R.id.viewLoadCartError) }
        // The seeded cart has two products with quantities 3 and 1, so a count of 2 counts
        // products, not units.
        assertEquals("2", view<TextView>(R.id.textCartCount).text)
    }
}
