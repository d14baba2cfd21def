/*
 * Binds a two-type list of company logos. View type 1 shows a fixed add-logo image, and type 0
 * loads the item's logo with Glide, cropped and rounded, over a background that marks the selected
 * item. Only types 0 and 1 have layouts registered, and convert binds nothing for any other type.
 */
package com.xiaomi.mitv.phone.tventerprise.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.CompanyLogo

class CompanyLogoAdapter : BaseMultiItemQuickAdapter<CompanyLogo, BaseViewHolder>() {

    init {
        // 1: "add logo" entry, 0: regular logo
        addItemType(1, R.layout.em_item_company_add_logo)
        addItemType(0, R.layout.em_item_company_logo)
    }

    override fun convert(holder: BaseViewHolder, item: CompanyLogo) {
        when (holder.itemViewType) {
            1 -> {
                holder.setImageResource(R.id.item_logo, R.drawable.em_item_logo_add)
            }
            0 -> {
                // INVISIBLE rather than GONE keeps the background's space, so the row does not
                // change size when the selection changes.
                holder.getView<View>(R.id.item_logo_bg).visibility =
                    if (item.selected) View.VISIBLE else View.INVISIBLE
                // The corner radius is read in pixels from em_logo_radius, and CenterCrop comes
                // first so the image is cropped before its corners are rounded.
                val requestOptions = RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(
                            holder.itemView.context.resources.getDimensionPixelOffset(
                                R.dimen.em_logo_radius
                            )
                        )
                    )
                Glide.with(holder.getView<View>(R.id.item_logo))
                    .load(if (item.logoDrawableId != 0) item.logoDrawableId else item.logoUrl)
                    .apply(requestOptions)
                    .into(holder.getView<ImageView>(R.id.item_logo))
            }
        }
    }
}
