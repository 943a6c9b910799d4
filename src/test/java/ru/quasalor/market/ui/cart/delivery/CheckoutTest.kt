/*
 * Drives checkout through the app's screens against the stub server, then checks the orders and
 * cart the server holds afterwards. Each test starts with openCheckout, which seeds the account's
 * server-side cart before launch and goes from the cart tab to checkout. createOrder presses the
 * create button. finish checks the success dialog and presses one of its two buttons, and that
 * choice decides whether the app lands on the orders tab or the catalog tab. account and orders
 * are getters, so every assertion reads the server's current state.
 */
package ru.quasalor.market.ui.cart.delivery

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import stubs.server.RpcError

@RunWith(RobolectricTestRunner::class)
class CheckoutTest : AppTest() {

    /**
     * The stub server's first account, read again on each access. The seeded cart, the orders read
     * back and the emptied cart are all looked up under it.
     */
    private val account get() = server.accounts.list.first()
    /** The orders made here, not the data file's. */
    private val orders get() = server.orders.of(account).filterNot { it.has("account") }

    private fun openCheckout() {
        // Seeded on the server before launchSignedIn, so the cart the app loads holds three of
        // this product.
        server.catalog.carts[account] = linkedMapOf("brick-red" to 3)
        launchSignedIn()
        view<View>(R.id.tabCart).performClick()
        clickText("Оформить заказ")
        // Checkout counts as open once both delivery tab labels are on screen.
        waitFor("checkout") { isTextShown("Самовывоз") && isTextShown("Доставка по адресу") }
    }

    /** Tabs take their clicks on the tab view around the label. */
    private fun clickTab(label: String) {
        waitFor(label) { isTextShown(label) }
        (textView(label)!!.parent as View).performClick()
    }

    private fun createOrder() = view<View>(R.id.buttonCreateOrder).performClick()

    /** Waits for the success dialog with the order's number and presses one of its buttons. */
    private fun finish(button: String) {
        // The dialog only appears after the server answers the order request, so the test waits
        // for it before reading it.
        waitFor("success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog is searched by its exact title, so a different order number fails here.
        assertTrue(textView("Заказ № 100001 оформлен", dialog.window!!.decorView) != null)
        // "В каталог" maps to the negative button and any other label to the positive one. The
        // next line asserts the button's text, so a wrong label fails instead of pressing the
        // other button.
        val which = if (button == "В каталог") AlertDialog.BUTTON_NEGATIVE else AlertDialog.BUTTON_POSITIVE
        assertEquals(button, dialog.getButton(which).text.toString())
        dialog.getButton(which).performClick()
    }

    @Test
    fun deliveryToAnAddressNeedsTheAddressThenMakesTheOrder() {
        openCheckout()
        clickTab("Доставка по адресу")
        // With the address still empty, pressing create must show the field error and send
        // nothing, which the empty orders list confirms.
        createOrder()
        waitFor("address error") { view<TextInputLayout>(R.id.tilAddress).error == "Укажите адрес доставки" }
        assertTrue(orders.isEmpty())

        view<EditText>(R.id.editAddress).setText("ул. Строителей, 7")
        view<EditText>(R.id.editComment).setText("Позвонить за час")
        createOrder()
        // "К заказам" should take the app to the orders tab with the new order at the top of the
        // list.
        finish("К заказам")
        waitFor("orders tab") { isShown(R.id.bottomMenu) && view<View>(R.id.tabOrder).isSelected }
        waitFor("the new order first") {
            view<RecyclerView>(R.id.paginalRecyclerView).getChildAt(0)?.findViewById<TextView>(R.id.numberOrder)?.text?.toString() == "Заявка № 100001"
        }
        // single() also fails if the refused first press had created an order.
        val order = orders.single()
        assertEquals("ул. Строителей, 7", order["deliveryAddress"].asString)
        assertEquals("Позвонить за час", order["deliveryComment"].asString)
        assertEquals("brick-red", order["items"].asJsonArray[0].asJsonObject["product"].asJsonObject["id"].asString)
        // Making the order empties the server-side cart, so the cart tab then shows its empty
        // view.
        assertTrue(server.catalog.carts[account].isNullOrEmpty())

        view<View>(R.id.tabCart).performClick()
        waitFor("empty cart") { isShown(R.id.viewEmpty) }
    }

    @Test
    fun pickupNeedsAPointChosenInTheList() {
        openCheckout()
        // The activity is recreated before the pickup flow to check that checkout survives it.
        // activity is reassigned because the old instance is gone.
        scenario.recreate().onActivity { activity = it }
        waitFor("checkout recreated") { isTextShown("Самовывоз") }
        // No tab is clicked first, so this press happens on the pickup tab as checkout opens. No
        // point is chosen yet, so the app asks for one.
        createOrder()
        waitFor("need a point") { isTextShown("Выберите пункт самовывоза") }

        // Failing GetPickupPointList brings up the error view. server.orders.register() then puts
        // the handlers back, so "Повторить" can load the points.
        server.method("GetPickupPointList") { throw RpcError(500, "Пункты недоступны") }
        clickText("Выбрать пункт самовывоза")
        waitFor("error view") { isShown(R.id.viewError) }
        server.orders.register()
        clickText("Повторить")
        waitFor("points") { isTextShown("Склад в Парголово") && isTextShown("Список") && isTextShown("Карта") }
        // The loaded list must not contain this other point.
        assertTrue(!isTextShown("Склад в Люберцах"))
        clickText("Склад в Парголово")
        waitFor("point on the pickup tab") { isTextShown("Изменить пункт самовывоза") && isTextShown("ул. Заводская, 5") }

        createOrder()
        finish("В каталог")
        waitFor("catalog tab") { isShown(R.id.bottomMenu) && view<View>(R.id.tabCatalog).isSelected }
        // For pickup, the order's deliveryAddress is the point's title and address joined with ",
        // ".
        assertEquals("Склад в Парголово, ул. Заводская, 5", orders.single()["deliveryAddress"].asString)
    }
}
