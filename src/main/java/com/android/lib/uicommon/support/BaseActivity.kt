package com.android.lib.uicommon.support

import android.os.Bundle
import com.android.lib.uicommon.utils.ActivityCollector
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

    override fun onDestroy() {
        ActivityCollector.getActivityController().removeActivity(this)
        super.onDestroy()
    }
}
