/*
 * Shows the current company's album as a three-column grid, uploads newly picked images and
 * videos, and lets the user filter, multi-select, delete and set online times for items.
 * onCreateView sets up the binding and the two view models. It then restores any unfinished upload
 * batch kept in the database, loads company data and attaches the LiveData and event-bus observers
 * that redraw the grid, the online count, the loading state and the upload status bar. Picked
 * media go through PictureSelector into onActivityResult, become AlbumData entries and are handed
 * to AlbumOnlineSetActivity, whose result returns through albumOnlineLauncher and starts or queues
 * uploads in AlbumViewModel. tagResult holds the filter shared by every list load and by deletes,
 * and isSelectMode changes only in enterSelectType and exitSelectType.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.lib.netcommon.http.HttpService
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.GlideEngine
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData
import com.xiaomi.mitv.phone.tventerprise.databinding.FragmentAlbumListBinding
import com.xiaomi.mitv.phone.tventerprise.event.AlbumListRefreshEvent
import com.xiaomi.mitv.phone.tventerprise.split.SplitTemplateActivity
import com.xiaomi.mitv.phone.tventerprise.utils.AnimationUtil
import com.xiaomi.mitv.phone.tventerprise.utils.Util
import com.xiaomi.mitv.phone.tventerprise.view.AddAlbumDialogView
import com.xiaomi.mitv.phone.tventerprise.view.CommonPromptDialog
import com.xiaomi.mitv.phone.tvexhibition.view.GridSpacingItemDecoration
import com.xiaomi.mitv.phone.tventerprise.view.LooperDeletePopwindow
import com.xiaomi.mitv.phone.tventerprise.view.UploadStatusView
import com.xiaomi.mitv.phone.tventerprise.vm.AlbumViewModel
import com.xiaomi.mitv.phone.tventerprise.vm.CompanyModel
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.api.CommonService
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.app.MiuixFragment
import com.xiaomi.mitv.vpa.app.view.FilterView
import com.xiaomi.mitv.vpa.common.CommonDataManager
import com.xiaomi.mitv.vpa.data.CompanyInfo
import com.xiaomi.mitv.vpa.data.NetResp
import com.xiaomi.mitv.vpa.data.TagResult
import com.xiaomi.mitv.vpa.event.AppUpdateEven
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent
import com.xiaomi.mitv.vpa.event.DeviceStateEvent
import com.xiaomi.mitv.vpa.folme.folmeTouchScale
import com.xiaomi.mitv.vpa.service.ApiError
import com.xiaomi.mitv.vpa.service.CompanyStatusService
import com.xiaomi.mitv.vpa.service.DefaultObserver
import com.xiaomi.mitv.vpa.service.MirrorConnectService
import com.xiaomi.mitv.vpa.utils.ContainerUtil
import com.xiaomi.mitv.vpa.utils.FilterUtil
import com.xiaomi.mitv.vpa.utils.OnChoiceClickListener
import com.xiaomi.mitv.vpa.utils.ToastUtil
import com.xiaomi.mitv.vpa.utils.UpdateAppUtil
import com.xiaomi.mitv.vpa.utils.requestPermission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import miuix.appcompat.app.AlertDialog

/**
 * @Des 相册主页
 */
@Route(path = "/exhibition/album")
class AlbumMainFragment : MiuixFragment(R.layout.fragment_album_list) {
    /**
     * Resolved through ARouter on first use. The fragment reads the user's cached company from it
     * and asks it to fetch company info on pull-to-refresh and on company status event 6.
     */
    private val companyStatusService: CompanyStatusService by lazy {
        ARouter.getInstance().navigation(CompanyStatusService::class.java)
    }
    /**
     * True while the grid is in multi-select mode. onResume uses it to bring the bottom pop-up
     * back, and a back press leaves the mode instead of leaving the page.
     */
    private var isSelectMode = false
    private lateinit var albumAdapter: AlbumAdapter
    /**
     * Current filter choice. Every loadAlbumList call passes it, deletes send its device type,
     * region, building and floor fields, and hideFilterTv resets it.
     */
    internal var tagResult: TagResult = TagResult()
    /**
     * Company id as text. It is empty until loadData finds a company and set back to empty on
     * company status event 7; getDeviceCount and getDeviceInfo make no request while it is empty.
     */
    private var mComId: String = ""
    /**
     * Items loaded so far across pages. A non-load-more result clears it first, later pages are
     * appended, and the whole list is handed to the adapter; setEmptyView reads it to choose the
     * empty state.
     */
    private var albumDataList: ArrayList<ExhibitionData.AlbumData> = ArrayList()
    /**
     * Number of items counted as online in albumDataList, shown as "online/total"; it is cleared
     * together with the list.
     */
    private var onLineCount = 0
    /**
     * Keeps the DeviceStateEvent observer from being registered twice, because loadData runs again
     * on each company status event 2.
     */
    private var deviceStateObserved = false
    private val mirrorConnectService: MirrorConnectService by lazy {
        ARouter.getInstance().navigation(MirrorConnectService::class.java)
    }
    /**
     * Built on first use and reused for every delete confirmation.
     */
    private val commonPromptDialog by lazy {
        CommonPromptDialog.Builder(context).build()
    }
    /**
     * Receives the mComId value held when it is first used, together with a callback object that
     * gets this fragment.
     */
    private val filterView by lazy {
        FilterView(lifecycleActivity, mComId, FilterTagResultCallback(this))
    }
    /**
     * Shown by getAlbum when the company does not have only TV devices. The click listener is
     * given this fragment and the dialog itself.
     */
    private val addAlbumDialog: AlertDialog by lazy {
        val albumDialogView = AddAlbumDialogView(requireContext())
        val dialog = AlertDialog.Builder(requireContext()).setView(albumDialogView).create()
        albumDialogView.setOnAlbumAddClickListener(AddAlbumDialogListener(this, dialog))
        dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters here. initView creates uploadStatusView, which initFailedUpload writes to.
        // Both view models must exist before either call. loadData may start loads before
        // observeDatas attaches observers, but LiveData hands the latest value to an observer when
        // it is attached.
        binding = FragmentAlbumListBinding.inflate(inflater, container, false)
        // Both view models are created with the application-wide factory but stored in this
        // fragment's own ViewModelStore.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            ApplicationUtils.getApplication()
        )
        vm = ViewModelProvider(this, factory).get(AlbumViewModel::class.java)
        comVm = ViewModelProvider(this, factory).get(CompanyModel::class.java)
        initView()
        initFailedUpload()
        loadData()
        observeDatas()
        return binding.root;
    }

    private fun initView() {
        binding.albumAddBtn.folmeTouchScale()
        initTitleView()
        initRecyclerView()
        initUploadView()
        setClick()
        setScrolling()
    }

    private fun setScrolling() {
        // Fades the top header in as the page scrolls down.
        binding.coordinator.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Y轴滚动的距离
                LogUtil.d("AlbumMainFragment", "scrollY $scrollY")
                // Alpha grows linearly with the scroll offset: scrollY 90 gives 0.5 and scrollY
                // 180 gives 1.
                binding.topAppInfo.alpha = (scrollY.toFloat() / 180)
            }
        })
    }


    lateinit var vm: AlbumViewModel
    lateinit var binding: FragmentAlbumListBinding
    lateinit var uploadStatusDialog: AlertDialog
    lateinit var uploadStatusView: UploadStatusView
    private var popWindow: LooperDeletePopwindow? = null
    private lateinit var comVm: CompanyModel
    private var companyInfo: CompanyInfo? = null

    private fun setClick() {
        // Needs storage read permission first. Without it, requestPermission asks for the whole
        // storage group and retries getAlbum once that is granted.
        binding.albumAddBtn.setOnClickListener {
            if (XXPermissions.isGranted(context, Permission.READ_EXTERNAL_STORAGE)) {
                getAlbum()
            } else {
                requestPermission()
            }
        }
        binding.companyNameLl.setOnClickListener {
            ARouter.getInstance().build("/tventerprise/my_company").navigation()
        }
        binding.companyDevice.setOnClickListener {
            // Device management opens only when the last device count was non-zero, because
            // vm.hasDevice is set by getDeviceCount.
            if (vm.hasDevice) {
                ARouter.getInstance().build("/tventerprise/deviceManager")
                    .navigation()
            }
        }
        binding.btFilter.setOnClickListener {
            TrackHelper.trackFilterAlbumClick()
            filterView.filterDialog()
        }
        binding.btManager.setOnClickListener {
            enterSelectType()
        }
        binding.ivClose.setOnClickListener {
            hideFilterTv()
        }
    }

    /**
     * Sets up the normal-mode title bar: no left button, a settings icon on the right, and a right
     * text menu that only select mode makes visible.
     */
    private fun initTitleView() {
        binding.titleView.setRightMenuTextColor(
            binding.titleView.resources.getColor(R.color.em_color_0d84ff)
        )
        binding.titleView.setLeftVisibility(View.INVISIBLE)
        binding.titleView.setTitle("")
        binding.titleView.setRightVisibility(View.VISIBLE)
        binding.titleView.setRightRes(R.drawable.em_ic_setting)
        // Tapping settings shows the plain icon and posts AppUpdateEven(2) before navigating. The
        // observer below treats any state other than 1 as "no update", so it also keeps the plain
        // icon.
        binding.titleView.setOnRightClickListener {
            binding.titleView.setRightRes(R.drawable.em_ic_setting)
            LiveEventBus.get(AppUpdateEven::class.java).post(AppUpdateEven(2))
            ARouter.getInstance().build("/setting/page").navigation()
        }
        binding.titleView.setOnRightMenuClickListener {
            // Toggles select-all. The menu text always names the action the next tap will perform,
            // and the pop-up is grayed when the selection becomes empty.
            if (albumAdapter.isSelectAll) {
                binding.titleView.setRightMenuText("全选")
                albumAdapter.cancelSelectAll()
                popWindow?.setGray(true)
            } else {
                binding.titleView.setRightMenuText("取消全选")
                albumAdapter.selectAll()
                popWindow?.setGray(false)
            }
        }
        // Sets the starting icon from UpdateAppUtil. After that the event observer keeps it in
        // sync: state 1 shows the update badge and every other state shows the plain icon.
        val existUpdate = UpdateAppUtil.isExistUpdate()
        Log.d("existUpdate", "相册页existUpdate:${existUpdate}")
        if (existUpdate) {
            binding.titleView.setRightRes(R.drawable.em_setting_update_icon)
        } else {
            binding.titleView.setRightRes(R.drawable.em_ic_setting)
        }
        LiveEventBus.get(AppUpdateEven::class.java).observe(viewLifecycleOwner) { even ->

            Log.d("existUpdate", "相册页收到更新信息")
            if (even.state == 1) {
                binding.titleView.setRightRes(R.drawable.em_setting_update_icon)
            } else {
                binding.titleView.setRightRes(R.drawable.em_ic_setting)
            }
        }
    }

    private fun initRecyclerView() {
        binding.swipeRefresh.setColorSchemeResources(R.color.em_color_0d84ff)
        // Pull-to-refresh only asks for fresh company info. The spinner is stopped by
        // vm.updateData values 2 or 3.
        binding.swipeRefresh.setOnRefreshListener {
            companyStatusService.fetchCompanyInfo()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 15, false))
        albumAdapter = AlbumAdapter(context)
        binding.recyclerView.adapter = albumAdapter
        albumAdapter.setOnSelectClickListener(object : AlbumAdapter.OnSelectClickListener {
            // When status is true the menu offers "全选" (select all); otherwise it offers "取消全选"
            // (cancel select all).
            override fun onClick(status: Boolean) {
                if (status) {
                    binding.titleView.setRightMenuText("全选")
                } else {
                    binding.titleView.setRightMenuText("取消全选")
                }
            }

            // The title shows the selection count; for example, 3 gives "已选择3张".
            override fun onAlumNumClick(number: Int) {
                binding.titleView.setTitle("已选择${number}张")
            }

        })
        albumAdapter.setOnChoiceClickListener(object : OnChoiceClickListener {
            override fun onChoiceClick(status: Boolean) {
                popWindow?.setGray(status)
            }

            override fun onChoiceLongClick(status: Boolean) {

            }
        })
        // A long press on any item enters select mode. A tap opens the online-setting screen for
        // that one item with origin 1, the same origin used for batch edits from select mode;
        // freshly picked media use origin 0.
        albumAdapter.setOnTemplateItemClickListener(object :
            OnTemplateItemClickListener<Any> {
            override fun onItemLongClickListener() {
                enterSelectType()
            }

            override fun onItemClick(bean: Any?) {
                binding.titleView.setTitle("")
                val list = listOf(bean as ExhibitionData.AlbumData)
                toOnlineSetActivity(list, 1)
            }
        })
    }

    /**
     * Builds one upload-status dialog that is reused for the life of the view. Reload re-uploads a
     * single item under its own comId and switches the status bar back to the uploading look.
     */
    private fun initUploadView() {
        uploadStatusView = UploadStatusView(requireContext())
        uploadStatusDialog = AlertDialog.Builder(requireContext()).setView(uploadStatusView)
            .create()
        binding.uploadStatusTv.setOnClickListener {
            uploadStatusDialog.show()
        }
        uploadStatusView.setOnUploadStatusViewClickListener(object :
            UploadStatusView.UploadStatusViewClickListener {
            override fun onReloadClick(albumData: ExhibitionData.AlbumData) {
                vm.reUploadAlbum(albumData, albumData.comId)
                setUploadingUi()
            }

            override fun onCloseClick() {
                uploadStatusDialog.dismiss()
            }
        })

    }

    /**
     * With no cached company, only getDeviceInfo runs, and it returns at once while mComId is
     * empty. With a company, it fills the header, requests the device count, registers the
     * device-state observer once, loads the album list and the logo, and asks for storage info.
     */
    private fun loadData() {
        LogUtil.v(TAG, " loadData() companyStatusService.getUserCompanyInfo() ${companyStatusService.getUserCompanyInfo()}")
        val userCompanyInfo = companyStatusService.getUserCompanyInfo()
        companyInfo = userCompanyInfo
        userCompanyInfo?.also {
            mComId = it.comId
            binding.exhibitionCompanyName.text = it.comName
            binding.topName.text = it.comName
            binding.adminCount.text = getString(R.string.em_admin_count_album, it.adminCount)
            getDeviceCount(it.comId)
            if (!deviceStateObserved) {
                deviceStateObserved = true
                // Observed with the fragment as owner, not viewLifecycleOwner, so it stays
                // registered until the fragment is destroyed. Together with deviceStateObserved,
                // it exists at most once per fragment instance.
                LiveEventBus.get(DeviceStateEvent::class.java).observe(this) { deviceStateEvent ->
                    if (deviceStateEvent.status == 1 || deviceStateEvent.status == 2) {
                        getDeviceCount(mComId)
                        filterView.getDeviceTypeInfo()
                        getDeviceInfo()
                    }
                }
            }
            vm.loadAlbumList(it.comId, tagResult)
            val logoUrl = it.comLogo
            // The logo is loaded only when a URL is present. Both targets use the same
            // placeholder, error and fallback options, but with different corner radii, and
            // exhibitionCompanyLogoExist is hidden once a URL exists.
            if (!logoUrl.isNullOrEmpty()) {
                val options = RequestOptions().placeholder(R.drawable.common_avatar_default)
                    .error(R.drawable.common_avatar_default)
                    .fallback(R.drawable.common_avatar_default)
                Glide.with(this)
                    .load(it.comLogo)
                    .apply(
                        options.transform(
                            CenterCrop(),
                            RoundedCorners(resources.getDimensionPixelOffset(R.dimen.em_avatar_radius))
                        )
                    ).into(binding.exhibitionCompanyLogo)
                Glide.with(this)
                    .load(it.comLogo)
                    .apply(
                        options.transform(
                            CenterCrop(),
                            RoundedCorners(resources.getDimensionPixelOffset(R.dimen.em_top_avatar_radius))
                        )
                    ).into(binding.topAvatar)
                binding.exhibitionCompanyLogoExist.visibility = View.GONE
            }
            comVm.getStorageInfo(it.comId)
        }
        getDeviceInfo()
    }

    /**
     * onStop dismisses the pop-up, so select mode builds a new one when the page returns.
     */
    override fun onResume() {
        super.onResume()
        if (isSelectMode) {
            showPopWindow()
        } else {
            hidePopWindow()
        }
    }

    /**
     * Consumes the back press only in select mode, which it leaves; returning false lets the host
     * handle the press normally.
     */
    override fun onBackPressedSupport(): Boolean {
        var isConsume = false
        if (isSelectMode) {
            exitSelectType()
            isConsume = true
        }
        return isConsume
    }

    override fun onStop() {
        super.onStop()
        hidePopWindow()
    }

    private fun observeDatas() {
        // When vm.loadMore is false the result replaces the list and the count; otherwise it is
        // appended. Status 0 always counts as online. Status 2 counts only while now is in
        // [onlineTime, offlineTime): with 1000 and 2000, a time of 1500 counts but 2000 does not.
        // No other status counts.
        vm.albumListMutableLiveData.observe(viewLifecycleOwner, Observer {
            if (!vm.loadMore) {
                albumDataList.clear()
                onLineCount = 0
            }
            albumDataList.addAll(it.albumList)
            // Runs after addAll so that the empty check sees the new items.
            setEmptyView()
            it.albumList.forEach { data ->
                Log.v("图片状态", "状态${data.onlineStatus}")
                if (data.onlineStatus == 0) {
                    onLineCount++
                }
                if (data.onlineStatus == 2) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis >= data.onlineTime &&
                        currentTimeMillis < data.offlineTime
                    ) {
                        onLineCount++
                    }
                }
            }
            // The denominator is the response's totalCount, not the number of items loaded; for
            // example, 4 online in a total of 10 shows "4/10".
            binding.tvPictureNum.text = "${onLineCount}/${it.totalCount}"
            this.albumAdapter.updateData(albumDataList)
        })
        // Value 1 shows the loading view only when the swipe spinner is not already spinning.
        // Values 2 and 3 are handled the same way. Value 5 refreshes storage info. Other values
        // are ignored.
        vm.updateData.observe(viewLifecycleOwner, Observer {
            when (it) {
                1 -> if (!binding.swipeRefresh.isRefreshing) {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.loadingView.startLoading(true, true)
                }

                2 -> {
                    binding.swipeRefresh.isRefreshing = false
                    binding.loadingView.stopLoading()
                    // Keeps the loading view visible while its empty-state container is showing,
                    // so the message set by setEmptyView stays on screen.
                    if (binding.loadingView.containerVisibility != View.VISIBLE) {
                        binding.loadingView.visibility = View.GONE
                    }
                }

                3 -> {
                    binding.swipeRefresh.isRefreshing = false
                    binding.loadingView.stopLoading()
                    if (binding.loadingView.containerVisibility != View.VISIBLE) {
                        binding.loadingView.visibility = View.GONE
                    }
                }

                5 -> {
                    comVm.getStorageInfo(companyInfo?.comId)

                }
            }
        })
        // Pushes progress to the dialog on every change, then stops while nothing has completed.
        // When the completed count reaches the batch size, the batch is finished: for example,
        // with 5 items and 3 successes the bar reports 2 failures; otherwise it shows successes
        // over total.
        vm.completeCount.observe(viewLifecycleOwner) {
            uploadStatusView.updateAlbumBeans(
                vm.uploadAlbumList,
                vm.uploadIndex,
                vm.successCount.get(),
                vm.isReUploading
            )
            if (it.get() == 0) {
                return@observe
            }
            LogUtil.d("UploadStatusListAdapter", "upload completeCount is ${it.get()}")
            if (it.get() == vm.uploadAlbumList.size) {
                LogUtil.d(TAG, "上传完成")
                TrackHelper.trackAddAlbumSuccess(mComId)
                vm.uploadComplete()
                uploadStatusDialog.dismiss()
                // After a partial failure the bar gets a close icon. Tapping it hides the bar and
                // clears the upload data. On full success the data is cleared at once and the bar
                // hides itself after 3 seconds.
                if (vm.successCount.get() < vm.uploadAlbumList.size) {
                    val str = getString(
                        R.string.status_some_upload_failed,
                        (vm.uploadAlbumList.size - vm.successCount.get())
                    )
                    binding.uploadStatusTv.setText(str)
                    binding.uploadStatusIv.setImageResource(R.drawable.icon_status_close)
                    uploadStatusView.setTitle(str)
                    binding.uploadStatusFl.setOnClickListener {
                        binding.statusLl.visibility = View.GONE
                        clearUploadData()
                    }
                } else {
                    binding.uploadStatusTv.setText(R.string.status_succeed)
                    uploadStatusView.setTitle(getString(R.string.status_succeed))
                    binding.statusLl.postDelayed(
                        { binding.statusLl.visibility = View.GONE },
                        TimeUnit.SECONDS.toMillis(3)
                    )
                    clearUploadData()
                }
                // Every finished batch reloads the list and the storage info.
                loadAlbumList()
            } else {
                binding.uploadStatusTv.setText(
                    getString(
                        R.string.uploading,
                        vm.successCount.get(),
                        vm.uploadAlbumList.size
                    )
                )
                uploadStatusView.setTitle(
                    getString(
                        R.string.uploading,
                        vm.successCount.get(),
                        vm.uploadAlbumList.size
                    )
                )
            }
        }
        LiveEventBus.get(AlbumListRefreshEvent::class.java).observe(viewLifecycleOwner) {
            loadAlbumList()
        }
        // Status 2 runs loadData again, and 7 forgets the company. A second observer of the same
        // event type further down handles 5 and 6; both observers receive every event.
        LiveEventBus.get(CompanyStatusEvent::class.java).observe(viewLifecycleOwner) {
            when (it.status) {
                2 -> {
                    loadData()
                }
                7 -> {
                    companyInfo = null
                    mComId = ""
                }
            }
        }
        // Status 2 starts a one-item upload: the item's state is set up, it is saved to the
        // database, and it is uploaded under mComId converted to Long. Status 1 reloads the list.
        // Status 3 ends the upload, hides the status bar and shows errorMsg, or a default text
        // when errorMsg is empty.
        LiveEventBus.get(UploadStatusEvent::class.java).observe(viewLifecycleOwner) {
            if (it.status == 2) {
                val mAlbumData = it.mAlbumData
                vm.initState(listOf(mAlbumData))
                vm.saveAlbumToDb(listOf(mAlbumData))
                vm.uploadAlbum(listOf(mAlbumData), mComId.toLong())
                // Used only for the count in the status texts, so the total shown is always 1.
                val uploadAlbumDataList = listOf(mAlbumData)
                binding.statusLl.visibility = View.VISIBLE
                binding.uploadStatusTv.setText(
                    getString(
                        R.string.uploading,
                        vm.successCount.get(),
                        uploadAlbumDataList.size
                    )
                )
                binding.uploadStatusIv.setImageResource(R.drawable.icon_right_arrow)
                binding.uploadStatusFl.setOnClickListener {
                    uploadStatusDialog.show()
                }
                uploadStatusView.setAlbumBeans(vm.uploadAlbumList)
                uploadStatusDialog.show()
                uploadStatusView.setTitle(
                    getString(
                        R.string.uploading,
                        vm.successCount.get(),
                        uploadAlbumDataList.size
                    )
                )
            }
            if (it.status == 1) {
                loadAlbumList()
            }
            if (it.status == 3) {
                vm.uploadComplete()
                uploadStatusDialog.dismiss()
                binding.statusLl.visibility = View.GONE
                val msg = if (TextUtils.isEmpty(it.errorMsg)) {
                    "上传错误，请稍后再试"
                } else {
                    it.errorMsg
                }
                ToastUtil.showLong(msg)
                Log.d(TAG, msg)
            }
        }
        LiveEventBus.get(CompanyStatusEvent::class.java).observe(viewLifecycleOwner) {
            when (it.status) {
                5 -> {
                    // The admin count comes back through comVm.adminData, whose observer below
                    // rewrites the header text.
                    comVm.getAdminSize(mComId)
                }
                6 -> {
                    companyStatusService.fetchCompanyInfo()
                }
            }
        }
        comVm.adminData.observe(viewLifecycleOwner, Observer {
            binding.adminCount.text = getString(R.string.em_admin_count_album, it)
        })
    }

    /**
     * Reloads with the current filter and refreshes storage, using companyInfo's id rather than
     * mComId.
     */
    private fun loadAlbumList() {
        vm.loadAlbumList(companyInfo?.comId, tagResult)
        comVm.getStorageInfo(companyInfo?.comId)
    }

    /**
     * Restores the in-progress look after a reload: an arrow icon that opens the dialog, and the
     * text "successes/total".
     */
    private fun setUploadingUi() {
        binding.uploadStatusIv.setImageResource(R.drawable.icon_right_arrow)
        binding.uploadStatusFl.setOnClickListener {
            uploadStatusDialog.show()
        }
        binding.uploadStatusTv.setText(
            getString(
                R.string.uploading,
                vm.successCount.get(),
                vm.uploadAlbumList.size
            )
        )
        uploadStatusView.setTitle(
            getString(
                R.string.uploading,
                vm.successCount.get(),
                vm.uploadAlbumList.size
            )
        )
    }

    /**
     * Restores a batch kept in the database. Every item that is not SUCCESS goes into failedList.
     * Items still marked UPLOADING become UPLOAD_FAILED, and the same objects are in the list.
     * Items under REVIEWING contribute their md5 to a review query.
     */
    private fun initFailedUpload() {
        if (vm.getAlbumDataFromDb().size > 0) {
            val list = vm.getAlbumDataFromDb()
            val failedList: MutableList<ExhibitionData.AlbumData> = ArrayList()
            var failCount = 0 //所有失败的
            list.forEach {
                if (it.uploadStatus != ExhibitionData.UploadStatus.SUCCESS) {
                    failCount++
                    failedList.add(it)
                }
                if (it.uploadStatus == ExhibitionData.UploadStatus.UPLOADING) {
                    it.uploadStatus = ExhibitionData.UploadStatus.UPLOAD_FAILED
                }
                if (it.uploadStatus == ExhibitionData.UploadStatus.REVIEWING) {
                    vm.imgMd5List.add(it.imgmd5)
                }
            }
            if (ContainerUtil.isEmpty(failedList)) {
                return
            }
            // Marks the items that are not under review as already completed. For example, 4
            // failed items with 1 md5 collected gives 3. Setting the inner counter does not by
            // itself notify completeCount observers.
            vm.completeCount.value?.set(failedList.size - vm.imgMd5List.size)
            var desc = getString(R.string.status_some_upload_failed, failCount)
            setStatusIvClose()
            // If any item is still in review, the bar shows upload progress with an arrow;
            // otherwise it shows the failure count with a close icon.
            if (ContainerUtil.hasData(vm.imgMd5List)) {
                desc = getString(R.string.uploading, vm.successCount.get(), failCount)
                setStatusIvArrow()
            }
            binding.statusLl.visibility = View.VISIBLE
            vm.uploadAlbumList = failedList
            binding.uploadStatusTv.setText(desc)
            uploadStatusView.setAlbumBeans(vm.uploadAlbumList)
            vm.getReviewResultByMd5()
            uploadStatusView.setTitle(desc)
        }
    }

    /**
     * Refused while an upload is running. Otherwise it clears the previous upload state; companies
     * with only TV devices go straight to the picker, and others first choose from the add dialog.
     */
    private fun getAlbum() {
        TrackHelper.trackAddAlbumClick()
        if (vm.isUploading) {
            ToastUtils.showLong(getString(R.string.waiting_current_upload_complete))
            return
        }
        clearUploadData()
        if (CommonDataManager.onlyHasTv()) {
            addAlbum()
        } else {
            addAlbumDialog.show()
        }
    }

    /**
     * Opens the picker for up to 20 images and 20 videos, mixed, with no camera, GIFs, cropping or
     * editing. Files are limited by CommonDataManager.getLocalAvailableSize(). The apply block
     * switches the global config to use original images. Results arrive in onActivityResult under
     * ALBUM_FOR_RESULT.
     */
    internal fun addAlbum() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofAll())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.MULTIPLE)
            .isWeChatStyle(true)
            .isCamera(false)
            .maxSelectNum(20)
            .filterMaxFileSize(CommonDataManager.getLocalAvailableSize())
            .maxVideoSelectNum(20)
            .imageSpanCount(3)
            .isGif(false)
            .isEditorImage(false)
            .isEnableCrop(false)
            .isEnablePreviewAudio(false)
            .isWithVideoImage(true)
            .isOriginalImageControl(true)
            .apply { PictureSelectionConfig.getInstance().isCheckOriginalImage = true }
            .forResult(ALBUM_FOR_RESULT)
    }

    internal fun addSplitAlbum() {
        startActivity(
            Intent(
                requireContext(),
                SplitTemplateActivity::class.java
            )
        )
    }

    internal fun addVideoBackGround() {
        startActivity(
            Intent(
                lifecycleActivity,
                VideoBackgroundActivity::class.java
            )
        )
    }

    private fun clearUploadData() {
        vm.clearUploadData()
    }

    /**
     * Each change here is undone by exitSelectType: buttons are disabled and grayed, the title and
     * close button are set, the header is hidden, refresh is turned off, and the company rows are
     * dimmed to 0.4 and disabled.
     */
    fun enterSelectType() {
        isSelectMode = true
        binding.btManager.isEnabled = false
        binding.btManager.setTextColor(resources.getColor(R.color.color_8C93B0))
        binding.btFilter.isEnabled = false
        binding.btFilter.setTextColor(resources.getColor(R.color.color_8C93B0))
        binding.titleView.setTitle(getString(R.string.edit_enterprise_album))
        binding.titleView.setLeftVisibility(View.VISIBLE)
        binding.titleView.setRightMenuText("全选")
        binding.titleView.setRightMenuVisibility(View.VISIBLE)
        binding.titleView.setLeftRes(R.drawable.em_icon_close)
        binding.titleView.setOnLeftClickListener {
            exitSelectType()
        }
        binding.titleView.setRightVisibility(View.INVISIBLE)
        binding.topAppInfo.visibility = View.INVISIBLE
        binding.swipeRefresh.isEnabled = false
        binding.companyNameLl.alpha = 0.4f
        binding.companyDevice.alpha = 0.4f
        // Slides the add button out only if it was showing. exitSelectType brings it back only
        // when vm.hasDevice is true.
        if (binding.albumAddBtn.visibility == View.VISIBLE) {
            binding.albumAddBtn.visibility = View.GONE
            binding.albumAddBtn.animation = AnimationUtil.moveToViewRight()
        }
        albumAdapter.setSelectType(true)
        binding.companyDevice.isEnabled = false
        binding.companyNameLl.isEnabled = false
        showPopWindow()
    }

    /**
     * resetAllInitData clears the adapter's selection, which is why callers copy selectTemplate
     * before calling this.
     */
    private fun exitSelectType() {
        isSelectMode = false
        binding.btManager.isEnabled = true
        binding.btManager.setTextColor(resources.getColor(R.color.color_08111A))
        binding.btFilter.isEnabled = true
        binding.btFilter.setTextColor(resources.getColor(R.color.color_08111A))
        binding.titleView.setTitle("")
        binding.titleView.setLeftVisibility(View.INVISIBLE)
        binding.titleView.setRightVisibility(View.VISIBLE)
        binding.titleView.setRightRes(R.drawable.em_ic_setting)
        binding.titleView.setRightMenuVisibility(View.GONE)
        binding.topAppInfo.visibility = View.VISIBLE
        binding.swipeRefresh.isEnabled = true
        if (vm.hasDevice) {
            binding.albumAddBtn.visibility = View.VISIBLE
            binding.albumAddBtn.animation = AnimationUtil.moveViewFromRightToLocation()
        }
        binding.companyNameLl.alpha = 1.0f
        binding.companyDevice.alpha = 1.0f
        albumAdapter.resetAllInitData()
        albumAdapter.setSelectType(false)
        binding.companyDevice.isEnabled = true
        binding.companyNameLl.isEnabled = true
        hidePopWindow()
    }

    private fun hidePopWindow() {
        popWindow?.dismiss()
    }

    /**
     * Builds a new pop-up on each call and replaces the old reference. The mode value passed in is
     * 2 when the mirror service is not connected and 1 when it is. Clicks do nothing while the
     * selection is empty.
     */
    private fun showPopWindow() {
        val loopUpload =
            if (!mirrorConnectService.isConnected()) {
                2
            } else {
                1
            }
        popWindow = LooperDeletePopwindow(context, view, loopUpload) { v ->
            val selectTemplate = albumAdapter.selectTemplate
            if (selectTemplate.isNotEmpty()) {
                when (v.id) {
                    R.id.looper_to_tv_rl -> {
                    }

                    R.id.template_delete -> {
                        TrackHelper.trackDeleteAlbumClick()
                        showPromptDialog()
                    }

                    R.id.album_upload -> {
                        // A copy: until the intent is parcelled it holds the list itself, which
                        // leaving select mode below clears.
                        toOnlineSetActivity(ArrayList(albumAdapter.selectTemplate), 1)
                        exitSelectType()
                    }
                }
            }
        }
    }

    /**
     * Returns early while the dialog is showing, so repeated taps do not show it again. On
     * confirm, the selected ids are joined with commas, for example 12,15,30.
     */
    private fun showPromptDialog() {
        if (commonPromptDialog.isShowing) {
            return
        }
        commonPromptDialog.show()
        commonPromptDialog.setTitleText(getString(R.string.prompt_dialog_title_delete))
        commonPromptDialog.setDescriptionText(getString(R.string.delete_album_des_more))
        commonPromptDialog.setOnClickListener {
            val selectTemplate = albumAdapter.selectTemplate
            val stringBuilder = StringBuilder()
            selectTemplate.forEach {
                if (stringBuilder.isNotEmpty()) stringBuilder.append(",")
                stringBuilder.append(it.id)
            }
            // Takes the company id from the service at confirm time, not from mComId, and sends
            // the current filter fields along with the ids.
            val comId = companyStatusService.getUserCompanyInfo().comId
            vm.deletePicture(
                comId.toLong(),
                stringBuilder.toString(),
                true,
                tagResult.mDeviceType,
                tagResult.mRegionId,
                tagResult.mBuildId,
                tagResult.mFloorId,
                1,
                500
            )
            exitSelectType()
        }
    }

    /**
     * The list travels as a Serializable extra; imageOrigin is 0 for freshly picked media and 1
     * for existing items.
     */
    private fun toOnlineSetActivity(
        albumDataList: List<ExhibitionData.AlbumData>,
        imageOrigin: Int
    ) {
        val intent = Intent(lifecycleActivity, AlbumOnlineSetActivity::class.java)
        intent.putExtra(DATA_EXTRA_ALBUM_LIST, albumDataList as Serializable)
        intent.putExtra(EXTRA_ALBUM_ORIGIN, imageOrigin)
        albumOnlineLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as registerForActivityResult requires. Only RESULT_OK with data is handled, and the list is
     * saved to the database in both branches.
     */
    private val albumOnlineLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    //上传模板
                    val list = result.data!!.getSerializableExtra(DATA_EXTRA_ALBUM_LIST) as ArrayList<ExhibitionData.AlbumData>
                    // While another upload runs, the item-level online status and times are copied
                    // onto the first media info and the item is queued instead of being uploaded.
                    // onActivityResult always gives each item one media info.
                    if (vm.isUploading) {
                        list.forEach {
                            it.mediaInfos[0].onlineStatus = it.onlineStatus
                            it.mediaInfos[0].onlineTime = it.onlineTime
                            it.mediaInfos[0].offlineTime = it.offlineTime
                            vm.saveImage4WaitUpload(it)
                        }
                    } else {
                        handleAlbumOnlineResult(result)
                    }
                    vm.saveAlbumToDb(list)
                }
            }
        }

    /**
     * Gives the status bar its "failed" state: tapping it hides the bar and drops the upload data.
     */
    private fun setStatusIvClose() {
        binding.uploadStatusIv.setImageResource(R.drawable.icon_status_close)
        binding.uploadStatusFl.setOnClickListener {
            binding.statusLl.visibility = View.GONE
            clearUploadData()
        }
    }

    /**
     * Gives the status bar its "in progress" state: tapping it opens the upload dialog.
     */
    internal fun setStatusIvArrow() {
        binding.uploadStatusIv.setImageResource(R.drawable.icon_right_arrow)
        binding.uploadStatusFl.setOnClickListener {
            uploadStatusDialog.show()
        }
    }


    /**
     * Asks for the whole storage group. A grant retries getAlbum, which checks again for a running
     * upload; a denial only shows a toast.
     */
    private fun requestPermission() {
        val permissionList = ArrayList<String>()
        permissionList.addAll(Permission.Group.STORAGE.toList())
        context?.let {
            val reason = resources.getString(R.string.request_storage_reason)
            it.requestPermission(
                permissionList,
                "",
                reason,
                object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        getAlbum()
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        ToastUtil.showShort(R.string.permission_request_failed)
                    }
                })

        }
    }

    /**
     * Fetches the device count as text. Results are ignored once the fragment is no longer added,
     * or when the data is empty. "0" means no devices; any other value, for example "3", is shown
     * through em_device_count. hasDevice is set before setEmptyView because setEmptyView reads it.
     */
    private fun getDeviceCount(comId: String) {
        if (TextUtils.isEmpty(comId)) {
            return
        }
        HttpService.getService(AppConfig.URL_BACKEND, CommonService::class.java).getDeviceCnt(comId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<NetResp<String>>() {
                override fun onSuccess(response: NetResp<String>) {
                    if (!isAdded) {
                        return
                    }
                    if (TextUtils.isEmpty(response.data)) {
                        return
                    }
                    if (!TextUtils.equals("0", response.data)) {
                        binding.albumAddBtn.visibility = View.VISIBLE
                        vm.hasDevice = true
                        binding.addDevice.visibility = View.GONE
                        binding.manageDevice.visibility = View.VISIBLE
                        binding.tvDeviceNumber.text =
                            getString(R.string.em_device_count, response.data)
                        setEmptyView()
                    } else {
                        vm.hasDevice = false
                        binding.addDevice.visibility = View.VISIBLE
                        binding.manageDevice.visibility = View.GONE
                        binding.tvDeviceNumber.text = getString(R.string.em_device_empty)
                        setEmptyView()
                    }
                    binding.tvDeviceNumber.visibility = View.VISIBLE

                }

                override fun onFail(t: ApiError) {
                    super.onFail(t)
                }
            })

    }

    /**
     * Chooses among four states from vm.hasDevice and whether albumDataList is empty. An empty
     * list hides the filter, manage and count views and shows an empty message, which differs with
     * and without devices; a non-empty list shows them and hides the loading view.
     */
    private fun setEmptyView() {
        if (vm.hasDevice) {
            binding.albumAddBtn.visibility = View.VISIBLE
            if (ContainerUtil.isEmpty(albumDataList)) {
                binding.loadingView.visibility = View.VISIBLE
                binding.btFilter.visibility = View.INVISIBLE
                binding.btManager.visibility = View.INVISIBLE
                binding.tvPictureNum.visibility = View.INVISIBLE
                binding.loadingView.showEmptyView(
                    getString(R.string.em_album_empty),
                    getString(R.string.em_album_empty_tip),
                    R.drawable.common_emtpy_album
                )
            } else {
                binding.btFilter.visibility = View.VISIBLE
                binding.btManager.visibility = View.VISIBLE
                binding.tvPictureNum.visibility = View.VISIBLE
                binding.loadingView.visibility = View.GONE
            }
        } else {
            binding.albumAddBtn.visibility = View.GONE
            // With no devices, the add-device button opens the scan page with type 0.
            binding.addDevice.setOnClickListener {
                ARouter.getInstance().build("/enterprise/scan")
                    .withSerializable("type", 0 as Serializable)
                    .navigation()
            }
            if (ContainerUtil.isEmpty(albumDataList)) {
                binding.loadingView.visibility = View.VISIBLE
                binding.btFilter.visibility = View.INVISIBLE
                binding.btManager.visibility = View.INVISIBLE
                binding.tvPictureNum.visibility = View.INVISIBLE
                binding.loadingView.showEmptyView(
                    getString(R.string.em_device_empty_tip1),
                    getString(R.string.em_device_empty_tip2),
                    R.drawable.common_emtpy_album
                )
            } else {
                binding.loadingView.visibility = View.GONE
                binding.btFilter.visibility = View.VISIBLE
                binding.btManager.visibility = View.VISIBLE
                binding.tvPictureNum.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the device tag and count with the filter description, then reloads using tagResult.
     */
    internal fun showFilterTv() {
        binding.tvDeviceTag.visibility = View.GONE
        binding.tvPictureNum.visibility = View.GONE
        binding.rlFilterResult.visibility = View.VISIBLE
        binding.tvFilterInfo.text = FilterUtil.getFilterDesc(tagResult, false)
        vm.loadAlbumList(mComId, tagResult)
    }

    /**
     * Resets the filter before reloading, so the list comes back unfiltered.
     */
    internal fun hideFilterTv() {
        tagResult.reset()
        binding.tvDeviceTag.visibility = View.VISIBLE
        binding.tvPictureNum.visibility = View.VISIBLE
        binding.rlFilterResult.visibility = View.GONE
        vm.loadAlbumList(mComId, tagResult)
    }

    /**
     * Turns each picked file into an AlbumData marked UPLOADING under the service's company id,
     * with one media info whose status is -1. All of them then go to the online-setting screen
     * with origin 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ALBUM_FOR_RESULT && resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val albumList: MutableList<ExhibitionData.AlbumData> = mutableListOf()
            selectList.forEach {
                val filePath = it.realPath
                val albumData = ExhibitionData.AlbumData()
                val comId = companyStatusService.getUserCompanyInfo().comId
                albumData.comId = comId.toLong()
                albumData.createTime = System.currentTimeMillis()
                albumData.imageType = 1
                albumData.uploadStatus = ExhibitionData.UploadStatus.UPLOADING
                albumData.fileName = FileUtils.getFileName(filePath)
                albumData.size = Util.getFileSize(filePath)
                albumData.filePath = filePath
                // The suffix starts at the last dot, so "/a/b.photo.jpg" gives ".jpg". The picker
                // library decides from it whether the file is an image; anything else is treated
                // as video.
                val fileNameSuffix = filePath.substring(filePath.lastIndexOf('.'))
                if (PictureMimeType.isSuffixOfImage(fileNameSuffix)) {
                    albumData.fileType = 0
                    albumData.screenShotPath = filePath
                    val mediaInfo = ExhibitionData.MediaInfo()
                    mediaInfo.type = 0
                    mediaInfo.status = -1
                    mediaInfo.size = albumData.size
                    mediaInfo.filePath = albumData.filePath
                    albumData.mediaInfos.add(mediaInfo)
                } else {
                    albumData.fileLength = Util.getVideoLength(filePath)
                    albumData.fileType = 1
                    val mediaInfo = ExhibitionData.MediaInfo()
                    mediaInfo.type = 1
                    mediaInfo.status = -1
                    mediaInfo.size = albumData.size
                    mediaInfo.videoTime = albumData.fileLength
                    // Fills the video width and height on albumData, so it must run before they
                    // are copied into the media info.
                    Util.setVideoSize(albumData, filePath)
                    mediaInfo.videoWidth = albumData.videoWidth
                    mediaInfo.videoHeight = albumData.videoHeight
                    mediaInfo.filePath = albumData.filePath
                    albumData.mediaInfos.add(mediaInfo)
                }
                albumList.add(albumData)
            }
            toOnlineSetActivity(albumList, 0)
        }
    }


    private fun getDeviceInfo() {
        // No request is made without a company id. The device types decide whether "+" offers
        // the split-screen and video-background items.
        if (TextUtils.isEmpty(mComId)) {
            return
        }
        // The device types come back through DeviceInfoObserver on the main thread.
        HttpService.getService(CommonService.BASE_URL, CommonService::class.java)
            .getTagTypeByComId(mComId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeviceInfoObserver())
    }

    override fun invalidate() {
    }

    companion object {
        /**
         * ALBUM_FOR_RESULT is the picker's request code. The two extra keys carry the list and its
         * origin to AlbumOnlineSetActivity, and the list comes back under the same key.
         */
        const val ALBUM_FOR_RESULT = 1000
        const val DATA_EXTRA_ALBUM_LIST = "data_extra_album_list"
        const val EXTRA_ALBUM_ORIGIN = "extra_album_origin"
        const val TAG = "AlbumMainFragment"
    }
}
