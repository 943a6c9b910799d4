package ru.quasalor.market.ui.sign

import ru.quasalor.market.Screens
import ru.quasalor.market.model.data.storage.Prefs
import ru.quasalor.market.ui._global.BaseFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Starts on the region picker until a region has been picked, then on sign-in.
 */
class SignFlowFragment : BaseFlowFragment() {

    override fun getLaunchScreen(): SupportAppScreen =
        if (scope.getInstance(Prefs::class.java).regionId == null) {
            Screens.RegionScreen(null, Screens.RegionScreen.Type.SIGN_IN)
        } else {
            Screens.SignInScreen
        }
}
