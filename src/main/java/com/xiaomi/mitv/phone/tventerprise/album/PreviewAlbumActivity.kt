/*
 * Shows a full-screen pager over a list of album items passed in the intent, opening at a chosen
 * position and keeping a "current/total" counter in the title bar. The adapter is created only
 * after the pager has been laid out, so its measured size can be passed in. Each page change
 * updates the counter and resets the video of the newly selected page's holder. On destroy, the
 * shared video player is released and the page callback is removed.
 */
package com.xiaomi.mitv.phone.tventerprise.album

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.lib.uicommon.support.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.album.viewholder.SplitScreenViewHolder
import com.xiaomi.mitv.phone.tventerprise.album.viewholder.VideoBackgroundViewHolder
import com.xiaomi.mitv.phone.tventerprise.album.viewholder.VideoViewHolder
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData.AlbumData
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivityPreviewAlbumBinding

class PreviewAlbumActivity: BaseActivity() {
    /**
     * Set once from the intent list's size and read by both title updates; it stays 0 until
     * onCreate fills the list.
     */
    var albumCount = 0
    lateinit var binding: ActivityPreviewAlbumBinding
    companion object {
        const val EXTRA_ALBUM_LIST = "extra_album_list"
        const val EXTRA_POSITION = "extra_position"
        const val TAG = "PreviewAlbumActivity"
    }
    private val albumDataList: MutableList<AlbumData> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps one page built on each side of the current one, so neighbouring holders already
        // exist while swiping.
        binding.viewPager.offscreenPageLimit = 1

        // The extra must be a serializable list of AlbumData; the cast throws if it is missing or
        // of another type.
        albumDataList.addAll(intent.getSerializableExtra(EXTRA_ALBUM_LIST) as MutableList<AlbumData>)
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        Log.d(TAG, "位置：$position")
        albumCount = albumDataList.size

        //view pager
        binding.viewPager.post {
            // Runs inside post so the pager has been measured before its width and height are
            // handed to the adapter.
            val width = binding.viewPager.measuredWidth
            val height = binding.viewPager.measuredHeight
            val viewPagerAdapter = ViewPagerAdapter(
                this, albumDataList, width, height
            )
            binding.viewPager.adapter = viewPagerAdapter
            binding.viewPager.setCurrentItem(position, false)
        }

        // title
        binding.titleView.setOnLeftClickListener {
            finish()
        }
        // Position is zero-based, so position 2 in a list of 5 shows "3/5".
        binding.titleView.setRightMenuText("${position + 1}/$albumCount")
        binding.titleView.setRightMenuTextColor(resources.getColor(R.color.black))

        // 事件
        binding.viewPager.registerOnPageChangeCallback(mOnPageChangeCallback)

        // 状态栏与导航栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .titleBar(binding.titleView)
            .init()
    }
    var mOnPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.titleView.setRightMenuText("${position + 1}/$albumCount")
            Log.d(TAG, "onPageSelected position: $position")
            resetVideo(position)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the player held by the video manager's singleton instance.
        GSYVideoManager.instance().releaseMediaPlayer()
        binding.viewPager.unregisterOnPageChangeCallback(mOnPageChangeCallback)
    }
    private fun resetVideo(position: Int) {
        Log.d(TAG, "resetVideo")
        val holder = getViewHolder(position)
        if (holder != null) {
            if (holder is VideoViewHolder) {
                holder.resetVideo()
            }
            // The checks are separate, so a holder is reset by each of the three types it matches;
            // holders of other types are left alone.
            if (holder is VideoBackgroundViewHolder) {
                holder.resetVideo()
            }
            if (holder is SplitScreenViewHolder) {
                holder.resetVideo()
            }
        } else {
            Log.d(TAG, "holder为Null")
        }
    }
    private fun getViewHolder(position: Int): RecyclerView.ViewHolder? {
        // Relies on ViewPager2 keeping its pages in a RecyclerView as its first child. The lookup
        // returns null if that position's holder is not currently laid out.
        val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
        return recyclerView.findViewHolderForAdapterPosition(position)
    }
}
