/*
 * Goes from sign-in to sign-up, then opens each of the three consent links in the accept-rules
 * text in turn. For each it checks the web screen's title and the URL the WebView loaded, then
 * goes back to sign-up.
 */
package ru.quasalor.market.ui.web

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.quasalor.market.AppTest
import ru.quasalor.market.R

@RunWith(RobolectricTestRunner::class)
class LegalPagesTest : AppTest() {

    @Test
    fun theSignUpConsentLinksOpenTheConfigurationPages() {
        server.start()
        launch()
        chooseRegion()
        waitFor("sign-in") { isShown(R.id.buttonSignUp) }
        view<View>(R.id.buttonSignUp).performClick()
        waitFor("sign-up") { isShown(R.id.checkSignUpAcceptRules) }
        // The titles and paths follow the order in which the links appear in the text, and the
        // third title keeps its line break.
        val pages = listOf(
            "Лицензионное соглашение" to "pages/privacy-policy",
            "Пользовательское соглашение" to "pages/service-terms",
            "Согласие на обработку\nперсональных данных" to "pages/pda"
        )
        pages.forEachIndexed { index, (title, page) ->
            val rules = view<TextView>(R.id.textSignUpAcceptRules)
            val text = rules.text as Spanned
            // The spans are sorted by their start offset, so index i picks the i-th link as it
            // reads in the text rather than in span storage order.
            text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }[index].onClick(rules)
            waitFor("web page") { isShown(R.id.webView) }
            assertTrue(isTextShown(title))
            // shadowOf gives Robolectric's record of the last URL this WebView was asked to load.
            assertEquals(server.baseUrl + page, shadowOf(view<WebView>(R.id.webView)).lastLoadedUrl)
            view<View>(R.id.buttonBack).performClick()
            waitFor("sign-up") { isShown(R.id.checkSignUpAcceptRules) }
        }
    }
}
