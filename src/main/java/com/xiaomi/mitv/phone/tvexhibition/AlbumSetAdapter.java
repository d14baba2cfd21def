/*
 * A RecyclerView adapter that shows album images as a preview grid of at most six cells. Each cell
 * loads its picture with Glide, from imgUrl or, when that is empty, from filePath. The sixth cell
 * also gets a shade and a label built from the album_count string and the size of the full list.
 * Every bind hides both overlays before deciding, because holders are recycled between positions.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhibitionData;

import java.util.List;

public class AlbumSetAdapter extends RecyclerView.Adapter<AlbumSetAdapter.ImageViewHolder> {

    private Context context;

    private List<ExhibitionData.AlbumData> list;

    public AlbumSetAdapter(Context context, List<ExhibitionData.AlbumData> list) {
        super();
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.view_item_album_set_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // TextUtils.isEmpty is true for null as well as "", so an album with no imgUrl always
        // falls back to its local filePath.
        Glide.with(context).load(TextUtils.isEmpty(list.get(position).imgUrl) ? list.get(position).filePath : list.get(position).imgUrl).into(holder.imageView);

        // A recycled holder may still show the overlay from an earlier bind at position 5, so both
        // views are hidden before the check below.
        holder.albumCountTv.setVisibility(View.GONE);
        holder.imageViewShade.setVisibility(View.GONE);

        // getItemCount caps the grid at 6, so only position 5 gets here; with 10 albums, cells 0
        // to 5 show and the last one formats the count with 10.
        if (position >= 5) {
            holder.albumCountTv.setText(String.format(context.getString(R.string.album_count), list.size()));
            holder.imageViewShade.setVisibility(View.VISIBLE);
            holder.albumCountTv.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        if (list != null && list.size() > 6) {
            return 6;
        }
        return list != null ? list.size() : 0;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView imageViewShade;
        TextView albumCountTv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            imageViewShade = itemView.findViewById(R.id.image_view_shade);
            albumCountTv = itemView.findViewById(R.id.album_count_tv);
        }

    }

}
