/*
 * A tab flow container whose navigation stack starts on the profile main screen.
 */
package ru.quasalor.market.ui.profile

import ru.quasalor.market.Screens
import ru.quasalor.market.ui._global.BaseFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ProfileTabFragment : BaseFlowFragment() {
    override fun getLaunchScreen(): SupportAppScreen = Screens.ProfileMainScreen
}
