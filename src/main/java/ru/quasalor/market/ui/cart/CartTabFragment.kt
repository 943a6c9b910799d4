/*
 * Hosts the cart tab as a flow fragment whose first screen is Screens.CartMainScreen.
 */
package ru.quasalor.market.ui.cart

import ru.quasalor.market.Screens
import ru.quasalor.market.ui._global.BaseFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class CartTabFragment : BaseFlowFragment() {

    override fun getLaunchScreen(): SupportAppScreen = Screens.CartMainScreen
}
