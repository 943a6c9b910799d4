/*
 * Favorites tab flow: a BaseFlowFragment whose first screen is Screens.FavoriteMainScreen.
 */
package ru.quasalor.market.ui.favorite

import ru.quasalor.market.Screens
import ru.quasalor.market.ui._global.BaseFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class FavoriteTabFragment : BaseFlowFragment() {
    override fun getLaunchScreen(): SupportAppScreen = Screens.FavoriteMainScreen
}
