/*
 * Collects a new email address and passes it to the presenter, which owns the flow. The fragment
 * only forwards clicks and renders the state that the presenter sends back through the view
 * interface. The Moxy presenter is taken from the fragment's DI scope, and the click listeners are
 * wired once the view exists. Pressing done on the keyboard reuses the get-code button's click
 * path, so both ways of submitting hide the keyboard and send the same text.
 */
package ru.quasalor.market.ui.profile.email.change

import android.os.Bundle
import android.view.View
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentEmailChangeBinding
import ru.quasalor.market.presentation.profile.email.change.EmailChangePresenter
import ru.quasalor.market.presentation.profile.email.change.EmailChangeView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.hideKeyboard
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.setOnDoneAction
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class EmailChangeFragment : BaseFragment(R.layout.fragment_email_change), EmailChangeView {

    private val binding by viewBinding(FragmentEmailChangeBinding::bind)

    @InjectPresenter
    lateinit var presenter: EmailChangePresenter

    @ProvidePresenter
    fun providePresenter(): EmailChangePresenter {
        return scope.getInstance(EmailChangePresenter::class.java)
    }

    companion object {
        fun getInstance(): EmailChangeFragment {
            return EmailChangeFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
    }

    override fun showSetEmailProgress(isVisible: Boolean) {
        with(binding) {
            // Locking the field while the request runs keeps the email on screen the same as the
            // one already submitted.
            editEmail.isEnabled = !isVisible
            if (isVisible) {
                // The progress view takes the button's place while the request runs, and the else
                // branch swaps them back.
                buttonGetCode.invisible()
                viewGetCodeProgress.visible()
            } else {
                viewGetCodeProgress.gone()
                buttonGetCode.visible()
            }
        }
    }

    override fun showFieldsHasError(emailHasError: Boolean) {
        showMessage(getString(R.string.change_email_error_incorrect_email))
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * Back handling goes to the presenter, so navigation for both the back button and the system
     * back is decided in one place.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun initClickListeners() {
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }

        binding.buttonCancel.setOnClickListener {
            presenter.onCancelClicked()
        }

        // Using performClick sends a keyboard submit through the button listener below, including
        // hideKeyboard and reading the current text.
        binding.editEmail.setOnDoneAction {
            binding.buttonGetCode.performClick()
        }

        binding.buttonGetCode.setOnClickListener {
            hideKeyboard()
            presenter.onChangeEmailClicked(
                email = binding.editEmail.text.toString()
            )
        }
    }

}
