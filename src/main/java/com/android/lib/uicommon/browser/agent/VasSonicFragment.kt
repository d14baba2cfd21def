/*
 * Fragment that builds a WebView in code, with JavaScript and DOM storage turned on, and loads the
 * URL given to newInstance. onCreateView creates the WebView and keeps it in webView, and
 * onFragmentKeyDown uses it for Back. onDestroyView destroys it and clears the reference, after
 * which key presses are left to the host.
 */
package com.android.lib.uicommon.browser.agent

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.android.lib.uicommon.databinding.FragmentAgentWebBinding
import me.yokeyword.fragmentation.SupportFragment

/**
 * Shows the web page at the "url" argument in a WebView added to the fragment_agent_web root. The
 * host activity passes key presses on; back goes back in the page while it has history.
 */
class VasSonicFragment : SupportFragment(), FragmentKeyDown {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentAgentWebBinding.inflate(inflater, container, false)
        val web = WebView(requireContext())
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // Links open inside this WebView instead of an outside browser.
        web.webViewClient = WebViewClient()
        binding.root.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // With no arguments or a null url, nothing is loaded and the page stays blank.
        arguments?.getString(ARG_URL)?.let { web.loadUrl(it) }
        webView = web
        return binding.root
    }

    override fun onDestroyView() {
        // Frees the WebView along with the view. The null field then makes onFragmentKeyDown
        // return false until a new view is created.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /** Back goes to the previous page while there is one; every other key is left to the host. */
    override fun onFragmentKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val web = webView ?: return false
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack()
            return true
        }
        return false
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String?): VasSonicFragment =
            VasSonicFragment().apply { arguments = Bundle().apply { putString(ARG_URL, url) } }
    }
}
