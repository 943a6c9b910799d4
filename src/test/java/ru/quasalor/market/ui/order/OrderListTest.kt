/*
 * Exercises the orders tab: the list order and its date sort, paging and the empty state, the
 * status filter and its icon, the account filter offered under a contract, and the transactions
 * list. The helpers read the list by adapter position rather than by shown views. They answer
 * popup menus by calling the menu's listener directly, and tell the filter icons apart by the
 * drawable resource the button shows.
 */
package ru.quasalor.market.ui.order

import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.ui._global.list.PaginalAdapter
import ru.quasalor.market.util.formatPrice

@RunWith(RobolectricTestRunner::class)
class OrderListTest : AppTest() {

    /**
     * A getter, so each use finds the list currently on screen after tab switches and reloads.
     */
    private val list get() = view<RecyclerView>(R.id.paginalRecyclerView)

    /**
     * Positions whose item is not an Order are dropped by the safe cast, leaving only order
     * numbers in shown order.
     */
    private fun numbers() = (0 until list.adapter!!.itemCount).mapNotNull { ((list.adapter as PaginalAdapter).get(it) as? Order)?.number }

    private fun openOrders(count: Int) {
        view<View>(R.id.tabOrder).performClick()
        // Looked up with safe calls because the list may not exist yet when the first checks run.
        waitFor("$count orders") { activity.findViewById<RecyclerView>(R.id.paginalRecyclerView)?.adapter?.itemCount == count }
    }

    private fun popup(itemId: Int) {
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The listener is called with the item found by id, as if the user had picked it in the
        // shown menu.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
    }

    /**
     * The resource the button's drawable was made from tells the plain icon from the one marking
     * an active filter.
     */
    private fun filterIcon() = shadowOf(view<ImageView>(R.id.buttonFilter).drawable).createdFromResId

    private fun applyFilter(vararg checkBoxes: Int) {
        view<View>(R.id.buttonFilter).performClick()
        waitFor("filter") { isShown(R.id.buttonApplyFilter) }
        // Each click toggles one checkbox, so the ids passed here are switched on from their
        // unchecked state.
        checkBoxes.forEach { view<CheckBox>(it).performClick() }
        view<View>(R.id.buttonApplyFilter).performClick()
        waitFor("orders") { isShown(R.id.buttonFilter) }
    }

    @Test
    fun theTabListsTheOrdersNewestFirstAndSortsByDate() {
        launchSignedIn()
        openOrders(4)
        assertEquals(listOf("1003", "1004", "1002", "1001"), numbers())
        val newest = list.getChildAt(0)
        assertEquals("Стоимость уточняется", newest.findViewById<TextView>(R.id.priceOrder).text.toString())
        assertEquals("Сформирована", newest.findViewById<TextView>(R.id.orderState).text.toString())
        assertEquals("Иван Петров", newest.findViewById<TextView>(R.id.textCreatorOrder).text.toString())
        assertTrue(isTextShown("${190000L.formatPrice()} ₽"))

        view<View>(R.id.buttonSorting).performClick()
        popup(R.id.sort_date_asc)
        // Choosing the ascending date sort reloads the list with the oldest order first.
        waitFor("oldest first") { numbers().firstOrNull() == "1001" }
        assertTrue(isTextShown("Сначала старые"))
    }

    @Test
    fun ordersComeInPagesAndAnEmptyListSaysSo() {
        val account = server.accounts.byPhone("79000000001")!!
        // Twenty copies of the fourth seeded order get their own ids, numbers and dates increasing
        // by 1, making 24 orders in all.
        server.orders.of(account).addAll((1..20).map { i ->
            server.orders.of(account)[3].deepCopy().apply {
                addProperty("id", "p$i")
                addProperty("number", "P$i")
                addProperty("date", 1600000000L + i)
            }
        })
        launchSignedIn()
        // The first page brings 15 items. Scrolling to its last position, 14, loads the next page,
        // and 15 + 9 = 24 covers every order.
        openOrders(15)
        list.scrollToPosition(14)
        waitFor("second page") { list.adapter?.itemCount == 24 }

        // With the server's orders cleared, choosing a sort makes the list load again and show the
        // empty text.
        server.orders.of(account).clear()
        view<View>(R.id.buttonSorting).performClick()
        popup(R.id.sort_date_desc)
        waitFor("empty view") { isTextShown("Заявок пока нет") }
    }

    @Test
    fun aFilterByStatusReloadsTheListAndMarksTheIconUntilCleared() {
        launchSignedIn()
        openOrders(4)
        assertEquals(R.drawable.ic_filter, filterIcon())
        applyFilter(R.id.orderCompletedCheckBox, R.id.orderCancelledCheckBox)
        waitFor("completed and cancelled orders") { numbers() == listOf("1004", "1001") }
        assertEquals(R.drawable.ic_selected_filter, filterIcon())

        view<View>(R.id.buttonFilter).performClick()
        waitFor("filter") { isShown(R.id.buttonApplyFilter) }
        assertTrue(view<CheckBox>(R.id.orderCompletedCheckBox).isChecked)
        // Without a contract the account filter is hidden, and the chosen statuses are kept when
        // the filter opens again.
        assertFalse(isShown(R.id.filterAccountLayout))
        view<View>(R.id.buttonClearFilter).performClick()
        waitFor("all orders") { isShown(R.id.buttonFilter) && numbers().size == 4 }
        assertEquals(R.drawable.ic_filter, filterIcon())
    }

    @Test
    fun underAContractTheFilterShowsAnotherUsersRequestsAndNothingChosenLeavesNoFilter() {
        launchSignedInWithContract("№15/2024")
        openOrders(1)
        // Under a contract the transactions button is hidden.
        assertFalse(isShown(R.id.buttonTransactions))

        view<View>(R.id.buttonFilter).performClick()
        waitFor("filter") { isShown(R.id.filterAccountLayout) }
        // A bare ACTION_UP touch on the account field opens its popup of request owners.
        view<View>(R.id.editAccountFilter).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        popup(R.id.other_requests)
        waitFor("other users") { isTextShown("Андрей Козлов") }
        // Applying with no user chosen keeps the own requests and leaves the icon plain, so no
        // filter was set.
        view<View>(R.id.buttonApplyFilter).performClick()
        waitFor("own requests, no filter") { isShown(R.id.buttonFilter) && numbers() == listOf("2001") }
        assertEquals(R.drawable.ic_filter, filterIcon())

        view<View>(R.id.buttonFilter).performClick()
        waitFor("filter") { isShown(R.id.filterAccountLayout) }
        view<View>(R.id.editAccountFilter).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        popup(R.id.other_requests)
        waitFor("other users") { isTextShown("Андрей Козлов") }
        // Picking the other user narrows the list to that user's request and marks the icon.
        textView("Андрей Козлов")!!.performClick()
        view<View>(R.id.buttonApplyFilter).performClick()
        waitFor("Kozlov's requests") { isShown(R.id.buttonFilter) && numbers() == listOf("2002") }
        assertEquals(R.drawable.ic_selected_filter, filterIcon())
    }

    @Test
    fun withoutAContractTheTransactionsListThePaidOrders() {
        launchSignedIn()
        openOrders(4)
        view<View>(R.id.buttonTransactions).performClick()
        // The transactions list shows paid fact orders, newest first.
        waitFor("transactions") { isTextShown("Заказ № 1002-3") }
        assertTrue(isTextShown("Заказ № 1001-1"))
        assertTrue(isTextShown("${152000L.formatPrice()} ₽"))
        // The rows list is taken once. The safe calls in the wait below cover moments when it has
        // no first child during the reload.
        val rows = view<RecyclerView>(R.id.paginalRecyclerView)
        assertEquals("Заказ № 1002-3", rows.getChildAt(0).findViewById<TextView>(R.id.numberOrder).text.toString())

        view<View>(R.id.buttonSorting).performClick()
        popup(R.id.sort_date_asc)
        waitFor("oldest first") {
            rows.getChildAt(0)?.findViewById<TextView>(R.id.numberOrder)?.text?.toString() == "Заказ № 1001-1"
        }
    }
}
