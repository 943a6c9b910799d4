package ru.quasalor.market

import ru.quasalor.market.ui.splash.SplashFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object Screens {

    object SplashScreen : SupportAppScreen() {
        override fun getFragment() = SplashFragment.getInstance()
    }
}
