/*
 * A RecyclerView adapter that shows album pages of four kinds: image, video, video background and
 * split screen. getItemViewType picks the kind from each item's flags, and onCreateViewHolder
 * inflates the matching holder layout. onBindViewHolder then hands the item, and the page width
 * (plus height for split screen), to that holder through the typed accessor on
 * ViewPagerBaseViewHolder.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.album.viewholder.PictureViewHolder
import com.xiaomi.mitv.phone.tventerprise.album.viewholder.SplitScreenViewHolder
import com.xiaomi.mitv.phone.tventerprise.album.viewholder.VideoBackgroundViewHolder
import com.xiaomi.mitv.phone.tventerprise.album.viewholder.VideoViewHolder
import com.xiaomi.mitv.phone.tventerprise.album.viewholder.ViewPagerBaseViewHolder
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData

class ViewPagerAdapter(
    context: Context,
    albumDataList: List<ExhibitionData.AlbumData>,
    private val viewWidth: Int,
    private val viewHeight: Int
) : RecyclerView.Adapter<ViewPagerBaseViewHolder>() {

    /**
     * Holds its own copy of the items, so later changes to the caller's list are not seen here.
     */
    private val albumDataList: MutableList<ExhibitionData.AlbumData> = arrayListOf()
    val mContext: Context = context

    companion object {
        private const val ITEM_TYPE_IMAGE = 1
        private const val ITEM_TYPE_VIDEO = 2
        private const val ITEM_TYPE_VIDEO_BACKGROUND = 3
        private const val ITEM_TYPE_SPLIT_SCREEN = 4
    }

    init {
        this.albumDataList.addAll(albumDataList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerBaseViewHolder {
        return when (viewType) {
            // Only the picture and video holders receive the context.
            ITEM_TYPE_IMAGE -> PictureViewHolder(
                LayoutInflater.from(mContext).inflate(
                    R.layout.picture_view_holder,
                    parent,
                    false
                ),
                mContext
            )
            ITEM_TYPE_VIDEO -> VideoViewHolder(
                LayoutInflater.from(mContext).inflate(
                    R.layout.video_view_holder,
                    parent, false
                ), mContext
            )
            ITEM_TYPE_VIDEO_BACKGROUND -> VideoBackgroundViewHolder(
                LayoutInflater.from(mContext).inflate(
                    R.layout.videobackground_view_holder,
                    parent, false
                )
            )
            else -> {
                // Also reached by any viewType value other than the first three.
                SplitScreenViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.splitscreen_view_holder,
                        parent, false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ViewPagerBaseViewHolder, position: Int) {
        val data = albumDataList[position]
        // The flags are checked one by one, not as else-if. An item with several flags set gets
        // one call per flag, even though its holder was built only from the first match in
        // getItemViewType.
        if (data.isImage) {
            holder.getPictureViewHolder().setImageSource(data)
        }
        if (data.isVideo) {
            holder.getVideoViewHolder().setVideoSource(data, viewWidth)
        }
        if (data.isVideoBackground) {
            holder.getVideoBackgroundViewHolder().createView(data, viewWidth)
        }
        if (data.isSplitScreen) {
            // Split-screen pages also need the template id and the page height.
            holder.getSplitScreenViewHolder()
                .createView(data.templateId, data, viewWidth, viewHeight)
        }
    }

    override fun getItemCount(): Int {
        return albumDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Order decides ties: an item that is both image and video becomes ITEM_TYPE_IMAGE. An
        // item with none of the three flags falls back to split screen.
        return when {
            albumDataList[position].isImage -> {
                ITEM_TYPE_IMAGE
            }
            albumDataList[position].isVideo -> {
                ITEM_TYPE_VIDEO
            }
            albumDataList[position].isVideoBackground -> {
                ITEM_TYPE_VIDEO_BACKGROUND
            }
            else -> {
                ITEM_TYPE_SPLIT_SCREEN
            }
        }
    }
}
