/*
 * Hosts a flow whose first screen receives the phone number passed in through getInstance's
 * arguments.
 */
package ru.quasalor.market.ui.profile.recovery

import androidx.core.os.bundleOf
import ru.quasalor.market.Screens
import ru.quasalor.market.ui._global.BaseFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The password change from the profile: the new password, then the code.
 */
class ProfileRecoveryFlowFragment : BaseFlowFragment() {

    /**
     * Throws if the fragment was created without getInstance, as the phone argument is then
     * missing.
     */
    override fun getLaunchScreen(): SupportAppScreen =
        Screens.ProfileRecoveryPasswordScreen(requireArguments().getString(ARG_PHONE)!!)

    companion object {
        private const val ARG_PHONE = "phone"

        fun getInstance(phone: String) = ProfileRecoveryFlowFragment().apply {
            arguments = bundleOf(ARG_PHONE to phone)
        }
    }
}
