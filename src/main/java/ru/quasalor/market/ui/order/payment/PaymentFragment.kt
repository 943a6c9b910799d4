/*
 * Loads a payment URL, passed in through getInstance's arguments, into a JavaScript-enabled web
 * view and watches the page's navigations. A navigation to a URL containing the success or fail
 * path, or the back button, goes through finish. finish reports the result code to the target
 * fragment and then exits through the flow router.
 */
package ru.quasalor.market.ui.order.payment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentWebviewBinding
import ru.quasalor.market.model.system.flow.FlowRouter
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding

/**
 * The bank's payment form. The bank ends it on a URL telling success or failure; either, or
 * leaving the form, is reported to the target fragment (RESULT_OK only for success) and closes it.
 */
class PaymentFragment : BaseFragment(R.layout.fragment_webview) {

    private val binding by viewBinding(FragmentWebviewBinding::bind)

    private val router by lazy { scope.getInstance(FlowRouter::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.textTitle.setText(R.string.payment_title)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = when {
                url.contains(SUCCESS_PATH) -> finish(Activity.RESULT_OK)
                url.contains(FAIL_PATH) -> finish(Activity.RESULT_CANCELED)
                else -> false
            }
        }
        // Throws if the fragment was made without getInstance, since the URL argument is then
        // missing.
        binding.webView.loadUrl(requireArguments().getString(ARG_URL)!!)
    }

    override fun onBackPressed() {
        finish(Activity.RESULT_CANCELED)
    }

    /**
     * No data Intent is sent, and nothing is sent when no target fragment is set. The result goes
     * out before the router exits, and the method always returns true, so it can serve as the
     * URL-handling answer.
     */
    private fun finish(result: Int): Boolean {
        targetFragment?.onActivityResult(targetRequestCode, result, null)
        router.exit()
        return true
    }

    companion object {
        private const val ARG_URL = "url"
        private const val SUCCESS_PATH = "/payment/success"
        private const val FAIL_PATH = "/payment/fail"

        fun getInstance(url: String) = PaymentFragment().apply { arguments = bundleOf(ARG_URL to url) }
    }
}
