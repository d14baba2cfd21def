/*
 * Shows a four-column grid of video backgrounds taken from the shared config data and lets the
 * user pick at most one before confirming or cancelling. The adapter stores the chosen row in
 * selectedPosition, which the item click handler, setBackgrounds and the ok handler all read or
 * write; -1 means nothing is chosen. Results are reported only through the listener set by
 * setOnVideoBackgroundClickListener, and ok or cancel clicks made before a listener is set are
 * ignored.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import com.xiaomi.mitv.vpa.data.VideoBackground;

import java.util.ArrayList;
import java.util.List;

public class VideoBackgroundDialogView extends LinearLayout {
    private RecyclerView recyclerView;
    /**
     * Filled once in the constructor from the config data; the adapter is built on this same list,
     * so adapter positions index directly into it.
     */
    private List<VideoBackground> backgrounds = new ArrayList<>();
    private VideoBackgroundAdapter adapter;
    private OnVideoBackgroundClickListener onVideoBackgroundClickListener;


    public VideoBackgroundDialogView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this LinearLayout and
        // returns this, so the lookups below search the dialog's own tree.
        View view = inflater.inflate(R.layout.em_video_background_pop, this);
        recyclerView = view.findViewById(R.id.recycler_view);
        backgrounds.addAll(CommonDataManager.configData.getVideoBackgrounds());
        adapter = new VideoBackgroundAdapter(R.layout.em_view_select_button, backgrounds);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        // Tapping the selected item again clears the selection
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            if (adapter.selectedPosition == position) {
                adapter.selectedPosition = -1;
            } else {
                adapter.selectedPosition = position;
            }
            // A full refresh is needed because both the previously selected item and the newly
            // selected one must redraw their selected state.
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (onVideoBackgroundClickListener != null) {
                onVideoBackgroundClickListener.onCancelClick();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(v -> {
            if (onVideoBackgroundClickListener != null) {
                // With nothing selected, the listener receives null instead of a background.
                if (adapter.selectedPosition == -1) {
                    onVideoBackgroundClickListener.onSureClick(null);
                } else {
                    onVideoBackgroundClickListener.onSureClick(backgrounds.get(adapter.selectedPosition));
                }
            }
        });
    }

    /**
     * Selects the entry whose getIndex matches index. For example, index 3 selects the first row
     * whose VideoBackground index is 3, whatever its position. A null or unmatched index leaves
     * the current selection unchanged.
     */
    public void setBackgrounds(Integer index) {
        for (int i = 0; i < backgrounds.size(); i++) {
            if (index != null && index.intValue() == backgrounds.get(i).getIndex()) {
                adapter.selectedPosition = i;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void setOnVideoBackgroundClickListener(OnVideoBackgroundClickListener onVideoBackgroundClickListener) {
        this.onVideoBackgroundClickListener = onVideoBackgroundClickListener;
    }

    public interface OnVideoBackgroundClickListener {
        void onCancelClick();

        void onSureClick(VideoBackground background);
    }

    public static class VideoBackgroundAdapter extends BaseQuickAdapter<VideoBackground, BaseViewHolder> {
        /**
         * Package-visible so the enclosing view can read and change it; -1 means no row is
         * selected.
         */
        int selectedPosition = -1;

        public VideoBackgroundAdapter(int layoutResId) {
            super(layoutResId);
        }

        public VideoBackgroundAdapter(int layoutResId, List<VideoBackground> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, VideoBackground videoBackground) {
            baseViewHolder.setText(R.id.tv_select_title, videoBackground.getName());
            // Marks the title view as selected only on the row whose layout position equals
            // selectedPosition, so rebinding after notifyDataSetChanged moves the highlight.
            baseViewHolder.getView(R.id.tv_select_title).setSelected(baseViewHolder.getLayoutPosition() == selectedPosition);
        }
    }
}
