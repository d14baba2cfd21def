/*
 * Callbacks for clicks on the empty, error and loading state views.
 */
package com.xiaomi.mitv.vpa.app.internal

interface ILogic {
    fun onEmptyViewClicked()

    fun onErrorViewClicked()

    fun onLoadingViewClicked()
}
