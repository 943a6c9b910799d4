/*
 * Drives the order details screen: its request page, specifications, documents, fact orders tab,
 * paying a fact order through the bank form, and mailing a question. The helpers chain together.
 * openOrder signs in and opens one order, showFactOrders switches to the second tab,
 * factOrderButton finds a button in one fact order's row, and mailSubject reads the chooser the
 * app starts. One test binds the fact order adapter directly, to check that a reused row is reset.
 */
package ru.quasalor.market.ui.order

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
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
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.ui._global.list.FactOrderAdapterDelegate
import ru.quasalor.market.ui._global.list.FactOrderItemAdapter
import ru.quasalor.market.util.formatPrice
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout

@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest : AppTest() {

    private fun openOrder(number: String) {
        launchSignedIn()
        view<View>(R.id.tabOrder).performClick()
        waitFor("order $number in the list") {
            // The list is scrolled on every check because rows far from the visible ones may not
            // exist as views. The index is the order's place in the list as seeded, e.g. 1002 at
            // position 2. The safe call covers checks made before the list exists.
            activity.findViewById<RecyclerView>(R.id.paginalRecyclerView)
                ?.scrollToPosition(listOf("1003", "1004", "1002", "1001").indexOf(number))
            isTextShown("Заявка № $number")
        }
        clickText("Заявка № $number")
        waitFor("order $number") { isTextShown("№ $number") && isShown(R.id.viewOrderContent) }
    }

    private fun showFactOrders(first: String) {
        view<CustomTabLayout>(R.id.tabLayoutRequestTypes).tabLayout.getTabAt(1)!!.select()
        waitFor("fact orders") { isTextShown("№ $first") }
    }

    /** The button of the fact order's row, scrolled to in the fact orders' list. */
    private fun factOrderButton(number: String, id: Int): View {
        // The list is reached from the first fact order's number text, two parents up. For
        // "1002-2" that is the row of "№ 1002-1", and the scroll goes to position 2 - 1 = 1, since
        // the suffix is 1-based.
        val factOrders = textView("№ ${number.substringBefore('-')}-1")!!.parent.parent as RecyclerView
        factOrders.scrollToPosition(number.substringAfter('-').toInt() - 1)
        waitFor("fact order $number") { textView("№ $number") != null }
        // The number text's parent is the row, so the button is searched only within that row and
        // not in others sharing the id.
        return (textView("№ $number")!!.parent as View).findViewById(id)
    }

    private fun mailSubject(): String {
        // The first check only peeks, so that nextStartedActivity below can still take the
        // chooser. The subject is read from the intent the chooser wraps.
        waitFor("mail") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_SUBJECT)!!
    }

    @Test
    fun anOrderShowsItsRequestPageAndItsFactOrders() {
        openOrder("1001")
        assertEquals("Выполнена", view<TextView>(R.id.orderState).text.toString())
        waitFor("request page") { isTextShown("Кирпич облицовочный красный М150") }
        // Two positions in the request, formatted through the same plural resource the screen
        // uses.
        assertTrue(isTextShown(activity.resources.getQuantityString(R.plurals.plurals_count_items, 2, 2)))
        assertTrue(isTextShown("${608000L.formatPrice()} ₽"))

        clickText("Характеристики заявки")
        waitFor("specifications") { isTextShown("Номер заявки") }
        assertTrue(isTextShown("Санкт-Петербург"))
        assertTrue(isTextShown("Санкт-Петербург, ул. Садовая, 12"))
        assertTrue(isTextShown("Позвонить за час"))

        showFactOrders("1001-1")
        assertTrue(isTextShown("Оплачено"))
        assertFalse(factOrderButton("1001-1", R.id.buttonOrderPay).isShown)
    }

    @Test
    fun aReusedFactOrderRowShowsOnlyItsNewStateAndShippingIsNotShipped() {
        // The activity serves only as a context for the row's parent view; the adapter is not
        // attached to any screen.
        launch()
        fun <T> parse(status: String, type: Class<T>) =
            Gson().fromJson("""{"id":"f","number":"1","status":"$status","paymentDate":1893456000,"items":[]}""", type)
        val adapter = FactOrderItemAdapter(FactOrderAdapterDelegate(false, {}, {}))
        // Both parsed orders carry a payment date. After the shipped one is bound to the holder
        // last used for an order awaiting payment, the date view must be gone.
        adapter.show(listOf(parse("WAITINGFORPAYMENT", FactOrder::class.java)))
        val holder = adapter.createViewHolder(FrameLayout(activity), 0)
        adapter.bindViewHolder(holder, 0)
        adapter.show(listOf(parse("SHIPPED", FactOrder::class.java)))
        adapter.bindViewHolder(holder, 0)
        assertEquals("Доставлено", holder.itemView.findViewById<TextView>(R.id.orderStatusText).text.toString())
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.orderPaymentDate).visibility)
        // Order maps SHIPPING to its own in-progress name, distinct from the fact order's
        // delivered text for SHIPPED.
        assertEquals("Доставляется", parse("SHIPPING", Order::class.java).stateName)
    }

    @Test
    fun aRequestWithoutFactOrdersHasNoTabs() {
        openOrder("1003")
        waitFor("request page") { isTextShown("Стоимость уточняется") }
        assertFalse(isShown(R.id.tabLayoutRequestTypes))
        assertTrue(isTextShown("1 товар"))
    }

    @Test
    fun aDocumentOpensItsUrl() {
        openOrder("1001")
        clickText("Документы")
        clickText("Счёт № 1001")
        // The document is opened by an ACTION_VIEW intent on its file URL.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(server.baseUrl + "api/files/web/invoice-1001.pdf", intent.dataString)
    }

    @Test
    fun paymentGoesToTheBanksFormWhichNeverCompletesIt() {
        openOrder("1002")
        showFactOrders("1002-1")
        factOrderButton("1002-1", R.id.buttonOrderPay).performClick()
        waitFor("payment form") { isShown(R.id.webView) }
        val webView = view<WebView>(R.id.webView)
        // Paying creates exactly one payment on the test server; single() fails on none or more.
        // The paid fact order is read from that payment.
        val (paymentId, factOrder) = server.orders.payments.entries.single()
        assertEquals("f-1002-1", factOrder["id"].asString)
        assertEquals(server.baseUrl + "payment/form/$paymentId", shadowOf(webView).lastLoadedUrl)

        // The form does not navigate by itself, so the test hands the WebView client the fail URL
        // as if the form had gone there.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, server.baseUrl + "payment/fail/$paymentId")
        waitFor("result dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(textView("Не удалось провести оплату", ShadowDialog.getLatestDialog().window!!.decorView) != null)
        ShadowDialog.getLatestDialog().dismiss()
        waitFor("order reloaded") { isTextShown("№ 1002") && isTextShown("Обрабатывается") }
        // A failed payment leaves the fact order waiting for payment on the server.
        assertEquals("WAITINGFORPAYMENT", factOrder["status"].asString)
    }

    @Test
    fun aFactOrderWithoutAnAmountCannotBePaid() {
        openOrder("1002")
        showFactOrders("1002-1")
        // The second fact order has no amount, so the app shows a failure and no payment or form
        // is created.
        factOrderButton("1002-2", R.id.buttonOrderPay).performClick()
        waitFor("message") { isTextShown("Не удалось провести оплату") }
        assertTrue(server.orders.payments.isEmpty())
        assertFalse(isShown(R.id.webView))
    }

    @Test
    fun aQuestionIsAMailWithTheNumberInItsSubject() {
        openOrder("1001")
        view<View>(R.id.viewOrderContent).findViewById<View>(R.id.buttonQuestion).performClick()
        assertEquals("Вопрос по заявке № 1001", mailSubject())

        showFactOrders("1001-1")
        // The fact order's own question button puts the full number with its suffix in the
        // subject.
        factOrderButton("1001-1", R.id.buttonQuestion).performClick()
        assertEquals("Вопрос по заявке № 1001-1", mailSubject())
    }
}
