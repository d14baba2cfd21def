/*
 * Hosts two AlbumManagerFragment tabs and ties their multi-select state to the title bar and a
 * bottom delete popup. Tab clicks from AlbumManagerTabView go to replaceFragment, which creates
 * each fragment once and then only hides or shows it. The fragments report mode changes back
 * through the OnSelectTypeChange callbacks, which relabel the title bar and open or close the
 * popup. isPopWinEnable is shared between the popup click handler and enableDelPopWindow and gates
 * whether delete opens the confirm dialog. Every action is routed to whichever fragment
 * getVisibleFragment finds.
 */
package com.xiaomi.mitv.phone.tventerprise.albummanger

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.utils.LogUtil
import com.android.lib.uicommon.support.BaseActivity
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivityAlbumManagerBinding
import com.xiaomi.mitv.phone.tventerprise.view.CommonPromptDialog
import com.xiaomi.mitv.phone.tventerprise.view.LooperDeletePopwindow
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper

@Route(path = "/tventerprise/album_manager")
class AlbumManagerActivity: BaseActivity(), AlbumManagerFragment.OnSelectTypeChange {

    private var videoManagerFragment: AlbumManagerFragment? = null
    private var imageManagerFragment: AlbumManagerFragment? = null
    private var popWindow: LooperDeletePopwindow? = null

    /**
     * Mirrors the popup's gray state: showPopWindow resets it to true for each new popup, and
     * enableDelPopWindow calls setGray only when the requested state differs from it.
     */
    private var isPopWinEnable = true
    private lateinit var binding: ActivityAlbumManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tab fragments take their type in the constructor and cannot be re-created by the
        // fragment manager, so none are restored; initView builds the tabs afresh.
        super.onCreate(null)
        initView()
    }

    private fun initView() {
        binding = ActivityAlbumManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        replaceFragment(0)
        binding.tabView.setOnTabClickListener {
            // Multi-select is left on the current fragment before switching, so its title bar and
            // popup state do not carry over to the other tab.
            val fragment = getVisibleFragment()
            fragment?.setMultiSelectType(false)
            replaceFragment(it)
        }
        binding.titleBar.apply {
            setOnLeftClickListener { finish() }
            setOnRightMenuClickListener {
                val visibleFragment = getVisibleFragment()
                visibleFragment?.let {
                    // The right menu steps through three states: off goes to multi-select with
                    // delete disabled, a partial selection goes to select-all with delete enabled,
                    // and select-all goes back to none selected with delete disabled.
                    if (!visibleFragment.isEnterMultiSelect()) {
                        visibleFragment.setMultiSelectType(true)
                        // This runs after setMultiSelectType(true), so a popup created during that
                        // call ends up grayed until something is selected.
                        enableDelPopWindow(false)
                    } else {
                        if (!visibleFragment.isSelectAll()) {
                            visibleFragment.setSelectAll(true)
                            enterSelectAll()
                            enableDelPopWindow(true)
                        } else {
                            visibleFragment.setSelectAll(false)
                            exitSelectAll()
                            enableDelPopWindow(false)
                        }
                    }
                }
            }
        }
    }

    private fun replaceFragment(position: Int) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Tab 0 uses the fragment in videoManagerFragment and tab 1 the one in
        // imageManagerFragment; any other position commits an empty transaction.
        when(position) {
            0 -> {
                imageManagerFragment?.let {
                    fragmentTransaction.hide(imageManagerFragment!!)
                }
                videoManagerFragment?.let {
                    fragmentTransaction.show(videoManagerFragment!!)
                } ?: run {
                    videoManagerFragment = AlbumManagerFragment(2).apply {
                        registerOnSelectTypeChange(this@AlbumManagerActivity)
                    }
                    fragmentTransaction.add(R.id.v_container, videoManagerFragment!!)
                }
            }
            1 -> {
                videoManagerFragment?.let {
                    fragmentTransaction.hide(videoManagerFragment!!)
                }
                imageManagerFragment?.let {
                    fragmentTransaction.show(imageManagerFragment!!)
                } ?: run {
                    imageManagerFragment = AlbumManagerFragment(1).apply {
                        registerOnSelectTypeChange(this@AlbumManagerActivity)
                    }
                    fragmentTransaction.add(R.id.v_container, imageManagerFragment!!)
                }
            }
        }
        // The commit is asynchronous, so a fragment added here is not yet visible to
        // getVisibleFragment until the transaction runs.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * 进入多选模式
     */
    override fun enterMultiSelect() {
        binding.titleBar.apply {
            setRightMenuText("全选")
            setLeftRes(R.drawable.em_icon_close)
            // In multi-select the left button leaves that mode on the visible fragment instead of
            // closing the screen; exitMultiSelect restores finish().
            setOnLeftClickListener {
                val fragment =  getVisibleFragment()
                fragment?.setMultiSelectType(false)
            }
        }
        showPopWindow()
    }

    /**
     * 退出多选模式
     */
    override fun exitMultiSelect() {
        binding.titleBar.apply {
            setRightMenuText("管理")
            setLeftRes(R.drawable.common_back_black_icon)
            setOnLeftClickListener { finish() }
        }
        hidePopWindow()
    }

    /**
     * 进入全选模式
     */
    override fun enterSelectAll() {
        binding.titleBar.setRightMenuText("取消全选")
    }

    /**
     * 退出全选模式
     */
    override fun exitSelectAll() {
        binding.titleBar.setRightMenuText("全选")
    }

    /**
     * 设置删除按钮是否可用
     */
    override fun enableDelPopWindow(enable: Boolean) {
        // Does nothing before the first showPopWindow, because popWindow is still null.
        popWindow?.let {
            LogUtil.d(TAG, "enableDelPopWindow() enable is $enable")
            if (isPopWinEnable != enable) {
                isPopWinEnable = enable
                it.setGray(!enable)
            }
        }
    }

    private fun showPopWindow() {
        popWindow = LooperDeletePopwindow(this@AlbumManagerActivity, binding.root, 3, {
            // Clicks on other popup views are ignored, and a grayed delete does not open the
            // dialog.
            if (it.id == R.id.template_delete) {
                if (isPopWinEnable) {
                    showPromptDialog()
                }
            }
        })
        isPopWinEnable = true
        // The bottom padding of 76 px keeps the list's last items from sitting under the popup.
        binding.vContainer.setPadding(0, 0, 0, 76)
    }

    private fun hidePopWindow() {
        popWindow?.dismiss()
        binding.vContainer.setPadding(0, 0, 0, 0)
    }

    override fun onBackPressedSupport() {
        // If neither fragment is visible, back does nothing at all rather than finishing.
        getVisibleFragment()?.let {
            if (it.isEnterMultiSelect()) {
                it.setMultiSelectType(false)
            }else {
                finish()
            }
        }
    }

    /**
     * Relies on Fragment.isVisible, which is false for a hidden fragment; the video fragment is
     * checked first, and null is returned when neither is shown.
     */
    private fun getVisibleFragment(): AlbumManagerFragment? {
        videoManagerFragment?.let {
            if (videoManagerFragment!!.isVisible) {
                return videoManagerFragment
            }
        }

        imageManagerFragment?.let {
            if (imageManagerFragment!!.isVisible) {
                return imageManagerFragment
            }
        }
        return null
    }

    /**
     * Built once on first use and reused for every delete prompt.
     */
    private val commonPromptDialog: CommonPromptDialog by lazy {
        CommonPromptDialog.Builder(this).build()
    }

    private fun showPromptDialog() {
        // Returning early keeps a second tap on delete from showing the dialog again while it is
        // open.
        if (commonPromptDialog.isShowing) {
            return
        }
        commonPromptDialog.show()
        commonPromptDialog.setTitleText(getString(R.string.prompt_dialog_title_delete))
        commonPromptDialog.setDescriptionText(getString(R.string.delete_album_tip))
        // The target is looked up when the dialog is confirmed, so deletion applies to whichever
        // fragment is visible at that moment, which is then taken out of multi-select.
        commonPromptDialog.setOnClickListener {
            TrackHelper.trackDeleteAlbumClick()
            val visibleFragment = getVisibleFragment()
            visibleFragment?.deleteSelectAlbumList()
            visibleFragment?.setMultiSelectType(false)
        }
    }

    companion object {
        private const val TAG = "AlbumManagerActivity"
    }

}
