/*
 * Runs the main screen through its tabs, through the drawer's privacy policy page, and through a
 * token the server no longer accepts. Each test signs in first. The second test sends a raw
 * request through the app's API and hands its error to the app's error handler.
 */
package ru.quasalor.market.ui.main

import android.view.View
import android.webkit.WebView
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.quasalor.market.AppTest
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.model.data.server.LsrApi
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.presentation._global.ErrorHandler

@RunWith(RobolectricTestRunner::class)
class MainTest : AppTest() {

    @Test
    fun tabsSwitchAndTheDrawerOpensThePrivacyPolicy() {
        launchSignedIn()
        assertTrue(view<View>(R.id.tabCatalog).isSelected)
        view<View>(R.id.tabOrder).performClick()
        assertTrue(view<View>(R.id.tabOrder).isSelected)
        assertFalse(view<View>(R.id.tabCatalog).isSelected)

        // The drawer is opened through the main fragment, taken as the activity's first fragment,
        // rather than by a gesture.
        activity.supportFragmentManager.fragments.first().withMainFragment { openMainMenu() }
        view<View>(R.id.buttonPrivacyPolicy).performClick()
        waitFor("web page") { isShown(R.id.webView) }
        // The page URL is the test server's base URL plus the page path, and the WebView is
        // checked by the URL it last loaded.
        assertEquals(server.baseUrl + "pages/privacy-policy", shadowOf(view<WebView>(R.id.webView)).lastLoadedUrl)

        view<View>(R.id.buttonBack).performClick()
        waitFor("main screen") { isShown(R.id.bottomMenu) }
    }

    @Test
    fun aRefusedTokenLeadsBackToSignIn() {
        launchSignedIn()
        // With every server token removed, the next request made with the stored token is refused.
        server.accounts.tokens.clear()
        instance(LsrApi::class.java).rpcRequest(LsrRpcRequest("GetAccount", emptyMap<String, Any>()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { instance(ErrorHandler::class.java).proceed(it) })
        waitFor("sign-in") { isShown(R.id.buttonSignIn) }
        assertNull(instance(AuthHolder::class.java).token)
    }
}
