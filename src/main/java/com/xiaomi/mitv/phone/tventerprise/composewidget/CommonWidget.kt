/*
 * Wraps the view-based LoadingView in a composable through AndroidView, so Compose screens can
 * show a loading view that fills its parent and starts loading as soon as it is created, with a
 * preview entry that renders it.
 */
package com.xiaomi.mitv.phone.tventerprise.composewidget

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.xiaomi.mitv.vpa.app.view.LoadingView

@Composable
fun LoadingView() {
    AndroidView(
        factory = { context ->
            LoadingView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The factory runs once when the view is created and there is no update block, so
                // loading is started a single time and recomposition does not restart it.
                startLoading()
            }
        }
    )
}

@Preview
@Composable
fun PreviewCommonView() {
    LoadingView()
}
