/*
 * Moves a ViewPager2 to a page by fake-dragging it over a pixel distance with a timed animation,
 * so the caller chooses the duration and easing.
 */
package com.xiaomi.common_lib.core.extentions

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.viewpager2.widget.ViewPager2

/*** 给ViewPager2用的扩展函数-切换页面
 *item:当前切到第几页
 * duration:动画持续时间
 * interpolator:插值器
 * pagePxWidth:获取ViewPager2的宽度
 */
fun ViewPager2.setCurrentItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
) {
    // Distance is page width times page delta, e.g. 1080 px wide going from page 1 to page 3 gives
    // 2160; moving back gives a negative value.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    var previousValue = 0
    ValueAnimator.ofInt(0, pxToDrag).apply {
        addUpdateListener { animation ->
            val currentValue = animation.getAnimatedValue() as Int
            // fakeDragBy is incremental, so only the step since the last frame is applied; it is
            // negated because finger movement runs opposite to page scrolling.
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }
        addListener(object : Animator.AnimatorListener {
            // The fake drag begins before any fakeDragBy call and ends after the last one, so the
            // pager settles on a page.
            override fun onAnimationStart(p0: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(p0: Animator) {
                endFakeDrag()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        this.interpolator = interpolator
        this.duration = duration
        start()
    }
}
