package ru.quasalor.market.ui.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.util.formatPrice

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class CartTest : AppTest() {

    private val account get() = server.accounts.list.first()
    private val cart get() = server.catalog.carts[account].orEmpty()
    /**
     * The badge is looked up inside the bottom menu only.
     */
    private val badge get() = view<View>(R.id.bottomMenu).findViewById<TextView>(R.id.textCartCount)

    private fun openCart() {
        view<View>(R.id.tabCart).performClick()
        // Either the list or the empty view showing counts as the cart having loaded.
        waitFor("cart") { isShown(R.id.viewContent) || isShown(R.id.viewEmpty) }
    }

    /** The view with this id in the cart row showing the title. */
    private fun inRow(title: String, id: Int): View {
        // Climbs from the title's text view through its parents until one contains the wanted id,
        // which is then taken from that row. Throws if the title is not shown.
        var row = textView(title)!!
        while (row.findViewById<View>(id) == null) row = row.parent as View
        return row.findViewById(id)
    }

    @Test
    fun anItemPutInThroughTheCatalogIsListedAndOpensItsCard() {
        launchSignedIn()
        clickText("Кирпич")
        clickText("Облицовочный кирпич")
        // Waits until the first product row is bound, as the list fills only after the server
        // answers.
        waitFor("product list") { activity.findViewById<RecyclerView>(R.id.paginalRecyclerView)?.findViewHolderForAdapterPosition(0) != null }
        view<RecyclerView>(R.id.paginalRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.buttonAddToCart).performClick()
        waitFor("in the cart") { cart["brick-facing-8"] == 1 }

        openCart()
        waitFor("the item") { isTextShown("Кирпич облицовочный бежевый М150") }
        // With one item, unit price and total are both "21,80", using the comma decimal separator
        // of the ru resources.
        assertTrue(isTextShown("1 товар") && isTextShown("1 шт") && isTextShown("21,80") && isTextShown("₽/шт"))
        assertTrue(isTextShown("21,80 ₽") && isShown(R.id.buttonCreateOrder))

        inRow("Кирпич облицовочный бежевый М150", R.id.viewItemClick).performClick()
        waitFor("product card") { !isShown(R.id.buttonCreateOrder) && isTextShown("Кирпич облицовочный бежевый М150") }
    }

    @Test
    fun unavailableItemsAreMarkedAndRemovingFollowsToTheEmptyView() {
        // linkedMapOf keeps insertion order. As asserted below, two of the three seeded items show
        // as unavailable in the region or out of stock.
        server.catalog.carts[account] = linkedMapOf("brick-red" to 3, "plaster-gypsum" to 1, "plaster-cement" to 2)
        launchSignedIn()
        openCart()
        waitFor("three items") { isTextShown("3 товара") }
        assertTrue(isTextShown("Недоступен в вашем регионе") && isTextShown("Нет в наличии"))
        // The total is built with formatPrice rather than written out, so the locale's grouping
        // separator matches the app's.
        assertTrue(isTextShown("${126550L.formatPrice()} ₽") && isTextShown("3 шт"))
        // With unavailable items present, the unavailable variant of the create-order button
        // replaces the normal one.
        assertTrue(isShown(R.id.buttonCreateOrderUnavailable) && !isShown(R.id.buttonCreateOrder))

        inRow("Штукатурка гипсовая 30 кг", R.id.buttonRemoveFromCart).performClick()
        // Waits for both the count in the list and the badge in the bottom menu to update.
        waitFor("two items") { isTextShown("2 товара") && badge.text == "2" }
        inRow("Штукатурка цементная 25 кг", R.id.buttonRemoveFromCart).performClick()
        waitFor("one item") { isTextShown("1 товар") && !isTextShown("Штукатурка цементная 25 кг") }
        assertEquals(mapOf("brick-red" to 3), cart)
        assertTrue(isShown(R.id.buttonCreateOrder))

        inRow("Кирпич облицовочный красный М150", R.id.buttonRemoveFromCart).performClick()
        // Emptying the cart hides the badge as well.
        waitFor("empty view") { isShown(R.id.viewEmpty) && !badge.isShown }
        clickText("Перейти в каталог")
        // The empty view's button switches to the catalog tab, whose categories then show.
        waitFor("catalog tab") { view<View>(R.id.tabCatalog).isSelected && isTextShown("Кирпич") }
        assertFalse(isShown(R.id.viewEmpty))
    }

    @Test
    fun underAContractPricesAndTotalAreHidden() {
        // The digits form of the phone "+7 (900) 000-00-02" that launchSignedInWithContract types
        // in.
        val contractAccount = server.accounts.byPhone("79000000002")!!
        server.catalog.carts[contractAccount] = linkedMapOf("plaster-gypsum" to 2)
        launchSignedInWithContract("№15/2024")
        openCart()
        waitFor("the item") { isTextShown("Штукатурка гипсовая 30 кг") && isTextShown("2 меш") }
        assertTrue(isTextShown("Стоимость уточняется"))
        // Under a contract neither the total block nor the unit price view is shown.
        assertFalse(isShown(R.id.viewTotal) || isShown(R.id.textPrice))
    }
}
