package ru.quasalor.market.ui.sign

import ru.quasalor.market.Screens
import ru.quasalor.market.ui._global.BaseFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SignFlowFragment : BaseFlowFragment() {

    override fun getLaunchScreen(): SupportAppScreen = Screens.SignInScreen
}
