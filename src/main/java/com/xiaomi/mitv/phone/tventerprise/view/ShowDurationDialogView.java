/*
 * A popup list of display durations that highlights one row and reports clicks through
 * OnDurationClickListener. The durations list comes from CommonDataManager config data and is the
 * same list handed to the adapter, so adapter positions index it directly. updateView stores the
 * selected position in the adapter, redraws all rows and picks rounded top and bottom backgrounds
 * depending on whether the first or last row is selected.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import com.xiaomi.mitv.vpa.data.ShowDuration;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShowDurationDialogView extends ConstraintLayout {

    private RecyclerView recyclerView;
    private View topView;
    private View bottomView;
    /**
     * Read once when the view is created, so this instance does not see later changes to the
     * config.
     */
    private List<ShowDuration> durations = CommonDataManager.configData.getShowDurations();
    private OnDurationClickListener onDurationClickListener;
    private DurationAdapter adapter;

    public ShowDurationDialogView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.em_menu_popup, this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new DurationAdapter(R.layout.item_menu_popup, durations);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        topView = rootView.findViewById(R.id.top_view);
        bottomView = rootView.findViewById(R.id.bottom_view);
        // The selection is updated before the listener is called, so the popup already shows the
        // new row when the caller reacts.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            updateView(position);
            if (null != onDurationClickListener) {
                onDurationClickListener.onItemClick(durations.get(position));
            }
        });
    }

    /**
     * 修改背景
     */
    private void updateView(int position) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        // The rounded cap next to a selected first or last row takes the coloured variant so it
        // matches that row. For example, with 4 durations and position 3, the top uses the white
        // variant and the bottom uses bg_bottom_popup_radius.
        topView.setBackgroundResource(adapter.selectedPosition == 0 ? R.drawable.bg_top_popup_radius : R.drawable.bg_top_popup_radius_white);
        bottomView.setBackgroundResource(adapter.selectedPosition == durations.size() - 1 ? R.drawable.bg_bottom_popup_radius : R.drawable.bg_bottom_popup_radius_white);
    }

    /**
     * 当前选中
     */
    public void setDuration(Integer duration) {
        // null or 0 selects the first row. Otherwise the first row whose getDuration equals the
        // value is selected; for example, 30 against rows 10, 30 and 60 selects index 1. If
        // nothing matches, the previous selection stays.
        if (duration != null && duration != 0) {
            for (int i = 0; i < durations.size(); i++) {
                if (durations.get(i).getDuration() == duration.intValue()) {
                    updateView(i);
                    break;
                }
            }
        } else {
            updateView(0);
        }
    }

    public void setOnDurationClickListener(OnDurationClickListener onDurationClickListener) {
        this.onDurationClickListener = onDurationClickListener;
    }

    public interface OnDurationClickListener {
        void onItemClick(ShowDuration duration);
    }

    public static class DurationAdapter extends BaseQuickAdapter<ShowDuration, BaseViewHolder> {

        /**
         * -1 means no row is highlighted until updateView sets a position.
         */
        int selectedPosition = -1;

        public DurationAdapter(int layoutResId, @Nullable List<ShowDuration> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, ShowDuration duration) {
            baseViewHolder.setText(R.id.name, duration.getDurationDes());
            // Each row's layout position is compared with selectedPosition, so the
            // notifyDataSetChanged in updateView rebinds every row and moves the highlight. The
            // selected row gets the tinted background, an enabled name view and a visible select
            // mark. The other rows are white with the mark hidden.
            boolean isSelect = baseViewHolder.getLayoutPosition() == selectedPosition;
            baseViewHolder.itemView.setBackgroundColor(Color.parseColor(isSelect ? "#E7F3FF" : "#FFFFFF"));
            baseViewHolder.setEnabled(R.id.name, isSelect);
            baseViewHolder.setVisible(R.id.select, isSelect);
        }
    }
}
