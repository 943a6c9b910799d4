/*
 * Exercises the catalog tab against the stub server: root categories, search, going into
 * subcategories and product lists, promotions, and error views with retry. A failure is produced
 * by replacing one server method with a handler that throws RpcError. server.catalog.register()
 * then restores the catalog handlers before the retry or the next search. Each test launches
 * signed in on its own and shares nothing with the others.
 */
package ru.quasalor.market.ui.catalog

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import stubs.server.RpcError

@RunWith(RobolectricTestRunner::class)
class CatalogTest : AppTest() {

    @Test
    fun rootCategoriesAndSearch() {
        launchSignedIn()
        waitFor("root categories") { isTextShown("Кирпич") && isTextShown("Сухие смеси") }
        // Subcategories are not listed at the root level.
        assertFalse(isTextShown("Облицовочный кирпич"))

        // Search goes through GetCategoryList, so failing that method makes the next search show
        // the server's message.
        server.method("GetCategoryList") { throw RpcError(500, "Каталог недоступен") }
        view<EditText>(R.id.editSearch).setText("кирп")
        waitFor("search error") { isTextShown("Каталог недоступен") }
        // Once the handlers are restored, the next text change searches again and succeeds.
        server.catalog.register()
        view<EditText>(R.id.editSearch).setText("штукатур")
        waitFor("found category") { isTextShown("Штукатурки") && !isTextShown("Кирпич") }
        // Clearing the text returns to the root categories, not to the earlier results.
        view<EditText>(R.id.editSearch).setText("")
        waitFor("root categories again") { isTextShown("Кирпич") && !isTextShown("Штукатурки") }

        clickText("Кирпич")
        waitFor("subcategories") { isTextShown("Облицовочный кирпич") }
        view<View>(R.id.buttonBack).performClick()
        // Waiting for the progress view to go away as well makes sure the reload after going back
        // has finished.
        waitFor("root categories after back") { isTextShown("Сухие смеси") && !isShown(R.id.viewProgress) }
    }

    @Test
    fun loadErrorShowsTheServerMessageAndRetryLoads() {
        // The failure is set before launch, so the very first category load fails.
        server.method("GetCategoryList") { throw RpcError(500, "Каталог недоступен") }
        launchSignedIn()
        waitFor("error view") { isShown(R.id.viewError) && isTextShown("Каталог недоступен") }

        server.catalog.register()
        view<View>(R.id.buttonErrorRetry).performClick()
        waitFor("categories") { isTextShown("Кирпич") && !isShown(R.id.viewError) }
    }

    @Test
    fun theCategoriesStayWithoutThePromotionsTileWhenOnlyThePromotionsFail() {
        server.method("GetPromotionList") { throw RpcError(500, "Акции недоступны") }
        launchSignedIn()
        waitFor("root categories") { isTextShown("Кирпич") }
        // When only GetPromotionList fails, the promotions tile is dropped while the categories
        // stay and no error view appears.
        assertFalse(isTextShown("Акции") || isShown(R.id.viewError))
    }

    @Test
    fun promotionTileOpensThePromotionsAndOne() {
        launchSignedIn()
        clickText("Акции")
        clickText("Весна приходит вместе со скидками!")
        waitFor("promotion page") { isShown(R.id.textDescriptionPromo) }
        assertTrue(isTextShown("Скидки на облицовочный кирпич до конца месяца."))
    }

    @Test
    fun aCategoryOpensItsChildrenAndALeafItsProducts() {
        launchSignedIn()
        clickText("Кирпич")
        waitFor("subcategories") { isTextShown("Облицовочный кирпич") && isTextShown("Рядовой кирпич") }
        // A category with children offers the filter by parameters.
        assertTrue(isShown(R.id.buttonFilterByParameters))

        clickText("Рядовой кирпич")
        waitFor("products") { isTextShown("Кирпич рядовой полнотелый М200") }
        // The product list keeps the parent category's title on screen and offers the plain filter
        // button.
        assertTrue(isTextShown("Кирпич") && isShown(R.id.buttonFilter))
    }
}
