/*
 * Shows one screenshot per template and reports a tap to the single click listener, passing the
 * bean of the tapped item. updateData swaps the list and redraws every item, and a null list shows
 * none. Holders are recycled normally, so each click handler uses whatever bean its holder was
 * last bound to.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

import java.util.List;

class TemplateSelectAdapter extends RecyclerView.Adapter<TemplateSelectAdapter.ImageViewHolder> {

    private Context context;
    private List<CardTemplateBean> previewList;
    private OnTemplateItemClickListener listener;

    public TemplateSelectAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<CardTemplateBean> previewList) {
        this.previewList = previewList;
        notifyDataSetChanged();
    }

    public void setOnTemplateItemClickListener(OnTemplateItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.view_item_template_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.refresh(previewList.get(position));
    }

    @Override
    public int getItemCount() {
        return previewList != null ? previewList.size() : 0;
    }

    public interface OnTemplateItemClickListener {
        void onItemClick(CardTemplateBean bean);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        /**
         * Bean from the latest bind, so a tap reports the item the holder currently shows.
         */
        private CardTemplateBean previewBean;

        public ImageViewHolder(View itemView) {
            super(itemView);
            FolmeDelegateKt.folmeTouchTintAlpha(itemView);
            image = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set.
            if (listener != null) {
                listener.onItemClick(previewBean);
            }
        }

        private void refresh(CardTemplateBean bean) {
            previewBean = bean;
            // Unlike the loop adapter, the screenshot value goes straight to Glide with default
            // caching. The image is cropped with corners rounded by 30 pixels, and the default
            // background shows while loading, on error or for a null source.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(30));
            Glide.with(context)
                    .load(bean.getScreenShot())
                    .apply(options)
                    .placeholder(R.drawable.image_default_bg)
                    .error(R.drawable.image_default_bg)
                    .fallback(R.drawable.image_default_bg)
                    .into(image);
        }
    }
}
