/*
 * A tab flow container whose navigation stack starts on the order main screen.
 */
package ru.quasalor.market.ui.order

import ru.quasalor.market.Screens
import ru.quasalor.market.ui._global.BaseFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderTabFragment : BaseFlowFragment() {

    override fun getLaunchScreen(): SupportAppScreen = Screens.OrderMainScreen
}
