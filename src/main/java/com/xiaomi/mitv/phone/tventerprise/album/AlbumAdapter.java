/*
 * Shows album items in a RecyclerView grid and, when selection mode is on, lets the user pick
 * items in order, with each picked item showing its 1-based pick number. Picked items are kept in
 * selectAlbum, and their adapter positions are kept as strings in select_album_position at the
 * same indexes; each item's isSelect and selectIndex fields mirror those lists. A tap toggles a
 * pick and renumbers later picks through payload rebinds. Outside selection mode, a long press
 * picks the item and calls the host back. Pick counts and select-all changes go to the host
 * through OnSelectClickListener, which must be set before any pick happens because it is called
 * without a null check.
 */
package com.xiaomi.mitv.phone.tventerprise.album;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.utils.Util;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.utils.OnChoiceClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ImageViewHolder> {
    /**
     * Stays null until updateData is called; getItemCount returns 0 in that state.
     */
    private List<ExhibitionData.AlbumData> albumList;
    /**
     * When true, taps toggle picks, long press is switched off and the empty selection marker is
     * shown.
     */
    private boolean selectType;
    /**
     * Picked items in pick order; entry i here and entry i in select_album_position describe the
     * same item.
     */
    private List<ExhibitionData.AlbumData> selectAlbum;
    private List<String>select_album_position;
    private Context context;
    /**
     * Set once every item is picked, and cleared as soon as any pick is removed.
     */
    public boolean isSelectAll = false;
    private OnTemplateItemClickListener listener;
    public OnChoiceClickListener onChoiceClickListener;
    public AlbumAdapter.OnSelectClickListener onSelectClickListener;

    public AlbumAdapter(Context context) {
        this.context = context;
        selectAlbum = new ArrayList<>();
        select_album_position = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself and leaves the current selection as it is.
     */
    public void updateData(List<ExhibitionData.AlbumData> albumList) {
        this.albumList = albumList;
        notifyDataSetChanged();
    }


    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * Unlike cancelSelectAll, works in either mode and neither calls the listener nor requests a
     * rebind, so visible tags change only on the next bind.
     */
    public void resetAllInitData() {
        Iterator<ExhibitionData.AlbumData> iterator = selectAlbum.iterator();
        while (iterator.hasNext()) {
            ExhibitionData.AlbumData next = iterator.next();
            next.isSelect = false;
            next.selectIndex = 0;
        }
        selectAlbum.clear();
        select_album_position.clear();
        isSelectAll = false;
    }

    /**
     * Returns the live selection list in pick order, so later taps change what the caller holds.
     */
    public List<ExhibitionData.AlbumData> getSelectTemplate() {
        return selectAlbum;
    }

    public void setOnTemplateItemClickListener(OnTemplateItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AlbumAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageViewHolder imageViewHolder = new AlbumAdapter.ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.view_item_local_exhibition_image, parent, false));
        // Keeps this holder out of the recycle pool, so it is never rebound to a different row
        // while its stored item and position are in use.
        imageViewHolder.setIsRecyclable(false);
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(AlbumAdapter.ImageViewHolder holder, int position, List<Object> payloads) {
        // An empty payload means a full bind; payload binds come from notifyItemChanged(pos, 1)
        // during renumbering and only redraw the tag.
        if (payloads.isEmpty()) {
            LogUtil.i("AlbumAdapter", " no payloads position: " + position);
            onBindViewHolder(holder, position);
        } else {
            holder.refreshItem(albumList.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(AlbumAdapter.ImageViewHolder holder, int position) {
        holder.refresh(albumList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return albumList != null ? albumList.size() : 0;
    }

    /**
     * Does nothing outside selection mode. Rebuilds both lists in list order, so each selectIndex
     * is position + 1; for example, the item at position 2 gets 3.
     */
    public void selectAll() {
        if (!selectType) return;
        selectAlbum.clear();
        select_album_position.clear();
        int position = 0;
        for (ExhibitionData.AlbumData albumData : albumList) {
            albumData.isSelect = true;
            selectAlbum.add(albumData);
            select_album_position.add(String.valueOf(position));
            albumData.selectIndex = selectAlbum.size();
            position++;
        }
        isSelectAll = true;
        onSelectClickListener.onAlumNumClick(selectAlbum.size());
        notifyDataSetChanged();
    }

    /**
     * Clears flags only on items currently in selectAlbum, then reports a count of 0 and rebinds
     * every row.
     */
    public void cancelSelectAll() {
        if (!selectType) return;
        Iterator<ExhibitionData.AlbumData> iterator = selectAlbum.iterator();
        while (iterator.hasNext()) {
            ExhibitionData.AlbumData next = iterator.next();
            next.isSelect = false;
            next.selectIndex = 0;
        }
        selectAlbum.clear();
        select_album_position.clear();
        isSelectAll = false;
        onSelectClickListener.onAlumNumClick(0);
        notifyDataSetChanged();
    }

    public OnChoiceClickListener getOnChoiceClickListener() {
        return onChoiceClickListener;
    }

    public void setOnChoiceClickListener(OnChoiceClickListener onChoiceClickListener) {
        this.onChoiceClickListener = onChoiceClickListener;
    }

    public OnSelectClickListener getOnSelectClickListener() {
        return onSelectClickListener;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * Stores the bound item and its position so the click handlers can change the shared selection
     * state and redraw the right rows.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        ImageView bigImg, tagUnselectImg;
        TextView tagTv, videoTime;
        ImageView onlineIv;
        ExhibitionData.AlbumData albumData;
        int position;

        public ImageViewHolder(View view) {
            super(view);
            FolmeDelegateKt.folmeTouchTintAlpha(view);
            onlineIv = (ImageView) view.findViewById(R.id.online_iv);
            tagUnselectImg = (ImageView) view.findViewById(R.id.tag_img_unselect);
            bigImg = (ImageView) view.findViewById(R.id.big_img);
            tagTv = (TextView) view.findViewById(R.id.tag_tv_select);
            videoTime = (TextView) view.findViewById(R.id.video_time);
        }

        @Override
        public void onClick(View v) {
            // In selection mode, onChoiceClick(false) goes out on every tap, and
            // onChoiceClick(true) follows if the tap leaves nothing picked.
            if(selectType) {
                if (onChoiceClickListener != null) {
                    onChoiceClickListener.onChoiceClick(false);
                }
                if(albumData.isSelect) {
                    albumData.isSelect = false;
                    tagTv.setVisibility(View.GONE);
                    selectAlbum.remove(albumData);
                    // After a pick is removed, fewer items are picked than the list holds, so
                    // select-all is dropped and the host gets onClick(true).
                    if(selectAlbum.size() < albumList.size()){
                        isSelectAll = false;
                        onSelectClickListener.onClick(true);
                    }
                    // remove(Object) with a String drops the first entry equal to this position's
                    // text, matching by value and not by index.
                    select_album_position.remove(String.valueOf(position));
                    if(selectAlbum.size() == 0) {
                        if(onChoiceClickListener != null) {
                            onChoiceClickListener.onChoiceClick(true);
                        }
                    } else {
                        // Picks numbered after the removed one each shift down by one and are
                        // rebound at their stored position with payload 1. For example, with picks
                        // A=1, B=2 and C=3, removing B makes C 2 and redraws only C's row.
                        for(int i = 0; i < selectAlbum.size(); i++) {
                            ExhibitionData.AlbumData mAlbumData = selectAlbum.get(i);
                            if(mAlbumData.selectIndex > albumData.selectIndex) {
                                mAlbumData.selectIndex--;
                                notifyItemChanged(Integer.valueOf(select_album_position.get(i)), 1);
                            }
                        }
                        albumData.selectIndex = 0;
                    }
                } else {
                    setTemplateSelect();
                }
                // The host receives the new count after every tap in selection mode.
                onSelectClickListener.onAlumNumClick(selectAlbum.size());
            } else {
                if (listener != null) {
                    listener.onItemClick(albumData);
                }
            }
        }
        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                setTemplateSelect();
                listener.onItemLongClickListener();
                onSelectClickListener.onAlumNumClick(selectAlbum.size());
                if(albumList.size() == 1) {
                    onSelectClickListener.onClick(false);
                }
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        /**
         * Appends the item to the picks and numbers it with the count after adding. For example,
         * with 4 items and 3 already picked, this one gets 4 and select-all is set. It does not
         * check whether the item is already picked.
         */
        public void setTemplateSelect() {
            Log.i("AlbumAdapter", "setTemplateSelect: " + position + " selectType: " + selectType);
            albumData.isSelect = true;
            tagTv.setVisibility(View.VISIBLE);
            selectAlbum.add(albumData);
            if(selectAlbum.size() == albumList.size()){
                isSelectAll = true;
                onSelectClickListener.onClick(false);
            }
            select_album_position.add(String.valueOf(position));
            albumData.selectIndex = selectAlbum.size();
            tagTv.setText(String.valueOf(selectAlbum.size()));
        }

        /**
         * Full bind: sets listeners by mode, the selection tag, the online marker, the image and
         * the video duration.
         */
        private void refresh(ExhibitionData.AlbumData template, int position) {
            this.albumData = template;
            this.position = position;

            itemView.setOnClickListener(this);
            if(!selectType) {
                tagUnselectImg.setVisibility(View.GONE);
                itemView.setOnLongClickListener(this);
            } else {
                itemView.setOnLongClickListener(null);
            }
            if(selectType) {
                tagUnselectImg.setVisibility(View.VISIBLE);
                // A selectIndex of 0 means unnumbered, so the tag appears only for a positive
                // index.
                if(albumData.isSelect && albumData.selectIndex > 0) {
                    tagTv.setText(String.valueOf(albumData.selectIndex));
                    tagTv.setVisibility(View.VISIBLE);
                } else {
                    tagTv.setVisibility(View.GONE);
                }
            } else {
                tagUnselectImg.setVisibility(View.GONE);
                tagTv.setVisibility(View.GONE);
            }
            // onlineStatus 0 always shows the marker. Status 2 shows it only while
            // System.currentTimeMillis() lies in [onlineTime, offlineTime), so now == offlineTime
            // hides it. Any other value hides it.
            if (template.onlineStatus == 0) {
                onlineIv.setVisibility(View.VISIBLE);
            } else if (template.onlineStatus == 2) {
                long now = System.currentTimeMillis();
                if (now < template.onlineTime || now >= template.offlineTime) {
                    onlineIv.setVisibility(View.GONE);
                } else {
                    onlineIv.setVisibility(View.VISIBLE);
                }
            } else {
                onlineIv.setVisibility(View.GONE);
            }
            // Center-crops and then rounds the corners with radius 30; the same default drawable
            // covers loading, failure and a null URL.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(30))
                    .placeholder(R.drawable.image_default_bg).error(R.drawable.image_default_bg).fallback(R.drawable.image_default_bg);
            Glide.with(context).load(template.imgUrl).apply(requestOptions).into(bigImg);
            if(template.hasVideo()) {
                videoTime.setVisibility(View.VISIBLE);
                videoTime.setText(Util.stringForTime(template.fileLength));
            } else {
                videoTime.setVisibility(View.GONE);
            }
        }

        /**
         * Payload bind: updates only the selection marker and tag, leaving listeners, the image
         * and the online marker as they were.
         */
        private void refreshItem(ExhibitionData.AlbumData template, int position) {
            this.albumData = template;
            this.position = position;
            if(selectType) {
                tagUnselectImg.setVisibility(View.VISIBLE);
                if(albumData.isSelect && albumData.selectIndex > 0) {
                    tagTv.setText(String.valueOf(albumData.selectIndex));
                    tagTv.setVisibility(View.VISIBLE);
                } else {
                    tagTv.setVisibility(View.GONE);
                }
            } else {
                tagUnselectImg.setVisibility(View.GONE);
                tagTv.setVisibility(View.GONE);
            }
        }
    }
    /**
     * onClick(false) signals that everything is picked and onClick(true) that select-all was lost;
     * onAlumNumClick receives the current pick count.
     */
    public interface OnSelectClickListener{
        void onClick(boolean b);
        void onAlumNumClick(int num);
    }
}
