/*
 * Hosts one web fragment that loads the feedback page, choosing the staging or production address
 * from AppConfig. onCreate inflates the layout, picks the address, attaches the fragment, styles
 * the system bars and wires the title's back button to finish. Key presses go to the web fragment
 * first and reach the activity's default handling only if it does not consume them.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.os.Bundle
import android.view.KeyEvent
import androidx.core.app.ActivityCompat
import com.android.lib.uicommon.browser.agent.VasSonicFragment
import com.android.lib.uicommon.support.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivityFeedbackBinding
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.app.view.TitleView

class FeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding
    /**
     * Assigned in onCreate before loadRootFragment reads it; being lateinit, reading it earlier
     * throws.
     */
    private lateinit var url: String

    companion object {
        private const val TAG = "FeedbackActivity"
        private const val FEEDBACK_URL = "https://static.feedback.example/ent_tv/assist"
        private const val FEEDBACK_URL_STAGING =
            "https://static-staging.feedback.example/ent_tv/assist"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        url = if (AppConfig.isServerStaging()) FEEDBACK_URL_STAGING else FEEDBACK_URL
        loadRootFragment()
        setupImmersionBar()

        val titleView: TitleView = ActivityCompat.requireViewById(this, R.id.title_view)
        titleView.setOnLeftClickListener {
            finish()
        }
    }

    /**
     * Dark status-bar text and navigation icons on white bars, with the title view passed to
     * titleBar so it sits below the status bar.
     */
    private fun setupImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.em_color_white)
            .navigationBarColor(R.color.em_color_white)
            .navigationBarDarkIcon(true)
            .fullScreen(false)
            .titleBar(binding.titleView)
            .init()
    }

    /**
     * Returns true only when the web fragment consumes the key; otherwise, or when no such
     * fragment is found, the activity's default handling decides.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val browserFragment = findFragment(VasSonicFragment::class.java)
        return if (browserFragment != null) {
            if (browserFragment.onFragmentKeyDown(keyCode, event)) {
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * If a VasSonicFragment is already attached it is kept as is, so the url chosen in this
     * onCreate is passed only to a newly created instance.
     */
    private fun loadRootFragment() {
        var exhibitionHomeFragment: VasSonicFragment? =
            findFragment(VasSonicFragment::class.java)
        if (exhibitionHomeFragment == null) {
            exhibitionHomeFragment = VasSonicFragment.newInstance(url)
            loadRootFragment(com.android.lib.uicommon.R.id.root, exhibitionHomeFragment)
        }
    }
}
