/*
 * Checks how the contract is chosen after sign-in and changed from the drawer, by reading the
 * server's selected contract for each account. drawerContract reads the contract number the drawer
 * shows.
 */
package ru.quasalor.market.ui.common.contract

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quasalor.market.AppTest
import ru.quasalor.market.R

@RunWith(RobolectricTestRunner::class)
class ContractTest : AppTest() {

    private fun drawerContract() = view<TextView>(R.id.textContractNumber).text.toString()

    @Test
    fun anAccountWithContractsPicksOneAfterSignInAndTheDrawerChangesIt() {
        // The helper signs in and picks the contract with this number. The account looked up next
        // is the one whose selection is checked.
        launchSignedInWithContract("№27/2024")
        val account = server.accounts.byPhone("79000000002")!!
        // "c2" is the server id of "№27/2024", and "c1" further down is the id of "№15/2024".
        assertEquals("c2", server.contracts.selected[account])
        waitFor("contract in the drawer") { drawerContract() == "№27/2024" }
        assertEquals("ИП Смирнова О. А.", view<TextView>(R.id.textContractOrganization).text.toString())

        view<View>(R.id.buttonContract).performClick()
        clickText("№15/2024")
        // The new choice only takes effect on "Выбрать", which returns to the main screen.
        clickText("Выбрать")
        waitFor("main screen with the new contract") { isShown(R.id.bottomMenu) && drawerContract() == "№15/2024" }
        assertEquals("c1", server.contracts.selected[account])
    }

    @Test
    fun anAccountWithoutContractsGoesStraightToMain() {
        launchSignedIn()
        waitFor("no contract in the drawer") { drawerContract() == "Без договора" }
        // An account without contracts stores no selection and the drawer shows "Без договора".
        assertTrue(server.contracts.selected.isEmpty())
    }
}
