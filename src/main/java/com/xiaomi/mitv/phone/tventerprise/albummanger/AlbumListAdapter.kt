/*
 * A RecyclerView adapter for an album grid, built from AlbumItemBean rows whose itemType picks a
 * header (0), an album cell (1) or a footer (any other value). In default mode a long press on a
 * choosable album puts it in the selection and runs the onLongClick callback. After
 * setMultiSelect(true), taps add albums to the selection or take them out, and selectItemListener
 * is told whether all or any are selected. The selection is kept in two parallel lists,
 * selectAlbumList and selectIndex, and the order of selectIndex gives the number badge on each
 * cell. Status codes 3, 4 and 5 mark rows that cannot be chosen, and 3 and 4 also show the online
 * icon.
 */
package com.xiaomi.mitv.phone.tventerprise.albummanger

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.common.utils.LogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.tools.PictureFileUtils
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData
import com.xiaomi.mitv.phone.tventerprise.utils.Util
import com.xiaomi.mitv.vpa.folme.folmeTouchTintAlpha

class AlbumListAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned, for example through updateAlbumList, before the RecyclerView asks for
     * counts or types, or the lateinit read throws; every callback indexes it by adapter position.
     */
    lateinit var albumList: ArrayList<AlbumItemBean>

    private var onLongClick : (() -> Unit)? = null

    /**
     * The first flag says whether every eligible album is selected and the second whether at least
     * one is.
     */
    private var selectItemListener : ((totalSelect: Boolean, hasSelect: Boolean) -> Unit) ? = null

    private var curTime = 0L

    /**
     * Set to true by selectAllItem and back to false by cancelAllItem.
     */
    var isSelectAll = false

    private val TYPE_DEFAULT_SELECT = 0

    private val TYPE_MULTI_SELECT = 1

    /**
     * Switched only through setMultiSelect; bindings compare it to both the constants and the
     * literal 0, which equals TYPE_DEFAULT_SELECT.
     */
    var selectType = TYPE_DEFAULT_SELECT

    /**
     * Holds album data in selection order, in parallel with selectIndex, which holds the adapter
     * positions of the same picks.
     */
    var selectAlbumList = ArrayList<ExhibitionData.AlbumData>()

    var selectIndex = java.util.ArrayList<Int>()


    /**
     * View types come straight from itemType through getItemViewType, so 0 inflates a header, 1 an
     * album cell and any other value a footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LogUtil.d(TAG, "onCreateViewHolder")
        return when (viewType) {
            0 -> {
                HeaderViewHolder(
                        LayoutInflater.from(
                                context
                        )
                                .inflate(R.layout.item_header, parent, false)
                )
            }
            1 -> {
                AlbumViewHolder(
                        LayoutInflater.from(
                                context
                        )
                                .inflate(R.layout.item_album, parent, false)
                )
            }
            else -> {
                FooterViewHolder(
                        LayoutInflater.from(
                                context
                        )
                                .inflate(R.layout.item_footer, parent, false)
                )
            }
        }
    }

    /**
     * Footer holders get no binding; header and album holders read the row at the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlbumViewHolder) {
            val item = albumList[position]
            holder.updateImageInfo(item, position)
        } else if (holder is HeaderViewHolder) {
            val item = albumList[position]
            holder.updateInfo(item)
        }
        LogUtil.d(TAG, "onBindViewHolder")

    }

    override fun getItemViewType(position: Int): Int {
        return albumList[position].itemType
    }

    override fun getItemCount(): Int {
        return albumList.size
    }

    /**
     * Full-width rows work only if a GridLayoutManager is already set when the adapter attaches.
     * Header and type-2 rows span the whole row and albums take one column, so with spanCount 4 a
     * header gets 4 and an album gets 1.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if ((albumList[position].itemType == 0) || (albumList[position].itemType == 2))
                        manager.spanCount
                    else
                        1
                }
            }
    }


    /**
     * The adapter keeps the passed list reference itself, and selectAlbumList and selectIndex are
     * left unchanged by a new list.
     */
    fun updateAlbumList(albumList: java.util.ArrayList<AlbumItemBean>) {
        this.albumList = albumList
        curTime = System.currentTimeMillis()
        notifyDataSetChanged()
    }


    inner class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivImage = itemView.findViewById<ImageView>(R.id.iv_image)

        private val ivOnline = itemView.findViewById<ImageView>(R.id.iv_online)

        private val tvVideoTime = itemView.findViewById<TextView>(R.id.tv_video_time)

        private val ivUnselect = itemView.findViewById<ImageView>(R.id.iv_unselect)

        private val ivSelect = itemView.findViewById<ImageView>(R.id.iv_select)

        private val tvSelectNum = itemView.findViewById<TextView>(R.id.tv_select_num)

        /**
         * Set again on every bind in multi-select mode; the click handler reads it to decide
         * whether a tap adds or removes the item.
         */
        private var isSelect = false

        init {
            itemView.folmeTouchTintAlpha()
        }

        /**
         * albumData must be non-null because of the !! below. The image is center-cropped with
         * 30px rounded corners, and the same default drawable shows while loading, on error and
         * for a null URL.
         */
        fun updateImageInfo(albumItem: AlbumItemBean, position: Int) {
            val item = albumItem.albumData!!

            val options = RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(30))
                    .placeholder(R.drawable.image_default_bg)//加载中图片
                    .error(R.drawable.image_default_bg)
                    .fallback(R.drawable.image_default_bg)

            Glide.with(itemView.context)
                    .load(item.imgUrl)
                    .apply(options)
                    .into(ivImage)

            if (item.hasVideo()) {
                tvVideoTime.visibility = View.VISIBLE
                tvVideoTime.text = Util.stringForTime(item.fileLength)
            } else {
                tvVideoTime.visibility = View.GONE
            }

            if (isItemOnLine(albumItem)) {
                ivOnline.visibility = View.VISIBLE
            } else {
                ivOnline.visibility = View.GONE
            }

            // Default mode hides every selection mark and shows the image at full opacity.
            if (selectType == 0) {
                ivUnselect.visibility = View.INVISIBLE
                ivSelect.visibility = View.INVISIBLE
                tvSelectNum.visibility = View.INVISIBLE
                ivImage.alpha = 1f
            } else {
                if (canItemChoice(albumItem)) {
                    ivUnselect.visibility = View.VISIBLE
                    ivImage.alpha = 1f
                    LogUtil.d(TAG, position.toString() + " " + albumItem.albumStatus + " " + albumItem.albumData?.imgUrl)
                } else {
                    // Albums that cannot be chosen are drawn at half opacity and get no empty
                    // selection circle.
                    ivImage.alpha = 0.5F
                    ivUnselect.visibility = View.INVISIBLE
                }

                // The badge is the 1-based place in selectIndex, so with selectIndex [7, 3] the
                // cell at position 3 shows "2".
                if (selectIndex.contains(position)) {
                    tvSelectNum.setText((selectIndex.indexOf(position) + 1).toString())
                    ivSelect.visibility = View.VISIBLE
                    tvSelectNum.visibility = View.VISIBLE
                    isSelect = true
                } else {
                    tvSelectNum.setText("")
                    ivSelect.visibility = View.INVISIBLE
                    tvSelectNum.visibility = View.INVISIBLE
                    isSelect = false
                }
            }

            // The lambda captures this bind's albumItem, item and position, and the next bind of
            // this holder replaces it.
            itemView.setOnClickListener {
                if (selectType == TYPE_MULTI_SELECT) {

                    if (!canItemChoice(albumItem)) return@setOnClickListener

                    // remove(position) removes the Int value, not the element at that index. The
                    // full rebind afterwards renumbers the other badges, so for [7, 3, 5], taking
                    // out 3 makes position 5 show "2".
                    if (isSelect) {
                        tvSelectNum.setText("")
                        ivSelect.visibility = View.INVISIBLE
                        tvSelectNum.visibility = View.INVISIBLE
                        isSelect = false
                        selectAlbumList.remove(item)
                        selectIndex.remove(position)
                        notifyDataSetChanged()

                        selectItemListener?.invoke(false, selectAlbumList.size != 0)
                    } else {
                        // A new pick goes at the end of both lists, so its badge equals the new
                        // selectIndex size.
                        selectAlbumList.add(item)
                        selectIndex.add(position)
                        tvSelectNum.setText(selectIndex.size.toString())
                        ivSelect.visibility = View.VISIBLE
                        tvSelectNum.visibility = View.VISIBLE
                        isSelect = true

                        // Counts only album rows whose status is 1 or 2. With five such rows,
                        // totalSelect turns true when selectIndex reaches size 5.
                        val totalSelectSize = albumList.count { it.itemType == 1 && (it.albumStatus == 2 || it.albumStatus == 1) }

                        LogUtil.d(TAG, " totalSelectSize is " + totalSelectSize)

                        selectItemListener?.invoke(selectIndex.size == totalSelectSize, true)
                    }
                }
            }

            // Acts only in default mode but returns true in both modes, which consumes the long
            // press. The pressed album is added only when it can be chosen, and the callbacks run
            // either way.
            itemView.setOnLongClickListener {
                if (selectType == TYPE_DEFAULT_SELECT) {

                    if (canItemChoice(albumItem)) {
                        selectAlbumList.add(item)
                        selectIndex.add(position)
                    }

                    onLongClick?.invoke()
                    val totalSelectSize = albumList.count { it.itemType == 1 && (it.albumStatus == 2 || it.albumStatus == 1) }
                    LogUtil.d(TAG, " totalSelectSize is " + totalSelectSize)
                    // totalSelect is true only when the list holds exactly one album of status 1
                    // or 2, and hasSelect is passed as true even when nothing was added.
                    selectItemListener?.invoke(totalSelectSize == 1, true)
                }
                true
            }
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * The header text depends on albumStatus. Statuses 3 and 4 show the size with "currently
     * online", 2 shows the date and size, and 5 shows the size with "coming soon". Any other
     * status leaves the text unchanged, so a recycled header keeps its earlier text.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvTime = itemView.findViewById<TextView>(R.id.tv_album_info)

        fun updateInfo(albumItem: AlbumItemBean) {
            when {
                albumItem.albumStatus == 3 -> {
                    tvTime.setText(PictureFileUtils.formatFileSize(albumItem.totalSize, 0) + " | 当前在线")
                }
                albumItem.albumStatus == 2 -> {
                    tvTime.setText(albumItem.headerDate + " | " + PictureFileUtils.formatFileSize(albumItem.totalSize, 0))
                }
                albumItem.albumStatus == 4 -> {
                    tvTime.setText(PictureFileUtils.formatFileSize(albumItem.totalSize, 0) + " | 当前在线")
                }
                albumItem.albumStatus == 5 -> {
                    tvTime.setText(PictureFileUtils.formatFileSize(albumItem.totalSize, 0) + " | 即将上线")
                }

            }
        }
    }

    /**
     * Must be added to the RecyclerView by the caller. It is an inner class so it can read
     * albumList, and the offsets are raw pixels chosen by each row's itemType.
     */
    inner class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            LogUtil.d(TAG, position.toString())
            when (albumList[position].itemType) {
                0 -> {
                    outRect.top = 70
                    outRect.bottom = 40
                }
                1 -> {
                    //right 20
                    outRect.right = 20
                    outRect.bottom = 20
                }
                2 -> {
                    //只设置top
                    outRect.top = 40
                }
            }
        }
    }

    /**
     * Rebuilds both lists in ascending position order, so the badges run from 1 to n down the
     * grid. It does not call selectItemListener.
     */
    fun selectAllItem() {
        selectAlbumList.clear()
        selectIndex.clear()
        val size = albumList.size
        for (i in 0 until size) {
            val item = albumList[i]
            if (item.itemType == 1 && canItemChoice(item)) {
                val data = item.albumData!!
                selectAlbumList.add(data)
                selectIndex.add(i)
            }
        }
        isSelectAll = true
        notifyDataSetChanged()
    }

    /**
     * Clears the selection and rebinds, which hides every badge; selectType is left as it is.
     */
    fun cancelAllItem() {
        selectAlbumList.clear()
        selectIndex.clear()

        isSelectAll = false
        notifyDataSetChanged()
    }

    /**
     * The stored callback runs from the long-press handler, after the pressed item has been added
     * to the selection.
     */
    fun setItemClickListener(onLongClick: () -> Unit) {
        this.onLongClick = onLongClick
    }

    fun setSelectItemListener(selectItemListener: (totalSelect: Boolean, hasSelect: Boolean) -> Unit) {
        this.selectItemListener = selectItemListener
    }

    /**
     * Entering multi-select only rebinds, so a pick made by the long press stays. Leaving it also
     * clears the selection through cancelAllItem. A call for the mode already active does nothing.
     */
    fun setMultiSelect(isMulti: Boolean) {
        if (isMulti) {
            if (selectType == TYPE_DEFAULT_SELECT) {
                selectType = TYPE_MULTI_SELECT
                notifyDataSetChanged()
            }
        } else {
            if (!isMulti) {
                if (selectType == TYPE_MULTI_SELECT) {
                    selectType = TYPE_DEFAULT_SELECT
                    cancelAllItem()
                }
            }
        }
    }

    /**
     * Returns false for an empty list or one with no choosable album row.
     */
    fun canMultiSelect(): Boolean {
        return albumList.any { it.itemType == 1 && canItemChoice(it)}
    }

    fun isMultiSelect(): Boolean{
        return selectType ==  TYPE_MULTI_SELECT
    }

    companion object {
        private const val TAG = "AlbumInfoAdapter"
    }

    /**
     * Statuses 3 and 4 count as online, and both are also excluded by canItemChoice.
     */
    private fun isItemOnLine(albumItem: AlbumItemBean): Boolean {
        return albumItem.albumStatus == 3 || albumItem.albumStatus == 4
    }

    /**
     * Any status other than 3, 4 or 5, including 0, counts as choosable. This is wider than the
     * status 1 or 2 test used for totalSelectSize.
     */
    private fun canItemChoice(albumItem: AlbumItemBean): Boolean {
        LogUtil.d(TAG, "albumItem.albumStatus " + albumItem.albumStatus)
        return albumItem.albumStatus != 3 && albumItem.albumStatus != 4 && albumItem.albumStatus != 5
    }


    /**
     * The id is the position, so an item's id changes whenever rows before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
