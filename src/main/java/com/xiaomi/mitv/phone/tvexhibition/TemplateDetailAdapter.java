/*
 * Feeds TemplateDetailActivity's pager with one image page per template. updateData replaces the
 * list reference and rebinds everything, and the count is 0 until the first call. Each holder
 * picks its image source. Screenshot names starting with "screen_shot_" load from raw resources
 * through the resourcePath prefix. Other names load a local file under the device-code path when
 * it exists, and otherwise a TV URL. Both paths skip Glide's memory and disk caches and show the
 * same default drawable while loading, on error and on a null model.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.common_lib.core.utils.FileUtils;
import com.xiaomi.mitv.phone.tvexhibition.vm.UrlUtils;

import java.io.File;
import java.util.List;

class TemplateDetailAdapter extends RecyclerView.Adapter<TemplateDetailAdapter.ImageViewHolder> {
    private Context context;

    private OnTemplateItemClickListener listener;

    private List<CardTemplateBean> templateList;


    public TemplateDetailAdapter(Context context) {
        super();
        this.context = context;
    }

    public void updateData(List<CardTemplateBean> cardTemplateBeans) {
        // The list is kept by reference: the activity removes entries from this same list and then
        // passes it in again.
        this.templateList = cardTemplateBeans;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.view_item_template_detail_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.refresh(templateList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return templateList != null ? templateList.size() : 0;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CardTemplateBean templateData;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.template_detail_iv);
        }

        private void refresh(CardTemplateBean cardTemplateBean, int position) {
            templateData = cardTemplateBean;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.image_default_bg_square)
                    .error(R.drawable.image_default_bg_square)
                    .fallback(R.drawable.image_default_bg_square);
            // getScreenShot must be non-null here; a name such as "screen_shot_a" becomes
            // resourcePath followed by that name.
            if (templateData.getScreenShot().startsWith("screen_shot_")) {
                // built-in screenshots are bundled as raw resources
                String path = ExhibitionConstants.resourcePath + templateData.getScreenShot();
                // With both caches off, every bind reads the source again, so a screenshot
                // rewritten under the same name shows its new content.
                Glide.with(context)
                        .load(path)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(options)
                        .into(image);
            } else {
                // prefer the local copy, otherwise load from the TV
                String tvUrl = UrlUtils.templateTvUrl(cardTemplateBean.getScreenShot());
                String path = FileUtils.splicFilePath(context, ExhibitionConstants.DEVICE_CODE, cardTemplateBean.getScreenShot());
                File file = new File(path);
                // A missing local copy switches the load to the TV URL.
                if (!file.exists()) {
                    path = tvUrl;
                }
                Glide.with(context)
                        .load(path)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(options)
                        .into(image);
            }
        }
    }
}
