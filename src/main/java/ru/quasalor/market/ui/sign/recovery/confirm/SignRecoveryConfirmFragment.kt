/*
 * Shows the screen where the user types the recovery code sent to a phone and passes that input to
 * SignRecoveryConfirmPresenter, which drives the screen back through the SignRecoveryConfirmView
 * methods. The ttl and phone travel in the fragment arguments set by getInstance. The phone fills
 * the description text, and the ttl is bound into the dependency scope inside a PrimitiveWrapper,
 * so the presenter taken from that scope can receive it. The show methods only switch the
 * visibility and enabled state of views, so the order of presenter calls decides what is on
 * screen.
 */
package ru.quasalor.market.ui.sign.recovery.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSignRecoveryConfirmBinding
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.presentation.sign.recovery.confirm.SignRecoveryConfirmPresenter
import ru.quasalor.market.presentation.sign.recovery.confirm.SignRecoveryConfirmView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.hideKeyboard
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

import toothpick.Scope
import toothpick.config.Module

class SignRecoveryConfirmFragment : BaseFragment(R.layout.fragment_sign_recovery_confirm), SignRecoveryConfirmView {

    companion object {
        private const val ARG_TTL = "ttl"
        private const val ARG_PHONE = "phone"

        /**
         * Both values must be passed here, because the lazy properties below throw
         * IllegalArgumentException when the arguments bundle is missing.
         */
        fun getInstance(ttl: Long, phone: String) = SignRecoveryConfirmFragment().apply {
            arguments = bundleOf(ARG_TTL to ttl, ARG_PHONE to phone)
        }
    }

    private val binding: FragmentSignRecoveryConfirmBinding by viewBinding(FragmentSignRecoveryConfirmBinding::bind)

    @InjectPresenter
    lateinit var presenter: SignRecoveryConfirmPresenter

    /**
     * Read lazily on first use, and installModules reads it, so the arguments must already be set
     * when the scope is built.
     */
    private val ttl: Long by lazy {
        arguments?.getLong(ARG_TTL) ?: throw IllegalArgumentException("Ttl not found")
    }

    private val phone: String by lazy {
        arguments?.getString(ARG_PHONE) ?: throw IllegalArgumentException("Phone not found")
    }

    @ProvidePresenter
    fun providePresenter(): SignRecoveryConfirmPresenter = scope.getInstance(SignRecoveryConfirmPresenter::class.java)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // Any class in this scope that requests a PrimitiveWrapper receives this single
                // instance holding the ttl.
                bind(PrimitiveWrapper::class.java).toInstance(PrimitiveWrapper(ttl))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textDescription.text = getString(R.string.sign_recovery_confirm_description, phone)

        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonCancel.setOnClickListener { presenter.onCancelClicked() }
        binding.buttonResendCode.setOnClickListener { presenter.onResendClicked() }

        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val code = s.toString()
                // A complete code is submitted as soon as its fourth digit is typed
                if (code.length == 4) {
                    presenter.onCodeEntered(code)
                    hideKeyboard()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun showTtl(seconds: Long) {
        binding.textTimeRemaining.run {
            // Each call overwrites the text and makes it visible, so repeated calls can update a
            // countdown in place.
            text = getString(R.string.sign_recovery_confirm_time_remaining, seconds)
            visible()
        }
    }

    override fun showConfirmProgress(isVisible: Boolean) {
        // The code field stays locked while confirmation runs. Hiding the progress does not bring
        // textTimeRemaining back; it stays hidden until showTtl is called again.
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
        if (isVisible) {
            // The timer and the resend button take turns. Showing the button hides the timer, and
            // only showTtl makes the timer visible again.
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
            // Hiding this progress leaves buttonResendCode gone, and it comes back only through
            // showResendCode(true).
            binding.viewResendProgress.gone()
        }
    }

    override fun showSuccess() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.recovery_success_title))
            .setMessage(getString(R.string.recovery_success_message))
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { presenter.backToSignIn() }
            .show()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * The back button in the layout calls this too, so a tap and a system back take the same path.
     */
    override fun onBackPressed() = presenter.onBackPressed()
}
