/*
 * Lets the user set, for one or more album items passed in through the intent, whether they are
 * online, offline or shown in a timed window, which devices or tag groups receive them, and their
 * carousel effect and show duration. Most choices are written straight into the shared
 * albumDataList objects, so the list itself is the state that gets saved or sent. onCreate must
 * run initData before initView, because every view is filled from that list, and initView ends by
 * building the FilterView that the device rows need. Saving either hands the list back to the
 * caller or serializes it to JSON for AlbumViewModel, whose updateData codes drive the loading
 * view and close the screen; deleting also goes through the view model.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.uicommon.support.BaseActivity
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivityAlbumOnlineSetBinding
import com.xiaomi.mitv.phone.tventerprise.event.AlbumListRefreshEvent
import com.xiaomi.mitv.phone.tventerprise.utils.AlbumHelper
import com.xiaomi.mitv.phone.tventerprise.utils.SimpleDateFormatUtils
import com.xiaomi.mitv.phone.tventerprise.view.CommonPromptDialog
import com.xiaomi.mitv.phone.tventerprise.view.DatePickerDialog
import com.xiaomi.mitv.phone.tvexhibition.view.GridSpacingItemDecoration
import com.xiaomi.mitv.phone.tventerprise.vm.AlbumViewModel
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.app.view.FilterView
import com.xiaomi.mitv.vpa.common.CommonDataManager
import com.xiaomi.mitv.vpa.data.TagResult
import com.xiaomi.mitv.vpa.data.TagResultCallback
import com.xiaomi.mitv.vpa.folme.folmeTouchBlack
import com.xiaomi.mitv.vpa.utils.FilterUtil
import com.xiaomi.mitv.vpa.utils.ToastUtil
import java.io.Serializable
import miuix.animation.Folme
import miuix.appcompat.widget.Spinner

/**
 * Handles every row click itself through onClick; the companion constants give meaning to the
 * imageOrigin and onlineStatus values it compares.
 */
class AlbumOnlineSetActivity : BaseActivity(), View.OnClickListener {
    private lateinit var vm: AlbumViewModel
    private lateinit var binding: ActivityAlbumOnlineSetBinding
    private lateinit var mComId: String
    /**
     * Compared against IMAGE_ORIGIN_FROM_NATIVE (0) and IMAGE_ORIGIN_FROM_SERVER (1). It decides
     * whether the delete row shows, whether tag groups are cleared on entry, and whether saving
     * returns the list to the caller or uploads it.
     */
    private var imageOrigin: Int = 0//0标识原图(图片详情)进来，1代表编辑进来

    private lateinit var datePickerDialog: DatePickerDialog
    private lateinit var deleteDialog: CommonPromptDialog
    private lateinit var albumDataList: List<ExhibitionData.AlbumData>
    /**
     * Start values for the date pickers. timingView seeds them from the first item or from the
     * current time, and each accepted pick updates the matching one.
     */
    private var onlineTime: Long = 0
    private var offlineTime: Long = 0

    private lateinit var filterView: FilterView
    /**
     * Device type from the last filter result. It stays -1 until a result arrives, and
     * showFilterTv does nothing while it is -1.
     */
    private var mDeviceType = -1
    /**
     * Recomputed after each date pick as offline later than online. Choosing online or offline
     * sets it back to true because both times are cleared then; a server save is refused with a
     * toast while it is false.
     */
    private var reasonableTime = true//图片设置的上下线时间是否合理 ,默认合理


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumOnlineSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData must come first, since albumDataList is lateinit and only set there, and
        // initView reads it at index 0 straight away.
        initData()
        initView()
        registerOnClickListener()
        observeData()
    }

    override fun onClick(v: View) {
        // The date rows pass 0 for the online picker and 1 for the offline picker; the group
        // condition row reopens the same filter dialog as the select devices row.
        when (v.id) {
            R.id.setItem_view_online -> {
                reasonableTime = true//上下线时间合理
                onlineView()
            }

            R.id.setItem_view_offline -> {
                reasonableTime = true
                offlineView()
            }

            R.id.setItem_view_timing -> {
                timingView()
            }

            R.id.setItem_view_online_time -> {
                showDatePickerDialog(0)
            }

            R.id.setItem_view_offline_time -> {
                showDatePickerDialog(1)
            }

            R.id.setItem_all_devices -> {
                allDevices()
            }

            R.id.setItem_select_devices -> {
                selectDevicesView()
            }

            R.id.setItem_group_condition -> {
                selectDevicesView()
            }

            R.id.delete_Tv -> {
                TrackHelper.trackDeleteAlbumClick()
                showDeleteDialog()
            }
        }
    }

    private fun initData() {
        val viewModelProvider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
        // With the activity as owner, the same AlbumViewModel instance is returned across
        // configuration changes.
        vm = viewModelProvider.get(AlbumViewModel::class.java)

        imageOrigin = intent.getIntExtra("extra_album_origin", 0)
        // The first item's comId stands for the whole batch, so the list must not be empty or the
        // next line fails.
        albumDataList = intent.getSerializableExtra("data_extra_album_list") as List<ExhibitionData.AlbumData>
        mComId = albumDataList[0].comId.toString()
        if (imageOrigin == 0) {//预览图片进来直接置空分组信息
            mDeviceType = -1
            for (albumData in albumDataList) {
                albumData.firstTagId = null
                albumData.secondTagId = null
                albumData.thirdTagId = null
                // Split-screen and video-background items keep device type 1; all others go back
                // to -1, which initView shows as all devices.
                if (albumData.isSplitScreen || albumData.isVideoBackground) {
                    albumData.deviceType = 1
                } else {
                    albumData.deviceType = -1
                }
            }
        }
    }

    private fun observeData() {
        // Code 1 starts the loading view; 2 stops it, posts AlbumListRefreshEvent so other screens
        // reload, and closes; 3 stops it and shows the upload failure toast; 4 only stops it.
        vm.updateData.observe(this) {
            when (it) {
                1 -> {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.loadingView.startLoading(true,true)
                }
                2 -> {
                    binding.loadingView.visibility = View.GONE
                    binding.loadingView.stopLoading()
                    LiveEventBus.get(AlbumListRefreshEvent::class.java).post(AlbumListRefreshEvent())
                    finish()
                }
                3 -> {
                    binding.loadingView.visibility = View.GONE
                    binding.loadingView.stopLoading()
                    ToastUtil.showShort(R.string.upload_album_fail)
                }
                4 -> {
                    binding.loadingView.visibility = View.GONE
                    binding.loadingView.stopLoading()
                }
            }
        }
    }

    private fun initView() {
        // Deleting is offered only for items that came from the server.
        if (imageOrigin == IMAGE_ORIGIN_FROM_SERVER) {
            binding.deleteTv.visibility = View.VISIBLE
            binding.deleteLine.visibility = View.VISIBLE
        } else {
            binding.deleteTv.visibility = View.GONE
            binding.deleteLine.visibility = View.GONE
        }

        // The first item's status picks the starting mode, and onlineView, offlineView or
        // timingView then write that mode onto every item, so a mixed batch takes the first item's
        // setting.
        if (albumDataList[0].onlineStatus == SET_IMAGE_ONLINE) {
            onlineView()
        } else if (albumDataList[0].onlineStatus == SET_IMAGE_OFFLINE) {
            offlineView()
        } else {
            timingView()
            val nowTimeStamp = System.currentTimeMillis()
            // Title choice for a timed item: with online 10:00 and offline 12:00, a current time
            // of 11:00 gives the online title, while 12:00 or later, or anything before 10:00,
            // gives the offline title. Both times are read with !!, so a timed item must carry
            // both.
            if (nowTimeStamp>=albumDataList[0].onlineTime!!&&nowTimeStamp<albumDataList[0].offlineTime!!){
                binding.setItemViewTiming.setTitleText(getString(R.string.album_timing_online))
            }else{
                binding.setItemViewTiming.setTitleText(getString(R.string.album_timing_offline))
            }
        }

        // Any value other than -1 means a device group was already set, so the group row is shown
        // with a description built from the first item's three tag names.
        if (albumDataList[0].deviceType != -1) {
            binding.setItemAllDevices.setImageviewRes(R.drawable.icon_album_set_unselect)
            binding.setItemSelectDevices.setImageviewRes(R.drawable.icon_album_set_select)
            binding.setItemGroupCondition.visibility = View.VISIBLE

            //编辑图片进入，先更新组织信息
            val deviceName =
                if (albumDataList[0].deviceType == 1) "小米企业显示屏" else "小米企业电视"
            binding.setItemGroupCondition.setDescriptionText(
                FilterUtil.getFilterDesc(
                    deviceName,
                    albumDataList[0].firstTagName,
                    albumDataList[0].secondTagName,
                    albumDataList[0].thirdTagName,
                    true
                )
            )
        } else {
            binding.setItemAllDevices.setImageviewRes(R.drawable.icon_album_set_select)
            binding.setItemSelectDevices.setImageviewRes(R.drawable.icon_album_set_unselect)
            binding.setItemGroupCondition.visibility = View.GONE
            binding.setItemGroupCondition.setDescriptionText("")
        }

        // 含视频时不显示时长设置
        for (albumData in albumDataList) {
            if (albumData.hasVideo()) {
                binding.spinner2Parent.visibility = View.GONE
                break
            }
        }

        initCarouse()
        initShowDuration()

        // A single split-screen or video-background item gets a scaled preview instead of the
        // grid; the early return skips the grid setup, so both paths call initTitleView and
        // initFilterView themselves.
        if (albumDataList.size == 1 && (albumDataList[0].isSplitScreen||albumDataList[0].isVideoBackground)) {//当前只有单图，集合规则没展开，必须是分屏/视频模板
            binding.recyclerView.visibility = View.GONE
            binding.splitContainer.visibility = View.VISIBLE
            buildPuzzleView()
            initTitleView()
            initFilterView()
            return
        }

        binding.recyclerView.visibility = View.VISIBLE
        binding.splitContainer.visibility = View.GONE
        // Three-column grid showing every item in the batch.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        val decoration = GridSpacingItemDecoration(3, 15, false)
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = AlbumSetAdapter(this, albumDataList)
        initTitleView()
        initFilterView()
    }

    private fun initTitleView() {
        binding.titleView.setOnLeftClickListener { finish() }
        binding.titleView.setOnRightClickListener {
            for (albumData in albumDataList) {
                if (albumData.onlineStatus == 2 && albumData.onlineTime != null && albumData.offlineTime != null) {
                    // Drops seconds and milliseconds from both times: 125,500 ms minus 125,500 %
                    // 60,000 (5,500) gives 120,000, exactly two minutes.
                    albumData.onlineTime = albumData.onlineTime!! - albumData.onlineTime!! % (60 * 1000)
                    albumData.offlineTime = albumData.offlineTime!! - albumData.offlineTime!! % (60 * 1000)
                }
            }
            // Items from the native origin are not sent here: a fileType of 2 is announced through
            // UploadStatusEvent, any other type goes back to the caller as a Serializable result,
            // and the screen closes in both cases.
            if (imageOrigin == IMAGE_ORIGIN_FROM_NATIVE) {
                //判断上传的文件类型是图片还是视频
                if (albumDataList[0].fileType == 2) {
                    LiveEventBus.get(UploadStatusEvent::class.java).post(UploadStatusEvent(albumDataList[0], 2))
                } else {
                    val intent = Intent()
                    intent.putExtra("data_extra_album_list", albumDataList as Serializable)
                    setResult(RESULT_OK, intent)
                }
                finish()
            } else {
                // Server items are sent as JSON through updatePicture only when the last date pick
                // left offline after online; the reply arrives through observeData.
                if (reasonableTime) {
                    val jsonString = GsonUtils.toJson(albumDataList)
                    vm.updatePicture(jsonString)
                } else {
                    ToastUtil.showShort(R.string.album_time_set_prompt)
                }
            }
        }
        // White status and navigation bars with dark icons; titleBar keeps the title view below
        // the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true).titleBar(binding.titleView).init()
    }

    private fun initFilterView() {
        // The flag passed in is false for split-screen or video-background batches. A non-null
        // result copies the device type and the three tag ids and names onto every item; a null
        // result falls back to all devices.
        filterView = FilterView(this, mComId, "", !isVideoBackgroundOrSplitView, object : TagResultCallback {
            override fun onResult(result: TagResult?) {
                if (result != null) {
                    for (albumData in albumDataList) {
                        mDeviceType = result.mDeviceType
                        albumData.deviceType = result.mDeviceType
                        albumData.firstTagId = result.mRegionId
                        albumData.firstTagName = result.mRegionStr
                        albumData.secondTagId = result.mBuildId
                        albumData.secondTagName = result.mBuildStr
                        albumData.thirdTagId = result.mFloorId
                        albumData.thirdTagName = result.mFloorStr
                    }
                    showFilterTv()
                } else {
                    allDevices()
                }
            }

            override fun cancel() {
                // Cancelling reverts only when no group was set yet, so cancelling while editing
                // an existing group keeps that group.
                if (albumDataList[0].deviceType == -1) { // 取消设置组织分组，恢复为全部设备
                    allDevices()
                }
            }
        })
    }

    private fun showFilterTv() {
        // Nothing to show until the filter has reported a device type.
        if (mDeviceType == -1) return
        val deviceType = if (albumDataList[0].deviceType == 1) "小米企业显示屏" else "小米企业电视"
        binding.setItemAllDevices.setImageviewRes(R.drawable.icon_album_set_unselect)
        binding.setItemSelectDevices.setImageviewRes(R.drawable.icon_album_set_select)
        binding.setItemGroupCondition.visibility = View.VISIBLE
        binding.setItemGroupCondition.setDescriptionText(
            FilterUtil.getFilterDesc(
                deviceType,
                albumDataList[0].firstTagName,
                albumDataList[0].secondTagName,
                albumDataList[0].thirdTagName,
                true
            )
        )
    }

    private val isVideoBackgroundOrSplitView: Boolean
        get() = albumDataList[0].isVideoBackground || albumDataList[0].isSplitScreen

    /**
     * Online and offline both clear the times on every item, which is why onClick resets
     * reasonableTime to true for these two.
     */
    private fun onlineView() {
        binding.setItemViewOnline.setImageviewRes(R.drawable.icon_album_set_select)
        binding.setItemViewOffline.setImageviewRes(R.drawable.icon_album_set_unselect)
        binding.setItemViewTiming.setImageviewRes(R.drawable.icon_album_set_unselect)
        binding.setItemViewOnlineTime.visibility = View.GONE
        binding.setItemViewOfflineTime.visibility = View.GONE
        for (albumData in albumDataList) {
            albumData.onlineStatus = SET_IMAGE_ONLINE
            albumData.onlineTime = null
            albumData.offlineTime = null
        }
    }

    private fun offlineView() {
        binding.setItemViewOnline.setImageviewRes(R.drawable.icon_album_set_unselect)
        binding.setItemViewOffline.setImageviewRes(R.drawable.icon_album_set_select)
        binding.setItemViewTiming.setImageviewRes(R.drawable.icon_album_set_unselect)
        binding.setItemViewOnlineTime.visibility = View.GONE
        binding.setItemViewOfflineTime.visibility = View.GONE

        for (albumData in albumDataList) {
            albumData.onlineStatus = SET_IMAGE_OFFLINE
            albumData.onlineTime = null
            albumData.offlineTime = null
        }
    }

    private fun timingView() {
        binding.setItemViewOnline.setImageviewRes(R.drawable.icon_album_set_unselect)
        binding.setItemViewOffline.setImageviewRes(R.drawable.icon_album_set_unselect)
        binding.setItemViewTiming.setImageviewRes(R.drawable.icon_album_set_select)
        binding.setItemViewOnlineTime.visibility = View.VISIBLE
        binding.setItemViewOfflineTime.visibility = View.VISIBLE

        // Missing times default to now for online and to now plus 86,400,000 ms (24 hours) for
        // offline, so a fresh timed window starts valid.
        onlineTime = if (albumDataList[0].onlineTime == null) System.currentTimeMillis() else albumDataList[0].onlineTime!!
        offlineTime = if (albumDataList[0].offlineTime == null) System.currentTimeMillis() + 60 * 60 * 24 * 1000 else albumDataList[0].offlineTime!!

        for (albumData in albumDataList) {
            // Status 2 marks a timed item; the save step and the date pickers both test for it.
            albumData.onlineStatus = 2
            albumData.onlineTime = onlineTime
            albumData.offlineTime = offlineTime
        }
        binding.setItemViewOnlineTime.setDescriptionText(SimpleDateFormatUtils.formatTime(onlineTime, "yyyy.MM.dd  HH:mm"))
        binding.setItemViewOfflineTime.setDescriptionText(SimpleDateFormatUtils.formatTime(offlineTime, "yyyy.MM.dd  HH:mm"))
    }

    /**
     * Shows the all-devices choice and clears the group; resetDeviceGroup clears only the tag ids,
     * not the tag names.
     */
    private fun allDevices() {
        binding.setItemAllDevices.setImageviewRes(R.drawable.icon_album_set_select)
        binding.setItemSelectDevices.setImageviewRes(R.drawable.icon_album_set_unselect)
        binding.setItemGroupCondition.visibility = View.GONE
        binding.setItemGroupCondition.setDescriptionText("")
        resetDeviceGroup()
    }

    //重置设备全部
    private fun resetDeviceGroup() {
        for (albumData in albumDataList) {
            albumData.firstTagId = null
            albumData.secondTagId = null
            albumData.thirdTagId = null
            if (albumData.isVideoBackground || albumData.isSplitScreen) {
                albumData.deviceType = 1//通过组件创建的分屏或视频只有1组类型
                continue
            }
            //仅设置组织情况下
            albumData.deviceType = -1
        }
    }

    //选择设备组
    private fun selectDevicesView() {
        // Opens the dialog and preselects the first item's current device type and tag ids.
        filterView.filterDialog()
        filterView.showDeviceInfo(
            albumDataList[0].deviceType,
            albumDataList[0].firstTagId,
            albumDataList[0].secondTagId,
            albumDataList[0].thirdTagId,
            !isVideoBackgroundOrSplitView
        )
    }

    private fun registerOnClickListener() {
        binding.deleteTv.setOnClickListener(this)
        binding.setItemViewOnline.setOnClickListener(this)
        binding.setItemViewOffline.setOnClickListener(this)
        binding.setItemViewTiming.setOnClickListener(this)
        binding.setItemViewOnlineTime.setOnClickListener(this)
        binding.setItemViewOfflineTime.setOnClickListener(this)
        binding.setItemAllDevices.setOnClickListener(this)
        binding.setItemSelectDevices.setOnClickListener(this)
        binding.setItemGroupCondition.setOnClickListener(this)

        binding.deleteTv.folmeTouchBlack()
        binding.setItemViewOnline.folmeTouchBlack()
        binding.setItemViewOffline.folmeTouchBlack()
        binding.setItemViewTiming.folmeTouchBlack()

        binding.setItemViewOnlineTime.folmeTouchBlack()
        binding.setItemViewOfflineTime.folmeTouchBlack()
        binding.setItemGroupCondition.folmeTouchBlack()
    }

    //绘制分屏场景view
    private fun buildPuzzleView() {
        // post waits until the root view has been measured. The container height is width times 5
        // / 6, so a 1080 px wide root gives 900 px.
        binding.root.post {
            val rootWidth = binding.root.measuredWidth
            val realH = rootWidth * 5 / 6
            val rootParams = LinearLayout.LayoutParams(rootWidth, realH)
            binding.splitContainer.layoutParams = rootParams

            // A second post lets the container take its new size before it is measured again.
            binding.splitContainer.post {
                val width = binding.splitContainer.measuredWidth
                val height = binding.splitContainer.measuredHeight
                // Sizes and margins are fixed fractions of the container: at 1080 × 900 the image
                // is 400 px wide and 721 px tall, with left and right margins of 340 px and a top
                // margin of 69 px.
                val layoutParams = RelativeLayout.LayoutParams((width * 0.37037037037037035).toInt(), (height * 0.8011111111111111).toInt())
                layoutParams.setMargins((width * 0.3148148148148148).toInt(), (height * 0.07666666666666666).toInt(), (width * 0.3148148148148148).toInt(), (height * 0.12222222222222222).toInt())
                val imageView = ImageView(this)
                imageView.layoutParams = layoutParams
                binding.splitContainer.addView(imageView)

                val albumDataList = albumDataList
                if (albumDataList.size == 1 && (albumDataList[0].isSplitScreen || albumDataList[0].isVideoBackground)) {//当前只有单图，集合规则没展开，必须是分屏/视频模板
                    val albumData = albumDataList[0]
                    // Loads the cover path when it is not empty, otherwise the image URL.
                    Glide.with(this).load(if (TextUtils.isEmpty(albumData.coverPath)) albumData.imgUrl else albumData.coverPath).into(imageView)
                }

                // Tapping the preview opens PreviewAlbumActivity with the whole list, starting at
                // position 0.
                imageView.setOnClickListener {
                    val intent = Intent(this, PreviewAlbumActivity::class.java)
                    intent.putExtra("extra_album_list", albumDataList as Serializable)
                    intent.putExtra("extra_position", 0)
                    startActivity(intent)
                }
            }
        }
    }

    private fun initCarouse() {
        val spinner = findViewById<Spinner>(R.id.spinner1)
        val mCanSelectCarousesArray = ArrayList<String>()
        // Spinner positions follow the order of the configured carousels; the selection listener
        // turns a position into the 1-based effect value stored on the items.
        for (carouselEffect in CommonDataManager.configData.carousels) {
            mCanSelectCarousesArray.add(carouselEffect.name)
        }

        val adapter: ArrayAdapter<*> = object : ArrayAdapter<String>(this, miuix.appcompat.R.layout.miuix_appcompat_simple_spinner_layout_integrated, mCanSelectCarousesArray) {}
        adapter.setDropDownViewResource(miuix.appcompat.R.layout.miuix_appcompat_simple_spinner_dropdown_item)
        spinner.setAdapter(adapter)

        val spinnerParent = findViewById<RelativeLayout>(R.id.spinner_parent)
        // The spinner itself stops reacting to taps; its parent row handles every touch, scaling
        // on press and opening the list on release.
        disableSpinnerClick(spinner)
        spinner.setOnSpinnerDismissListener {
            Folme.useAt(spinnerParent).touch().touchUp()
        }
        spinnerParent.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> Folme.useAt(v).touch().setScale(1f).touchDown()
                MotionEvent.ACTION_UP -> {
                    spinner.performClick(750f, event.y + 100)
                }
                MotionEvent.ACTION_CANCEL -> Folme.useAt(v).touch().touchUp()
            }
            // Returning true consumes every event, so the parent alone handles the row.
            true
        }
        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // "多种" keeps each item's own effect.
                if (carouseMulti && position == 1) return
                for (albumData in albumDataList) {
                    // 插入了"多种"选项时，其后的位置需减一
                    if (carouseMulti && position > 1) {
                        // With "多种" inserted at position 1, position 2 is the second configured
                        // carousel, whose 1-based value is 2, so the position is stored as it is.
                        // Without the insert, position 0 stores 1.
                        albumData.carouselEffect = position
                        continue
                    }
                    // 当前设置都是从1开始计算
                    albumData.carouselEffect = position + 1
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        // A value of -1 means the items hold different effects; any other value is the shared
        // 1-based effect.
        carouselEffectIndex = AlbumHelper.getCarouselEffectMultiIndex(albumDataList)
        if (carouselEffectIndex == -1) {
            carouseMulti = true
            // ArrayAdapter keeps a reference to this same list, so adding the entry after
            // setAdapter still shows it in the spinner.
            mCanSelectCarousesArray.add(1, "多种")
            spinner.setSelection(1) // position
        } else {
            // A shared effect of 3 selects position 2.
            spinner.setSelection(carouselEffectIndex - 1) // position
        }
    }

    private var carouselEffectIndex = 0;
    var carouseMulti = false

    private fun initShowDuration() {
        val spinner = findViewById<Spinner>(R.id.spinner2)
        val mCanSelectDurations = ArrayList<String>()
        for (showDuration in CommonDataManager.configData.showDurations) {
            mCanSelectDurations.add(showDuration.durationDes)
        }
        val adapter: ArrayAdapter<*> = object : ArrayAdapter<String>(this, miuix.appcompat.R.layout.miuix_appcompat_simple_spinner_layout_integrated, mCanSelectDurations) {}
        adapter.setDropDownViewResource(miuix.appcompat.R.layout.miuix_appcompat_simple_spinner_dropdown_item)

        spinner.setAdapter(adapter)

        val spinnerParent2 = findViewById<RelativeLayout>(R.id.spinner2_parent)
        disableSpinnerClick(spinner)
        spinner.setOnSpinnerDismissListener {
            Folme.useAt(spinnerParent2).touch().touchUp()
        }

        spinnerParent2.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> Folme.useAt(v).touch().setScale(1f).touchDown()
                MotionEvent.ACTION_UP -> spinner.performClick(750f, event.y + 100)
                MotionEvent.ACTION_CANCEL -> Folme.useAt(v).touch().touchUp()
            }
            true
        }
        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // "多种" keeps each item's own duration.
                if (showDurationMulti && position == 1) return
                for (albumData in albumDataList) {
                    // mCanSelectDurations第二项是"多种"，所以如果大于1，则真实的值为position-1
                    if (showDurationMulti && position > 1) {
                        // With durations [5, 10, 15] and "多种" inserted, position 2 is the second
                        // configured entry, showDurations[1], so 10 is stored.
                        albumData.showDuration = CommonDataManager.configData.showDurations[position - 1].duration
                        continue
                    }
                    albumData.showDuration = CommonDataManager.configData.showDurations[position].duration
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        // Returns either the duration shared by all items or -1; the loop below turns a shared
        // duration into its index, so with durations [5, 10, 15] a shared 10 becomes 1.
        showDurationIndex = AlbumHelper.getShowDurationMultiIndex(albumDataList)!!
        // 找到这个duration对应的position
        for (i in CommonDataManager.configData.showDurations.indices) {
            if (showDurationIndex == CommonDataManager.configData.showDurations[i].duration) {
                showDurationIndex = i
            }
        }
        if (showDurationIndex == -1) { // 多个不同的时长设置
            showDurationMulti = true
            mCanSelectDurations.add(1, "多种")
            spinner.setSelection(1) // position
        } else if (showDurationIndex > 0) {
            spinner.setSelection(showDurationIndex) // position
        }
    }

    private var showDurationIndex = 0;
    var showDurationMulti = false

    private fun disableSpinnerClick(spinner: Spinner) {
        // isContextClickable needs API 23, so all three flags are set only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            spinner.isClickable = false
            spinner.isLongClickable = false
            spinner.isContextClickable = false
        }
    }

    private fun showDatePickerDialog(linetType: Int) {
        if (linetType == 1) { //offline
            // A stored time already in the past opens the picker at the current time instead.
            val time = if (offlineTime < System.currentTimeMillis()) System.currentTimeMillis() else offlineTime
            datePickerDialog = DatePickerDialog.Builder(this).setTitle(getString(R.string.offline_time)).setTime(time).build()
        } else {
            val time = if (onlineTime < System.currentTimeMillis()) System.currentTimeMillis() else onlineTime
            datePickerDialog = DatePickerDialog.Builder(this).setTitle(getString(R.string.online_time)).setTime(time).build()
        }
        datePickerDialog.show()

        datePickerDialog.setOnClickListener { pickTime ->
            val onlineTimeBefore = SimpleDateFormatUtils.formatTime(albumDataList[0].onlineTime!!, "yyyy.MM.dd  HH:mm")
            val offlineTimeBefore = SimpleDateFormatUtils.formatTime(albumDataList[0].offlineTime!!, "yyyy.MM.dd  HH:mm")
            val pickerTimeFormat = SimpleDateFormatUtils.formatTime(pickTime, "yyyy.MM.dd  HH:mm")
            Log.d(TAG, "上线时间：$onlineTimeBefore   下线时间：$offlineTimeBefore   选择器时间：$pickerTimeFormat")

            if (linetType == 0) { //onLineTime
                // A new online time is accepted only if it is before the current offline time:
                // with offline 12:00, picking 11:00 is kept, while 12:00 gives the toast and
                // leaves the items as they are.
                if (albumDataList[0].offlineTime!! > pickTime) { //onlineTime必须比offlineTime小
                    for (albumData in albumDataList) {
                        albumData.onlineStatus = 2
                        albumData.onlineTime = pickTime
                    }
                    onlineTime = pickTime
                    binding.setItemViewOnlineTime.setDescriptionText(SimpleDateFormatUtils.formatTime(pickTime, "yyyy.MM.dd  HH:mm"))
                } else {
                    ToastUtil.showShort(R.string.album_time_set_prompt)
                }
            } else {
                if (albumDataList[0].onlineTime!! < pickTime) {
                    for (albumData in albumDataList) {
                        albumData.onlineStatus = 2
                        albumData.offlineTime = pickTime
                    }
                    offlineTime = pickTime
                    binding.setItemViewOfflineTime.setDescriptionText(SimpleDateFormatUtils.formatTime(pickTime, "yyyy.MM.dd  HH:mm"))
                } else {
                    ToastUtil.showShort(R.string.album_time_set_prompt)
                }
            }
            val onlineTimeAfter = SimpleDateFormatUtils.formatTime(albumDataList[0].onlineTime!!, "yyyy.MM.dd  HH:mm")
            val offlineTimeAfter = SimpleDateFormatUtils.formatTime(albumDataList[0].offlineTime!!, "yyyy.MM.dd  HH:mm")
            Log.d(TAG, "修改后上线时间：$onlineTimeAfter   下线时间：$offlineTimeAfter")

            //上下线时间合理性
            reasonableTime = albumDataList[0].offlineTime!! > albumDataList[0].onlineTime!!
        }
    }

    private fun showDeleteDialog() {
        deleteDialog = CommonPromptDialog.Builder(this).build()
        deleteDialog.show()
        deleteDialog.setTitleText(getString(R.string.prompt_dialog_title_delete))
        val messageText = getString(R.string.em_del_more_album, albumDataList.size.toString())
        deleteDialog.setDescriptionText(messageText)
        // The ids are joined with commas, for example "12,15,20", with no comma before the first.
        val stringBuilder = StringBuilder()
        for (albumData in albumDataList) {
            if (stringBuilder.toString().isNotEmpty()) stringBuilder.append(",")
            stringBuilder.append(albumData.id)
        }
        deleteDialog.setOnClickListener {
            TrackHelper.trackDeleteAlbumClick()
            // Confirming tracks the click again and sends the joined ids, the company id as a Long
            // and the first item's device type to deletePicture.
            vm.deletePicture(mComId.toLong(), stringBuilder.toString(), true, albumDataList[0].deviceType, null, null, null, 1, 500) //在线删除
        }
    }

    companion object {
        const val TAG = "AlbumOnlineSetActivity"
        /**
         * Values for imageOrigin, read from the "extra_album_origin" intent extra.
         */
        const val IMAGE_ORIGIN_FROM_NATIVE = 0
        const val IMAGE_ORIGIN_FROM_SERVER = 1

        /**
         * onlineStatus values; 2, the timed mode, is written as a bare literal elsewhere in this
         * class.
         */
        const val SET_IMAGE_ONLINE = 0 //设置图片上线
        const val SET_IMAGE_OFFLINE = 1 //设置图片下线
    }

    /**
     * Pop-up that shows a carousel-effect or show-duration list beside its row (album item detail).
     */
    class DurationPop(context: android.content.Context) : razerdp.basepopup.BasePopupWindow(context)
}
