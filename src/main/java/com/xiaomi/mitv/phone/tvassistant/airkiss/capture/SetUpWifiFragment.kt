/*
 * Collects a Wi-Fi name and password and hands them to the host activity. newInstance stores an
 * optional ScanResult in the arguments, and onCreate reads it back into wifi. If a network was
 * passed, initView fills in its SSID and focuses the password field; otherwise it focuses the name
 * field. Two text watchers feed onInputChanged, which enables the start card only while both
 * fields are non-empty. The start card and the other-network link hide the keyboard and then call
 * the activity if it implements ISelectWifi.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import android.net.wifi.ScanResult
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.android.lib.uicommon.FragmentViewBindingDelegate
import com.android.lib.uicommon.theme.getThemeAttrColor
import com.android.lib.uicommon.view.dp2px
import com.xiaomi.mitv.phone.tvassistant.airkiss.KeyBoardListener
import com.xiaomi.mitv.phone.tvassistant.airkiss.R
import com.xiaomi.mitv.phone.tvassistant.airkiss.databinding.FragmentAirkissSetUpWifiBinding
import com.xiaomi.mitv.vpa.app.MiuixFragment
import com.xiaomi.mitv.vpa.folme.folmeTouchTintOpaque

class SetUpWifiFragment : MiuixFragment(R.layout.fragment_airkiss_set_up_wifi) {
    val binding: FragmentAirkissSetUpWifiBinding by FragmentViewBindingDelegate(
        this,
        FragmentAirkissSetUpWifiBinding::class.java
    )
    /**
     * Network passed through the arguments; null means the user types the name by hand.
     */
    var wifi: ScanResult? = null
    private val keyBoardListener = KeyBoardListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The cast to a nullable type accepts a null entry, matching newInstance, which may
            // store null.
            wifi = get(WIFI) as ScanResult?
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // Detached before the view goes away, since its callback writes to flMirrorShadow through
        // the binding.
        keyBoardListener.removeListener()
        hideSoftInput()
        super.onDestroyView()
    }

    override fun invalidate() {}

    private fun initView() {
        // Keeps the mirror shadow above the soft keyboard while it is shown
        keyBoardListener.addKeyBoardListener(lifecycleActivity) { isUp, h ->
            if (isUp) {
                // Offsets the shadow by the keyboard height plus dp2px(13f); for example, if h is
                // 800 and dp2px returns 39, translationY becomes 839.
                binding.flMirrorShadow.translationY = h + binding.cvStart.dp2px(13f)
            } else {
                binding.flMirrorShadow.translationY = 0f
            }
        }

        binding.cvStart.isEnabled = false
        binding.cvStart.folmeTouchTintOpaque()
        if (wifi != null) {
            // This setText runs before the text watchers are attached below, so it does not call
            // onInputChanged, and the start card stays disabled until a field is edited.
            binding.etWifiName.setText(wifi?.SSID)
            binding.etWifiPassword.requestFocus()
            showSoftInput(binding.etWifiPassword)
        } else {
            binding.etWifiName.requestFocus()
            showSoftInput(binding.etWifiName)
        }
        binding.etWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }
        })
        binding.etWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }
        })
        // Sends both fields exactly as typed, with no trimming; onInputChanged enables the card
        // only when neither field is empty.
        binding.cvStart.setOnClickListener {
            hideSoftInput()
            lifecycleActivity?.apply {
                if (this is ISelectWifi) onWifiInfoCompleted(
                    binding.etWifiName.text.toString(), binding.etWifiPassword.text.toString()
                )
            }
        }
        binding.tvSelectOtherWifi.setOnClickListener {
            val activity = lifecycleActivity
            hideSoftInput()
            if (activity is ISelectWifi) {
                activity.goSelectWifiPage()
            }
        }
    }

    private fun onInputChanged() {
        // Both fields must be non-empty; an empty password disables the start card even when the
        // name is filled.
        if (binding.etWifiName.text.isNullOrEmpty() || binding.etWifiPassword.text.isNullOrEmpty()) {
            binding.cvStart.setCardBackgroundColor(
                binding.cvStart.getThemeAttrColor(
                    R.attr.airkissColorBtDisable
                )
            )
            binding.cvStart.isEnabled = false
            binding.tvStart.setTextColor(binding.tvStart.getThemeAttrColor(R.attr.airkissColorDisableText))
        } else {
            binding.cvStart.setCardBackgroundColor(
                binding.cvStart.getThemeAttrColor(
                    R.attr.airkissColorThirdText
                )
            )
            binding.cvStart.isEnabled = true
            binding.tvStart.setTextColor(binding.tvStart.getThemeAttrColor(R.attr.airkissColorSecondText))
        }
    }

    companion object {
        val TAG = "SetUpWifiFragment"
        /**
         * Bundle key that both newInstance and onCreate use, so the ScanResult round-trips through
         * the arguments.
         */
        val WIFI = "wifi"
        fun newInstance(wifi: ScanResult?): SetUpWifiFragment {
            val fragment = SetUpWifiFragment()
            val bundle = Bundle()
            bundle.putParcelable(WIFI, wifi)
            fragment.arguments = bundle
            return fragment
        }
    }
}
