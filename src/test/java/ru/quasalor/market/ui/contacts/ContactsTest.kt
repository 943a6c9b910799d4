/*
 * Checks the contacts screen opened from the drawer: the current region's offices, and switching
 * regions through the region picker. chooseContactRegion taps the region field with a touch event,
 * clicks the row with the given title among the picker's bound rows, confirms with the select
 * button, then waits to be back on the contact list.
 */
package ru.quasalor.market.ui.contacts

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quasalor.market.AppTest
import ru.quasalor.market.R

@RunWith(RobolectricTestRunner::class)
class ContactsTest : AppTest() {

    private fun openContacts() {
        launchSignedIn()
        // visibility checks only the button's own flag, so the wait holds while the drawer is
        // closed.
        waitFor("contacts in the drawer") { view<View>(R.id.buttonContacts).visibility == View.VISIBLE }
        view<View>(R.id.buttonContacts).performClick()
        waitFor("contact list") { isShown(R.id.editRegion) }
    }

    private fun chooseContactRegion(title: String) {
        val now = SystemClock.uptimeMillis()
        // The touch event carries the current uptime as its time. A single ACTION_UP opens the
        // picker.
        view<EditText>(R.id.editRegion).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        waitFor("region list") { isShown(R.id.buttonSelect) }
        // Only rows already bound are searched, and first throws if the title is not among them.
        val list = view<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textTitle)!!.text == title }.performClick()
        view<View>(R.id.buttonSelect).performClick()
        waitFor("contact list") { isShown(R.id.editRegion) }
    }

    @Test
    fun theDrawerOpensTheCurrentRegionsOffices() {
        openContacts()
        // Contacts open on Санкт-Петербург, the current region.
        assertEquals("Санкт-Петербург", view<EditText>(R.id.editRegion).text.toString())
        assertTrue(isTextShown("наб. Обводного канала, 10"))
        // An office's phone numbers share one text, one number per line.
        assertTrue(isTextShown("+7 (812) 000-00-10\n+7 (812) 000-00-11"))
        assertTrue(isTextShown("Пн–Пт 9:00–18:00"))
        assertTrue(isTextShown("Список") && isTextShown("Карта"))
    }

    @Test
    fun choosingAnotherRegionShowsItsOfficesOrTheEmptyView() {
        openContacts()
        chooseContactRegion("Москва")
        assertEquals("Москва", view<EditText>(R.id.editRegion).text.toString())
        waitFor("Moscow office") { isTextShown("ул. Строителей, 1") }

        chooseContactRegion("Новосибирск")
        // A region with no offices shows the empty view.
        waitFor("empty view") { isShown(R.id.viewEmpty) }
    }
}
