package ru.quasalor.market.model.system.flow

import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The router of one flow; startFlow and newRootFlow open a screen on the app's router, above the flow.
 */
class FlowRouter(private val appRouter: Router) : Router() {

    fun startFlow(screen: SupportAppScreen) = appRouter.navigateTo(screen)

    fun newRootFlow(screen: SupportAppScreen) = appRouter.newRootScreen(screen)

    fun finishFlow() = appRouter.exit()
}
