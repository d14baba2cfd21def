/*
 * Wraps a pager page holding a VideoBackgroundBaseView: createView passes the album data and view
 * width to its draw method, and resetVideo forwards the video reset to that view.
 */
package com.xiaomi.mitv.phone.tventerprise.album.viewholder

import android.view.View

import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.album.VideoBackgroundBaseView
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData

class VideoBackgroundViewHolder(itemView:View):ViewPagerBaseViewHolder(itemView) {

    private val videoBackgroundBaseView = itemView.findViewById<VideoBackgroundBaseView>(R.id.vp_videoBg);

    fun createView(albumData: ExhibitionData.AlbumData,viewWidth: Int){

        videoBackgroundBaseView.draw(albumData, viewWidth)
    }

    fun resetVideo(){
        videoBackgroundBaseView.resetVideo()
    }
}
