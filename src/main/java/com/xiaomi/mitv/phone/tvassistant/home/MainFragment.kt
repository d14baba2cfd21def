/*
 * Hosts an enterprise screen and a connect screen as sibling child fragments in one container, and
 * switches between them with a bottom tab bar. On first creation it builds both through router
 * paths and loads them with the first one shown. After recreation it finds the existing children
 * and reuses them instead. The fragment array and the tab items share one index order, so tab 0
 * maps to the enterprise fragment and tab 1 to the connect fragment.
 */
package com.xiaomi.mitv.phone.tvassistant.home

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.LogUtil
import com.android.lib.uicommon.FragmentViewBindingDelegate
import com.xiaomi.mitv.phone.tvassistant.R
import com.xiaomi.mitv.phone.tvassistant.airkiss.capture.ConnectV2Fragment
import com.xiaomi.mitv.phone.tvassistant.app.AppInitializer
import com.xiaomi.mitv.phone.tvassistant.app.BlackFragment
import com.xiaomi.mitv.phone.tvassistant.databinding.FragmentMainBinding
import com.xiaomi.mitv.phone.tvassistant.home.view.BottomBar
import com.xiaomi.mitv.phone.tvassistant.home.view.BottomBarTab
import com.xiaomi.mitv.phone.tventerprise.EnterpriseMainFragment
import com.xiaomi.mitv.vpa.app.MiuixFragment
import me.yokeyword.fragmentation.ISupportFragment

class MainFragment : MiuixFragment(R.layout.fragment_main) {

    private val binding: FragmentMainBinding by FragmentViewBindingDelegate(this, FragmentMainBinding::class.java)

    override fun invalidate() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // A present EnterpriseMainFragment child means the fragment manager has restored the
        // children, so the existing instances are reused rather than loaded a second time.
        val tvEnterpriseFragment = findChildFragment(EnterpriseMainFragment::class.java)
        val fragments: Array<ISupportFragment> = if (tvEnterpriseFragment != null) {
            // 重建
            val connectFragment: ISupportFragment = findChildFragment(ConnectV2Fragment::class.java)
                ?: findChildFragment(BlackFragment::class.java)
            arrayOf(tvEnterpriseFragment, connectFragment).also {
                LogUtil.d(TAG, "activity recreate: ${it.toList()}")
            }
        } else {
            // 首次启动
            val connectFragment = ARouter.getInstance().build("/airkiss/main")
                .navigation() as? ISupportFragment ?: BlackFragment.newInstance()
            // Each route falls back to an empty BlackFragment when navigation gives nothing usable
            // as an ISupportFragment, so this branch always yields two entries.
            val tvFragment = ARouter.getInstance().build("/tventerprise/main")
                .navigation() as? ISupportFragment ?: BlackFragment.newInstance()
            arrayOf(tvFragment, connectFragment).also {
                // Show index 0 makes tvFragment visible at start, with the connect fragment
                // hidden.
                loadMultipleRootFragment(R.id.container, 0, *it)
                LogUtil.d(TAG, "loadMultipleRootFragment: ${it.toList()}")
            }
        }
        binding.bottomBar.apply {
            addItem(
                BottomBarTab(
                    context,
                    BottomBarTab.Data(
                        R.string.app_tab_enterprise,
                        R.drawable.home_tab_enterprise_selected,
                        R.drawable.home_tab_enterprise_normal,
                    )
                )
            )
            // Tabs are added in the same order as the fragments array; changing either order alone
            // would show the wrong screen for a tab.
            addItem(
                BottomBarTab(
                    context,
                    BottomBarTab.Data(
                        R.string.app_tab_capture,
                        R.drawable.home_tab_connect_selected,
                        R.drawable.home_tab_connect_normal
                    )
                )
            )
            setOnTabSelectedListener(object : BottomBar.OnTabSelectedListener {
                override fun onTabSelected(position: Int, prePosition: Int) {
                    // Example: moving from the enterprise tab to the capture tab gives position 1
                    // and prePosition 0, so the connect fragment is shown and the enterprise
                    // fragment is hidden.
                    showHideFragment(fragments[position], fragments[prePosition])
                }

                override fun onTabUnselected(position: Int) {}

                override fun onTabReselected(position: Int) {}
            })
        }
        // Logs the milliseconds elapsed since AppInitializer.startTime, measured once the tabs are
        // in place.
        LogUtil.d(
            TAG,
            "Start time: ${System.currentTimeMillis() - AppInitializer.startTime}"
        )
    }

    companion object {
        private const val TAG = "MainFragment"

        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }
}
