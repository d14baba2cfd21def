/*
 * Loads a URL string into an ImageView through Glide. The request manager comes from a Fragment,
 * an Activity, a Context or the view itself, which ties the load to that owner's lifecycle.
 * RequestOptions are applied to the load only when they are given. Each clearUrl overload cancels
 * the pending request for the view and releases its resource. Clear through the same kind of owner
 * that was used to load.
 */
package com.xiaomi.mitv.vpa.image

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

@JvmOverloads
fun ImageView.loadUrl(retriever: Fragment, url: String, requestOptions: RequestOptions? = null) {
    // Options apply to this load only; the retriever's RequestManager defaults are left as they
    // are.
    val with = Glide.with(retriever)
    var request = with.load(url)
    // When requestOptions is null, the defaults of the RequestManager are used unchanged.
    if (requestOptions != null) {
        request = request.apply(requestOptions)
    }

    request
        .into(this)
}

@JvmOverloads
fun ImageView.loadUrl(retriever: Activity, url: String, requestOptions: RequestOptions? = null) {
    val with = Glide.with(retriever)
    var request = with.load(url)
    if (requestOptions != null) {
        request = request.apply(requestOptions)
    }

    request
        .into(this)
}

@JvmOverloads
fun ImageView.loadUrl(retriever: Context, url: String, requestOptions: RequestOptions? = null) {
    val with = Glide.with(retriever)
    var request = with.load(url)
    if (requestOptions != null) {
        request = request.apply(requestOptions)
    }

    request
        .into(this)
}

@JvmOverloads
fun ImageView.loadUrl(url: String, requestOptions: RequestOptions? = null) {
    // Glide.with(View) finds the Fragment or Activity that hosts the view and uses it as the
    // owner.
    val with = Glide.with(this)
    var request = with.load(url)
    if (requestOptions != null) {
        request = request.apply(requestOptions)
    }

    request
        .into(this)
}

fun ImageView.clearUrl(retriever: Fragment) {
    Glide.with(retriever).clear(this)
}

fun ImageView.clearUrl(retriever: Activity) {
    Glide.with(retriever).clear(this)
}

fun ImageView.clearUrl(retriever: Context) {
    Glide.with(retriever).clear(this)
}

/**
 * Pairs with the view-scoped loadUrl.
 */
fun ImageView.clearUrl() {
    Glide.with(this).clear(this)
}
