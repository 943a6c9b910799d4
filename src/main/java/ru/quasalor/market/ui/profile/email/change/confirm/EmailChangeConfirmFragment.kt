/*
 * Confirms an email change with a code: it shows the target email, takes a four-character code and
 * reports it to the presenter. The code lifetime and the email arrive as fragment arguments set by
 * getInstance. The lifetime is also bound into the fragment's DI scope as a PrimitiveWrapper, so
 * objects resolved from that scope can be injected with it. The presenter then drives the screen
 * through the show methods, switching between the remaining-time text, the resend button and the
 * two progress indicators.
 */
package ru.quasalor.market.ui.profile.email.change.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentEmailChangeConfirmBinding
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter
import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.hideKeyboard
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import toothpick.Scope
import toothpick.config.Module

class EmailChangeConfirmFragment : BaseFragment(R.layout.fragment_email_change_confirm), EmailChangeConfirmView {

    companion object {
        private const val ARG_TTL = "ttl"
        private const val ARG_EMAIL = "email"

        fun getInstance(ttl: Long, email: String): EmailChangeConfirmFragment {
            return EmailChangeConfirmFragment().apply {
                arguments = bundleOf(
                    ARG_TTL to ttl,
                    ARG_EMAIL to email
                )
            }
        }
    }

    private val binding by viewBinding(FragmentEmailChangeConfirmBinding::bind)

    @InjectPresenter
    lateinit var presenter: EmailChangeConfirmPresenter

    /**
     * Bundle.getLong returns 0 for an absent key, so the exception is thrown only when no
     * arguments bundle is attached at all.
     */
    private val ttl: Long get() {
        return arguments?.getLong(ARG_TTL)
            ?: throw IllegalArgumentException("Ttl not found")
    }

    private val email: String get() {
        // getString can return null, so this throws if either the bundle or the email key is
        // missing.
        return arguments?.getString(ARG_EMAIL)
            ?: throw IllegalArgumentException("Email not found")
    }

    /**
     * Reading ttl here requires the arguments to be set before the scope is built, as getInstance
     * does. The value is bound as a fixed instance for the life of the scope.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                bind(PrimitiveWrapper::class.java)
                    .toInstance(PrimitiveWrapper(ttl))
            }
        })
    }

    @ProvidePresenter
    fun providePresenter(): EmailChangeConfirmPresenter {
        return scope.getInstance(EmailChangeConfirmPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textDescription.text = getString(R.string.email_change_confirm_description, email)
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        binding.buttonCancel.setOnClickListener {
            presenter.onCancelClicked()
        }
        binding.buttonResendCode.setOnClickListener {
            presenter.onResendClicked()
        }
        // Submission is automatic because onTextChanged runs after every edit. Typing 1, 12 and
        // 123 does nothing, and 1234 calls onCodeEntered. Deleting a digit and typing a fourth
        // again submits once more.
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val code = s.toString()
                if (code.length == 4) {
                    presenter.onCodeEntered(code)
                    hideKeyboard()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Each call also makes the text visible again after the resend or confirm states have hidden
     * it.
     */
    override fun showTtl(seconds: Long) {
        binding.textTimeRemaining.text = getString(R.string.email_change_confirm_time_remaining, seconds)
        binding.textTimeRemaining.visible()
    }

    override fun showConfirmProgress(isVisible: Boolean) {
        with(binding) {
            editCode.isEnabled = !isVisible
            if (isVisible) {
                // While confirming, the countdown and the resend area are hidden, so a resend
                // cannot be started during the check.
                textTimeRemaining.invisible()
                viewConfirmProgress.visible()
                viewResend.invisible()
            } else {
                viewConfirmProgress.gone()
                viewResend.visible()
            }
        }
    }

    /**
     * Showing resend replaces the countdown text in the same spot. Hiding removes only the button
     * and leaves the countdown as it is.
     */
    override fun showResendCode(isVisible: Boolean) {
        if (isVisible) {
            binding.textTimeRemaining.invisible()
            binding.buttonResendCode.visible()
        } else {
            binding.buttonResendCode.gone()
        }
    }

    /**
     * The progress indicator takes the resend button's place. Hiding it does not bring the button
     * back, which is left to showResendCode.
     */
    override fun showResendProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonResendCode.gone()
            binding.viewResendProgress.visible()
        } else {
            binding.viewResendProgress.gone()
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
