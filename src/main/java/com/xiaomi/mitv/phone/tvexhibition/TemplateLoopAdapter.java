/*
 * Shows template screenshots in a RecyclerView and, when selectType is on, lets the user pick up
 * to 20 of them in order, each showing its pick number. The selection lives in two parallel lists,
 * selectTemplate and selectTemplatePosition, and in the checked flag and checkSeq on each bean.
 * Taps add to these or remove from them and renumber later picks. A full bind reloads the image,
 * while a payload bind from notifyItemChanged only redraws the number tag. With selectType off,
 * taps and long presses go to the item click listener instead.
 */
package com.xiaomi.mitv.phone.tvexhibition;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.common_lib.core.utils.FileUtils;
import com.xiaomi.mitv.phone.tvexhibition.vm.UrlUtils;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.utils.OnChoiceClickListener;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class TemplateLoopAdapter extends RecyclerView.Adapter<TemplateLoopAdapter.ImageViewHolder> {

    private Context context;
    private List<CardTemplateBean> templateList;
    private OnTemplateItemClickListener listener;
    /**
     * Read at bind and click time to choose select mode, and at holder creation to decide whether
     * a long-press listener is attached.
     */
    private boolean selectType;
    public OnChoiceClickListener onChoiceClickListener;

    private List<CardTemplateBean> selectTemplate; // 选中的模板

    /**
     * Holds adapter positions as strings, index-aligned with selectTemplate, so entry i tells
     * where to send a partial refresh for selectTemplate.get(i).
     */
    private List<String> selectTemplatePosition; // 选中的下标，更新选中顺序时使用

    public TemplateLoopAdapter(Context context, boolean selectType) {
        this.context = context;
        this.selectType = selectType;
        this.selectTemplate = new ArrayList<>();
        this.selectTemplatePosition = new ArrayList<>();
    }

    /**
     * Scans for beans already checked and appends them, with their positions, to the selection
     * lists; it never clears them, which is left to resetAllInitData. A null or empty list just
     * yields zero items.
     */
    public void updateData(List<CardTemplateBean> templateList) {
        this.templateList = templateList;
        if (templateList != null && templateList.size() > 0) {
            for (int i = 0; i < templateList.size(); i++) {
                CardTemplateBean templateBean = templateList.get(i);
                if (templateBean.isChecked()) {
                    selectTemplate.add(templateBean);
                    selectTemplatePosition.add(String.valueOf(i));
                }
            }
        }
        notifyDataSetChanged();
    }


    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
        notifyDataSetChanged();
    }

    /**
     * The beans themselves keep their checked state and refresh redraws from it, so both are reset
     * before the lists are emptied. No notify call is made here, so visible tags change only on
     * the next bind.
     */
    public void resetAllInitData() {
        // 重置前需要将选中的数据移除
        for (CardTemplateBean item : selectTemplate) {
            item.setChecked(false);
            item.setCheckSeq(0);
        }
        selectTemplate.clear();
        selectTemplatePosition.clear();
    }

    /**
     * Returns the adapter's own list in pick order, so changes made through it change the
     * selection.
     */
    public List<CardTemplateBean> getSelectTemplate() {
        return selectTemplate;
    }

    public void setOnTemplateItemClickListener(OnTemplateItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.view_item_local_exhibition_image, parent, false));
        // Holders are kept out of the recycled view pool, so each keeps the listeners it was given
        // at creation.
        holder.setIsRecyclable(false);
        return holder;
    }

    /**
     * 刷新部分item， 修改选中顺序的item
     *
     * @param holder
     * @param position
     * @param payloads
     */
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind with the image; any payload, such as the 1 sent
        // when renumbering, only refreshes the tag through refreshItem.
        if (payloads.isEmpty()) {
            LogUtil.i("TemplateLoopAdapter", " no payloads position: " + position);
            onBindViewHolder(holder, position);
        } else {
            holder.refreshItem(templateList.get(position), position);
        }
    }

    /**
     * 刷新全部item
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.refresh(templateList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return templateList != null ? templateList.size() : 0;
    }

    public OnChoiceClickListener getOnChioceClickLisener() {
        return this.onChoiceClickListener;
    }

    public void setOnChioceClickLisener(OnChoiceClickListener onChioceClickLisener) {
        this.onChoiceClickListener = onChioceClickLisener;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView image, tagUnselectImg;
        TextView tagTv;
        CardTemplateBean templateData;
        /**
         * Adapter position captured at bind time; it is stored in selectTemplatePosition as the
         * target for later partial refreshes.
         */
        int position;

        public ImageViewHolder(View itemView) {
            super(itemView);
            FolmeDelegateKt.folmeTouchTintAlpha(itemView);
            image = itemView.findViewById(R.id.big_img);
            tagUnselectImg = itemView.findViewById(R.id.tag_img_unselect);
            tagTv = itemView.findViewById(R.id.tag_tv_select);

            itemView.setOnClickListener(this);
            // Checked once per holder: a holder created while selectType is false gets a
            // long-press listener and keeps it even if setSelectType later turns select mode on.
            if (!selectType) {
                tagUnselectImg.setVisibility(View.GONE);

                /**
                 * 长按进入选择状态
                 */
                itemView.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (selectType) {
                // 只要点击，就取消全选状态
                if (onChoiceClickListener != null) {
                    onChoiceClickListener.onChoiceClick(false);
                }

                // Deselecting renumbers later picks. With A (seq 1, position 4), B (seq 2,
                // position 7) and C (seq 3, position 2) chosen, removing B drops it and "7". C's
                // seq falls to 2 and position 2 gets a payload refresh to show it. B's seq is then
                // set to 0.
                if (templateData.isChecked()) {
                    templateData.setChecked(false);
                    tagTv.setVisibility(View.GONE);
                    // 1、更新 list
                    // 2、如果一个都不剩，通知 onChoiceClick(true)
                    // 3、如果还有其他的，需要更新其 seq
                    selectTemplate.remove(templateData);
                    // List.remove(Object) drops the first entry equal to this position string.
                    selectTemplatePosition.remove(String.valueOf(position));
                    // Emptying the selection reports true to the choice listener, after the false
                    // sent at the start of the tap.
                    if (selectTemplate.size() == 0) {
                        if (onChoiceClickListener != null) {
                            onChoiceClickListener.onChoiceClick(true);
                        }
                    } else {
                        for (int i = 0; i < selectTemplate.size(); i++) {
                            CardTemplateBean templateBean = selectTemplate.get(i);
                            if (templateBean.getCheckSeq() > templateData.getCheckSeq()) {
                                templateBean.setCheckSeq(templateBean.getCheckSeq() - 1);
                                // 更新其 UI
                                notifyItemChanged(Integer.valueOf(selectTemplatePosition.get(i)), 1);
                            }
                        }
                        // 最后置0
                        templateData.setCheckSeq(0);
                    }
                } else {
                    setTemplateSelect();
                }
            } else {
                if (listener != null) {
                    listener.onItemClick(templateData);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The long press both selects this item and notifies the listener, but only when a
            // listener is set; returning true consumes the press so no click follows.
            if (listener != null) {
                setTemplateSelect();

                listener.onItemLongClickListener();
            }

            return true;
        }

        /**
         * Appends this item as the newest pick, so its checkSeq and tag text equal the new
         * selection size: the first pick shows 1. At 20 picks a toast is shown and nothing
         * changes.
         */
        public void setTemplateSelect() {
            Log.i("TemplateLoopAdapter", "setTemplateSelect: " + position + " selectType: " + selectType);
            // 选择数量最多20个
            if (selectTemplate.size() >= 20) {
                ToastUtil.INSTANCE.showShort(R.string.select_picture_max_num);
            } else {
                templateData.setChecked(true);

                tagTv.setVisibility(View.VISIBLE);
                selectTemplate.add(templateData);
                selectTemplatePosition.add(String.valueOf(position));
                templateData.setCheckSeq(selectTemplate.size());
                tagTv.setText(String.valueOf(selectTemplate.size()));
            }
        }

        /**
         * Full bind: stores the bean and position for click handling, draws the select-mode
         * indicators from the bean's flag and checkSeq, then loads the screenshot.
         */
        private void refresh(CardTemplateBean bean, int position) {
            templateData = bean;
            this.position = position;

            if (selectType) {
                // 点击选择
                tagUnselectImg.setVisibility(View.VISIBLE);
                // A tag appears only for a checked bean with a positive checkSeq; deselecting and
                // resetting set checkSeq to 0.
                if (bean.isChecked() && bean.getCheckSeq() > 0) {
                    tagTv.setText(String.valueOf(bean.getCheckSeq()));
                    tagTv.setVisibility(View.VISIBLE);
                } else {
                    tagTv.setVisibility(View.GONE);
                }
            } else {
                tagUnselectImg.setVisibility(View.GONE);
                tagTv.setVisibility(View.GONE);
            }

            // Every load crops to fill and rounds corners by 30 pixels, and shows the default
            // background while loading, on error and for a null source.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(30))
                    .placeholder(R.drawable.image_default_bg)
                    .error(R.drawable.image_default_bg)
                    .fallback(R.drawable.image_default_bg);

            // 首先判断是否为内置 raw 资源中的图片
            if (templateData.getScreenShot().startsWith("screen_shot_")) {
                String path = "android.resource://com.xiaomi.eetv.phone.tvassistant/raw/";
                Glide.with(context)
                        .load(path.concat(templateData.getScreenShot()))
                        .apply(options)
                        .into(image);
            } else {
                // Other names resolve to a remote URL, which is replaced by a local file when one
                // already exists under the "devicecode" path.
                String _url = UrlUtils.templateTvUrl(bean.getScreenShot());
                String filePath = FileUtils.splicFilePath(context, "devicecode", bean.getScreenShot());
                if(new File(filePath).exists()) {
                    // show local template
                    _url = filePath;
                }

                // Memory and disk caching are both off for these loads, so each full bind fetches
                // the image again.
                Glide.with(context)
                        .load(_url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(options)
                        .into(image);
            }
        }

        /**
         * Partial bind used for payload updates: same indicator logic as refresh, but the image is
         * left untouched, so renumbering does not reload pictures.
         */
        private void refreshItem(CardTemplateBean bean, int position) {
            templateData = bean;
            this.position = position;

            if (selectType) {
                tagUnselectImg.setVisibility(View.VISIBLE);
                if (bean.isChecked() && bean.getCheckSeq() > 0) {
                    tagTv.setText(String.valueOf(bean.getCheckSeq()));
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
}
