/*
 * Tests the product filter screen against the stub server: choosing values, applying them to a
 * product list, and saving, picking, editing, clearing and removing saved filters. saved reads the
 * first account's saved filters from the server, so assertions see what the app actually sent.
 * productCount reads the product list adapter and is null while no list is on screen.
 * saveRedBricks puts a filter on the server before launch for the app to load. openUserFilterMenu
 * opens the saved-filter popup with a touch event and calls its click listener directly for the
 * item with the given title. dialog always means the latest dialog Robolectric recorded, so after
 * a new dialog opens it refers to that one.
 */
package ru.quasalor.market.ui.catalog.filter

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import stubs.server.UserFilter

@RunWith(RobolectricTestRunner::class)
class FilterTest : AppTest() {

    /**
     * orEmpty gives an empty list for an account that has never saved a filter.
     */
    private val saved get() = server.filters.userFilters[server.accounts.list.first()].orEmpty()
    /**
     * Uses nullable lookups so waitFor conditions can poll it before the product list exists.
     */
    private val productCount get() = activity.findViewById<RecyclerView>(R.id.paginalRecyclerView)?.adapter?.itemCount
    private val dialog: Dialog get() = ShadowDialog.getLatestDialog()

    /**
     * Each category is clicked in order from the root before the filter opens.
     */
    private fun openFilter(vararg categories: String) {
        launchSignedIn()
        categories.forEach { clickText(it) }
        clickText("Фильтр по параметрам")
        // The filter counts as loaded once a row title and a value of another row are both on
        // screen.
        waitFor("filter rows") { isTextShown("Цвет") && isTextShown("Полуторный") }
    }

    /** Saves a filter of red bricks for the account, as the server keeps it. */
    private fun saveRedBricks(categoryId: String = "brick") = server.filters.userFilters.getOrPut(server.accounts.list.first()) { mutableListOf() }
        .add(UserFilter("7", "Красные", categoryId, JsonParser.parseString("""[{"property":"color","value":["red"],"comparisonOperator":"in"}]""")))

    /** A choice in the rows (chips show the same texts). */
    private fun choice(text: String) = textView(text, view(R.id.filterLayout)) as CompoundButton?

    private val chips get() = view<ViewGroup>(R.id.chipGroup).childCount

    /**
     * createdFromResId returns the drawable resource the filter button's icon was set from, which
     * tells a filtered list from an unfiltered one.
     */
    private fun filterIcon() = shadowOf(view<ImageView>(R.id.buttonFilter).drawable).createdFromResId

    private fun openUserFilterMenu(pick: String) {
        // The field is driven by a touch event rather than a click. A single ACTION_UP at the
        // origin opens its popup menu.
        view<View>(R.id.editUserFilter).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // first throws if no item has this title, so a missing entry fails the test at this step.
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == pick }
        // The menu's listener is called directly with the found item, since the popup is not
        // tapped under Robolectric.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
    }

    /**
     * Looks only inside the latest dialog's view tree, so the same text on the screen behind it
     * does not count.
     */
    private fun dialogText(text: String) = textView(text, dialog.window!!.decorView)

    @Test
    fun filterFromASubcategoryAndAgainFromItsProductList() {
        openFilter("Кирпич")
        assertFalse("no brick is black", choice("Чёрный")!!.isEnabled)
        choice("Красный")!!.performClick()
        // Checking a value adds exactly one chip.
        waitFor("chip") { chips == 1 }
        view<View>(R.id.buttonApplyFilter).performClick()
        // The red bricks in this category come to 5 items, and a yellow one must be gone.
        waitFor("red bricks only") { productCount == 5 && isTextShown("Кирпич облицовочный бордовый М150") }
        assertFalse(isTextShown("Кирпич облицовочный жёлтый М150"))
        // ic_selected_filter marks a list with a filter applied. After clearing, the icon goes
        // back to ic_filter.
        assertEquals(R.drawable.ic_selected_filter, filterIcon())

        view<View>(R.id.buttonFilter).performClick()
        // Reopening the filter from the product list shows the filter already on that list.
        waitFor("the list's filter") { choice("Красный")?.isChecked == true }
        view<View>(R.id.clearFilter).performClick()
        waitFor("cleared") { choice("Красный")?.isChecked == false }
        view<View>(R.id.buttonApplyFilter).performClick()
        // Elvis binds before >=, so a missing adapter counts as 0. Fifteen or more means at least
        // a full unfiltered first page is back.
        waitFor("all bricks") { isShown(R.id.paginalRenderView) && productCount ?: 0 >= 15 }
        assertEquals(R.drawable.ic_filter, filterIcon())
    }

    @Test
    fun saveTheFilterAsNewThenUpdateIt() {
        openFilter("Кирпич")
        choice("Полуторный")!!.performClick()
        // The chip text is the row's title and the value joined by ": ".
        waitFor("chip") { isTextShown("Формат: Полуторный") }
        clickText("Сохранить фильтр")
        // A filter not yet saved opens the save dialog on the "Новый" tab.
        waitFor("save dialog") { dialogText("Новый") != null }
        dialog.findViewById<View>(R.id.buttonSaveFilter).performClick()
        // An empty name is refused inside the dialog, and nothing reaches the server.
        waitFor("empty name refused") { dialogText("Введите название фильтра") != null }
        assertTrue(saved.isEmpty())

        dialog.findViewById<EditText>(R.id.editName).setText("Полуторные")
        dialog.findViewById<View>(R.id.buttonSaveFilter).performClick()
        waitFor("saved") { dialogText("Фильтр сохранён") != null }
        assertEquals("Полуторные", saved.single().name)
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After OK, the saved name appears in the field, so this filter is now the selected saved
        // one.
        waitFor("name chosen") { view<EditText>(R.id.editUserFilter).text.toString() == "Полуторные" }

        // The toggle adds a second condition, which shows as a second chip.
        view<View>(R.id.switchFilterToggle).performClick()
        waitFor("chips") { chips == 2 }
        clickText("Сохранить фильтр")
        // With a saved filter selected, the dialog opens on "Обновить" with its name already
        // filled in.
        waitFor("update tab") { dialogText("Обновить") != null }
        assertEquals("Полуторные", dialog.findViewById<EditText>(R.id.editName).text.toString())
        dialog.findViewById<View>(R.id.buttonSaveFilter).performClick()
        waitFor("updated") { dialogText("Фильтр обновлён") != null }
        // The update replaces the stored conditions with the two now chosen, in this order.
        assertEquals(listOf("format", "hollow"), saved.single().conditions.asJsonArray.map { it.asJsonObject["property"].asString })
    }

    @Test
    fun pickASavedFilterAndApplyIt() {
        // Saved for the facing subcategory, which is the list opened below.
        saveRedBricks("brick-facing")
        launchSignedIn()
        clickText("Кирпич")
        clickText("Облицовочный кирпич")
        // Fifteen items is the facing subcategory's first page with no filter.
        waitFor("products") { productCount == 15 }
        view<View>(R.id.buttonFilter).performClick()
        waitFor("filter rows") { isTextShown("Цвет") }
        openUserFilterMenu("Красные")
        // Picking the saved filter fills its values into the rows. It is only applied by the
        // button below.
        waitFor("its values") { choice("Красный")?.isChecked == true }
        assertEquals("Красные", view<EditText>(R.id.editUserFilter).text.toString())
        view<View>(R.id.buttonApplyFilter).performClick()
        // Applying it cuts the 15 items down to the 4 red facing bricks.
        waitFor("red facing bricks") { productCount == 4 && isTextShown("Кирпич облицовочный красный М150") }
    }

    @Test
    fun editASavedFilter() {
        saveRedBricks()
        openFilter("Кирпич")
        openUserFilterMenu("Красные")
        // The edit entry names the filter picked just before, so it only exists after that pick.
        openUserFilterMenu("Изменить «Красные»")
        waitFor("editor") { isShown(R.id.textUserFilterTitle) && isTextShown("Пустотелый") }
        val title = view<EditText>(R.id.textUserFilterTitle)
        assertEquals("Красные", title.text.toString())
        // Save stays disabled until something in the filter changes.
        assertFalse(view<View>(R.id.buttonSaveFilter).isEnabled)

        view<View>(R.id.switchFilterToggle).performClick()
        waitFor("changed") { view<View>(R.id.buttonSaveFilter).isEnabled }
        // A blank name made of a space also disables saving.
        title.setText(" ")
        assertFalse("no empty name", view<View>(R.id.buttonSaveFilter).isEnabled)
        title.setText("Красные пустотелые")
        view<View>(R.id.buttonSaveFilter).performClick()
        waitFor("name dialog") { dialogText("Обновить") != null }
        dialog.findViewById<View>(R.id.buttonSaveFilter).performClick()
        waitFor("updated") { dialogText("Фильтр обновлён") != null }
        dialog.cancel() // back, not OK

        // The editor hands back to the filter screen with the edited filter's two conditions as
        // chips.
        waitFor("back on the filter") { isShown(R.id.editUserFilter) && chips == 2 }
        assertEquals("Красные пустотелые", view<EditText>(R.id.editUserFilter).text.toString())
        assertEquals("Красные пустотелые", saved.single().name)
        // The saved filter now holds the red colour and the toggled condition.
        assertEquals(2, saved.single().conditions.asJsonArray.size())
    }

    @Test
    fun theEditorDisablesAnUnavailableSingleBoxAndTakesARangeWithoutAMinimum() {
        saveRedBricks()
        // GetProductFilters is replaced with two rows: a checkbox marked unavailable and a range
        // that has only a maximum.
        server.method("GetProductFilters") {
            mapOf(
                "filters" to listOf(
                    mapOf("id" to "stock", "type" to "checkbox", "title" to "В наличии"),
                    mapOf("id" to "length", "type" to "range", "title" to "Длина, мм", "max" to 250)
                ),
                "unavailableFilters" to listOf(mapOf("id" to "stock"))
            )
        }
        launchSignedIn()
        clickText("Кирпич")
        clickText("Фильтр по параметрам")
        waitFor("filter rows") { isTextShown("Длина, мм") }
        openUserFilterMenu("Красные")
        openUserFilterMenu("Изменить «Красные»")
        // The range shows its maximum of 250 as "250.0" and, with no minimum given, "0.0" (checked
        // below).
        waitFor("editor") { isShown(R.id.textUserFilterTitle) && isTextShown("250.0") }
        // The checkbox row is found through its id used as the view tag, and it is disabled
        // because it is listed as unavailable.
        assertFalse(view<View>(R.id.viewFilter).findViewWithTag<View>("stock").isEnabled)
        assertTrue(isTextShown("0.0"))
    }

    @Test
    fun clearAndRemoveASavedFilterAfterConfirming() {
        saveRedBricks()
        openFilter("Кирпич")
        openUserFilterMenu("Красные")
        openUserFilterMenu("Изменить «Красные»")
        waitFor("editor") { isShown(R.id.textUserFilterTitle) && isTextShown("Красный") }
        // Clearing removes every chip in the editor. The next steps show the saved filter itself
        // is still there.
        view<View>(R.id.clearFilter).performClick()
        waitFor("no values") { chips == 0 }

        view<View>(R.id.buttonRemoveFilter).performClick()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(1, saved.size)
        view<View>(R.id.buttonRemoveFilter).performClick()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the removal is confirmed, the editor returns to the filter screen with the
        // saved-filter field empty.
        waitFor("back on the filter") { isShown(R.id.editUserFilter) }
        assertTrue(saved.isEmpty())
        assertEquals("", view<EditText>(R.id.editUserFilter).text.toString())
    }
}
