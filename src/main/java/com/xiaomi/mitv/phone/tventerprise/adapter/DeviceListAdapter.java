/*
 * Shows paged devices as rows and adds a multi-select mode on top of them. Outside edit mode,
 * tapping a row opens DeviceActivity for that device. A long press turns edit mode on and selects
 * the pressed row, and after that taps toggle rows in a shared selection set. selectAll,
 * cancelSelectAll and row toggles each update that set, the isShowSelectAllText flag and the two
 * listeners together, so the host's select-all text and action state follow the selection.
 * Checkbox drawables are set directly when a row is toggled and are redrawn from the set whenever
 * rows rebind.
 */
package com.xiaomi.mitv.phone.tventerprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.DeviceList2Info;
import com.xiaomi.mitv.phone.tventerprise.device.DeviceActivity;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.utils.FilterUtil;
import com.xiaomi.mitv.vpa.utils.OnChoiceClickListener;

import java.util.HashSet;

public class DeviceListAdapter extends PagedListAdapter<DeviceList2Info, DeviceListAdapter.DeviceItemHolder> {
    /**
     * Both checks compare tvId and tvName, so a row counts as the same item and as unchanged only
     * when both strings match.
     */
    private static DiffUtil.ItemCallback<DeviceList2Info> DIFF_CALLBACK = new DiffUtil.ItemCallback<DeviceList2Info>() {
        @Override
        public boolean areItemsTheSame(DeviceList2Info oldTemplate, DeviceList2Info newTemplate) {
            return oldTemplate.tvId.equals(newTemplate.tvId)
                    && oldTemplate.tvName.equals(newTemplate.tvName);
        }

        @Override
        public boolean areContentsTheSame(DeviceList2Info oldTemplate, DeviceList2Info newTemplate) {
            return oldTemplate.tvId.equals(newTemplate.tvId)
                    && oldTemplate.tvName.equals(newTemplate.tvName);
        }
    };

    /**
     * Edit mode makes selectAll and cancelSelectAll do anything at all, shows the checkboxes and
     * turns row taps into selection toggles.
     */
    boolean mIsEdit = false;
    /**
     * Selected rows; membership depends on DeviceList2Info's equals and hashCode, since this is a
     * HashSet.
     */
    private HashSet<DeviceList2Info> mSelectMutiAdminInfosSet = new HashSet<>();
    public OnChoiceClickListener onChoiceClickListener;
    /**
     * True while the selection is smaller than the current list, meaning the host should offer
     * "select all"; false once every row is selected.
     */
    public boolean isShowSelectAllText = true;
    public OnSelectAllClickListener onSelectAllClickListener;
    private Context context;

    public DeviceListAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }

    @Override
    public DeviceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceItemHolder(LayoutInflater.from(context).inflate(R.layout.em_view_item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceItemHolder holder, int position) {
        holder.refresh(getItem(position));
    }

    /**
     * Rebuilds the set from the whole current page list, then rebinds every row so each checkbox
     * shows as checked.
     */
    public void selectAll() {
        if (!mIsEdit) {
            return;
        }
        mSelectMutiAdminInfosSet.clear();
        for (DeviceList2Info deviceList2Info : getCurrentList()) {
            mSelectMutiAdminInfosSet.add(deviceList2Info);
        }
        isShowSelectAllText = false;
        notifyDataSetChanged();
        if (onChoiceClickListener != null) {
            onChoiceClickListener.onChoiceClick(true);
        }
    }

    /**
     * Empties the selection and rebinds every row so all checkboxes show as unchecked again.
     */
    public void cancelSelectAll() {
        if (!mIsEdit) {
            return;
        }
        mSelectMutiAdminInfosSet.clear();
        isShowSelectAllText = true;
        if (onChoiceClickListener != null) {
            onChoiceClickListener.onChoiceClick(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one row and repaints only the given checkbox, without rebinding the row.
     */
    private void itemClick(DeviceList2Info data, ImageView checkBox) {
        if (mSelectMutiAdminInfosSet.contains(data)) {
            mSelectMutiAdminInfosSet.remove(data);
            // Example: with 3 rows all selected, deselecting one leaves 2 < 3, so the host is told
            // that the list is no longer fully selected.
            if (mSelectMutiAdminInfosSet.size() < getCurrentList().size()) {
                isShowSelectAllText = true;
                onSelectAllClickListener.onNotSelectAllClick(true);
            }
            checkBox.setBackground(context.getResources().getDrawable(R.drawable.em_checkbox_unselect));
            // The choice listener reports whether anything is still selected: false at 0 items,
            // true for 1 or more.
            if (mSelectMutiAdminInfosSet.size() == 0) {
                if (onChoiceClickListener != null) {
                    onChoiceClickListener.onChoiceClick(false);
                }
            }
            if (mSelectMutiAdminInfosSet.size() > 0) {
                if (onChoiceClickListener != null) {
                    onChoiceClickListener.onChoiceClick(true);
                }
            }
        } else {
            mSelectMutiAdminInfosSet.add(data);
            if (onChoiceClickListener != null) {
                onChoiceClickListener.onChoiceClick(true);
            }
            // Example: with 3 rows, selecting the third one brings the size to 3, so the
            // select-all text is hidden and the host is told that all rows are selected.
            if (mSelectMutiAdminInfosSet.size() == getCurrentList().size()) {
                isShowSelectAllText = false;
                onSelectAllClickListener.onNotSelectAllClick(false);
            }
            checkBox.setBackground(context.getResources().getDrawable(R.drawable.em_ic_checked));
        }
    }

    /**
     * Rebinds all rows so each one shows or hides its checkbox for the new mode.
     */
    public void setEditMode(boolean isEdit) {
        mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Clears only the set; it does not rebind rows or touch isShowSelectAllText or the listeners.
     */
    public void clearSelectDevices() {
        mSelectMutiAdminInfosSet.clear();
    }

    public boolean getEditMode() {
        return mIsEdit;
    }

    /**
     * Returns the live set itself, so changes made by the caller change this adapter's selection.
     */
    public HashSet<DeviceList2Info> getmSelectMutiAdminInfosSet() {
        return mSelectMutiAdminInfosSet;
    }

    public OnChoiceClickListener getOnChoiceClickListener() {
        return onChoiceClickListener;
    }

    public void setOnChoiceClickListener(OnChoiceClickListener onChoiceClickListener) {
        this.onChoiceClickListener = onChoiceClickListener;
    }

    public OnSelectAllClickListener getOnSelectAllClickListener() {
        return onSelectAllClickListener;
    }

    public void setOnSelectAllClickListener(OnSelectAllClickListener onSelectAllClickListener) {
        this.onSelectAllClickListener = onSelectAllClickListener;
    }

    /**
     * Holds one row's views; refresh rebinds them to a new item each time the row is recycled.
     */
    class DeviceItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mIvDevice;
        TextView mTvTitle;
        TextView mTvDesc;
        ImageView mCheckBox;
        DeviceList2Info templateData;

        public DeviceItemHolder(View itemView) {
            super(itemView);
            mIvDevice = itemView.findViewById(R.id.iv_device);
            mTvTitle = itemView.findViewById(R.id.tv_device_title);
            mTvDesc = itemView.findViewById(R.id.tv_device_desc);
            mCheckBox = itemView.findViewById(R.id.cb_list);
            // This listener (the empty onClick below) is replaced in refresh by a listener tied to
            // the bound item.
            itemView.setOnClickListener(this);
            FolmeDelegateKt.folmeTouchBlack(itemView);
        }

        /**
         * Fills the row from data and reinstalls click and long-click listeners that capture this
         * data, so a recycled row acts on its current item.
         */
        private void refresh(final DeviceList2Info data) {
            templateData = data;
            mTvTitle.setText(data.tvName);
            // deviceType 0 gets the TV icon and 1 gets the water icon; any other value sets no
            // image.
            if (templateData.deviceType == 0) {
                mIvDevice.setImageResource(R.drawable.em_ic_tv_device);
            } else if (templateData.deviceType == 1) {
                mIvDevice.setImageResource(R.drawable.em_ic_water_device);
            }
            // The description is built from the park, building and floor tag names; when it is
            // empty the view is removed from the layout, not left blank.
            String desc = FilterUtil.getFilterDesc("", templateData.parkTagName, templateData.buildingTagName, templateData.floorTagName, false);
            if (TextUtils.isEmpty(desc)) {
                mTvDesc.setVisibility(View.GONE);
            } else {
                mTvDesc.setVisibility(View.VISIBLE);
                mTvDesc.setText(desc);
            }
            // The checkbox drawable is taken from the selection set, so it stays correct after
            // notifyDataSetChanged or recycling.
            if (mIsEdit) {
                mCheckBox.setVisibility(View.VISIBLE);
                if (mSelectMutiAdminInfosSet.contains(data)) {
                    mCheckBox.setBackground(context.getResources().getDrawable(R.drawable.em_ic_checked));
                } else {
                    mCheckBox.setBackground(context.getResources().getDrawable(R.drawable.em_checkbox_unselect));
                }
            } else {
                // INVISIBLE keeps the checkbox's space in the layout, so the row does not shift
                // when edit mode changes.
                mCheckBox.setVisibility(View.INVISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsEdit) {
                        itemClick(data, mCheckBox);
                    } else {
                        // Passes the device type, tvId and comId to DeviceActivity, with
                        // extra_action fixed to 1.
                        Intent intent = new Intent(context, DeviceActivity.class);
                        intent.putExtra("extra_device_type", data.deviceType);
                        intent.putExtra("extra_device_id", data.tvId);
                        intent.putExtra("extra_com_id", data.comId);
                        intent.putExtra("extra_action", 1);
                        context.startActivity(intent);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setEditMode(true);
                    // Clearing before the toggle means the pressed row is always added, and it
                    // becomes the only selected row.
                    clearSelectDevices();
                    itemClick(data, mCheckBox);
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Receives true when the selection drops below the full list and false when it reaches the
     * full list.
     */
    public interface OnSelectAllClickListener {
        public void onNotSelectAllClick(boolean isNotSelectAll);
    }
}
