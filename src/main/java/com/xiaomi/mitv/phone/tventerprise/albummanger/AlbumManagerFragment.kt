/*
 * Shows one media type's albums in a four-column grid and drives multi-select deletion. On each
 * resume it reads the company id from the routed CompanyStatusService and asks the ViewModel to
 * load albums. The LiveData matching fragmentType then feeds loadingAlbum, which refills the
 * adapter. A separate loading-state LiveData switches between the loading view and the
 * swipe-refresh spinner. Selection changes from the adapter go to the registered
 * OnSelectTypeChange listener, while the host calls setMultiSelectType, setSelectAll and
 * deleteSelectAlbumList to change selection and delete.
 */
package com.xiaomi.mitv.phone.tventerprise.albummanger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.databinding.FragmentAlbumManagerBinding
import com.xiaomi.mitv.vpa.app.MiuixFragment
import com.xiaomi.mitv.vpa.data.CompanyInfo
import com.xiaomi.mitv.vpa.service.CompanyStatusService
import com.xiaomi.mitv.vpa.utils.ToastUtil

/**
 * fragmentType picks the list that observeData watches, and it is passed with every load and
 * delete; values other than 1 and 2 observe no list at all.
 */
class AlbumManagerFragment(private val fragmentType: Int) :
    MiuixFragment(R.layout.fragment_album_manager) {
    companion object {

        const val TAG = "AlbumManagerFragment"
    }

    private lateinit var binding: FragmentAlbumManagerBinding

    // ViewModel
    private lateinit var vm: AlbumManagerViewModel

    private var companyInfo: CompanyInfo? = null

    // 调用接口获取跳转实例。
    private val companyStatusService by lazy {
        ARouter.getInstance().build("/admin/company").navigation() as CompanyStatusService
    }

    private lateinit var mAlbumInfoAdapter: AlbumListAdapter

    /**
     * Keeps its previous value when onResume finds no company info, so a swipe refresh may run
     * before any id has been read.
     */
    private var mComId = ""

    /**
     * The same list instance is always handed to the adapter; loadingAlbum refills it in place
     * instead of replacing it.
     */
    private val mAlbumList = ArrayList<AlbumItemBean>()

    private var onSelectTypeChange: OnSelectTypeChange? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlbumManagerBinding.inflate(inflater, container, false)
        val application = ApplicationUtils.getApplication()
        vm = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[AlbumManagerViewModel::class.java]
        // initView must run before observeData, because the observers call the lateinit
        // mAlbumInfoAdapter.
        initView()
        observeData(fragmentType)
        LogUtil.d(TAG, "onCreateView")
        return binding.root
    }

    private fun initView() {
        binding.vAlbumList.layoutManager = GridLayoutManager(context, 4)
        mAlbumInfoAdapter = AlbumListAdapter(requireContext())
        mAlbumInfoAdapter.setHasStableIds(true)
        mAlbumInfoAdapter.updateAlbumList(mAlbumList)
        binding.vAlbumList.adapter = mAlbumInfoAdapter
        binding.vAlbumList.itemAnimator = null
        binding.vAlbumList.addItemDecoration(mAlbumInfoAdapter.SpacesItemDecoration())
        binding.swipeRefresh.setColorSchemeResources(R.color.em_color_0d84ff)
        binding.swipeRefresh.setOnRefreshListener {
            vm.loadAllAlbumList(mComId, fragmentType)
        }
        // A tap on an item switches the whole list into multi-select mode; repeated taps change
        // nothing once it is active.
        mAlbumInfoAdapter.setItemClickListener {
            setMultiSelectType(true)
        }
        // The adapter reports whether every item and whether any item is selected. isSelectAll is
        // stored only when it changes, so the host gets one enter or exit call per transition,
        // while the delete popup state is sent on every callback.
        mAlbumInfoAdapter.setSelectItemListener { isSelectAll, isSelectItem ->
            if (mAlbumInfoAdapter.isSelectAll != isSelectAll) {
                mAlbumInfoAdapter.isSelectAll = isSelectAll
                if (isSelectAll) {
                    onSelectTypeChange?.enterSelectAll()
                } else {
                    onSelectTypeChange?.exitSelectAll()
                }
            }
            onSelectTypeChange?.enableDelPopWindow(isSelectItem)
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so a change of company since the last visit is picked up
        // before the reload.
        companyInfo = companyStatusService.userCompanyInfo
        companyInfo?.let {
            mComId = it.comId
        }
        vm.loadAllAlbumList(mComId, fragmentType)
        LogUtil.d(TAG, "onResume")
    }

    private fun observeData(fragmentType: Int) {
        when (fragmentType) {
            1 -> {
                LogUtil.d(TAG, "observeData TYPE_IMAGE")
                vm.imageListLiveData.observe(viewLifecycleOwner) { data ->
                    loadingAlbum(data)
                }
            }

            2 -> {
                LogUtil.d(TAG, "observeData TYPE_VIDEO")
                vm.videoListLiveData.observe(viewLifecycleOwner) { data ->
                    loadingAlbum(data)
                }
            }
        }
        // loading view
        vm.loadingStateLiveData.observe(viewLifecycleOwner) {
            // State 1 starts loading, and states 2 and 3 both end it.
            when (it) {
                1 -> {
                    if (!binding.swipeRefresh.isRefreshing) {
                        // 下拉刷新是使用系统带动画的控件正常刷新，其余情况启动loading动画
                        binding.loadingView.visibility = View.VISIBLE
                        // Stopping first restarts the animation cleanly if a previous load is
                        // still showing it.
                        binding.loadingView.stopLoading()
                        binding.loadingView.startLoading(true, true)
                    }
                }
                // 加载结束，关闭loading动画
                2, 3 -> {
                    binding.swipeRefresh.isRefreshing = false
                    binding.loadingView.stopLoading()
                    // The loading view is hidden only when its inner container is not visible, so
                    // a visible container keeps it on screen.
                    if (binding.loadingView.getContainerVisibility() != View.VISIBLE) {
                        binding.loadingView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Also clears the swipe spinner, because a refresh may deliver data without a matching end
     * state arriving first.
     */
    private fun loadingAlbum(data: ArrayList<AlbumItemBean>) {
        LogUtil.d(TAG, "observeData() data.size is ${data.size}")
        mAlbumList.clear()
        mAlbumList.addAll(data)
        mAlbumInfoAdapter.updateAlbumList(mAlbumList)
        binding.swipeRefresh.isRefreshing = false
    }

    override fun invalidate() {
    }

    fun registerOnSelectTypeChange(onSelectTypeChange: OnSelectTypeChange) {
        this.onSelectTypeChange = onSelectTypeChange
    }

    /**
     * Entering needs the adapter to allow multi-select, otherwise a toast is shown. Swipe refresh
     * is disabled while selecting so a reload cannot replace the list under the selection, and
     * calls that ask for the current mode do nothing.
     */
    fun setMultiSelectType(isMulti: Boolean) {
        LogUtil.d(
            TAG,
            "setMultiSelectType  fragmentType is $fragmentType"
        )
        if (isMulti) {
            if (!mAlbumInfoAdapter.isMultiSelect()
            ) {
                if (mAlbumInfoAdapter.canMultiSelect()) {
                    binding.swipeRefresh.isEnabled = false
                    mAlbumInfoAdapter.setMultiSelect(true)
                    onSelectTypeChange?.enterMultiSelect()
                } else {
                    ToastUtil.showShort(R.string.em_no_album_to_delete)
                }
            }
        } else if (!isMulti) {
            if (mAlbumInfoAdapter.isMultiSelect()
            ) {
                binding.swipeRefresh.isEnabled = true
                mAlbumInfoAdapter.setMultiSelect(false)
                onSelectTypeChange?.exitMultiSelect()
            }
        }
    }

    fun isEnterMultiSelect(): Boolean {
        return mAlbumInfoAdapter.isMultiSelect()
    }

    /**
     * Acts only when the requested state differs from the adapter's; this method does not assign
     * isSelectAll itself.
     */
    fun setSelectAll(isSelectAll: Boolean) {
        if (mAlbumInfoAdapter.isSelectAll != isSelectAll) {
            if (isSelectAll) {
                mAlbumInfoAdapter.selectAllItem()
            } else if (!isSelectAll) {
                mAlbumInfoAdapter.cancelAllItem()
            }
        }
    }

    fun isSelectAll(): Boolean {
        return mAlbumInfoAdapter.isSelectAll
    }

    /**
     * Joins the selected ids with commas, for example ids 3, 7 and 9 give "3,7,9". The company id
     * is read directly from the service, and toLong throws NumberFormatException if it is not
     * numeric.
     */
    fun deleteSelectAlbumList() {
        val dataList = mAlbumInfoAdapter.selectAlbumList
        LogUtil.d(TAG, "dataList size id " + dataList.size)
        val builder = StringBuilder()
        //拼接被删除专辑的ids
        for (i in dataList) {
            if (builder.toString().isNotEmpty()) {
                builder.append(",")
            }
            builder.append(i.id)
        }
        vm.deleteAlbumById(
            companyStatusService.userCompanyInfo.comId.toLong(),
            builder.toString(),
            true,
            fragmentType,
        )
    }

    /**
     * Implemented by the host to mirror selection state in its own controls.
     */
    interface OnSelectTypeChange {
        fun enableDelPopWindow(enable: Boolean)
        fun enterMultiSelect()
        fun enterSelectAll()
        fun exitMultiSelect()
        fun exitSelectAll()
    }


}
