/*
 * Base for leanback browse screens that keeps the attached Context, a main-looper Handler and the
 * state used to throttle toasts. onAttach stores the Context, and onCreate creates the Handler and
 * records its thread id, which the toast and post helpers rely on. autoDispose ties Rx streams to
 * the fragment's lifecycle, and onDestroy dismisses a loading dialog that is still showing.
 */
package com.xiaomi.common_lib.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.widget.Toast

import androidx.leanback.app.BrowseSupportFragment

import autodispose2.AutoDispose
import autodispose2.AutoDisposeConverter
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

abstract class BaseLeanbackBrowseFragment : BrowseSupportFragment() {
    protected var mContext: Context? = null
    private var mLoadingDialog: Dialog? = null
    private var handler: Handler? = null
    private var lastToastText: String? = null
    private var lastToastTime: Long = 0
    private var tid = 0
    /**
     * Milliseconds within which the same text is not shown twice.
     */
    private val TOAST_INTERNAL: Long = 2000
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        tid = Process.myTid()
    }

    protected fun observeData() {}
    protected fun initViews() {}
    protected fun loadData() {}
    @JvmOverloads
    protected fun showToast(text: String?, isLong: Boolean = false) {
        if (text == null) return
        // After "A" at 0 ms, "A" at 1500 ms is dropped, while "B" at 1500 ms or "A" at 2500 ms is
        // shown; a dropped call keeps the old timestamp.
        if (System.currentTimeMillis() - lastToastTime < TOAST_INTERNAL
            && text == lastToastText
        ) { // 按内容过滤
            return
        }
        // A call on the same thread as onCreate shows the toast at once; calls from other threads
        // post it to the main looper.
        if (tid == Process.myTid()) {
            if (isLong) {
                Toast.makeText(mContext, text, Toast.LENGTH_LONG)
                    .show()
            } else {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            post {
                if (isLong) {
                    Toast.makeText(mContext, text, Toast.LENGTH_LONG)
                        .show()
                } else {
                    Toast.makeText(mContext, text, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // Set when the toast is requested, so a posted one starts the window before it appears.
        lastToastTime = System.currentTimeMillis()
        lastToastText = text
    }

    private fun post(runnable: Runnable) {
        // Throws until onCreate has created the Handler.
        handler!!.post(runnable)
    }

    protected fun showLoading() {
        post {
        }
    }

    protected fun hideLoading() {
        post {
            if (mLoadingDialog != null) {
                if (mLoadingDialog!!.isShowing) {
                    mLoadingDialog!!.dismiss()
                    mLoadingDialog = null
                }
            }
        }
    }

    protected fun isValidContext(a: Activity): Boolean {
        return !a.isDestroyed && !a.isFinishing
    }

    protected fun autoDispose(): AutoDisposeConverter<*> {
        // Disposes at the event that corresponds to the one current at subscription, e.g. onStop
        // for a subscription made in onStart.
        return AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.dismiss()
                mLoadingDialog = null
            }
        }
    }
}
