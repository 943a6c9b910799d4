/*
 * Checks the facing-bricks product list: paging, sorting by price, the favourite and quantity
 * buttons on items, the long-press quantity dialog and opening a card. list and cart are getters,
 * so each use reads the current view and the server's current cart. item scrolls to a position and
 * waits until its holder is bound before returning the item view, because RecyclerView only binds
 * items near the visible area. Product ids in assertions are the server's ids for the items at the
 * positions used.
 */
package ru.quasalor.market.ui.catalog.product

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import ru.quasalor.market.AppTest
import ru.quasalor.market.R

@RunWith(RobolectricTestRunner::class)
class ProductListTest : AppTest() {

    private val list get() = view<RecyclerView>(R.id.paginalRecyclerView)
    /**
     * orEmpty gives an empty map once the account has nothing in its cart.
     */
    private val cart get() = server.catalog.carts[server.accounts.list.first()].orEmpty()

    private fun openFacingBricks() {
        launchSignedIn()
        clickText("Кирпич")
        clickText("Облицовочный кирпич")
        // Fifteen items is the first page.
        waitFor("first page") { activity.findViewById<RecyclerView>(R.id.paginalRecyclerView)?.adapter?.itemCount == 15 }
    }

    private fun item(position: Int): View {
        list.scrollToPosition(position)
        waitFor("item $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun title(position: Int) = item(position).findViewById<TextView>(R.id.textTitle).text.toString()

    @Test
    fun pagesAndSortByPrice() {
        openFacingBricks()
        assertEquals("Кирпич облицовочный бежевый М150", title(0))
        // Scrolling to the last item of the first page loads the next one. The count grows to 16,
        // so the subcategory holds 16 products.
        list.scrollToPosition(14)
        waitFor("second page") { list.adapter?.itemCount == 16 }

        view<View>(R.id.buttonSorting).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The sort menu's listener is called directly with the descending-price item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.sort_price_desc))
        // Sorting reloads from the first page, so the count drops back to 15 and the dearest
        // product comes first.
        waitFor("sorted by price") { list.adapter?.itemCount == 15 && title(0) == "Кирпич облицовочный оливковый М150" }
        // The sort button then shows the chosen order's label.
        assertTrue(isTextShown("Сначала дороже"))
    }

    @Test
    fun favouriteAndQuantityGoStraightToTheServer() {
        openFacingBricks()
        item(0).findViewById<View>(R.id.buttonFavorite).performClick()
        waitFor("favourite count") { view<TextView>(R.id.textFavoriteCount).text == "1" }
        // The item at position 0 is stored on the server as brick-facing-8.
        assertEquals(setOf("brick-facing-8"), server.catalog.favorites[server.accounts.list.first()])

        item(0).findViewById<View>(R.id.buttonAddToCart).performClick()
        // Adding puts 1 in the cart and swaps the button for the quantity view.
        waitFor("quantity view") { item(0).findViewById<View>(R.id.productQuantityView).isShown }
        item(0).findViewById<View>(R.id.buttonPlus).performClick()
        waitFor("2 in the cart") { cart["brick-facing-8"] == 2 && isTextShown("2 шт") }
        // The cart badge counts products, not pieces, so it shows 1 while the quantity is 2.
        assertEquals("1", view<TextView>(R.id.textCartCount).text)
        item(0).findViewById<View>(R.id.buttonMinus).performClick()
        waitFor("1 in the cart") { isTextShown("1 шт") }
        // Minus at 1 removes the product from the cart and brings the add button back.
        item(0).findViewById<View>(R.id.buttonMinus).performClick()
        waitFor("out of the cart") { cart.isEmpty() && item(0).findViewById<View>(R.id.buttonAddToCart).isShown }

        // A long press opens a quantity dialog that offers the pallet unit.
        item(1).findViewById<View>(R.id.viewItemClick).performLongClick()
        waitFor("quantity dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(textView("поддон", ShadowDialog.getLatestDialog().window!!.decorView) != null)
    }

    @Test
    fun aProductOpensItsCard() {
        openFacingBricks()
        item(0).findViewById<View>(R.id.viewItemClick).performClick()
        waitFor("product card") { isShown(R.id.textProductTitle) }
        assertEquals("Кирпич облицовочный бежевый М150", view<TextView>(R.id.textProductTitle).text.toString())
        assertTrue(isTextShown("Облицовочный кирпич"))
    }
}
