/*
 * A popup list of carousel effects from the shared config data, with one row highlighted as
 * selected. Both a row click and setCarouselEffect go through updateView. updateView stores the
 * position in the adapter, rebinds all rows and swaps the top and bottom corner pieces to match a
 * highlighted first or last row. Only row clicks notify the listener with the chosen effect;
 * setCarouselEffect just restores a highlight.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import com.xiaomi.mitv.vpa.data.CarouselEffect;

import java.util.List;

public class CarouselEffectDialogView extends LinearLayout {
    /**
     * Read once when the view is built, and the adapter is given this same list, so positions here
     * and in the adapter refer to the same effects.
     */
    private List<CarouselEffect> carouselEffects = CommonDataManager.configData.getCarousels();
    private RecyclerView recyclerView;
    private CarouselEffectAdapter adapter;
    private View topView;
    private View bottomView;

    public CarouselEffectDialogView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.em_menu_popup, this);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new CarouselEffectAdapter(R.layout.item_menu_popup, carouselEffects);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        topView = view.findViewById(R.id.top_view);
        bottomView = view.findViewById(R.id.bottom_view);
        // The highlight is updated first, so the UI reflects the choice even when no listener is
        // set.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            updateView(position);
            if (onCarouselEffectOnClickListener != null) {
                onCarouselEffectOnClickListener.onSureClick(carouselEffects.get(position));
            }
        });
    }

    /**
     * Null or 0 selects the first row. Any other value selects the first row whose effect index
     * equals it. If no row matches, the current highlight stays as it is.
     */
    public void setCarouselEffect(Integer index) {
        if (index != null && index != 0) {
            for (int i = 0; i < carouselEffects.size(); i++) {
                if (index == carouselEffects.get(i).getIndex()) {
                    updateView(i);
                    break;
                }
            }

        } else {
            updateView(0);
        }
    }

    private void updateView(int position) {
        adapter.selectedPosition = position;
        // A full refresh is needed because both the previously selected row and the new one must
        // be rebound.
        adapter.notifyDataSetChanged();
        // With three effects, position 0 gives bg_top_popup_radius on top and the white bottom
        // piece. Position 2 gives the white top and bg_bottom_popup_radius. Position 1 gives the
        // white variant on both.
        topView.setBackgroundResource(adapter.selectedPosition == 0 ? R.drawable.bg_top_popup_radius : R.drawable.bg_top_popup_radius_white);
        bottomView.setBackgroundResource(adapter.selectedPosition == carouselEffects.size() - 1 ? R.drawable.bg_bottom_popup_radius : R.drawable.bg_bottom_popup_radius_white);
    }

    public interface OnCarouselEffectOnClickListener {
        void onSureClick(CarouselEffect carouselEffect);
    }

    public static class CarouselEffectAdapter extends BaseQuickAdapter<CarouselEffect, BaseViewHolder> {

        /**
         * -1 matches no layout position, so no row is highlighted until updateView runs.
         */
        int selectedPosition = -1;

        public CarouselEffectAdapter(int layoutResId) {
            super(layoutResId);
        }

        public CarouselEffectAdapter(int layoutResId, List<CarouselEffect> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarouselEffect item) {
            helper.setText(R.id.name, item.getName());
            // The selected row gets the highlight background, an enabled name and a visible select
            // mark; every other row gets a white background, a disabled name and a hidden mark.
            boolean isSelect = helper.getLayoutPosition() == selectedPosition;
            helper.itemView.setBackgroundColor(Color.parseColor(isSelect ? "#E7F3FF" : "#FFFFFF"));
            helper.setEnabled(R.id.name, isSelect);
            helper.setVisible(R.id.select, isSelect);
        }
    }

    private OnCarouselEffectOnClickListener onCarouselEffectOnClickListener;

    public void setOnCarouselEffectOnClickListener(OnCarouselEffectOnClickListener onCarouselEffectOnClickListener) {
        this.onCarouselEffectOnClickListener = onCarouselEffectOnClickListener;
    }
}
