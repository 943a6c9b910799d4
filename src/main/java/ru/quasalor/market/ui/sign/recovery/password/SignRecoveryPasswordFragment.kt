/*
 * Shows the recovery step where the user enters a new password twice, then passes both entries to
 * SignRecoveryPasswordPresenter, which answers through the SignRecoveryPasswordView methods. The
 * phone from the fragment arguments is bound in the dependency scope as a plain String, so the
 * presenter built from that scope can get it. onViewCreated wires the app bar elevation, the
 * per-field error listeners and the click and keyboard actions. After that, the presenter marks
 * fields with errors, toggles progress or shows messages.
 */
package ru.quasalor.market.ui.sign.recovery.password

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSignRecoveryPasswordBinding
import ru.quasalor.market.presentation.sign.recovery.password.SignRecoveryPasswordPresenter
import ru.quasalor.market.presentation.sign.recovery.password.SignRecoveryPasswordView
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

class SignRecoveryPasswordFragment : BaseFragment(R.layout.fragment_sign_recovery_password), SignRecoveryPasswordView {

    companion object {
        private const val ARG_PHONE = "phone"

        /**
         * The phone must be passed here. Without an arguments bundle, the lazy phone property
         * throws IllegalArgumentException.
         */
        fun getInstance(phone: String) = SignRecoveryPasswordFragment().apply {
            arguments = bundleOf(ARG_PHONE to phone)
        }
    }

    private val binding: FragmentSignRecoveryPasswordBinding by viewBinding(FragmentSignRecoveryPasswordBinding::bind)

    @InjectPresenter
    lateinit var presenter: SignRecoveryPasswordPresenter

    private val phone: String by lazy {
        arguments?.getString(ARG_PHONE) ?: throw IllegalArgumentException("Phone not found")
    }

    @ProvidePresenter
    fun providePresenter(): SignRecoveryPasswordPresenter = scope.getInstance(SignRecoveryPasswordPresenter::class.java)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // The binding is keyed by the String type alone, so any String request in this
                // scope receives the phone.
                bind(String::class.java).toInstance(phone)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAppbar()
        initErrorsListeners()
        initClickListeners()
    }

    /**
     * Errors are only set here. Passing false leaves any earlier error in place instead of
     * clearing it.
     */
    override fun showFieldsHasError(passwordHasError: Boolean, passwordConfirmHasError: Boolean) {
        if (passwordHasError) {
            binding.tilPassword.error = getString(R.string.sign_up_error_password)
        }
        if (passwordConfirmHasError) {
            binding.tilPasswordConfirm.error = getString(R.string.sign_up_error_password_confirm)
        }
    }

    override fun showSetPasswordProgress(isVisible: Boolean) {
        // Both fields are locked while the request runs, and the button is swapped for the
        // progress view, so a second submit cannot start.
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

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() = presenter.onBackPressed()

    private fun initAppbar() {
        // Lift the app bar only while the content is scrolled away from the top
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, _, _, _, _ ->
            if (v.canScrollVertically(-1)) {
                // canScrollVertically(-1) is true whenever the content is not at its top. The
                // value 8 goes through toPx before it is used as elevation.
                binding.appbar.elevation = 8.toPx().toFloat()
            } else {
                binding.appbar.elevation = 0f
            }
        })
    }

    private fun initErrorsListeners() {
        // Each edit text gets a listener built from its own layout, so typing in one field affects
        // only that field's error.
        binding.editPassword.addTextChangedListener(binding.tilPassword.createErrorChangeListener())
        binding.editPasswordConfirm.addTextChangedListener(binding.tilPasswordConfirm.createErrorChangeListener())
    }

    private fun initClickListeners() {
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonCancel.setOnClickListener { presenter.onCancelClicked() }
        // The keyboard's done action goes through performClick, so it follows the same path as a
        // tap: the keyboard is hidden, both fields are read and the presenter is called.
        binding.editPasswordConfirm.setOnDoneAction { binding.buttonSetPassword.performClick() }
        binding.buttonSetPassword.setOnClickListener {
            hideKeyboard()
            // The raw text of both fields goes unchecked to the presenter, and field errors come
            // back through showFieldsHasError.
            val password = binding.editPassword.text.toString()
            val passwordConfirm = binding.editPasswordConfirm.text.toString()
            presenter.onChangePasswordClicked(password, passwordConfirm)
        }
    }
}
