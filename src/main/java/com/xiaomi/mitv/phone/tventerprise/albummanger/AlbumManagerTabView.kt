/*
 * Two-tab selector that inflates two text views, keeps exactly one styled as selected and reports
 * 0 for the video tab or 1 for the image tab to a single listener. It starts with the video tab
 * selected, matching the activity's first replaceFragment(0).
 */
package com.xiaomi.mitv.phone.tventerprise.albummanger

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.databinding.ViewAlbumManagerTabViewBinding

class AlbumManagerTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {
    private lateinit var binding: ViewAlbumManagerTabViewBinding
    /**
     * Only one listener is held and each setOnTabClickListener replaces it; until one is set,
     * clicks only restyle the tabs.
     */
    private var onTabClicked: ((Int) -> Unit)? = null
    init {
        init(context)
    }

    private fun init(context: Context) {
        binding = ViewAlbumManagerTabViewBinding.inflate(LayoutInflater.from(context), this, true)
        setSelectStyle(binding.tabvVideo)
        setDefaultStyle(binding.tabvImage)
        // Clicking the already selected tab restyles it again and still invokes the listener with
        // the same index.
        binding.tabvVideo.setOnClickListener{
            setSelectStyle(binding.tabvVideo)
            setDefaultStyle(binding.tabvImage)
            onTabClicked?.invoke(0)
        }
        binding.tabvImage.setOnClickListener{
            setSelectStyle(binding.tabvImage)
            setDefaultStyle(binding.tabvVideo)
            onTabClicked?.invoke(1)
        }
    }

    private fun setSelectStyle(textView: TextView) {
        textView.setBackground(resources.getDrawable(R.drawable.bg_tab_select, null))
        textView.setTextColor(Color.BLACK)
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    private fun setDefaultStyle(textView: TextView) {
        textView.setBackground(null)
        textView.setTextColor(resources.getColor(R.color.color_08111A_60))
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
    }

    fun setOnTabClickListener(onTabClicked: (Int) -> Unit) {
        this.onTabClicked = onTabClicked
    }
}
