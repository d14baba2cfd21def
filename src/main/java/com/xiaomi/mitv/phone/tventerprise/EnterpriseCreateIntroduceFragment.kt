/*
 * Decides what the enterprise tab shows from sign-in and company state: the album list when a
 * signed-in user has a company, a loading view while a company fetch or auto sign-in is pending,
 * an empty state with a create button when no company exists, and a sign-in prompt otherwise.
 * initView picks the starting screen, and registerEvent subscribes to company-status, sign-in and
 * sign-out events on LiveEventBus that call back into initView, toAlbumListFragment,
 * companyNotExist or showIntroduceView as results arrive. The title bar's settings icon switches
 * to an update badge from UpdateAppUtil or an AppUpdateEven, and clicking it resets the icon and
 * opens SettingActivity.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.LogUtil
import com.android.lib.uicommon.FragmentViewBindingDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tventerprise.databinding.EmCreateIntroduceFragmentBinding
import com.xiaomi.mitv.phone.tventerprise.vm.isAutoLogging
import com.xiaomi.mitv.phone.tventerprise.vm.isSignIn
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.app.MiuixFragment
import com.xiaomi.mitv.vpa.app.view.TitleView
import com.xiaomi.mitv.vpa.event.AppUpdateEven
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent
import com.xiaomi.mitv.vpa.event.MiSignIn
import com.xiaomi.mitv.vpa.event.MiSignOut
import com.xiaomi.mitv.vpa.folme.folmeTouchTintOpaque
import com.xiaomi.mitv.vpa.service.CompanyStatusService
import com.xiaomi.mitv.vpa.service.MiAccountService
import com.xiaomi.mitv.vpa.utils.UpdateAppUtil
import me.yokeyword.fragmentation.ISupportFragment

class EnterpriseCreateIntroduceFragment : MiuixFragment(R.layout.em_create_introduce_fragment)  {

    companion object{
        private const val TAG = "EnterpriseFragment"
    }

    private val binding by FragmentViewBindingDelegate(this, EmCreateIntroduceFragmentBinding::class.java)
    private lateinit var titleView: TitleView

    /**
     * Resolved through ARouter once, on first use, and then reused, so toAlbumListFragment can
     * compare it with the top child fragment by identity.
     */
    private val albumListFragment: ISupportFragment by lazy {
        ARouter.getInstance().build("/exhibition/album").navigation() as ISupportFragment
    }

    private val accountClient: MiAccountService? by lazy {
        ARouter.getInstance().build("/account/client").navigation() as? MiAccountService
    }

    /**
     * initView does not wait for fetchCompanyInfo; the screen changes only when a
     * CompanyStatusEvent reaches the observer in registerEvent.
     */
    private val companyStatusService: CompanyStatusService by lazy {
        ARouter.getInstance().build("/admin/company").navigation() as CompanyStatusService
    }

    private var loginFromCreateCompany = false

    override fun invalidate() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = binding.titleView
        titleView.setRightMenuVisibility(View.INVISIBLE)
        titleView.setRightVisibility(View.VISIBLE)
        titleView.setRightRes(R.drawable.em_ic_setting)
        // The starting icon comes from the stored update flag; later changes arrive through
        // AppUpdateEven, observed with this fragment as lifecycle owner.
        val existUpdate = UpdateAppUtil.isExistUpdate()
        Log.d("existUpdate","介绍页existUpdate:"+existUpdate)
        if (existUpdate){
            titleView.setRightRes(R.drawable.em_setting_update_icon)
        }else{
            titleView.setRightRes(R.drawable.em_ic_setting)
        }
        LiveEventBus.get(AppUpdateEven::class.java)
            .observe(this) {
                Log.d("existUpdate","介绍页收到更新信息")
                // state 1：有更新，显示带红点的设置图标
                if (it.state == 1){
                    titleView.setRightRes(R.drawable.em_setting_update_icon)
                }else{
                    titleView.setRightRes(R.drawable.em_ic_setting)
                }
            }
        // The icon is reset locally before posting; this fragment's own observer also receives the
        // posted state 2 and, since it is not 1, sets the same plain icon.
        titleView.setOnRightClickListener{
            titleView.setRightRes(R.drawable.em_ic_setting)
            // 通知其他页面清除更新红点
            LiveEventBus.get(AppUpdateEven::class.java).post(AppUpdateEven(2))
            startActivity(Intent(lifecycleActivity, SettingActivity::class.java))
        }
        registerEvent()
        binding.createCompanyTv.folmeTouchTintOpaque()
        initView()
        // The same button serves both states: when signed in it opens company creation, otherwise
        // it starts sign-in, and a later MiSignIn event with code 0 runs initView again.
        binding.createCompanyTv.setOnClickListener {
            if (isSignIn()) {
                TrackHelper.trackCreateCompanyClick()
                this.context?.let { startCreateCompanyActivity(it) }
            } else {
                TrackHelper.trackLoginClick()
                loginFromCreateCompany = true
                ARouter.getInstance().build("/account/signInProxy").navigation()
            }
        }
    }

    /**
     * Three checks in order: signed in with a company goes straight to the album list; signed in
     * without one shows loading and starts a company fetch; not signed in shows loading only while
     * an auto sign-in is running, otherwise the sign-in prompt. It runs again after sign-in
     * success and sign-out.
     */
    private fun initView() {
        LogUtil.d("MiSsoSign", "isAutoLogging is ${isAutoLogging()}  isSingIn is ${isSignIn()}")
        if (isSignIn()) {
            if (companyStatusService.userHasCompany()) {
                toAlbumListFragment()
            } else {
                binding.loadingView.startLoading(true, true)
                binding.loadingView.visibility = View.VISIBLE
                companyStatusService.fetchCompanyInfo()
            }
        } else {
            if (isAutoLogging()) {
                binding.loadingView.startLoading(true, true)
                binding.loadingView.visibility = View.VISIBLE
            } else {
                showIntroduceView()
            }
        }
    }

    /**
     * Runs from an event callback, so it returns if the view is gone before touching binding. The
     * loading view stays visible but shows the empty message, and the button text switches to
     * creating a company.
     */
    private fun companyNotExist() {
        if (view == null) {
            return
        }
        binding.loadingView.visibility = View.VISIBLE
        binding.noSignView.visibility = View.GONE
        binding.createCompanyTvShadow.visibility = View.VISIBLE
        binding.createCompanyTv.text = getString(R.string.em_create_company_now)
        binding.loadingView.showEmptyView(
            getString(R.string.em_company_empty),
            getString(R.string.em_company_empty_tip),
            R.drawable.common_emtpy_album
        )
    }

    /**
     * Skipped when the album list is already the top child, so repeated status 2 events or
     * repeated initView calls don't show it again.
     */
    private fun toAlbumListFragment() {
        if (this.topChildFragment == albumListFragment) {
            return
        }
        showHideFragment(albumListFragment)
    }

    /**
     * Used when nobody is signed in or sign-in failed: the button gets the login label, loading
     * stops and hides, and the no-sign view appears 500 ms later.
     */
    private fun showIntroduceView() {
        if (view == null) {
            return
        }
        binding.createCompanyTv.text = getString(R.string.em_login)
        binding.createCompanyTvShadow.visibility = View.VISIBLE
        binding.loadingView.stopLoading()
        binding.loadingView.visibility = View.GONE
        binding.noSignView.postDelayed({ binding.noSignView.visibility = View.VISIBLE }, 500)
    }

    /**
     * All three observers use this fragment as lifecycle owner. Company status 2 opens the album
     * list and 7 shows the empty state; other statuses are ignored. MiSignIn code 0 re-evaluates
     * the screen and 1 falls back to the sign-in prompt; MiSignOut re-evaluates only on code 0.
     */
    private fun registerEvent() {
        LiveEventBus.get(CompanyStatusEvent::class.java).observe(this@EnterpriseCreateIntroduceFragment) { event ->
            when (event.status) {
                2 -> {
                    toAlbumListFragment()
                }
                7 -> {
                    companyNotExist()
                }
            }
        }
        LiveEventBus.get(MiSignIn::class.java)
            .observe(this@EnterpriseCreateIntroduceFragment) { (errorCode) ->
                when (errorCode) {
                    0 -> {
                        initView()
                    }
                    1 -> {
                        LogUtil.d(TAG, "login fail")
                        showIntroduceView()
                    }
                }
            }
        LiveEventBus.get(MiSignOut::class.java).observe(this@EnterpriseCreateIntroduceFragment) {
            (errorCode) ->
            if (errorCode == 0) {
                initView()
            }
        }
    }
}
