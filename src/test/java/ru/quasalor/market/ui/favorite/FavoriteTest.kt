/*
 * Checks the favourites tab: item count text, sorting, unfavouring, adding to the cart from the
 * list, and the empty view that leads back to the catalog. openFavorites writes the account's
 * favourites on the server before launch and opens the tab. item waits for a position's holder
 * without scrolling, which works for these short lists. Results are checked against the server's
 * favourites and cart.
 */
package ru.quasalor.market.ui.favorite

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import ru.quasalor.market.AppTest
import ru.quasalor.market.R

/**
 * The "ru" qualifier runs under Russian resources, and the count texts below use Russian plural
 * forms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class FavoriteTest : AppTest() {

    private val account get() = server.accounts.list.first()
    private val list get() = view<RecyclerView>(R.id.paginalRecyclerView)

    private fun openFavorites(vararg productIds: String) {
        // With no ids given, the account starts with no favourites.
        server.catalog.favorites[account] = productIds.toMutableSet()
        launchSignedIn()
        view<View>(R.id.tabFavorite).performClick()
    }

    private fun item(position: Int): View {
        waitFor("item $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun title(position: Int) = item(position).findViewById<TextView>(R.id.textTitle).text.toString()

    @Test
    fun theFavouritesInPagesWithTheirCountAndSort() {
        openFavorites("brick-red", "brick-yellow", "brick-facing-2")
        waitFor("count") { isTextShown("3 товара") }
        // In the default order the white brick (brick-facing-2) comes first.
        assertEquals("Кирпич облицовочный белый М150", title(0))

        view<View>(R.id.buttonSorting).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.sort_price_asc))
        // Sorting by ascending price puts the red brick first.
        waitFor("sorted by price") { title(0) == "Кирпич облицовочный красный М150" }
    }

    @Test
    fun unfavouringLeavesTheListAndTheQuantityGoesToTheCart() {
        openFavorites("brick-red", "brick-yellow")
        waitFor("count") { isTextShown("2 товара") }
        // The yellow brick is at position 0, and the add button puts one piece of it in the
        // server's cart.
        item(0).findViewById<View>(R.id.buttonAddToCart).performClick()
        waitFor("in the cart") { server.catalog.carts[account]?.get("brick-yellow") == 1 }

        item(0).findViewById<View>(R.id.buttonFavorite).performClick()
        // Unfavouring removes the item from the list straight away and the count drops to "1
        // товар".
        waitFor("one left") { isTextShown("1 товар") && list.adapter?.itemCount == 1 }
        assertEquals("Кирпич облицовочный красный М150", title(0))
        assertEquals("1", view<TextView>(R.id.textFavoriteCount).text)
        assertEquals(setOf("brick-red"), server.catalog.favorites[account])
    }

    @Test
    fun withNoFavouritesGoToCatalogSwitchesToTheCatalogTabWhereAFavouriteFillsTheList() {
        openFavorites()
        waitFor("empty view") { isShown(R.id.viewEmpty) }
        view<View>(R.id.buttonGoToCatalog).performClick()
        // Checked without waiting, since the tab switch happens during the click.
        assertTrue(view<View>(R.id.tabCatalog).isSelected)

        clickText("Кирпич")
        clickText("Облицовочный кирпич")
        waitFor("product") { isTextShown("Кирпич облицовочный бежевый М150") }
        var item = textView("Кирпич облицовочный бежевый М150")!!
        // Walks up from the title's view through its parents until reaching a view that contains
        // the favourite button, which is the item holding this product.
        while (item.findViewById<View>(R.id.buttonFavorite) == null) item = item.parent as View
        item.findViewById<View>(R.id.buttonFavorite).performClick()
        waitFor("favourite count") { view<TextView>(R.id.textFavoriteCount).text == "1" }
        view<View>(R.id.tabFavorite).performClick()
        waitFor("the favourite in the list") { isTextShown("1 товар") && isTextShown("Кирпич облицовочный бежевый М150") }
    }
}
