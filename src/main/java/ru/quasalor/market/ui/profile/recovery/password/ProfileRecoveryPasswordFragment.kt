/*
 * Screen where the user sets a new password, with a confirmation, at the end of profile recovery
 * for a given phone. The phone arrives in the arguments bundle and is bound as a plain String into
 * the Toothpick scope that also supplies the presenter. onViewCreated wires the app bar elevation,
 * the per-field error listeners and the button handlers, in that order. Both the set-password
 * button and the keyboard done action on the confirm field send the two entered texts to the
 * presenter. The presenter answers through the ProfileRecoveryPasswordView callbacks for progress,
 * field errors and messages.
 */
package ru.quasalor.market.ui.profile.recovery.password

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProfileRecoveryPasswordBinding
import ru.quasalor.market.presentation.profile.recovery.password.ProfileRecoveryPasswordPresenter
import ru.quasalor.market.presentation.profile.recovery.password.ProfileRecoveryPasswordView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.createErrorChangeListener
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.hideKeyboard
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.setOnDoneAction
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.toPx
import ru.quasalor.market.util.visible
import toothpick.Scope
import toothpick.config.Module

class ProfileRecoveryPasswordFragment :
    BaseFragment(R.layout.fragment_profile_recovery_password),
    ProfileRecoveryPasswordView {
    companion object {
        private const val ARG_PHONE = "phone"

        /**
         * Keeps the phone in the arguments bundle so the phone getter can read it back after
         * recreation.
         */
        fun getInstance(phone: String): ProfileRecoveryPasswordFragment {
            return ProfileRecoveryPasswordFragment().apply {
                arguments = bundleOf(ARG_PHONE to phone)
            }
        }
    }

    /**
     * Throws when there is no arguments bundle or the bundle holds no phone string.
     */
    private val phone: String
        get() = arguments?.getString(ARG_PHONE) ?: throw IllegalArgumentException("Phone not found")

    @InjectPresenter
    lateinit var presenter: ProfileRecoveryPasswordPresenter

    @ProvidePresenter
    fun providePresenter(): ProfileRecoveryPasswordPresenter =
        scope.getInstance(ProfileRecoveryPasswordPresenter::class.java)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Binds the String type itself, so any String requested from this scope resolves to the
        // phone.
        scope.installModules(object : Module() {
            init {
                bind(String::class.java).toInstance(phone)
            }
        })
    }

    private val binding: FragmentProfileRecoveryPasswordBinding by viewBinding(
        FragmentProfileRecoveryPasswordBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAppbar()
        initErrorsListeners()
        initClickListeners()
    }

    override fun showSetPasswordProgress(isVisible: Boolean) {
        // Both fields are locked while the request runs. The button is made invisible rather than
        // gone, so it keeps its layout space while the progress view is shown.
        binding.editPassword.isEnabled = !isVisible
        binding.editPasswordConfirm.isEnabled = !isVisible

        if (isVisible) {
            binding.buttonSetPassword.invisible()
            binding.viewSetPasswordProgress.visible()
        } else {
            binding.viewSetPasswordProgress.gone()
            binding.buttonSetPassword.visible()
        }
    }

    override fun showFieldsHasError(
        passwordHasError: Boolean,
        passwordConfirmHasError: Boolean
    ) {
        // Errors are only set here. A false flag leaves any earlier error on that field untouched.
        if (passwordHasError) {
            binding.tilPassword.error = getString(R.string.sign_up_error_password)
        }

        if (passwordConfirmHasError) {
            binding.tilPasswordConfirm.error = getString(R.string.sign_up_error_password_confirm)
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun initAppbar() {
        // Elevate the app bar only while the content is scrolled away from the top
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { view, _, _, _, _ ->
            if (view.canScrollVertically(-1)) {
                // canScrollVertically(-1) is true whenever the content can still scroll upward,
                // meaning it is not at its top.
                binding.appbar.elevation = 8.toPx().toFloat()
            } else {
                binding.appbar.elevation = 0f
            }
        })
    }

    private fun initErrorsListeners() {
        with(binding) {
            // Each field gets a listener built from its own layout: tilPassword is paired with
            // editPassword, and tilPasswordConfirm with editPasswordConfirm.
            editPassword.addTextChangedListener(tilPassword.createErrorChangeListener())
            editPasswordConfirm.addTextChangedListener(tilPasswordConfirm.createErrorChangeListener())
        }
    }

    private fun initClickListeners() {
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }

        binding.buttonCancel.setOnClickListener {
            presenter.onCancelClicked()
        }

        // Routing the done action through performClick makes the keyboard action take exactly the
        // same path as tapping the button.
        binding.editPasswordConfirm.setOnDoneAction {
            binding.buttonSetPassword.performClick()
        }

        binding.buttonSetPassword.setOnClickListener {
            // The fragment does no checking of its own and passes both raw texts, in this order,
            // to the presenter.
            hideKeyboard()
            presenter.onChangePasswordClicked(
                binding.editPassword.text.toString(),
                binding.editPasswordConfirm.text.toString()
            )
        }
    }
}
