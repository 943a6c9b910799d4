/*
 * Opens a facing brick's product card from the category list and checks what it shows, its
 * certificate link, the favourite button, the add-to-cart quantity sheet and the load error with
 * retry. openFacingBrick goes to the facing subcategory, waits for its first 15 items, then
 * scrolls to an adapter position and clicks that item. sheet waits for the latest dialog to be
 * showing and returns it. Results are checked against the server's favourites and cart for
 * account.
 */
package ru.quasalor.market.ui.catalog.product

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout
import stubs.server.RpcError

@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest : AppTest() {

    private val account get() = server.accounts.list.first()

    /** Opens a facing brick by its place by title; the seventh is the red brick. */
    private fun openFacingBrick(position: Int = 6) {
        launchSignedIn()
        clickText("Кирпич")
        clickText("Облицовочный кирпич")
        // findViewById stays nullable so the condition can be polled before the list exists.
        waitFor("products") { activity.findViewById<RecyclerView>(R.id.paginalRecyclerView)?.adapter?.itemCount == 15 }
        val list = view<RecyclerView>(R.id.paginalRecyclerView)
        // findViewHolderForAdapterPosition is null for items not bound yet, so the list is
        // scrolled and the test waits for the holder.
        list.scrollToPosition(position)
        waitFor("brick $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.viewItemClick).performClick()
    }

    private fun sheet(): Dialog {
        waitFor("quantity sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun cardShowsTheProductAndAddsToTheCartInAnotherUnit() {
        openFacingBrick()
        waitFor("card") { isTextShown("Кирпич облицовочный красный М150") && isShown(R.id.viewProductFullContent) }
        listOf(
            "18,50", "₽/шт", "22,00", "Акция до 01.01.2030", "Марка прочности", "М150",
            "Доставка только по Санкт-Петербургу", "Отгрузка поддонами по 280 шт",
            "Пустотелый керамический кирпич для облицовки фасадов.", "Кирпич облицовочный жёлтый М150"
        ).forEach { assertTrue(it, isTextShown(it)) }

        clickText("Сертификат соответствия")
        // The certificate opens in another activity with the file's URL under server.baseUrl as
        // its data. Robolectric records it as the next started activity.
        assertEquals(server.baseUrl + "api/files/web/brick-red-certificate.pdf",
            shadowOf(activity).nextStartedActivity.dataString)
        view<View>(R.id.buttonFavorite).performClick()
        // The server's favourites for the account hold just this product.
        waitFor("favourite") { server.catalog.favorites[account] == setOf("brick-red") }

        view<View>(R.id.buttonAddToCart).performClick()
        // Tab 1 picks the second measure unit. With 280 pieces per pallet, as the card states, 2
        // in that unit goes to the cart as 2 × 280 = 560 pieces.
        sheet().findViewById<CustomTabLayout>(R.id.tabLayoutMeasureUnits).tabLayout.getTabAt(1)!!.select()
        sheet().findViewById<EditText>(R.id.editQuantity).setText("2")
        sheet().findViewById<View>(R.id.buttonAddToCart).performClick()
        waitFor("quantity in the cart") { isTextShown("560 шт") && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(mapOf("brick-red" to 560), server.catalog.carts[account])
        // Once the product is in the cart, the add button gives way to the quantity text, which
        // opens the sheet again.
        assertFalse(isShown(R.id.buttonAddToCart))

        clickText("560 шт")
        // Confirming 0 closes the sheet and leaves the cart at 560.
        sheet().findViewById<EditText>(R.id.editQuantity).setText("0")
        sheet().findViewById<View>(R.id.buttonAddToCart).performClick()
        waitFor("sheet closed") { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(mapOf("brick-red" to 560), server.catalog.carts[account])
    }

    @Test
    fun aPriceWithoutAPromotionShowsNoOldPrice() {
        openFacingBrick(0)
        waitFor("card") { isTextShown("₽/шт") && isShown(R.id.viewProductFullContent) }
        // The product at position 0 has no promotion, so the old prices and the promotion end date
        // are all hidden.
        assertFalse(isShown(R.id.textPriceOld) || isShown(R.id.textPriceMeasureOld) || isShown(R.id.textPromotionPriceDateEnd))
    }

    @Test
    fun aFailedLoadShowsRetry() {
        // Only GetProduct fails, so the list still loads and the error shows on the card.
        server.method("GetProduct") { throw RpcError(500, "Товар недоступен") }
        openFacingBrick()
        waitFor("error view") { isShown(R.id.viewLoadFullProductError) }

        // Restoring the catalog handlers lets the retry load the card.
        server.catalog.register()
        view<View>(R.id.buttonRetryLoadFullProduct).performClick()
        waitFor("card") { isShown(R.id.viewProductFullContent) && !isShown(R.id.viewLoadFullProductError) }
    }
}
