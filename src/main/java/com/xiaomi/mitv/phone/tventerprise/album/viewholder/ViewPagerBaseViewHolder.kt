/*
 * Base holder for the album pager pages; each getter casts this holder to one subclass and throws
 * ClassCastException if it is another type, so callers must match the view type first.
 */
package com.xiaomi.mitv.phone.tventerprise.album.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class ViewPagerBaseViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

    fun getPictureViewHolder():PictureViewHolder{
        return this as PictureViewHolder
    }

    fun getVideoViewHolder():VideoViewHolder{
        return this as VideoViewHolder
    }

    fun getVideoBackgroundViewHolder():VideoBackgroundViewHolder{
        return this as VideoBackgroundViewHolder
    }

    fun getSplitScreenViewHolder():SplitScreenViewHolder{
        return this as SplitScreenViewHolder
    }
}
