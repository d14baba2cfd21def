/*
 * Drives a four-step setup progress screen on a timer. initView sets up three looping Lottie views
 * and posts the first message. The main-thread handler then walks count from 0 to 3, finishing one
 * row and starting the next on each tick. Every tick except the last re-posts itself two seconds
 * later, so ticks run at about 0, 2, 4 and 6 seconds, and the last one enables the start card.
 * onDestroyView clears pending messages, and the start card calls the host activity if it
 * implements ISelectWifi.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieDrawable
import com.android.lib.uicommon.FragmentViewBindingDelegate
import com.android.lib.uicommon.theme.getThemeAttrColor
import com.xiaomi.mitv.phone.tvassistant.airkiss.R
import com.xiaomi.mitv.phone.tvassistant.airkiss.databinding.FragmentAirkissSetUpLoadingBinding
import com.xiaomi.mitv.vpa.app.MiuixFragment
import com.xiaomi.mitv.vpa.folme.folmeTouchTintOpaque

class SetUpLoadingFragment : MiuixFragment(R.layout.fragment_airkiss_set_up_loading) {
    val binding: FragmentAirkissSetUpLoadingBinding by FragmentViewBindingDelegate(
        this,
        FragmentAirkissSetUpLoadingBinding::class.java
    )
    /**
     * Step index that the handler reads and then increments; initView resets it to 0, so a
     * recreated view starts again from the first row.
     */
    var count = 0

    // Advances the setup progress by one step every two seconds
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Every step posts this same code, so removeCallbacksAndMessages in onDestroyView
                // is what stops the chain.
                1 -> {
                    when (count) {
                        0 -> {
                            // Posting the next tick first keeps the two-second cadence independent
                            // of the view updates below.
                            sendEmptyMessageDelayed(1, 2000)

                            binding.tvConnect.setTextColor(resources.getColor(R.color.airkissColorMainText))
                            binding.ivConnect.playAnimation()
                        }

                        1 -> {
                            binding.ivConnect.cancelAnimation()
                            binding.ivConnect.setImageResource(R.drawable.airkiss_item_finish)
                            sendEmptyMessageDelayed(1, 2000)

                            binding.ivSendInfo.isVisible = true
                            binding.ivSendInfo.playAnimation()
                        }

                        2 -> {
                            binding.ivSendInfo.cancelAnimation()
                            binding.ivSendInfo.setImageResource(R.drawable.airkiss_item_finish)
                            binding.tvSendInfo.setTextColor(resources.getColor(R.color.airkissColorMainText))
                            sendEmptyMessageDelayed(1, 2000)

                            binding.ivDeviceConnectWifi.isVisible = true
                            binding.ivDeviceConnectWifi.playAnimation()
                        }

                        // This step posts nothing, so the chain ends here; count becomes 4, and
                        // any later message 1 falls into the empty else branch.
                        3 -> {
                            binding.tvTips.isGone = true
                            binding.ivDeviceConnectWifi.cancelAnimation()
                            binding.ivDeviceConnectWifi.setImageResource(R.drawable.airkiss_item_finish)
                            binding.tvDeviceConnectWifi.setTextColor(resources.getColor(R.color.airkissColorMainText))

                            binding.flMirrorShadow.setBackgroundResource(R.drawable.airkiss_capture_mirror_shadow)
                            binding.tvStart.setTextColor(binding.tvStart.getThemeAttrColor( R.attr.airkissColorSecondText))
                            binding.cvStart.setCardBackgroundColor(binding.cvStart.getThemeAttrColor( R.attr.airkissColorThirdText))
                            binding.cvStart.isEnabled = true
                        }

                        else -> {}
                    }
                    // Incremented after the step runs, so each step matches the value of count on
                    // entry.
                    count++
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun invalidate() {
    }

    private fun initView() {
        // Start stays disabled until step 3 of the handler enables it, about six seconds after the
        // first tick.
        binding.cvStart.isEnabled = false
        binding.cvStart.folmeTouchTintOpaque()

        count = 0
        // sendEmptyMessage only queues the message, so the Lottie setup below finishes before step
        // 0 calls playAnimation on ivConnect.
        handler.sendEmptyMessage(1)
        binding.tvConnect.setTextColor(resources.getColor(R.color.airkissColorMainText))
        binding.ivConnect.apply {
            imageAssetsFolder = "lottie/airkiss/images"
            setAnimation("lottie/airkiss/set_wifi_loading.json")
            repeatCount = LottieDrawable.INFINITE
        }
        binding.ivDeviceConnectWifi.apply {
            imageAssetsFolder = "lottie/airkiss/images"
            setAnimation("lottie/airkiss/set_wifi_loading.json")
            repeatCount = LottieDrawable.INFINITE
            // Hidden until the handler reaches step 2 and shows it.
            isGone = true
        }
        binding.ivSendInfo.apply {
            imageAssetsFolder = "lottie/airkiss/images"
            setAnimation("lottie/airkiss/set_wifi_loading.json")
            repeatCount = LottieDrawable.INFINITE
            // Hidden until the handler reaches step 1.
            isGone = true
        }
        binding.cvStart.setOnClickListener {
            lifecycleActivity?.apply {
                if (this is ISelectWifi) onSuccessClicked()
            }
        }
    }

    override fun onDestroyView() {
        // Drops all queued ticks; otherwise a delayed message could update views after the binding
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
