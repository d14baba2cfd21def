/*
 * Shows one album picture in a pager page: Glide loads the remote image URL into the page's
 * ImageView, and falls back to the local file path when that URL is null or empty.
 */
package com.xiaomi.mitv.phone.tventerprise.album.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData

class PictureViewHolder(itemView: View,val context:Context):ViewPagerBaseViewHolder(itemView) {

    val imageView = itemView.findViewById<ImageView>(R.id.vp_image)

    fun setImageSource(albumData: ExhibitionData.AlbumData){
        Glide.with(context).load(if (TextUtils.isEmpty(albumData.imgUrl)) {
            albumData.filePath
        }else{
            albumData.imgUrl
        }).into(imageView)

    }
}
