/*
 * Shows the sign-up code confirmation screen as a Moxy view: it reads the code lifetime and phone
 * number from its arguments, puts the lifetime into its Toothpick scope, and forwards user actions
 * to the presenter taken from that scope. Text in the code field is submitted once it reaches four
 * characters. The presenter updates the screen through the show callbacks, which swap the
 * countdown, the confirm progress, the resend button and the resend progress. Several of these
 * callbacks hide a view without bringing it back, so the order of the presenter's calls decides
 * what reappears.
 */
package ru.quasalor.market.ui.sign.up.confirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.presentation.sign.up.confirm.SignUpConfirmPresenter
import ru.quasalor.market.presentation.sign.up.confirm.SignUpConfirmView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.databinding.FragmentSignUpConfirmBinding
import ru.quasalor.market.di.PrimitiveWrapper
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.hideKeyboard
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible
import toothpick.Scope
import toothpick.config.Module

class SignUpConfirmFragment :
    BaseFragment(R.layout.fragment_sign_up_confirm),
    SignUpConfirmView {

    companion object {

        private const val ARG_TTL = "ttl"
        private const val ARG_PHONE = "phone"

        /**
         * Both values go into the argument Bundle, so they survive when the fragment is recreated;
         * the getters below read them back on every access.
         */
        fun getInstance(ttl: Long, phone: String): SignUpConfirmFragment {
            return SignUpConfirmFragment().apply {
                arguments = bundleOf(ARG_TTL to ttl, ARG_PHONE to phone)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: SignUpConfirmPresenter

    private val binding by viewBinding(FragmentSignUpConfirmBinding::bind)

    /**
     * This throws only when arguments is null, because Bundle.getLong gives 0 for a missing key
     * rather than null.
     */
    private val ttl: Long get() = arguments?.getLong(ARG_TTL) ?: throw IllegalArgumentException("Ttl not found")
    /**
     * Bundle.getString gives null for a missing key, so a missing phone throws here.
     */
    private val phone: String get() = arguments?.getString(ARG_PHONE) ?: throw IllegalArgumentException("Phone not found")

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = object : Module() {

            init {
                // Binds the ttl as a PrimitiveWrapper instance in this fragment's scope, which is
                // the same scope providePresenter resolves the presenter from.
                bind(PrimitiveWrapper::class.java).toInstance(PrimitiveWrapper(ttl))
            }
        }
        scope.installModules(module)
    }

    @ProvidePresenter
    fun providePresenter(): SignUpConfirmPresenter {
        return scope.getInstance(SignUpConfirmPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textDescription.text = getString(R.string.sign_up_confirm_description, phone)
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonCancel.setOnClickListener { presenter.onCancelClicked() }
        binding.buttonResendCode.setOnClickListener { presenter.onResendClicked() }
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every edit, so the code is submitted each time the text becomes
                // exactly four characters long. For example, deleting one digit and typing it
                // again submits the code a second time; text longer than four characters is never
                // submitted.
                s.toString().also {
                    // Submit as soon as the four-character code is complete
                    if (it.length == 4) {
                        presenter.onCodeEntered(it)
                        hideKeyboard()
                    }
                }
            }
        })
    }

    override fun showTtl(seconds: Long) {
        binding.textTimeRemaining.text = getString(R.string.sign_up_confirm_time_remaining, seconds)
        binding.textTimeRemaining.visible()
    }

    override fun showConfirmProgress(isVisible: Boolean) {
        // The code field is locked while confirmation runs. The countdown hidden here becomes
        // visible again only through showTtl, because hiding the progress restores the resend area
        // but not the timer.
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
            // The resend button takes the place of the countdown. Hiding the button leaves the
            // timer as it is.
            binding.textTimeRemaining.invisible()
            binding.buttonResendCode.visible()
        } else {
            binding.buttonResendCode.gone()
        }
    }

    override fun showResendProgress(isVisible: Boolean) {
        if (isVisible) {
            // The button and the spinner swap places. Hiding the spinner does not bring the button
            // back; that takes showResendCode(true).
            binding.buttonResendCode.gone()
            binding.viewResendProgress.visible()
        } else {
            binding.viewResendProgress.gone()
        }
    }

    override fun showMessage(message: String) = showSnackMessage(message)
    /**
     * The system back action and buttonBack both end up here, so back handling is left to the
     * presenter.
     */
    override fun onBackPressed() = presenter.onBackPressed()
}
