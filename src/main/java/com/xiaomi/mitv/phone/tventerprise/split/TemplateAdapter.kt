/*
 * Binds each TemplateInfo to a grid cell: its name goes into the text view, and the image at
 * template_url is loaded by Glide into the icon, with a placeholder until it arrives.
 */
package com.xiaomi.mitv.phone.tventerprise.split

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.vpa.data.TemplateInfo

class TemplateAdapter : BaseQuickAdapter<TemplateInfo, BaseViewHolder>(R.layout.item_split_template) {
    override fun convert(holder: BaseViewHolder, item: TemplateInfo) {
        holder.setText(R.id.template_name, item.name)

        val imageView = holder.getView<ImageView>(R.id.template_icon)
        // into() clears any earlier load on a recycled view, so a cell never shows another item's
        // image.
        Glide.with(imageView)
            .load(item.template_url)
            .apply(
                RequestOptions().apply {
                    placeholder(R.drawable.item_split_template_placeholder)
                }
            )
            .into(imageView)

    }
}
