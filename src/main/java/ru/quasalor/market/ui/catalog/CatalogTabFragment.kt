/*
 * Catalog tab flow: a BaseFlowFragment whose first screen is Screens.CatalogMainScreen.
 */
package ru.quasalor.market.ui.catalog

import ru.quasalor.market.Screens
import ru.quasalor.market.ui._global.BaseFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class CatalogTabFragment : BaseFlowFragment() {
    override fun getLaunchScreen(): SupportAppScreen = Screens.CatalogMainScreen
}
