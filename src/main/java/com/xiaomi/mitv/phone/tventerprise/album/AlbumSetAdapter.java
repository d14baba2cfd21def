/*
 * Shows a preview strip of at most six album items and opens PreviewAlbumActivity with the whole
 * list when a cell is tapped. Each image is loaded through Glide from imgUrl, or from a local path
 * when imgUrl is empty. The cell at index 5 gets a shade and a total-count label, and tapping
 * either one opens the preview at index 5. The list given to the constructor is held as is, and is
 * later passed whole to the intent.
 */
package com.xiaomi.mitv.phone.tventerprise.album;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.utils.Util;

import java.io.Serializable;
import java.util.List;

public class AlbumSetAdapter extends RecyclerView.Adapter<AlbumSetAdapter.ImageViewHolder> {

    private Context context;
    private List<ExhibitionData.AlbumData> list;
    /**
     * Index of the last cell shown; getItemCount caps the cell count at this plus one.
     */
    private static final int VISIBLE_MAX_INDEX = 5;

    public AlbumSetAdapter(Context context, List<ExhibitionData.AlbumData> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumSetAdapter.ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.view_item_album_set_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // fileType below 2 falls back to filePath and fileType 2 falls back to coverPath; any
        // other value starts no image load.
        if (list.get(position).fileType < 2) {
            Glide.with(context).load(TextUtils.isEmpty(list.get(position).imgUrl) ? list.get(position).filePath : list.get(position).imgUrl).into(holder.imageView);
        }
        if(list.get(position).fileType == 2) {
            Glide.with(context).load(TextUtils.isEmpty(list.get(position).imgUrl) ? list.get(position).coverPath : list.get(position).imgUrl).into(holder.imageView);
        }
        // Hidden first because holders are reused, so a cell that is not index 5 does not keep an
        // old overlay.
        holder.albumCountTv.setVisibility(View.GONE);
        holder.imageViewShade.setVisibility(View.GONE);
        // Only index 5 can reach this branch because of the cap. With 9 items, 6 cells are shown
        // and cell 5 shows the count 9. With exactly 6 items, it shows 6.
        if (position >= VISIBLE_MAX_INDEX) {
            holder.albumCountTv.setText(String.format(context.getString(R.string.album_count), list.size()));
            holder.imageViewShade.setVisibility(View.VISIBLE);
            holder.albumCountTv.setVisibility(View.VISIBLE);
        }
        if(list.get(position).hasVideo()) {
            holder.videoTimeTv.setVisibility(View.VISIBLE);
            holder.videoTimeTv.setText(Util.stringForTime(list.get(position).fileLength));
        } else {
            holder.videoTimeTv.setVisibility(View.GONE);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(position);
            }
        });
        holder.imageViewShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VISIBLE_MAX_INDEX);
            }
        });
        holder.albumCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VISIBLE_MAX_INDEX);
            }
        });
    }

    /**
     * Caps the count at six: 10 items give 6, 4 give 4 and a null list gives 0.
     */
    @Override
    public int getItemCount() {
        if (list != null && list.size() > VISIBLE_MAX_INDEX + 1) {
            return VISIBLE_MAX_INDEX + 1;
        }
        return list != null ? list.size() : 0;
    }

    /**
     * Does nothing for an empty list or a null context. The cast to Serializable throws
     * ClassCastException if the list's class does not implement it.
     */
    private void startActivity(int position) {
        if (list.size() > 0 && null != context) {
            Intent intent = new Intent(context, PreviewAlbumActivity.class);
            intent.putExtra("extra_album_list", (Serializable) list);
            intent.putExtra("extra_position", position);
            context.startActivity(intent);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, imageViewShade;
        TextView albumCountTv, videoTimeTv;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image_view);
            imageViewShade = (ImageView) view.findViewById(R.id.image_view_shade);
            albumCountTv = (TextView) view.findViewById(R.id.album_count_tv);
            videoTimeTv = (TextView) view.findViewById(R.id.video_time);
        }
    }
}
