/*
 * Hosts two sibling child fragments, a scan page and a capture page, in one container and switches
 * between them from a tab bar. On first creation both are built and loaded, with the first one
 * shown. After recreation they are looked up among the existing child fragments instead, and the
 * tab is set to match whichever one is visible. It also listens for app-update events to swap the
 * title's right icon, and a click on that icon opens the settings page.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import android.os.Bundle
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.lib.uicommon.FragmentViewBindingDelegate
import com.android.lib.uicommon.support.BaseFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tvassistant.airkiss.R
import com.xiaomi.mitv.phone.tvassistant.airkiss.databinding.FragmentAirkissConnectV2Binding
import com.xiaomi.mitv.vpa.event.AppUpdateEven
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/airkiss/main")
class ConnectV2Fragment : BaseFragment(R.layout.fragment_airkiss_connect_v2) {

    private val binding:FragmentAirkissConnectV2Binding by FragmentViewBindingDelegate(this,FragmentAirkissConnectV2Binding::class.java)

    private var scanFragment:StartScanFragment? = null
    private var captureFragment: CaptureFragment? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // A non-null result means the fragments survived recreation, so creating new ones here
        // would put duplicates in the container.
        scanFragment = findChildFragment(StartScanFragment::class.java)
        if(scanFragment == null) {
            scanFragment = StartScanFragment()
            captureFragment = CaptureFragment()
            // 添加顶层Fragment
            loadMultipleRootFragment(
                R.id.fl_container,
                0,
                scanFragment,
                captureFragment
            );

        }else{
            captureFragment = findChildFragment(CaptureFragment::class.java)
        }
        // Syncs the tab with the restored visibility: a hidden scan page means the capture page
        // (position 1) is on screen, and the reverse gives position 0.
        if(scanFragment!!.isHidden){
            binding.tab.showPosition(1)
        }
        if(captureFragment!!.isHidden){
            binding.tab.showPosition(0)
        }

        LiveEventBus.get(AppUpdateEven::class.java).observe(this) {
            Log.d("existUpdate", "扫码页收到更新信息")
            // State 1 shows the update badge icon; any other state shows the plain settings icon.
            if (it.state == 1){
                binding.airkissTitle.setRightRes(R.drawable.em_setting_update_icon)
            }else{
                binding.airkissTitle.setRightRes(R.drawable.common_set_icon)
            }
        }

        binding.airkissTitle.setOnRightClickListener {
            // 跳转到设置页
            binding.airkissTitle.setRightRes(R.drawable.common_set_icon)
            // Posting state 2 makes every observer of this event, including the one above, fall
            // back to the plain settings icon.
            LiveEventBus.get(AppUpdateEven::class.java).post(AppUpdateEven(2))
            ARouter.getInstance().build("/setting/page").navigation()
        }

        binding.tab.setOnTabClickListener {
            // Position 0 maps to the scan page and 1 to the capture page; any other position is
            // ignored.
            when(it){
                0 -> {
                    showHideFragment(scanFragment as ISupportFragment)
                }

                1 ->{
                    showHideFragment(captureFragment as ISupportFragment)
                }
            }
        }
    }

    override fun invalidate() {

    }
}
