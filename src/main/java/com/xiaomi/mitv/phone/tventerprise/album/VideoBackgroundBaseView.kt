/*
 * A composite view for picking and previewing one image and one video, each with its own add and
 * reset control. Taps on the controls go through onClick, which pauses the player, updates
 * visibility and the two choice flags, and reports to the OnChooseAlbumListener. Callers push the
 * chosen media back in with setImageSource, setVideoSource, setVideoThumb and setVideoSize. draw
 * instead fills the view from saved AlbumData in display mode. A listener must be set through
 * setListener1 before any tap, because listener is lateinit.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData
import com.xiaomi.mitv.phone.tventerprise.view.EmVideoPlayer
import org.json.JSONException
import org.json.JSONObject

class VideoBackgroundBaseView : RelativeLayout, View.OnClickListener {
    private lateinit var addImageIv: ImageView
    private lateinit var addVideoIv: ConstraintLayout
    private lateinit var resetImageIv: ImageView
    private lateinit var resetVideoIv: ImageView
    private lateinit var videoView: EmVideoPlayer

    /**
     * Set true by callers once an image is chosen, and cleared here by the image reset control.
     * While true, taps on the add button are ignored.
     */
    var isHasChooseImage = false
    var isHasChooseVideo = false

    lateinit var mContext: Context
    /**
     * Reading this before setListener1 has run throws UninitializedPropertyAccessException, so any
     * tap that reaches onClick first would crash.
     */
    lateinit var listener: OnChooseAlbumListener

    constructor(context: Context) : super(context) {
        // Inflates the layout with this view as its root, so the findViewById lookups below search
        // its children.
        LayoutInflater.from(context).inflate(R.layout.video_background_base_view, this)
        mContext = context
        addImageIv = findViewById(R.id.add_image)
        addVideoIv = findViewById(R.id.add_video)
        resetImageIv = findViewById(R.id.reset_image)
        resetVideoIv = findViewById(R.id.reset_video)
        videoView = findViewById(R.id.video_view)
        // Routes taps on all four controls to onClick below.
        addImageIv.setOnClickListener(this)
        addVideoIv.setOnClickListener(this)
        resetImageIv.setOnClickListener(this)
        resetVideoIv.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.video_background_base_view, this)
        mContext = context
        addImageIv = findViewById(R.id.add_image)
        addVideoIv = findViewById(R.id.add_video)
        resetImageIv = findViewById(R.id.reset_image)
        resetVideoIv = findViewById(R.id.reset_video)
        videoView = findViewById(R.id.video_view)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    interface OnChooseAlbumListener {
        fun chooseAlbum(type: Int)
        fun cancelChooseImage()
        fun cancelChooseVideo()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.add_image) {
            if (!isHasChooseImage) {
                // The player is paused before the picker opens so playback does not carry on
                // behind it.
                videoPause()
                listener.chooseAlbum(ALBUM_TYPE_IMAGE)
            }
        } else if (v.id == R.id.add_video) {
            if (!isHasChooseVideo) {
                videoPause()
                listener.chooseAlbum(ALBUM_TYPE_VIDEO)
            }
        } else if (v.id == R.id.reset_image) {
            // Restores the placeholder drawable in the image slot, hides its reset button and
            // tells the listener the image was dropped.
            resetImageIv.visibility = View.GONE
            Glide.with(mContext).load(R.drawable.add_image).into(addImageIv)
            isHasChooseImage = false
            listener.cancelChooseImage()
        } else if (v.id == R.id.reset_video) {
            videoPause()
            // Releases the player after pausing it, then swaps the player out for the add-video
            // button again.
            releaseVideo()
            resetVideoIv.visibility = View.GONE
            videoView.visibility = View.GONE
            addVideoIv.visibility = View.VISIBLE
            isHasChooseVideo = false
            listener.cancelChooseVideo()
        }
    }

    private fun videoPause() {
        videoView.onVideoPause()
    }

    fun resetVideo() {
        videoView.onVideoReset()
    }

    fun releaseVideo() {
        videoView.release()
    }

    fun finishChoose(): Boolean {
        // True only when both an image and a video have been chosen.
        return isHasChooseImage && isHasChooseVideo
    }

    fun setVideoSource(url: String) {
        videoView.visibility = View.VISIBLE
        // Shows the player in place of the add button and reveals the video reset control.
        videoView.setUp(url, false, "")
        addVideoIv.visibility = View.GONE
        resetVideoIv.visibility = View.VISIBLE
    }

    fun setVideoThumb(path: String) {
        val thumb = ImageView(mContext)
        thumb.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(mContext).load(path).into(thumb)
        // Glide loads into the new ImageView without blocking, and the view then becomes the
        // player's thumbnail.
        videoView.thumbImageView = thumb
    }

    // Scales the player height to keep the video's aspect ratio at the given width
    fun setVideoSize(viewWidth: Int, videoWidth: Int, videoHeight: Int) {
        // The multiply runs before the divide so integer division truncates only once: viewWidth
        // 1080 with a 1920x1080 video gives 1080*1080/1920 = 607. A videoWidth of 0 throws
        // ArithmeticException.
        val layoutParamHeight = videoHeight * viewWidth / videoWidth
        val parma = RelativeLayout.LayoutParams(viewWidth, layoutParamHeight)
        videoView.layoutParams = parma
    }

    fun setImageSource(path: String?) {
        Glide.with(mContext).load(path).into(addImageIv)
        resetImageIv.visibility = View.VISIBLE
    }

    private fun hideVideoStartButton() {
        videoView.hideStartButton()
    }

    fun prepareConvert() {
        // Hides both reset controls, resets the player and hides its start button.
        resetImageIv.visibility = View.GONE
        resetVideoIv.visibility = View.GONE
        resetVideo()
        hideVideoStartButton()
    }

    fun setListener1(listener: OnChooseAlbumListener) {
        this.listener = listener
    }

    /**
     * Fills the view from saved data. The image slot is shown, the add and reset controls are
     * hidden, and the player stays visible.
     */
    fun draw(albumData: ExhibitionData.AlbumData, viewWidth: Int) {
        addImageIv.visibility = View.VISIBLE
        addImageIv.scaleType = ImageView.ScaleType.CENTER_CROP
        addVideoIv.visibility = View.GONE
        resetImageIv.visibility = View.GONE
        resetVideoIv.visibility = View.GONE
        videoView.visibility = View.VISIBLE
        var image = ExhibitionData.MediaInfo()
        var video = ExhibitionData.MediaInfo()
        // The item with positionNum 0 is the image and 1 is the video. A later duplicate overrides
        // an earlier one, and a missing slot keeps an empty MediaInfo.
        for (item in albumData.mediaInfos) {
            if (item.positionNum == 0) {
                image = item
            }
            if (item.positionNum == 1) {
                video = item
            }
        }
        // A local file path is used when present, otherwise the remote url.
        Glide.with(mContext).load(if (TextUtils.isEmpty(image.filePath)) image.url else image.filePath)
            .into(addImageIv)
        if (!TextUtils.isEmpty(video.filePath)) {
            videoView.setUp("file://" + video.filePath, false, "")
            val thumbPath = video.screenShotPath
            setVideoThumb(thumbPath)
        } else {
            videoView.setUp(video.url, false, "")
        }
        Log.d(TAG, "video.ext == null：" + (video.ext == null))
        // Without ext, the size comes from the MediaInfo fields. With ext, the JSON's size and
        // first-frame url are used instead. If the JSON is malformed or a key is missing, the
        // exception is only printed and no size or thumbnail is set from it.
        if (video.ext == null) {
            setVideoSize(viewWidth, video.videoWidth, video.videoHeight)
        } else {
            try {
                val jsonObj = JSONObject(video.ext)
                val videoWidth = jsonObj.getInt("video_width")
                val videoHeight = jsonObj.getInt("video_height")
                val firstFrameUrl = jsonObj.getString("first_frame_url")
                Log.d(
                    TAG,
                    "视频宽：" + videoWidth.toString() + "视频高：" + videoHeight.toString() + "第一帧URL：" + firstFrameUrl
                )
                setVideoSize(viewWidth, videoWidth, videoHeight)
                setVideoThumb(firstFrameUrl)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val TAG = "VideoBackgroundBaseView"
        /**
         * Passed to chooseAlbum to say which slot the picker fills.
         */
        const val ALBUM_TYPE_IMAGE = 0
        const val ALBUM_TYPE_VIDEO = 1
    }
}
