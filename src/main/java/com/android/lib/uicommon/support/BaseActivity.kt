/*
 * Base activity that registers itself with ActivityCollector from onCreate to onDestroy, and adds
 * a helper that swaps out the top fragment.
 */
package com.android.lib.uicommon.support

import android.os.Bundle
import com.android.lib.uicommon.utils.ActivityCollector
import androidx.fragment.app.Fragment
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivity

/**
 * Base of the app's activities: the Fragmentation-style fragment API, and registration with
 * [ActivityCollector] while the activity lives.
 */
open class BaseActivity : SupportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCollector.getActivityController().addActivity(this)
    }

    /**
     * Puts [fragment] in place of the top fragment, in the same container; with [addToBackStack]
     * Back brings the replaced one back.
     */
    fun replaceFragment(fragment: ISupportFragment, addToBackStack: Boolean = false) {
        // Uses the top fragment's id, which is its container, so a top fragment must already
        // exist; with none, the cast fails.
        val top = topFragment as Fragment
        val transaction = supportFragmentManager.beginTransaction().replace(top.id, fragment as Fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onDestroy() {
        // Unregisters even when ActivityCollector itself finished this activity; removing an entry
        // that is not there does nothing.
        ActivityCollector.getActivityController().removeActivity(this)
        super.onDestroy()
    }
}
