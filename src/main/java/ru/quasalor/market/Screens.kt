package ru.quasalor.market

import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.ui.contacts.main.ContactsMainFragment
import ru.quasalor.market.ui.contacts.region.ContactsRegionFragment
import ru.quasalor.market.ui.main.MainFragment
import ru.quasalor.market.ui.sign.SignFlowFragment
import ru.quasalor.market.ui.sign.`in`.SignInFragment
import ru.quasalor.market.ui.splash.SplashFragment
import ru.quasalor.market.ui.web.WebType
import ru.quasalor.market.ui.web.WebViewFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object Screens {

    object SplashScreen : SupportAppScreen() {
        override fun getFragment() = SplashFragment.getInstance()
    }

    object SignFlowScreen : SupportAppScreen() {
        override fun getFragment() = SignFlowFragment()
    }

    object SignInScreen : SupportAppScreen() {
        override fun getFragment() = SignInFragment.getInstance()
    }

    object MainScreen : SupportAppScreen() {
        override fun getFragment() = MainFragment.getInstance()
    }

    class WebViewScreen(private val webType: WebType, private val url: String) : SupportAppScreen() {
        override fun getFragment() = WebViewFragment.getInstance(webType, url)
    }

    object ContactsMainScreen : SupportAppScreen() {
        override fun getFragment() = ContactsMainFragment.getInstance()
    }

    class ContactsRegionScreen(private val region: ContactRegion) : SupportAppScreen() {
        override fun getFragment() = ContactsRegionFragment.getInstance(region)
    }
}
