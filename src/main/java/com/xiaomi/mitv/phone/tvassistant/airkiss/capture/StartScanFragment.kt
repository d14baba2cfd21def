/*
 * Lets the user scan a code to pick a device, then start or stop screen mirroring to it. A tap on
 * the scan card opens the scanner route, or asks the view model to finish while mirroring. A
 * ScanToMirror bus event passes the scanned projection code to the view model. Once it publishes a
 * valid device and the mirroring state is not 0, the fragment asks the system for screen-capture
 * permission and hands the result back to the view model. LiveData observers switch the card
 * between its scan and mirroring looks and handle a connection timeout.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.mvrx.fragmentViewModel
import com.android.lib.uicommon.FragmentViewBindingDelegate
import com.android.lib.uicommon.theme.getThemeAttrColor
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alibaba.android.arouter.launcher.ARouter
import com.xiaomi.mitv.phone.tvassistant.airkiss.R
import com.xiaomi.mitv.phone.tvassistant.airkiss.databinding.FragmentAirkissStartScanBinding
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.app.MiuixFragment
import com.xiaomi.mitv.vpa.event.ScanToMirror
import com.xiaomi.mitv.vpa.folme.folmeTouchTintOpaque
import com.xiaomi.mitv.vpa.utils.ToastUtil

class StartScanFragment : MiuixFragment(R.layout.fragment_airkiss_start_scan) {

    private val viewBinding : FragmentAirkissStartScanBinding by FragmentViewBindingDelegate(this, FragmentAirkissStartScanBinding::class.java)
    private val viewModel: CaptureViewModel by fragmentViewModel()

    /**
     * Set to true when a scanned code starts a connection, and reset to false when infoState
     * reports 6 or 0.
     */
    private var shouldMirror = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    private fun initView() {
        viewBinding.cvScan.folmeTouchTintOpaque()
        viewBinding.cvScan.setOnClickListener {
            // 1 means mirroring is in progress
            if (viewModel.mirrorState.value != 1) {
                // Any state other than 1, including null before the first value arrives, opens the
                // scanner route with the type extra set to 1.
                TrackHelper.trackScanClick()
                ARouter.getInstance()
                    .build("/enterprise/scan")
                    .withInt("type", 1)
                    .navigation()
            } else {
                viewModel.finishMirror()
            }
        }
        viewBinding.scanConnectTv.setTextColor(resources.getColor(R.color.black))
    }

    private fun initObserver() {
        // Every observer here is bound to viewLifecycleOwner, so each one stops when the view is
        // destroyed and never writes to a stale binding.
        LiveEventBus.get(ScanToMirror::class.java).observe(viewLifecycleOwner) {
            // 扫码之后开始连接设备
            viewModel.getDeviceFromCode(it.device.projectionCode)
            shouldMirror = true
        }
        viewModel.registerEvent()
        viewModel.mirrorState.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    viewBinding.groupMirror.visibility = View.VISIBLE
                    viewBinding.iv.visibility = View.GONE
                    viewBinding.flMirrorShadow.apply {
                        setBackgroundResource(R.drawable.crystal_background)
                        visibility = View.VISIBLE
                    }
                    viewBinding.cvScan.apply {
                        setCardBackgroundColor(getThemeAttrColor(R.attr.airkissColorForthText))
                    }
                    viewBinding.tvStart.apply {
                        setTextColor(getThemeAttrColor(R.attr.airkissColorSecondText))
                        setText(com.xiaomi.mitv.phone.tvassistant.airkiss.R.string.airkiss_stop_capture)
                    }
                    viewBinding.tvMirrorTip.setText(com.xiaomi.mitv.phone.tvassistant.airkiss.R.string.airkiss_mirroring)
                }
                // States 2 and 3 return the card to its scan look; any other value, such as 0,
                // leaves the current look as it is.
                3, 2 -> showScanView()
            }
        }
        viewModel.currentDevice.observe(viewLifecycleOwner){
            viewBinding.tvName.text = it?.name ?: ""
        }
        viewModel.infoState.observe(viewLifecycleOwner){
            when(it){
                6 -> {
                    shouldMirror = false
                    // For state 6 the user sees the connect-time-out toast, and the view model is
                    // asked to disconnect.
                    ToastUtil.showLong(com.xiaomi.mitv.phone.tvassistant.airkiss.R.string.airkiss_connect_time_out)
                    viewModel.disConnect()
                }
                0 -> shouldMirror = false
                else -> {
                }
            }
        }
        viewModel.validDevice.observe(viewLifecycleOwner){
            it?.let {
                // A null state also passes this check, so only an explicit 0 blocks the permission
                // request.
                if(viewModel.mirrorState.value != 0){
                    startProjection.launch(viewModel.mediaProjectionManager?.createScreenCaptureIntent())
                }
            }
        }
    }

    /**
     * Reverts the views that state 1 changed, re-enables the card and restores the scan label;
     * flMirrorShadow keeps whatever visibility it already had.
     */
    private fun showScanView() {
        viewBinding.groupMirror.visibility = View.GONE
        viewBinding.iv.visibility = View.VISIBLE
        viewBinding.tvStart.apply {
            setTextColor(getThemeAttrColor(R.attr.airkissColorSecondText))
            setText(com.xiaomi.mitv.phone.tvassistant.airkiss.R.string.airkiss_scan)
        }
        viewBinding.cvScan.apply {
            setCardBackgroundColor(getThemeAttrColor(R.attr.airkissColorThirdText))
            isEnabled = true
        }
        viewBinding.flMirrorShadow.setBackgroundResource(R.drawable.crystal_background)
    }

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * fragment is constructed, which the Activity Result API requires before STARTED. A non-null
     * ActivityResult is forwarded to the view model together with this fragment.
     */
    private val startProjection =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it != null) {
                viewModel.onProjectionResult(this, it)
            }
        }

    /**
     * MvRx calls this hook on state changes, but it does nothing here; view updates come only from
     * the LiveData observers in initObserver.
     */
    override fun invalidate() {

    }


}
