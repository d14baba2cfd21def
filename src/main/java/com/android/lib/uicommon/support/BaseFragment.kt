package com.android.lib.uicommon.support

import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.MavericksView
import me.yokeyword.fragmentation.SupportFragment

/**
 * Base of the app's Kotlin fragments: inflates [contentLayoutId], offers the Fragmentation-style
 * fragment API and is a Mavericks view ([invalidate] is called on state changes).
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : SupportFragment(contentLayoutId),
    MavericksView {

    /** The activity the fragment is attached to. */
    val lifecycleActivity: FragmentActivity
        get() = requireActivity()
}
