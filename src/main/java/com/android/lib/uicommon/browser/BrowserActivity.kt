/*
 * Hosts a VasSonicFragment that loads the URL from the EXTRA_URL intent extra, and offers key
 * presses to that fragment before the default activity handling.
 */
package com.android.lib.uicommon.browser

import android.os.Bundle
import android.view.KeyEvent

import com.android.lib.uicommon.R
import com.android.lib.uicommon.browser.agent.VasSonicFragment
import com.android.lib.uicommon.support.BaseActivity

class BrowserActivity : BaseActivity() {

    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the starting intent has no EXTRA_URL extra, and the null is passed on
        // to the fragment as is.
        url = intent.getStringExtra(EXTRA_URL)
        setContentView(R.layout.activity_fragment_container)
        loadRootFragment()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The event stops here only when the fragment reports it as handled; otherwise, or with no
        // fragment found, the activity's default handling runs.
        findFragment(VasSonicFragment::class.java)?.let {
            return if (it.onFragmentKeyDown(keyCode, event)) {
                true
            } else super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun loadRootFragment() {
        // Adds a fragment only when findFragment returns none, so a second copy is not stacked
        // over one already present.
        if (findFragment(VasSonicFragment::class.java) == null) {
            loadRootFragment(R.id.root, VasSonicFragment.newInstance(url))
        }
    }

    companion object {
        const val EXTRA_URL = "url"
        
        private const val TAG = "BrowserActivity"
    }
}
