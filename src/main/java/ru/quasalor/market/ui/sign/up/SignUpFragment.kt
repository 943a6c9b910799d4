/*
 * Runs the sign-up screen: it collects phone, names, region and passwords and hands them to a Moxy
 * presenter, which answers through the SignUpView methods to toggle progress, mark field errors,
 * fill the region and show messages or the confirmation text. onViewCreated wires the app bar,
 * phone mask, error-clearing listeners and click handlers, and onResume asks the presenter for the
 * confirmation text again each time. The region is picked on another screen and comes back through
 * onActivityResult, which passes it to the presenter. The sign-up button's enabled state follows
 * the rules checkbox.
 */
package ru.quasalor.market.ui.sign.up

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.text.HtmlCompat
import com.redmadrobot.inputmask.MaskedTextChangedListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSignUpBinding
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.presentation.sign.up.SignUpPresenter
import ru.quasalor.market.presentation.sign.up.SignUpView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.ui.web.WebType
import ru.quasalor.market.util.clearError
import ru.quasalor.market.util.createErrorChangeListener
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.hideKeyboard
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.setOnDoneAction
import ru.quasalor.market.util.setOnNextAction
import ru.quasalor.market.util.setOnTouchAction
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.toPx
import ru.quasalor.market.util.visible
import ru.quasalor.market.util.getColor

class SignUpFragment : BaseFragment(R.layout.fragment_sign_up), SignUpView {

    companion object {
        fun getInstance() = SignUpFragment()
    }

    @InjectPresenter
    lateinit var presenter: SignUpPresenter

    @ProvidePresenter
    fun providePresenter(): SignUpPresenter = scope.getInstance(SignUpPresenter::class.java)

    private val binding: FragmentSignUpBinding by viewBinding(FragmentSignUpBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing here sets the sign-up button's starting state, so it keeps whatever the layout
        // defines until the checkbox first changes.
        initAppbar()
        initPhoneMask()
        initErrorsListeners()
        initClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the clickable rules text is rebuilt each time the screen
        // returns to the foreground.
        presenter.getConfirmationText()
    }

    override fun showRegion(region: Region) {
        binding.editRegion.setText(region.title)
    }

    override fun showSignUpProgress(isVisible: Boolean) {
        // All seven inputs are locked while a request runs. The button is made invisible, keeping
        // its space, while the progress view is swapped in; gone is used only for the progress
        // view.
        binding.editPhone.isEnabled = !isVisible
        binding.editFirstName.isEnabled = !isVisible
        binding.editLastName.isEnabled = !isVisible
        binding.editPatronymic.isEnabled = !isVisible
        binding.editRegion.isEnabled = !isVisible
        binding.editPassword.isEnabled = !isVisible
        binding.editPasswordConfirm.isEnabled = !isVisible
        if (isVisible) {
            binding.buttonSignUp.invisible()
            binding.viewSignUpProgress.visible()
        } else {
            binding.viewSignUpProgress.gone()
            binding.buttonSignUp.visible()
        }
    }

    override fun showFieldsErrors(
        phoneHasError: Boolean,
        nameHasError: Boolean,
        regionHasError: Boolean,
        passwordHasError: Boolean,
        passwordConfirmHasError: Boolean
    ) {
        // Only flagged fields get an error and nothing is cleared here; errors go away through the
        // text listeners. Last name and patronymic have no error flag.
        if (phoneHasError) binding.tilPhone.error = getString(R.string.sign_up_error_phone)
        if (nameHasError) binding.tilFirstName.error = getString(R.string.sign_up_error_name)
        if (regionHasError) binding.tilRegion.error = getString(R.string.sign_up_error_region)
        if (passwordHasError) binding.tilPassword.error = getString(R.string.sign_up_error_password)
        if (passwordConfirmHasError) binding.tilPasswordConfirm.error =
            getString(R.string.sign_up_error_password_confirm)

        // Scroll to the first field with an error
        when {
            phoneHasError ->
                binding.nestedScrollView.scrollTo(0, (binding.tilPhone.parent.parent as View).top + binding.tilPhone.top - 64.toPx())
            nameHasError ->
                binding.nestedScrollView.scrollTo(0, (binding.tilFirstName.parent.parent as View).top + binding.tilFirstName.top - 64.toPx())
            regionHasError ->
                binding.nestedScrollView.scrollTo(0, (binding.tilRegion.parent.parent as View).top + binding.tilRegion.top - 64.toPx())
            passwordHasError ->
                binding.nestedScrollView.scrollTo(0, (binding.tilPassword.parent.parent as View).top + binding.tilPassword.top - 64.toPx())
            passwordConfirmHasError ->
                binding.nestedScrollView.scrollTo(0, (binding.tilPasswordConfirm.parent.parent as View).top + binding.tilPasswordConfirm.top - 64.toPx())
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showConfirmationText(pda: String?, privacyPolicy: String?, serviceTerms: String?) {
        initSignUpAcceptRulesText(pda, privacyPolicy, serviceTerms)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 with RESULT_OK is the region picker result. A missing or non-Region
        // "region" extra is silently ignored by the safe cast, and any other result goes to super.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra("region") as? Region)?.run {
                presenter.onRegionSelected(this)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initAppbar() {
        // The app bar gets 8 (through toPx) of elevation whenever the content can still scroll up,
        // meaning it is not at the top, and goes flat again at the top.
        binding.nestedScrollView.setOnScrollChangeListener { v, _, _, _, _ ->
            if (v.canScrollVertically(-1)) {
                binding.appbar.elevation = 8.toPx().toFloat()
            } else {
                binding.appbar.elevation = 0f
            }
        }
    }

    private fun initSignUpAcceptRulesText(pda: String?, privacyPolicy: String?, serviceTerms: String?) {
        // Each link span is added only when its argument is non-null, and only pda's value is used
        // further. setSpan throws IndexOutOfBoundsException if the parsed text is shorter than 157
        // characters. Ends are exclusive, so the privacy link covers characters 30 to 72.
        val text = HtmlCompat.fromHtml(getString(R.string.sign_up_accept_rules), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val strBuilder = SpannableStringBuilder(text)

        // Span ranges are fixed character positions of the links in sign_up_accept_rules
        if (privacyPolicy != null) {
            strBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    presenter.onLinkClicked(WebType.LICENCE)
                }
            }, 30, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (serviceTerms != null) {
            strBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    presenter.onLinkClicked(WebType.TERM)
                }
            }, 75, 103, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (pda != null) {
            strBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    presenter.onPdaClicked(pda)
                }
            }, 111, 157, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.textSignUpAcceptRules.text = strBuilder
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod.
        binding.textSignUpAcceptRules.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initPhoneMask() {
        // Fixed +7 prefix with bracketed groups for ten digits. The value listener clears the
        // phone error on any change, which is why the phone field is absent from
        // initErrorsListeners.
        val mask = "+7 ([000]) [000]-[00]-[00]"
        MaskedTextChangedListener.installOn(
            binding.editPhone, mask,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                    binding.tilPhone.clearError()
                }
            })
            .setAutoskip(true)
    }

    /**
     * Each field gets a listener built from its own TextInputLayout. Phone is handled by the mask
     * callback instead.
     */
    private fun initErrorsListeners() {
        binding.editFirstName.addTextChangedListener(binding.tilFirstName.createErrorChangeListener())
        binding.editRegion.addTextChangedListener(binding.tilRegion.createErrorChangeListener())
        binding.editPassword.addTextChangedListener(binding.tilPassword.createErrorChangeListener())
        binding.editPasswordConfirm.addTextChangedListener(binding.tilPasswordConfirm.createErrorChangeListener())
    }

    private fun initClickListeners() {
        binding.checkSignUpAcceptRules.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableSignButton()
            } else {
                disableSignButton()
            }
        }
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        // The region field is not typed into: Next on last name or a touch on the region field
        // opens the picker, whose result arrives in onActivityResult.
        binding.editLastName.setOnNextAction {
            presenter.onRegionClicked(this)
        }
        binding.editRegion.setOnTouchAction {
            presenter.onRegionClicked(this)
        }
        binding.editPasswordConfirm.setOnDoneAction {
            // Reuses the button's click listener so keyboard Done and a tap submit through the
            // same path.
            binding.buttonSignUp.performClick()
        }
        binding.buttonSignUp.setOnClickListener {
            hideKeyboard()
            // Phone is sent as the formatted masked text, not the extracted digits. Region is not
            // passed here; the presenter already received it through onRegionSelected.
            presenter.onSignUpClicked(
                binding.editPhone.text.toString(),
                binding.editFirstName.text.toString(),
                binding.editLastName.text.toString(),
                binding.editPatronymic.text.toString(),
                binding.editPassword.text.toString(),
                binding.editPasswordConfirm.text.toString()
            )
        }
    }

    private fun disableSignButton() {
        binding.buttonSignUp.isEnabled = false
        // The disabled look uses tabUnselected; enableSignButton restores red.
        binding.buttonSignUp.setBackgroundColor(getColor(R.color.tabUnselected))
    }

    private fun enableSignButton() {
        binding.buttonSignUp.isEnabled = true
        binding.buttonSignUp.setBackgroundColor(getColor(R.color.red))
    }
}
