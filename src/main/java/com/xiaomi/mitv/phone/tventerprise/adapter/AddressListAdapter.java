/*
 * Shows a list of region tags where, outside edit mode, tapping a row selects it (at most one at a
 * time) and, in edit mode, each row shows edit and delete icons instead. The selection is kept in
 * two places that changeStatus, refresh and deleteName keep in step: the isChecked flag on each
 * TagInfo and mLastIndex, the row index of the checked tag. A tag id passed to setId is held in
 * tempId and turned into a selection the next time a matching row is bound. The edit icon opens
 * TagDetailAddActivity for a result, the delete icon confirms in a dialog and then calls deleteTag
 * on DeviceService, and getmLastItem gives callers the selected tag.
 */
package com.xiaomi.mitv.phone.tventerprise.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.TagDetailAddActivity;
import com.xiaomi.mitv.phone.tventerprise.service.DeviceService;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.TagInfo;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import miuix.appcompat.app.AlertDialog;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.RegionItemAdapter> {

    /**
     * Used to inflate rows, read colors and strings, build dialogs and start the edit screen; the
     * edit screen only opens when this is an Activity.
     */
    private Context context;
    /**
     * When true, rows show edit and delete icons and taps do not change the selection.
     */
    boolean mIsEdit = false;
    /**
     * Holds the caller's list by reference, so the removals in deleteName also change the caller's
     * list.
     */
    private List<TagInfo> mAdminList;
    /**
     * Sent to the edit screen and to deleteTag; set through setEditType.
     */
    int mType;
    /**
     * Row index of the checked tag, or -1 when no row is checked.
     */
    private int mLastIndex = -1;
    /**
     * Id of a tag to select when its row is next bound; -1 means there is nothing pending.
     */
    private long tempId = -1;

    public AddressListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps the list and rebinds every row; mLastIndex and tempId are not reset here.
     */
    public void updateData(List<TagInfo> adminList) {
        mAdminList = adminList;
        notifyDataSetChanged();
    }

    /**
     * Fired only when a row becomes selected, never when the selected row is tapped again to clear
     * it.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RegionItemAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RegionItemAdapter(LayoutInflater.from(context).inflate(R.layout.em_view_item_region, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RegionItemAdapter holder, int position) {
        // The click listener keeps the position from bind time, which stays correct because every
        // change here calls notifyDataSetChanged and so rebinds all rows.
        holder.refresh(mAdminList.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatus(position);
            }
        });
        FolmeDelegateKt.folmeTouchBlack(holder.itemView);
    }

    /**
     * Three cases. Nothing selected: the tapped row is checked. Same row tapped: it is cleared and
     * mLastIndex goes back to -1. Another row tapped: the old one is cleared and the new one
     * checked. For example, with row 2 checked, a tap on row 5 leaves row 5 checked, mLastIndex at
     * 5, and fires the listener. Clearing tempId first stops a pending id from re-selecting a row
     * on the rebind below.
     */
    private void changeStatus(int position) {
        if (mIsEdit) {
            return;
        }
        tempId = -1;
        TagInfo data = mAdminList.get(position);
        if (mLastIndex == -1) {
            data.isChecked = true;
            mLastIndex = position;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick();
            }
        } else if (mLastIndex == position) {
            data.isChecked = false;
            mLastIndex = -1;
        } else {
            data.isChecked = true;
            mAdminList.get(mLastIndex).isChecked = false;
            mLastIndex = position;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick();
            }
        }
        // Rebinds the whole list because up to two rows change state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet shows no rows.
        return mAdminList != null ? mAdminList.size() : 0;
    }

    class RegionItemAdapter extends RecyclerView.ViewHolder {
        ImageView mIvCheck;
        ImageView mIvDelete;
        ImageView mIvEdit;
        TextView mTvTitle;

        public RegionItemAdapter(@NonNull View itemView) {
            super(itemView);
            mIvCheck = itemView.findViewById(R.id.iv_region_check);
            mIvDelete = itemView.findViewById(R.id.iv_region_delete);
            mIvEdit = itemView.findViewById(R.id.iv_region_edit);
            mTvTitle = itemView.findViewById(R.id.tv_region_title);
        }

        /**
         * The tag bound most recently; the edit and delete listeners read it when clicked.
         */
        TagInfo templateData;

        /**
         * Sets the row's look for the current mode and wires the edit and delete icons. The icons
         * are only visible in edit mode, but their listeners are set on every bind.
         */
        private void refresh(TagInfo data, int pos) {
            templateData = data;
            mTvTitle.setText(String.valueOf(data.tagName));
            if (mIsEdit) {
                mIvDelete.setVisibility(View.VISIBLE);
                mIvEdit.setVisibility(View.VISIBLE);
                mTvTitle.setTextColor(context.getResources().getColor(R.color.black));
                mIvCheck.setVisibility(View.GONE);
            } else {
                // Applies an id passed to setId: this row becomes the selection, and tempId is
                // cleared so that only the first matching row is picked.
                if (templateData.id == tempId) {
                    mLastIndex = pos;
                    tempId = -1;
                    templateData.isChecked = true;
                }
                if (templateData.isChecked) {
                    mTvTitle.setTextColor(context.getResources().getColor(R.color.em_color_0d84ff));
                    mIvCheck.setVisibility(View.VISIBLE);
                } else {
                    mTvTitle.setTextColor(context.getResources().getColor(R.color.black));
                    mIvCheck.setVisibility(View.GONE);
                }
                mIvDelete.setVisibility(View.GONE);
                mIvEdit.setVisibility(View.GONE);
            }
            mIvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tag's type, device type, parent ids, id and name to the edit
                    // screen. It is started with request code 0, so the hosting Activity gets the
                    // result.
                    Intent intent = new Intent(context, TagDetailAddActivity.class);
                    intent.putExtra("extra_flag_type", mType);
                    intent.putExtra("extra_flag_edit_type", 2);
                    intent.putExtra("extra_flag_device_type", data.tagDeviceType);
                    intent.putExtra("extra_flag_header", context.getString(R.string.em_edit_region));
                    intent.putExtra("extra_flag_edit_region_id", templateData.tagParentParkId);
                    intent.putExtra("extra_flag_edit_floor_id", templateData.tagParentBuildingId);
                    intent.putExtra("extra_flag_id", templateData.id);
                    intent.putExtra("extra_tag_name", templateData.tagName);
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.startActivityForResult(intent, 0);
                    }
                }
            });
            mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation first; only the positive button calls deleteName,
                    // using the position this row was bound at.
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.em_delete_sure))
                            .setMessage(context.getString(R.string.em_delete_sure) + templateData.tagName + "吗？")
                            .setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteName(pos);
                                }
                            })
                            .setNegativeButton(R.string.xpopup_cancel, null)
                            .create()
                            .show();
                }
            });
        }

        /**
         * Runs the delete request on the io scheduler and handles the reply on the main thread, so
         * the list changes and notifyDataSetChanged happen on the UI thread. Only code 200 counts
         * as success; any other code shows the server's message. After a removal, mLastIndex is
         * shifted to follow the same tag. For example, with 4 checked, deleting 2 moves it to 3,
         * and deleting 4 clears it to -1.
         */
        private void deleteName(int position) {
            HttpService.INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class)
                    .deleteTag(templateData.id, templateData.tagDeviceType, mType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<NetResp<String>>() {
                        @Override
                        public void onSuccess(NetResp<String> response) {
                            if (response.getCode() == 200) {
                                // Guards the remove against an empty list.
                                if (mAdminList.size() > 0) {
                                    mAdminList.remove(position);
                                    if (mLastIndex == position) {
                                        mLastIndex = -1;
                                    } else if (mLastIndex > position) {
                                        mLastIndex--;
                                    }
                                }
                                notifyDataSetChanged();
                                Toast.makeText(context, context.getString(R.string.em_delete_success), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFail(@NonNull ApiError response) {
                            super.onFail(response);
                            Toast.makeText(context, context.getString(R.string.em_delete_fail), Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    public void setEditType(int type) {
        mType = type;
    }

    /**
     * A null id is ignored. The stored id takes effect only on a later bind outside edit mode, so
     * it needs something such as updateData to trigger a rebind.
     */
    public void setId(Long mParentId) {
        if (mParentId == null) {
            return;
        }
        tempId = mParentId;
    }

    /**
     * Rebinds every row so the icons and the check marks switch over right away.
     */
    public void setEditMode(boolean isEdit) {
        mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is selected or when mLastIndex is past the end of the current
     * list.
     */
    public TagInfo getmLastItem() {
        if (mLastIndex >= 0 && mAdminList != null && mAdminList.size() > 0 && mAdminList.size() > mLastIndex) {
            return mAdminList.get(mLastIndex);
        } else {
            return null;
        }
    }
}
