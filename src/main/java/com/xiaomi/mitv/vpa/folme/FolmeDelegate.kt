/*
 * Extension functions that attach miuix Folme touch feedback to a View. Each one builds a style
 * chain on Folme.useAt(view).touch() and ends with handleTouchOf, which binds the animation to
 * that view's touch events. The exception is folmeTouchClean, which ends with clean() instead of
 * binding.
 */
package com.xiaomi.mitv.vpa.folme

import android.view.View

import miuix.animation.Folme
import miuix.animation.ITouchStyle

/**
 * A scale of 1f keeps the view at full size while touched, so only the default tint gives
 * feedback.
 */
fun View.folmeTouch() {
    Folme.useAt(this)
        .touch()
        .setScale(1f)
        .handleTouchOf(this)
}

fun View.folmeTouchTintAlpha() {
    Folme.useAt(this)
        .touch()
        .setTintMode(0)
        .handleTouchOf(this)
}

fun View.folmeTouchTintOpaque() {
    Folme.useAt(this)
        .touch()
        .setTintMode(1)
        .handleTouchOf(this)
}

fun View.folmeTouchClean() {
    Folme.useAt(this)
        .touch()
        .clean()
}

fun View.folmeTouchBlack() {
    Folme.useAt(this)
        .touch()
        .setTint(
            0f,
            0f,
            0f,
            0f
        )
        .setScale(1f)
        .setBackgroundColor(0.08f, 0f, 0f, 0f)
        .handleTouchOf(this)
}

/**
 * Unlike folmeTouch, this shrinks the view to 0.8 of its size while it is touched.
 */
fun View.folmeTouchScale() {
    Folme.useAt(this)
        .touch()
        .setTintMode(1)
        .setScale(0.8f)
        .handleTouchOf(this)
}

/**
 * The animation runs on useView, but the touches are read from touchView, so a small icon can
 * react to a larger hit area.
 */
fun folmeTouchIcon(useView: View, touchView: View) {
    Folme.useAt(useView)
        .touch()
        .setScale(
            1f, ITouchStyle.TouchType.DOWN
        )
        .setScale(
            0.85f, ITouchStyle.TouchType.UP
        )
        .handleTouchOf(touchView)
}
