/*
 * Lets the user pick one gallery image and one gallery video as a video background, previews both,
 * then packs them into an AlbumData record for AlbumOnlineSetActivity. The preview view's listener
 * calls getAlbum, which checks storage permission and opens PictureSelector. onActivityResult
 * fills imageBean, videoBean and albumData from the picked file. The right title button turns the
 * preview into a PNG cover, builds three MediaInfo entries and starts the next screen.
 * videoBackgroundView and loadingView are created inside a posted block in initView, so they must
 * exist before any click or result uses them.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.android.lib.uicommon.support.BaseActivity
import com.blankj.utilcode.util.FileUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.GlideEngine
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData.AlbumData
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData.MediaInfo
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData.UploadStatus
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivityVideoBackgroundBinding
import com.xiaomi.mitv.phone.tventerprise.utils.Util
import com.xiaomi.mitv.vpa.app.view.LoadingView
import com.xiaomi.mitv.vpa.common.CommonDataManager
import com.xiaomi.mitv.vpa.service.CompanyStatusService
import com.xiaomi.mitv.vpa.utils.ToastUtil
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoBackgroundActivity : BaseActivity() {

    /**
     * Set first in onCreate; initView and onClick both read it, so it must be assigned before they
     * run.
     */
    lateinit var binding: ActivityVideoBackgroundBinding
    /**
     * Created only after layout, inside the block posted in initView.
     */
    private lateinit var videoBackgroundView: VideoBackgroundBaseView

    //加载动画view
    private lateinit var loadingView: LoadingView

    //相册数据
    var albumData: AlbumData = AlbumData()

    /**
     * Entry for the chosen image; size 0 marks "nothing chosen", and getSelectFileSize and
     * albumData.size add this size in.
     */
    var imageBean: MediaInfo = MediaInfo()

    /**
     * Entry for the chosen video, filled in the REQUEST_CODE_VIDEO branch with positionNum 1.
     */
    var videoBean: MediaInfo = MediaInfo()

    /**
     * Holds just the one albumData when it is passed on; it is cleared before each submit.
     */
    var albumDataList: MutableList<AlbumData> = ArrayList()

    /**
     * Resolved through ARouter on first use, which happens on submit when comId is read.
     */
    private val companyStatusService: CompanyStatusService by lazy {
        ARouter.getInstance().build("/admin/company")
            .navigation() as CompanyStatusService
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBackgroundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        onClick()
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true)
            .titleBar(binding.titleView).init()
    }

    private fun initView() {
        // Posting waits for layout so measuredWidth and measuredHeight are real sizes, which
        // Util.getSplitViewLayoutParams turns into the preview's layout params.
        binding.bg.post {
            var layoutParams: RelativeLayout.LayoutParams =
                Util.getSplitViewLayoutParams(binding.bg.measuredWidth, binding.bg.measuredHeight)
            videoBackgroundView = VideoBackgroundBaseView(this)
            videoBackgroundView.layoutParams = layoutParams
            binding.root.addView(videoBackgroundView)
            // Clearing a pick resets the next-step icon and sets that entry's size to 0. The freed
            // size then no longer lowers the picker's file-size limit.
            videoBackgroundView.setListener1(object : VideoBackgroundBaseView.OnChooseAlbumListener {
                override fun chooseAlbum(type: Int) {
                    getAlbum(type)
                }

                override fun cancelChooseImage() {
                    binding.titleView.setRightRes(R.drawable.em_but_next_pace_1)
                    imageBean.size = 0
                }

                override fun cancelChooseVideo() {
                    binding.titleView.setRightRes(R.drawable.em_but_next_pace_1)
                    videoBean.size = 0
                }
            })

            // Full-screen loading overlay, offset 100 pixels from the top and hidden until submit.
            loadingView = LoadingView(this)
            var params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.topMargin = 100
            loadingView.layoutParams = params
            binding.root.addView(loadingView)
            loadingView.visibility = View.GONE
        }
    }

    /**
     * Only RESULT_OK results are read. The first item is taken because both pickers allow just one
     * selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            var mediaList = PictureSelector.obtainMultipleResult(data)
            if (requestCode == REQUEST_CODE_IMAGE) {
                val imagePath = mediaList[0].realPath
                videoBackgroundView.setImageSource(imagePath)
                albumData.videoBackgroundPath = imagePath
                videoBackgroundView.isHasChooseImage = true
                // Image entry uses type 0 and positionNum 0; status -1 is set the same way on
                // every entry built here.
                imageBean.templateId = 0
                imageBean.type = 0
                imageBean.status = -1
                imageBean.size = Util.getFileSize(imagePath)
                imageBean.positionNum = 0
                imageBean.filePath = imagePath
            }

            if (requestCode == REQUEST_CODE_VIDEO) {
                val videoPath = mediaList[0].realPath
                videoBackgroundView.releaseVideo()
                videoBackgroundView.setVideoThumb(videoPath)
                videoBackgroundView.setVideoSource("file://$videoPath")
                videoBackgroundView.isHasChooseVideo = true
                // Util.setVideoSize writes the video's own width and height into albumData. The
                // preview then scales them against its measured width.
                val width = videoBackgroundView.measuredWidth
                Util.setVideoSize(albumData, videoPath)
                Log.d(TAG, "视频宽：${albumData.videoWidth}  视频高：${albumData.videoHeight}")
                videoBackgroundView.setVideoSize(width, albumData.videoWidth, albumData.videoHeight)
                videoBean.videoWidth = albumData.videoWidth
                videoBean.videoHeight = albumData.videoHeight
                // The album's file fields describe the video, with fileType 2; the image path is
                // kept separately in videoBackgroundPath.
                albumData.fileName = FileUtils.getFileName(videoPath)
                albumData.filePath = videoPath
                albumData.fileLength = Util.getVideoLength(videoPath)
                albumData.fileType = 2
                videoBean.templateId = 0
                videoBean.type = 1
                videoBean.status = -1
                videoBean.size = Util.getFileSize(videoPath)
                videoBean.positionNum = 1
                videoBean.filePath = videoPath
                videoBean.videoTime = albumData.fileLength
            }
        }
        // Runs even for cancelled or failed picks, so the icon only turns to the pace_2 icon once
        // finishChoose reports both picks done.
        if (videoBackgroundView.finishChoose()) {
            binding.titleView.setRightRes(R.drawable.em_but_next_pace_2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the shared GSYVideoManager player that the preview used.
        GSYVideoManager.instance().releaseMediaPlayer()
    }


    private fun onClick() {
        binding.titleView.setOnLeftClickListener {
            finish()
        }

        binding.titleView.setOnRightClickListener {
            if (!videoBackgroundView.finishChoose()) {
                ToastUtil.showShort(R.string.em_please_choose_album)
            } else {
                // The button is disabled before the work starts, so a second tap cannot launch the
                // next screen twice. It stays disabled because the activity finishes.
                binding.titleView.setRightViewIsEnabled(false)
                // Everything in this block runs in order on the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    val context: Context = this@VideoBackgroundActivity
                    // Clearing first keeps a repeated submit from stacking duplicate entries.
                    albumDataList.clear()
                    albumData.mediaInfos.clear()
                    // prepareConvert is called before the view is captured by convertViewToPNG.
                    videoBackgroundView.prepareConvert()
                    loadingView.visibility = View.VISIBLE
                    loadingView.startLoading(true, true)
                    val coverPath = Util.convertViewToPNG(context, videoBackgroundView)
                    Log.d(TAG, "屏幕截图存放位置：${coverPath}")
                    albumData.coverPath = coverPath
                    albumData.comId = companyStatusService.userCompanyInfo.comId.toLong()
                    albumData.createTime = System.currentTimeMillis()
                    albumData.imageType = 1
                    albumData.uploadStatus = UploadStatus.UPLOADING
                    // The cover is left out of the total because its entry has size 0.
                    albumData.size = imageBean.size + videoBean.size
                    albumData.templateId = 0
                    val videoScreenShotPath = Util.getVideoScreenShotPath(
                        context, albumData.filePath
                    )
                    albumData.screenShotPath = videoScreenShotPath
                    videoBean.screenShotPath = videoScreenShotPath
                    // The cover entry has positionNum -1, so mediaInfos ends up in the order cover
                    // (-1), image (0), video (1).
                    val convertImageBean = MediaInfo()
                    convertImageBean.templateId = 0
                    convertImageBean.type = 0
                    convertImageBean.status = -1
                    convertImageBean.size = 0
                    convertImageBean.positionNum = -1
                    convertImageBean.filePath = coverPath
                    albumData.mediaInfos.add(convertImageBean)
                    albumData.mediaInfos.add(imageBean)
                    albumData.mediaInfos.add(videoBean)
                    // MD5 is set on all three entries after the list is complete.
                    Util.setMediaInfoMD5(albumData.mediaInfos)
                    loadingView.stopLoading()
                    loadingView.visibility = View.GONE
                    albumDataList.add(albumData)
                    var intent = Intent(this@VideoBackgroundActivity, AlbumOnlineSetActivity::class.java)
                    // The list is cast to Serializable for the extra; origin 0 is passed alongside
                    // it.
                    intent.putExtra("data_extra_album_list", albumDataList as Serializable)
                    intent.putExtra("extra_album_origin", 0)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    //检查权限并调用相册
    internal fun getAlbum(type: Int) {
        // Only READ_EXTERNAL_STORAGE is checked here, while requestPermission asks for the whole
        // STORAGE group.
        if (XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (type == ALBUM_TYPE_IMAGE)
                getImage()
            if (type == ALBUM_TYPE_VIDEO)
                getVideo()
        } else {
            requestPermission(type)
        }
    }

    //动态申请权限
    private fun requestPermission(type: Int) {
        XXPermissions.with(this) //未授权的权限
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The picker opens only when every requested permission was granted; a partial
                    // grant does nothing.
                    if (all) {
                        if (type == ALBUM_TYPE_IMAGE)
                            getImage()
                        if (type == ALBUM_TYPE_VIDEO)
                            getVideo()
                    }
                }

                //没有给权限
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // A toast appears only on permanent denial; an ordinary denial is silent.
                    if (never) {
                        ToastUtil.showShort(R.string.permission_request_failed)
                    }
                }
            })
    }


    //获取图片
    fun getImage() {
        // The size limit is free space minus the sizes already picked. For example, 500 free with
        // a 120 image chosen leaves 380 as the largest allowed video.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(1)
            .isWeChatStyle(true)
            .isCamera(false)
            .maxSelectNum(1)
            .imageSpanCount(3)
            .filterMaxFileSize(CommonDataManager.getLocalAvailableSize() - getSelectFileSize())
            .isGif(false)
            .isEditorImage(false)
            .isEnableCrop(false)
            .isEnablePreviewAudio(false)
            .isWithVideoImage(false)
            .isOriginalImageControl(true)
            .forResult(REQUEST_CODE_IMAGE)
    }

    //获取视频
    fun getVideo() {
        // Same picker settings as getImage, but for videos, with the result sent under
        // REQUEST_CODE_VIDEO.
        PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(1)
            .isWeChatStyle(true)
            .isCamera(false)
            .maxSelectNum(1)
            .imageSpanCount(3)
            .filterMaxFileSize(CommonDataManager.getLocalAvailableSize() - getSelectFileSize())
            .isGif(false)
            .isEditorImage(false)
            .isEnableCrop(false)
            .isEnablePreviewAudio(false)
            .isWithVideoImage(false)
            .isOriginalImageControl(true)
            .forResult(REQUEST_CODE_VIDEO)
    }

    private fun getSelectFileSize(): Long {
        // Cleared picks count as 0 here, because the cancel callbacks reset their sizes.
        return videoBean.size + imageBean.size
    }

    /**
     * The type values match what the preview passes to chooseAlbum, and the request codes tell
     * onActivityResult which picker returned.
     */
    companion object {
        const val ALBUM_TYPE_IMAGE = 0
        const val ALBUM_TYPE_VIDEO = 1
        const val REQUEST_CODE_IMAGE = 99
        const val REQUEST_CODE_VIDEO = 100
        const val TAG = "VideoBackgroundActivity"
    }

}
