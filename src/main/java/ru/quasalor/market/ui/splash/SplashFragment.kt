/*
 * Shows the splash screen's loading and error states as a Moxy view whose presenter comes from the
 * fragment's Toothpick scope. The presenter switches the progress and error views on and off, and
 * the refresh button reports clicks back to it.
 */
package ru.quasalor.market.ui.splash

import android.os.Bundle
import android.view.View
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSplashBinding
import ru.quasalor.market.presentation.splash.SplashPresenter
import ru.quasalor.market.presentation.splash.SplashView
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.quasalor.market.util.gone
import ru.quasalor.market.util.showSnackMessage
import ru.quasalor.market.util.visible

class SplashFragment :
    BaseFragment(R.layout.fragment_splash),
    SplashView {

    companion object {
        fun getInstance(): SplashFragment {
            return SplashFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: SplashPresenter

    private val binding by viewBinding(FragmentSplashBinding::bind)

    @ProvidePresenter
    fun providePresenter(): SplashPresenter {
        return scope.getInstance(SplashPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonErrorRefresh.setOnClickListener { presenter.onErrorRefreshClicked() }
    }

    override fun showLoadProgress(isVisible: Boolean) {
        // Starting a load makes the content container visible again, which undoes
        // showLoadError(true). Ending the load hides only the spinner and leaves the content
        // visible.
        if (isVisible) {
            binding.viewContent.visible()
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    override fun showLoadError(isVisible: Boolean) {
        // An error replaces the content. Hiding the error does not restore the content; it comes
        // back through showLoadProgress(true).
        if (isVisible) {
            binding.viewContent.gone()
            binding.viewError.visible()
        } else {
            binding.viewError.gone()
        }
    }

    override fun showMessage(message: String) = showSnackMessage(message)
}
