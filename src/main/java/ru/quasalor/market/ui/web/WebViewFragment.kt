/*
 * Shows a document page in a WebView. A caller builds the fragment with a document kind and a URL,
 * which are stored in the argument bundle and read back once the view exists. The kind picks the
 * title text and the URL is loaded into the WebView. Both the on-screen back button and the system
 * back path leave the screen through the router.
 */
package ru.quasalor.market.ui.web

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentWebviewBinding
import ru.quasalor.market.ui._global.BaseFragment
import ru.quasalor.market.ui._global.view.viewBinding
import ru.terrakok.cicerone.Router

class WebViewFragment : BaseFragment(R.layout.fragment_webview) {
    companion object {
        /**
         * The values live in the arguments so they survive when the fragment is recreated; the
         * enum goes in as a Serializable.
         */
        fun getInstance(webType: WebType, url: String): WebViewFragment {
            return WebViewFragment().apply {
                arguments = bundleOf(
                    "webType" to webType,
                    "url" to url
                )
            }
        }
    }
    /**
     * This is looked up from the fragment's scope on first access, which only happens when back is
     * handled.
     */
    private val router by lazy { scope.getInstance(Router::class.java) }
    private val binding by viewBinding { FragmentWebviewBinding.bind(it) }

    private fun getWebType(): WebType {
        // A missing or wrongly typed argument throws, so the fragment must be created through
        // getInstance.
        return arguments?.getSerializable("webType") as? WebType
            ?: throw IllegalArgumentException("WebType not found")
    }

    private fun getUrl(): String {
        return arguments?.getString("url")
            ?: throw IllegalArgumentException("Url not found")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        // The when is exhaustive, so a new WebType will not compile until it is given a title
        // here.
        binding.textTitle.text = when (getWebType()) {
            WebType.PDA -> "Согласие на обработку\nперсональных данных"
            WebType.LICENCE -> "Лицензионное соглашение"
            WebType.TERM -> "Пользовательское соглашение"
        }
        // Default clients keep page navigation inside this WebView
        binding.webView.apply {
            webViewClient = object : WebViewClient() {

            }
            webChromeClient = object : WebChromeClient() {

            }
        }
        binding.webView.loadUrl(getUrl())
    }

    override fun onBackPressed() {
        router.exit()
    }
}
