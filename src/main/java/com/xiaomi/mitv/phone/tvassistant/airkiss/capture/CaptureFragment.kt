/*
 * Hosts the code-entry and mirroring panels and drives them from CaptureViewModel's LiveData. A
 * complete code asks the view model for the device, a valid device launches the system's screen
 * capture consent, and its result goes back to the view model. mirrorState switches between the
 * input and mirror panels, and infoState picks the hint text or a toast. Each visit to the tab
 * refreshes the Wi-Fi name and restarts discovery.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.airbnb.mvrx.fragmentViewModel
import com.android.lib.uicommon.FragmentViewBindingDelegate
import com.king.view.splitedittext.SplitEditText
import com.xiaomi.mitv.phone.tvassistant.airkiss.R
import com.xiaomi.mitv.phone.tvassistant.airkiss.databinding.FragmentAirkissCaptureBinding
import com.xiaomi.mitv.vpa.app.MiuixFragment
import com.xiaomi.mitv.vpa.folme.folmeTouchTintOpaque
import com.xiaomi.mitv.vpa.utils.ToastUtil

/**
 * The "input code" tab: the projection code typed into set_otp finds the TV, and after the screen
 * capture consent the phone mirrors to it. cv_mirror stops the mirror.
 */
class CaptureFragment : MiuixFragment(R.layout.fragment_airkiss_capture) {

    private val viewBinding: FragmentAirkissCaptureBinding by FragmentViewBindingDelegate(this, FragmentAirkissCaptureBinding::class.java)
    /**
     * fragmentViewModel scopes the view model to this fragment, so it survives the view being
     * recreated.
     */
    private val viewModel: CaptureViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The view model prefers the TV's hotspot address when the phone is on that SSID.
        // Without location permission the SSID reads "<unknown ssid>" and counts as none.
        val wifi = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val ssid = wifi?.connectionInfo?.ssid?.takeIf { it != "<unknown ssid>" }?.removeSurrounding("\"")
        viewModel.wifiSSID = ssid
        viewBinding.tvWifiName.text = if (ssid == null) "" else getString(R.string.airkiss_wifi_name, ssid)
        // Codes are first looked up among the TVs found on the local network.
        viewModel.mirrorClient.startDiscover()
    }

    private fun initView() {
        viewBinding.setOtp.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onTextInputChanged(text: String, length: Int) {
                // Each edit passes only the typed length to the view model.
                viewModel.inputChange(length)
            }

            override fun onTextInputCompleted(text: String) {
                hideSoftInput()
                viewModel.getDeviceFromCode(text)
            }
        })
        viewBinding.cvMirror.folmeTouchTintOpaque()
        viewBinding.cvMirror.setOnClickListener { viewModel.finishMirror() }
    }

    private fun initObserver() {
        // Runs on each view creation, before any observer is attached.
        viewModel.registerEvent()
        // The observers use viewLifecycleOwner, so they detach with the view and do not stack up
        // when it is recreated.
        viewModel.mirrorState.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    viewBinding.layoutInput.visibility = View.GONE
                    viewBinding.layoutMirror.visibility = View.VISIBLE
                    viewBinding.cvMirror.visibility = View.VISIBLE
                    viewBinding.tvStart.setText(R.string.airkiss_stop_capture)
                    viewBinding.tvMirrorTip.setText(R.string.airkiss_mirroring)
                }
                // States 2 and 3 restore the code entry; 0 (starting) leaves the views as they are.
                3, 2 -> {
                    viewBinding.layoutInput.visibility = View.VISIBLE
                    viewBinding.layoutMirror.visibility = View.GONE
                    viewBinding.cvMirror.visibility = View.GONE
                    viewBinding.setOtp.text = null
                }
            }
            // Runs for every state, so the spinner hides as soon as the state leaves 0.
            viewBinding.mirrorLoading.isVisible = it == 0
        }
        viewModel.currentDevice.observe(viewLifecycleOwner) {
            viewBinding.tvName.text = it?.name ?: ""
        }
        viewModel.infoState.observe(viewLifecycleOwner) {
            // Set before the when, so the code spinner shows only in state 7 and hides in any
            // other.
            viewBinding.otpLoading.isVisible = it == 7
            when (it) {
                0 -> viewBinding.textInfo.setText(R.string.airkiss_mirror_start_info)
                // A wrong or unknown code is cleared for the next try.
                1, 4 -> {
                    viewBinding.textInfo.setText(if (it == 1) R.string.airkiss_projection_code_expire else R.string.airkiss_tvdevice_not_find)
                    viewBinding.setOtp.text = null
                }
                // State 2 only shows a toast and keeps the current hint text.
                2 -> ToastUtil.showShort(R.string.airkiss_phone_nowifi)
                // As on the scan tab, a timeout drops the connection after the toast.
                6 -> {
                    viewBinding.textInfo.setText(R.string.airkiss_connect_time_out)
                    ToastUtil.showLong(R.string.airkiss_connect_time_out)
                    viewModel.disConnect()
                }
            }
        }
        viewModel.validDevice.observe(viewLifecycleOwner) {
            // A device that passed the code check triggers the screen capture prompt unless
            // mirrorState is 0 (already starting).
            if (it != null && viewModel.mirrorState.value != 0) {
                // The user's answer comes back through startProjection to onProjectionResult.
                startProjection.launch(viewModel.mediaProjectionManager?.createScreenCaptureIntent())
            }
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires launchers to
     * be registered before the fragment reaches STARTED.
     */
    private val startProjection =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Passes the fragment and the raw ActivityResult, whether the user allowed or refused.
            viewModel.onProjectionResult(this, it)
        }

    /**
     * Empty: this screen is updated by the LiveData observers, not by Mavericks state.
     */
    override fun invalidate() {
    }
}
