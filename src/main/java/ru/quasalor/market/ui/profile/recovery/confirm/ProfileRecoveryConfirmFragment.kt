/*
 * Screen where the user enters a four-character code sent to a phone during profile recovery. The
 * phone and a ttl value travel in the arguments bundle. The ttl is wrapped in PrimitiveWrapper and
 * bound into the fragment's Toothpick scope, which also supplies the presenter. Back, cancel,
 * resend and the typed code are all forwarded to the presenter. The presenter drives the screen
 * back through the ProfileRecoveryConfirmView callbacks, which swap the timer, progress and resend
 * views, and a success dialog ends the flow when it is dismissed.
 */
package ru.quasalor.market.ui.profile.recovery.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProfileRecoveryConfirmBinding
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.presentation.profile.recovery.confirm.ProfileRecoveryConfirmPresenter
import ru.quasalor.market.presentation.profile.recovery.confirm.ProfileRecoveryConfirmView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.hideKeyboard
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible
import toothpick.Scope
import toothpick.config.Module

class ProfileRecoveryConfirmFragment :
    BaseFragment(R.layout.fragment_profile_recovery_confirm),
    ProfileRecoveryConfirmView {
    companion object {
        private const val ARG_TTL = "ttl"
        private const val ARG_PHONE = "phone"

        /**
         * Stores both values in the arguments bundle so they survive fragment recreation and can
         * be read back by the ttl and phone getters.
         */
        fun getInstance(ttl: Long, phone: String): ProfileRecoveryConfirmFragment {
            return ProfileRecoveryConfirmFragment().apply {
                arguments = bundleOf(
                    ARG_TTL to ttl,
                    ARG_PHONE to phone
                )
            }
        }
    }

    /**
     * Read from the arguments on every access. It throws only when there is no arguments bundle at
     * all, since getLong returns 0 for a missing key.
     */
    private val ttl: Long
        get() = arguments?.getLong(ARG_TTL) ?: throw IllegalArgumentException("Ttl not found")

    /**
     * Throws when there is no arguments bundle or the bundle holds no phone string.
     */
    private val phone: String
        get() = arguments?.getString(ARG_PHONE) ?: throw IllegalArgumentException("Phone not found")

    @InjectPresenter
    lateinit var presenter: ProfileRecoveryConfirmPresenter

    @ProvidePresenter
    fun providePresenter(): ProfileRecoveryConfirmPresenter =
        scope.getInstance(ProfileRecoveryConfirmPresenter::class.java)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Makes the ttl injectable in this scope as a PrimitiveWrapper, so objects built from the
        // scope can receive it without reading the arguments themselves.
        scope.installModules(object : Module() {
            init {
                bind(PrimitiveWrapper::class.java)
                    .toInstance(PrimitiveWrapper(ttl))
            }
        })
    }

    private val binding: FragmentProfileRecoveryConfirmBinding by viewBinding(
        FragmentProfileRecoveryConfirmBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The phone fills the format placeholder of the description string.
        binding.textDescription.text =
            getString(R.string.sign_recovery_confirm_description, phone)

        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }

        binding.buttonCancel.setOnClickListener {
            presenter.onCancelClicked()
        }

        binding.buttonResendCode.setOnClickListener {
            presenter.onResendClicked()
        }

        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val code = s.toString()
                // The code is submitted as soon as all four characters are entered
                if (code.length == 4) {
                    presenter.onCodeEntered(code)
                    hideKeyboard()
                }
            }
        })
    }

    override fun showTtl(seconds: Long) {
        binding.textTimeRemaining.text =
            getString(R.string.sign_recovery_confirm_time_remaining, seconds)
        binding.textTimeRemaining.visible()
    }

    override fun showConfirmProgress(isVisible: Boolean) {
        // The code field is locked while a confirmation runs. When progress ends, the timer text
        // stays invisible; only the next showTtl call makes it visible again.
        binding.editCode.isEnabled = !isVisible

        if (isVisible) {
            binding.textTimeRemaining.invisible()
            binding.viewConfirmProgress.visible()
            binding.viewResend.invisible()
        } else {
            binding.viewConfirmProgress.gone()
            binding.viewResend.visible()
        }
    }

    override fun showResendCode(isVisible: Boolean) {
        // Hiding the button does not bring the timer back; only showTtl makes it visible.
        if (isVisible) {
            binding.textTimeRemaining.invisible()
            binding.buttonResendCode.visible()
        } else {
            binding.buttonResendCode.gone()
        }
    }

    override fun showResendProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonResendCode.gone()
            binding.viewResendProgress.visible()
        } else {
            binding.viewResendProgress.gone()
        }
    }

    override fun showSuccess() {
        // The OK button has no handler of its own. finishFlow therefore runs from the dismiss
        // listener on any dismissal, whether by OK, back or a tap outside the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.recovery_success_title))
            .setMessage(getString(R.string.profile_recovery_success_message))
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener {
                presenter.finishFlow()
            }
            .show()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Both the hardware back action and the on-screen back button end up here, so the presenter
     * alone decides where back leads.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
