/*
 * Gathers media and file helpers used around exhibition album data: reading a video's duration,
 * dimensions and a frame through MediaMetadataRetriever, formatting milliseconds as clock text,
 * measuring file size, sizing a centred split view, saving a view snapshot as PNG, and filling in
 * MD5 hashes. The methods share no state and can be called in any order. The suspend methods read
 * media or view pixels on the caller's dispatcher and switch to Dispatchers.IO only to write PNGs
 * into the external cache or to hash files. setVideoSize and the MD5 methods change the
 * ExhibitionData objects passed to them instead of returning values.
 */
package com.xiaomi.mitv.phone.tventerprise.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ImageUtils
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData
import java.io.File
import java.util.Formatter
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Util {


    @JvmStatic
    fun getVideoLength(filePath: String): Long {
        // Stays 0 when the file cannot be opened or has no duration, because the !! failure is
        // caught like any other exception.
        var length: Long = 0
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(filePath)
            val mVideoLength = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            length = mVideoLength.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return length
    }

    @JvmStatic
    fun stringForTime(timeMs: Long): String {
        // Zero, negative, or a full day (86,400,000 ms) or more gives "00:00". Example: 3,725,000
        // ms gives 3725 s, which is 1 h 2 min 5 s, so "1:02:05"; 65,000 ms gives "01:05".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00"
        }
        val totalSeconds = timeMs / 1000
        val seconds = (totalSeconds % 60)
        val minutes = (totalSeconds / 60 % 60)
        val hours = (totalSeconds / 3600)
        val stringBuilder = StringBuilder()
        val mFormatter = Formatter(stringBuilder, Locale.getDefault())
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }


    @JvmStatic
    fun getFileSize(path: String): Long {
        var size: Long = 0
        val file = File(path)
        // A missing path returns 0, the same as an empty file.
        if (file.exists()) {
            //这里直接获取文件大小
            size = file.length()
        }
        return size
    }

    /**
     * 根据父布局的大小计算居中分屏视图的布局参数
     * */
    fun getSplitViewLayoutParams(parentWidth: Int, parentHeight: Int): RelativeLayout.LayoutParams {
        // Truncates the scaled sizes: a 1080x1920 parent gives 920x1362.
        val params = RelativeLayout.LayoutParams(
            (parentWidth * 0.8518519f).toInt(),
            (parentHeight * 0.7094017f).toInt()
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        return params
    }

    @JvmStatic
    fun setVideoSize(albumData: ExhibitionData.AlbumData, path: String) {
        Log.d("videoUtil", "setVideoSize  文件路径：${path}")
        try {
            val media = MediaMetadataRetriever()
            media.setDataSource(path)
            val width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val rotate = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            Log.d("videoUtil", "视频旋转角度:${rotate}  宽：${width}  高：${height}")
            // Missing width or height leaves albumData unchanged.
            if (height.isNullOrEmpty()) {
                return
            }
            if (width.isNullOrEmpty()) {
                return
            }
            // Rotation 90 or 270 swaps the sides so the stored size matches the displayed video:
            // 1920x1080 at rotation 90 stores 1080 wide and 1920 high. Any other rotation value
            // changes nothing.
            if (rotate == "0" || rotate == "180") {
                albumData.videoWidth = width.toInt()
                albumData.videoHeight = height.toInt()
            }
            if (rotate == "270" || rotate == "90") {
                albumData.videoWidth = height.toInt()
                albumData.videoHeight = width.toInt()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * 获取视频截图
     * */
    suspend fun getVideoScreenShotPath(context: Context, filePath: String): String {
        Log.d("videoUtil", "getVideoScreenShotPath  文件路径：${filePath}")
        var bitmap: Bitmap? = null
        // Only IllegalArgumentException is caught, so after that failure bitmap stays null and is
        // still passed to save.
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(filePath)
            //未指定时间点，取一帧代表性画面
            bitmap = retriever.frameAtTime
        } catch (expetion: IllegalArgumentException) {
            expetion.printStackTrace()
        }
        return withContext(Dispatchers.IO) {
            // The path is returned whatever ImageUtils.save reports. The millisecond timestamp is
            // the only thing that makes each name distinct.
            val file = context.externalCacheDir.toString() + "/video_thumb/" + System.currentTimeMillis() + ".png"
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
            file
        }
    }

    /**
     * 组件转为PNG格式文件
     * */
    suspend fun convertViewToPNG(context: Context, view: View): String {
        view.buildDrawingCache()
        var bitmap: Bitmap? = view.drawingCache
        //获取图片宽高
        val height: Int = bitmap!!.height
        val width: Int = bitmap.width
        // With either side zero, scaling is skipped and the bitmap is saved at its own size.
        if ((width != 0) and (height != 0)) {
            val matrix = Matrix()
            //这块固定是1080*1920 的图片
            val scaleWidth = 1080 / width.toDouble()
            val scaleHeight = 1920 / height.toDouble()
            matrix.postScale(scaleWidth.toFloat(), scaleHeight.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return withContext(Dispatchers.IO) {
            val file = context.externalCacheDir.toString() + "/cover_png/" + System.currentTimeMillis() + ".png"
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)
            file
        }
    }

    /**
     * 配置文件MD5
     * */
    suspend fun setAlbumMD5(uploadAlbumList: List<ExhibitionData.AlbumData>) {
        for (album in uploadAlbumList) {
            // Only the first MediaInfo gets a hash, taken from the album's own filePath. An empty
            // mediaInfos throws.
            val mediaInfo = album.mediaInfos[0]
            // Files are hashed one after another, with one switch to IO for each album.
            mediaInfo.fileMD5 = withContext(Dispatchers.IO) {
                EncryptUtils.encryptMD5File2String(album.filePath)
            }
        }
    }

    /**
     * 配置文件MD5
     * */
    suspend fun setMediaInfoMD5(uploadAlbumList: List<ExhibitionData.MediaInfo>) {
        for (album in uploadAlbumList) {
            // Each MediaInfo is hashed from its own filePath.
            album.fileMD5 = withContext(Dispatchers.IO) {
                EncryptUtils.encryptMD5File2String(album.filePath)
            }
        }
    }
}
