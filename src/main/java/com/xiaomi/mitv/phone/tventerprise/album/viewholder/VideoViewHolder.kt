/*
 * Sets up a video page of the album pager on an EmVideoPlayer: setVideoSource picks a local or
 * remote source, attaches a thumbnail and sizes the player to the page width, while resetVideo
 * forwards the reset to the player.
 */
package com.xiaomi.mitv.phone.tventerprise.album.viewholder

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData
import com.xiaomi.mitv.phone.tventerprise.view.EmVideoPlayer

import org.json.JSONException
import org.json.JSONObject

class VideoViewHolder(itemView: View,val context: Context):ViewPagerBaseViewHolder(itemView) {

    private val videoView:EmVideoPlayer = itemView.findViewById(R.id.vp_video)

    fun setVideoSource(albumData: ExhibitionData.AlbumData,viewWidth:Int){
        // A local file wins over the URL; its size comes from the album data, and the same path
        // serves as the thumbnail.
        if (!TextUtils.isEmpty(albumData.filePath)){
            videoView.setUp("file://"+albumData.filePath,false,"")
            setVideoThumb(albumData.filePath!!)
            setVideoSize(viewWidth,albumData.videoWidth,albumData.videoHeight)
        }else{
            videoView.setUp(albumData.videoUrl,false,"")
            // Size and first-frame URL come from JSON in the first media info's ext field; a
            // JSONException only prints its trace, which leaves the player with the URL but no
            // size or thumbnail.
            try {
                val jsonObject = JSONObject(albumData.mediaInfos[0].ext)
                val videoWidth = jsonObject.getInt("video_width")
                val videoHeight = jsonObject.getInt("video_height")
                val firstFrameUrl = jsonObject.getString("first_frame_url")
                Log.d("VideoViewHolder","视频宽：$videoWidth"+"视频高：$videoHeight"+"第一帧URL："+firstFrameUrl)
                setVideoSize(viewWidth,videoWidth,videoHeight)
                setVideoThumb(firstFrameUrl)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun resetVideo(){
        videoView.onVideoReset()
    }

    private fun setVideoThumb(path: String){
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context).load(path).into(imageView)
        videoView.thumbImageView = imageView
    }

    /**
     * Keeps the video's aspect ratio at the page width using integer division: a 1920x1080 video
     * on a 1080-wide page gets 1080*1080/1920 = 607 px of height.
     */
    private fun setVideoSize(viewWidth: Int,videoWidth: Int,videoHeight: Int){
        val videoWidthResize = viewWidth
        val videoHeightResize = videoWidthResize*videoHeight/videoWidth
        val videoLayoutParams = RelativeLayout.LayoutParams(videoWidthResize,videoHeightResize)
        videoView.layoutParams = videoLayoutParams
    }
}
