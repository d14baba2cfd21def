/*
 * Lets the user fill each slot of a split-screen template with one image or video, then packs all
 * slots into a single upload record and passes it on to AlbumOnlineSetActivity. onCreate reads the
 * TemplateInfo extra, and initView waits for the background to be measured before adding a
 * SplitScreenLayout and a loading overlay. albumDatas holds one placeholder per template position.
 * Tapping a slot stores changeIndex and opens the picker, and onActivityResult writes the picked
 * file back at that index. The Next button runs buildAlbumData, which replaces the list with one
 * combined record that includes a rendered cover, and then toOnlineSetActivity forwards that
 * record.
 */
package com.xiaomi.mitv.phone.tventerprise.split

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.android.lib.uicommon.support.BaseActivity
import com.android.lib.uicommon.utils.ActivityCollector
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.GlideEngine
import com.xiaomi.mitv.phone.tventerprise.album.AlbumOnlineSetActivity
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivitySplitScreenEditBinding
import com.xiaomi.mitv.phone.tventerprise.utils.Util
import com.xiaomi.mitv.vpa.app.view.LoadingView
import com.xiaomi.mitv.vpa.common.CommonDataManager
import com.xiaomi.mitv.vpa.data.TemplateInfo
import com.xiaomi.mitv.vpa.folme.folmeTouch
import com.xiaomi.mitv.vpa.service.CompanyStatusService
import java.io.Serializable
import kotlinx.coroutines.launch

class SplitScreenEditActivity : BaseActivity() {
    private lateinit var templateInfo: TemplateInfo
    private var areaWidth = 0
    private var areaHeight = 0
    private lateinit var binding: ActivitySplitScreenEditBinding
    private lateinit var splitScreenLayout: SplitScreenLayout
    /**
     * onActivityResult writes to this slot, so it must be set by the slot-tap listener before the
     * picker opens.
     */
    private var changeIndex: Int = 0
    /**
     * Indexed by slot position; after buildAlbumData it holds exactly one combined record instead.
     */
    private var albumDatas = mutableListOf<ExhibitionData.AlbumData>()
    /**
     * The layout reports the bytes already chosen in other slots; addAlbum subtracts them from
     * free space to cap the picker's file size.
     */
    private var selectedSize = 0L
    /**
     * Assigned only inside the posted block in initView, so reading it before the first layout
     * pass throws.
     */
    lateinit var loadingView: LoadingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplitScreenEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is forced with !!, so starting this screen without a TemplateInfo throws here.
        templateInfo = intent.getParcelableExtra(INTENT_TEMPLATE_INFO)!!
        initView()
    }

    private fun initView() {
        selectComplete(false)
        // Posting defers this until bg has been measured, so measuredWidth and measuredHeight are
        // real values when the split layout's params are computed.
        binding.bg.post {
            val params = Util.getSplitViewLayoutParams(binding.bg.measuredWidth, binding.bg.measuredHeight)
            splitScreenLayout = SplitScreenLayout(this)
            splitScreenLayout.layoutParams = params
            binding.root.addView(splitScreenLayout)
            splitScreenLayout.run {
                // For example, a template with 4 positions yields 4 empty entries, which keeps
                // albumDatas[index] in range in onActivityResult.
                repeat(templateInfo.position.size) {
                    albumDatas.add(ExhibitionData.AlbumData())
                }
                updateSplitView()
                setOnChangeContentClickListener { index, hasSelectSize ->
                    changeIndex = index
                    LogUtils.dTag(TAG, "hasSelectSize is ${hasSelectSize / 1024}")
                    selectedSize = hasSelectSize
                    addAlbum()
                }
                // Next starts disabled by selectComplete(false) and is enabled only when the
                // layout reports every slot complete.
                setOnViewAllCompleteListener { isComplete ->
                    selectComplete(isComplete)
                }
            }
            loadingView = LoadingView(this)
            val loadingViewParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            loadingViewParams.topMargin = 100
            loadingView.layoutParams = loadingViewParams
            binding.root.addView(loadingView)
        }
        binding.back.setOnClickListener {
            finish()
        }
        // This local flag is captured by the listener so that repeated taps do not start a second
        // build.
        var hasClickNext = false
        binding.nextStep.setOnClickListener {
            if (hasClickNext) return@setOnClickListener
            hasClickNext = true
            splitScreenLayout.editComplete()
            // The loading overlay stays up across the suspending build, and navigation happens
            // only after the build finishes.
            lifecycleScope.launch {
                loadingView.startLoading()
                buildAlbumData()
                loadingView.stopLoading()
                toOnlineSetActivity()
            }
        }

    }

    /**
     * Each slot becomes a MediaInfo with type 0 for an image and 1 for a video, plus its size,
     * template id and position; videos also get a screenshot, a length and dimensions. File sizes
     * are summed, and a cover entry is appended last.
     */
    suspend fun buildAlbumData() {
        val mediaInfos = mutableListOf<ExhibitionData.MediaInfo>()
        var size = 0L
        // This is overwritten for every video, so fileLength ends up as the last video's length in
        // slot order, or 0 when there are no videos.
        var videoLength = 0L
        albumDatas.forEach {
            val mediaInfo = ExhibitionData.MediaInfo()
            mediaInfo.type = if (it.isImage()) 0 else 1
            val filePath = it.filePath
            //除了分屏封面图
            val fileSize = Util.getFileSize(filePath)
            mediaInfo.size = fileSize
            mediaInfo.templateId = templateInfo.id
            //下标要与分屏的下标对应
            mediaInfo.positionNum = it.positionNum

            mediaInfo.filePath = it.filePath
            if (it.isVideo()) {
                val screenShotPath = Util.getVideoScreenShotPath(this, filePath)
                mediaInfo.screenShotPath = screenShotPath
                videoLength = Util.getVideoLength(filePath)
                mediaInfo.videoTime = videoLength
                mediaInfo.videoWidth = it.videoWidth
                mediaInfo.videoHeight = it.videoHeight
            }
            mediaInfos.add(mediaInfo)
            size += fileSize
        }
        //添加封面数据
        val coverMediaInfo = ExhibitionData.MediaInfo()
        // This renders the layout's current appearance, which is why editComplete runs before the
        // build.
        val coverPath = Util.convertViewToPNG(this, splitScreenLayout)
        coverMediaInfo.run {
            //不计算封面的大小
            this.size = 0
            //封面的顺序是-1
            this.positionNum = -1
            //封面状态置0
            this.status = 0
            this.templateId = templateInfo.id
            this.filePath = coverPath
        }
        //把分屏封面添加到媒体数据里
        mediaInfos.add(coverMediaInfo)

        val albumData = ExhibitionData.AlbumData()
        albumData.run {
            // companyStatusService is resolved through ARouter on first access.
            this.comId = companyStatusService.userCompanyInfo.comId.toLong()
            this.fileType = 2
            // For example, slot files of 2 MB and 3 MB give 5 MB, because the cover was added with
            // size 0.
            this.size = size
            this.templateId = templateInfo.id
            // This is called after the cover is appended, so the list it receives includes the
            // cover entry.
            Util.setMediaInfoMD5(mediaInfos)
            this.mediaInfos = mediaInfos
            this.coverPath = coverPath
            // The upload batch's stored rows are keyed by file path (as a video background's
            // by its video).
            this.filePath = coverPath
            this.fileLength = videoLength
            this.fileName = "分屏文件"
        }
        // The slot entries are dropped, so only the combined record is forwarded.
        albumDatas.clear()
        albumDatas.add(albumData)
    }

    fun toOnlineSetActivity() {
        val intent = Intent(this, AlbumOnlineSetActivity::class.java)
        intent.putExtra("data_extra_album_list", albumDatas as Serializable)
        intent.putExtra("extra_album_origin", 0)
        startActivity(intent)
        finish()
        // SplitTemplateActivity is finished as well, so it is closed along with this screen.
        ActivityCollector.getActivityController()
            .finishOneActivity(SplitTemplateActivity::class.java.name)
    }

    private fun selectComplete(isComplete: Boolean) {
        binding.nextStep.isEnabled = isComplete
        binding.nextStep.folmeTouch()
    }

    private fun updateSplitView() {
        splitScreenLayout.run {
            // Posted so that the layout's measured size is available; the layout receives the same
            // albumDatas list this activity edits.
            post {
                setTemplateAndFilePath(templateInfo, albumDatas)
                areaWidth = splitScreenLayout.measuredWidth
                areaHeight = splitScreenLayout.measuredHeight
                drawView(areaWidth, areaHeight)
            }

        }
    }

    private val companyStatusService: CompanyStatusService by lazy {
        ARouter.getInstance().build("/admin/company").navigation() as CompanyStatusService
    }

    private fun addAlbum() {
        val pictureSelector = PictureSelector.create(this)
        // Once any slot holds a video, only images are offered and mixing is turned off; before
        // that, images and videos may both be picked.
        pictureSelector.openGallery(
            if (splitScreenLayout.isHasSelectVideo)
                PictureMimeType.ofImage()
            else
                PictureMimeType.ofAll()
        )
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .isWeChatStyle(true) // 是否使用微信图片选择风格
            .isCamera(false) // 是否显示拍照按钮
            .maxSelectNum(1) // 最大图片选择数量
            .maxVideoSelectNum(1)
            .imageSpanCount(3) // 每行显示个数
            .filterMaxFileSize(CommonDataManager.getLocalAvailableSize() - selectedSize)
            .isGif(false) // 是否显示gif图片
            .isEditorImage(false) // 是否编辑图片
            .isEnableCrop(false)// 是否裁剪
            .isEnablePreviewAudio(false) // 是否可播放音频
            .isWithVideoImage(!splitScreenLayout.isHasSelectVideo) // 图片和视频是否可以同选
            .isOriginalImageControl(true)
            .forResult(1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // maxSelectNum is 1, so normally one result arrives; every result is written to the
            // same changeIndex slot.
            PictureSelector.obtainMultipleResult(data).forEach {
                val realPath = it.realPath
                val albumData = ExhibitionData.AlbumData()
                albumData.run {
                    this.comId = companyStatusService.userCompanyInfo.comId.toLong()
                    this.createTime = System.currentTimeMillis()
                    this.imageType = 1
                    this.uploadStatus = ExhibitionData.UploadStatus.UPLOADING
                    this.fileName = FileUtils.getFileName(realPath)
                    this.size = Util.getFileSize(realPath)
                    this.filePath = realPath
                }
                // The suffix keeps the dot, so "clip.mp4" gives ".mp4", and that suffix decides
                // between the image path and the video path.
                val fileSuffix = realPath.substring(realPath.lastIndexOf('.'))
                if (PictureMimeType.isSuffixOfImage(fileSuffix)) {
                    albumData.fileType = 0
                    albumData.screenShotPath = realPath
                } else {
                    albumData.fileLength = Util.getVideoLength(realPath)
                    albumData.fileType = 1
                    // This flag makes later addAlbum calls restrict the picker to images.
                    splitScreenLayout.isHasSelectVideo = true
                    Util.setVideoSize(albumData, realPath)
                }
                albumData.positionNum = changeIndex
                albumDatas[changeIndex] = albumData

            }
            // Only the changed slot is redrawn.
            splitScreenLayout.updateView(changeIndex, albumDatas[changeIndex])
        }
    }

    companion object {
        const val INTENT_TEMPLATE_INFO: String = "intent_template_info"
        const val TAG: String = "SplitScreenEditActivity"
    }
}
