/*
 * Binds a list of album images and videos to grid cells, and lets the user pick items in a
 * numbered order. When select mode is off, a tap passes the item to the item-click listener, and a
 * long press selects it and notifies that listener. When select mode is on, a tap toggles the
 * item's selection. Selection lives in two parallel lists, the selected items and their adapter
 * positions as strings, plus each item's 1-based selectIndex. A bind with a payload only redraws
 * the number badge.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.utils.Util;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.utils.OnChoiceClickListener;

import java.util.ArrayList;
import java.util.List;

class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ImageViewHolder> {

    /**
     * Replaced by reference in updateData and read directly by position during binding.
     */
    private List<ExhibitionData.AlbumData> albumList;

    private OnTemplateItemClickListener listener;

    private boolean selectType;

    /**
     * True while a "select all" action is offered; set to false once every item is selected, and
     * back to true when any item is deselected or selection is cleared.
     */
    public boolean isSelectAll = true;

    private Context context;

    /**
     * Selected items in the order they were picked; each item's selectIndex equals its place in
     * this list plus one.
     */
    private List<ExhibitionData.AlbumData> selectAlbum;

    /**
     * Kept index-aligned with selectAlbum, so entry i holds the adapter position of
     * selectAlbum.get(i); used to refresh badges when numbers shift.
     */
    private List<String> selectAlbumPosition;

    public OnChoiceClickListener onChoiceClickListener;

    public OnSelectClickListener onSelectClickListener;


    public AlbumAdapter(Context context) {
        this.context = context;
        selectAlbum = new ArrayList<>();
        selectAlbumPosition = new ArrayList<>();
    }

    /**
     * Existing selection lists are not cleared here, so callers reset them separately when the
     * data set changes.
     */
    public void updateData(List<ExhibitionData.AlbumData> albumList) {
        this.albumList = albumList;
        notifyDataSetChanged();
    }

    /**
     * A full rebind reruns refresh on every cell, which toggles the badges and attaches or removes
     * the long-press listener to match the new mode.
     */
    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * Unlike cancelSelectAll, this works in either mode and sends no listener callback or redraw.
     */
    public void resetAllInitData(){
        for (ExhibitionData.AlbumData albumData : selectAlbum) {
            albumData.isSelect = false;
            albumData.selectIndex = 0;
        }
        selectAlbum.clear();
        selectAlbumPosition.clear();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller alter the
     * selection state.
     */
    public List<ExhibitionData.AlbumData> getSelectTemplate() {
        return selectAlbum;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImageViewHolder viewHolder = new ImageViewHolder
                (LayoutInflater.from(context).inflate(R.layout.view_item_local_exhibition_image, viewGroup, false));
        // Non-recyclable holders are discarded when they leave the screen rather than reused, so
        // each holder's stored albumData and position stay tied to one item.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    public interface OnSelectClickListener {
        void onAlumNumClick(int selectCount);

        void onClick(boolean selectAll);
    }

    public void setOnTemplateItemClickListener(OnTemplateItemClickListener listener) {
        this.listener = listener;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView onlineIv;
        ImageView tagUnselectImg;
        ImageView bigImg;
        TextView tagTv;
        int position;
        TextView videoTime;
        ExhibitionData.AlbumData albumData;

        public ImageViewHolder(View itemView) {
            super(itemView);
            FolmeDelegateKt.folmeTouchTintAlpha(itemView);
            onlineIv = itemView.findViewById(R.id.online_iv);
            tagUnselectImg = itemView.findViewById(R.id.tag_img_unselect);
            bigImg = itemView.findViewById(R.id.big_img);
            tagTv = itemView.findViewById(R.id.tag_tv_select);
            videoTime = itemView.findViewById(R.id.video_time);
        }

        @Override
        public void onClick(View v) {
            // In select mode, the choice listener first gets false; it gets true only if this tap
            // leaves nothing selected.
            if (selectType ) {
                if (onChoiceClickListener != null) {
                    onChoiceClickListener.onChoiceClick(false);
                }
                if (albumData.isSelect) {
                    albumData.isSelect = false;
                    tagTv.setVisibility(View.GONE);
                    selectAlbum.remove(albumData);
                    // After a removal the count is below the list size, so "select all" becomes
                    // available again.
                    if (selectAlbum.size() < albumList.size()) {
                        isSelectAll = true;
                        onSelectClickListener.onClick(true);
                    }
                    // Removes the first equal position string, which keeps the position list
                    // aligned with selectAlbum after the item removal above.
                    selectAlbumPosition.remove(String.valueOf(position));
                    if (selectAlbum.size() == 0) {
                        if (onChoiceClickListener != null) {
                            onChoiceClickListener.onChoiceClick(true);
                        }
                    } else {
                        // Closes the gap in numbering: if items numbered 1, 2 and 3 are selected
                        // and 2 is removed, the former 3 becomes 2. Its cell is refreshed with
                        // payload 1, which routes to refreshItem and redraws only the badge.
                        for (int i = 0; i < selectAlbum.size(); i++) {
                            ExhibitionData.AlbumData selectAlbumData = selectAlbum.get(i);
                            if (selectAlbumData.selectIndex > albumData.selectIndex) {
                                selectAlbumData.selectIndex--;
                                notifyItemChanged(Integer.valueOf(selectAlbumPosition.get(i)), 1);
                            }
                        }
                        albumData.selectIndex = 0;
                    }
                } else {
                        setTemplateSelect();
                }
                onSelectClickListener.onAlumNumClick(selectAlbum.size());
            } else {
                if (listener != null) {
                    listener.onItemClick(albumData);
                }
            }
        }

        /**
         * Only acts when an item-click listener is set. It returns true to consume the event, so
         * the press does not also count as a tap.
         */
        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                setTemplateSelect();
                listener.onItemLongClickListener();
                onSelectClickListener.onAlumNumClick(selectAlbum.size());
            }
            return true;
        }

        /**
         * Appends the item and numbers it with the new list size: with two items already selected,
         * this one gets 3. If that makes the count equal the list size, the "select all" action is
         * turned off.
         */
        public void setTemplateSelect() {
            Log.i("AlbumAdapter", "setTemplateSelect: " + position + " selectType: " + selectType);
            albumData.isSelect = true;
            tagTv.setVisibility(View.VISIBLE);
            selectAlbum.add(albumData);
                if (selectAlbum.size() == albumList.size()) {
                isSelectAll = false;
                onSelectClickListener.onClick(false);
            }
            selectAlbumPosition.add(String.valueOf(position));
            albumData.selectIndex = selectAlbum.size();
            tagTv.setText(String.valueOf(selectAlbum.size()));
        }

        /**
         * Full bind: stores the item and its position for the click handlers, sets listeners and
         * badges for the current mode, and loads the image.
         */
        private void refresh(ExhibitionData.AlbumData albumData, int position) {
            this.albumData = albumData;
            this.position = position;
            itemView.setOnClickListener(this);
            if (!selectType) {
                tagUnselectImg.setVisibility(View.GONE);
                itemView.setOnLongClickListener(this);
            } else {
                itemView.setOnLongClickListener(null);
            }
            if (selectType){
                tagUnselectImg.setVisibility(View.VISIBLE);
                if (albumData.isSelect && albumData.selectIndex > 0) {
                    tagTv.setText(String.valueOf(albumData.selectIndex));
                    tagTv.setVisibility(View.VISIBLE);
                } else {
                    tagTv.setVisibility(View.GONE);
                }
            } else {
                tagUnselectImg.setVisibility(View.GONE);
                tagTv.setVisibility(View.GONE);
            }
            // The online marker shows for status 0, and for status 2 only when the current time is
            // at or after onlineTime and before offlineTime. Any other status hides it.
            if (albumData.onlineStatus == 0){
                onlineIv.setVisibility(View.VISIBLE);
            } else if (albumData.onlineStatus == 2) {
                long nowTime = System.currentTimeMillis();
                if(nowTime >= albumData.onlineTime && nowTime < albumData.offlineTime){
                    onlineIv.setVisibility(View.VISIBLE);
                } else {
                    onlineIv.setVisibility(View.GONE);
                }
            } else {
                onlineIv.setVisibility(View.GONE);
            }
            // Center-cropped with a 30-pixel corner radius; the same default background is used
            // while loading, on error, and when the URL is null.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(),new RoundedCorners(30))
                    .placeholder(R.drawable.image_default_bg)
                    .error(R.drawable.image_default_bg)
                    .fallback(R.drawable.image_default_bg);
            Glide.with(context)
                    .load(albumData.imgUrl)
                    .apply(options)
                    .into(bigImg);
            // Only fileType 1 shows a duration label, formatted from fileLength by
            // Util.stringForTime.
            if (albumData.fileType == 1){
                videoTime.setVisibility(View.VISIBLE);
                videoTime.setText(Util.stringForTime(albumData.fileLength));
            }else {
                videoTime.setVisibility(View.GONE);
            }
        }

        /**
         * Partial bind used for payload updates: it refreshes the stored item and position and the
         * badge only, without resetting listeners or reloading the image.
         */
        private void refreshItem(ExhibitionData.AlbumData albumData, int position) {
            this.albumData = albumData;
            this.position = position;
            if (selectType){
                tagUnselectImg.setVisibility(View.VISIBLE);
                if (albumData.isSelect && albumData.selectIndex > 0) {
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
     * An empty payload list means a normal bind; any payload, such as the 1 sent when numbers
     * shift, takes the badge-only path.
     */
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            LogUtil.i("AlbumAdapter", " no payloads position: " + position);
            onBindViewHolder(holder, position);
        } else {
            holder.refreshItem(albumList.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.refresh(albumList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Reports zero items until updateData has supplied a list.
        return albumList != null ? albumList.size() : 0;
    }

    /**
     * Ignored outside select mode. Rebuilds the selection from scratch in list order, so positions
     * run from "0" to "n-1" and indexes from 1 to n.
     */
    public void selectAll() {
        if(!selectType) {
            return;
        }
        selectAlbum.clear();
        selectAlbumPosition.clear();
        int i = 0;
        for (ExhibitionData.AlbumData albumData : albumList) {
            albumData.isSelect = true;
            selectAlbum.add(albumData);
            selectAlbumPosition.add(String.valueOf(i));
            albumData.selectIndex = selectAlbum.size();
            i++;
        }
        isSelectAll = false;
        onSelectClickListener.onAlumNumClick(selectAlbum.size());
        notifyDataSetChanged();
    }

    /**
     * Ignored outside select mode. It clears every selected item's flag and number, reports a
     * count of zero, and redraws all cells.
     */
    public void cancelSelectAll() {
        if(!selectType) {
            return;
        }
        for (ExhibitionData.AlbumData albumData : selectAlbum) {
            albumData.isSelect = false;
            albumData.selectIndex = 0;
        }
        selectAlbum.clear();
        selectAlbumPosition.clear();
        isSelectAll = true;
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
}
