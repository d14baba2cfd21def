/*
 * Reports soft-keyboard show and hide for an activity by listening to global layouts of its decor
 * view and comparing the visible window frame height from one layout to the next. removeListener
 * detaches it from the same view.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.abs

class KeyBoardListener :
    ViewTreeObserver.OnGlobalLayoutListener {
    private var rootView: View? = null
    private lateinit var keyBoardListener: (isShowing: Boolean, offset: Int) -> Unit
    private val rect: Rect = Rect()
    private var mLastVisibleHeight: Int = 0

    fun addKeyBoardListener(
        activity: Activity?,
        changed: (isShowing: Boolean, offset: Int) -> Unit
    ) {
        activity ?: return
        rootView = activity.window?.decorView
        keyBoardListener = changed
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    fun removeListener() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val r = rootView ?: return
        if (r.isInLayout) return

        r.getWindowVisibleDisplayFrame(rect)
        // The first measured layout only records the baseline height and fires no callback.
        if (mLastVisibleHeight == 0) {
            mLastVisibleHeight = rect.height()
            return
        }
        val visibleHeight = rect.height()
        val offset = abs(mLastVisibleHeight - visibleHeight)
        // A change larger than a quarter of the root height is treated as the keyboard toggling
        if (offset > r.height / 4) {
            // Example: root height 2000 and last visible height 2000, now 1200. The offset 800
            // exceeds 500, so the callback gets (true, -800). A hide yields a positive offset.
            keyBoardListener.invoke(mLastVisibleHeight > visibleHeight, visibleHeight - mLastVisibleHeight)
        }
        // The baseline moves on every layout, so repeated small changes never add up to a trigger.
        mLastVisibleHeight = visibleHeight
    }
}
