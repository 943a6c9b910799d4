package ru.quasalor.market.ui.sign.`in`

import android.os.Bundle
import android.view.View
import com.redmadrobot.inputmask.MaskedTextChangedListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSignInBinding
import ru.quasalor.market.presentation.sign.`in`.SignInPresenter
import ru.quasalor.market.presentation.sign.`in`.SignInView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.invisible
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class SignInFragment : BaseFragment(R.layout.fragment_sign_in), SignInView {

    companion object {
        fun getInstance(): SignInFragment {
            return SignInFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: SignInPresenter

    private val binding by viewBinding(FragmentSignInBinding::bind)

    @ProvidePresenter
    fun providePresenter(): SignInPresenter {
        return scope.getInstance(SignInPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MaskedTextChangedListener.installOn(binding.editPhone, "+7 ([000]) [000]-[00]-[00]")
            .setAutoskip(true)
        binding.buttonSignIn.setOnClickListener {
            presenter.onSignInClicked(binding.editPhone.text.toString(), binding.editPassword.text.toString())
        }
    }

    override fun showSignInProgress(isVisible: Boolean) {
        binding.editPhone.isEnabled = !isVisible
        binding.editPassword.isEnabled = !isVisible
        if (isVisible) {
            binding.buttonSignIn.invisible()
            binding.viewSignInProgress.visible()
        } else {
            binding.buttonSignIn.visible()
            binding.viewSignInProgress.gone()
        }
    }

    override fun showMessage(message: String) = showSnackMessage(message)

    override fun onBackPressed() = presenter.onBackPressed()
}
