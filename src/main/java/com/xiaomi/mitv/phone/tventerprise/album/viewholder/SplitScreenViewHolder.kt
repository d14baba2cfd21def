/*
 * Wraps a pager page whose SplitScreenLayout does all the work: createView hands it the template
 * id, album data, width and height unchanged, and resetVideo forwards the reset to it.
 */
package com.xiaomi.mitv.phone.tventerprise.album.viewholder

import android.view.View

import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData
import com.xiaomi.mitv.phone.tventerprise.split.SplitScreenLayout

class SplitScreenViewHolder(itemView: View):ViewPagerBaseViewHolder(itemView) {

    private val splitScreenView = itemView.findViewById<SplitScreenLayout>(R.id.vp_splitSrc);

    fun createView(templateId:Int,albumData: ExhibitionData.AlbumData,width:Int,height:Int){

        splitScreenView.setTemplateAndAlbumData(templateId,albumData,width,height)
    }

    fun resetVideo(){
        splitScreenView.resetVideo()
    }
}
