/*
 * Shows the administrators with one header row at adapter position 0 and one row per admin after
 * it, ordered by sortAdminList so that the signed-in account comes first, then the creator, then
 * the others. Rows are marked as "creator" or "current account". The signed-in user id for that
 * mark is read once in the constructor through the ARouter "/account/client" service. Three choice
 * modes control the rows' checkboxes. Single mode stores the selected adapter position in
 * mCurSingleSelectPos. Multiple mode stores the chosen AdminInfo objects in a HashSet. Callers
 * switch modes with setEditMode and read the result with getSingleSelectPos or
 * getSelectMutiAdminInfosSet.
 */
package com.xiaomi.mitv.phone.tventerprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.AdminInfo;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.service.MiAccountService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdminListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode values compared against mCurMode; they are static but not final.
     */
    public static int CHOICE_MODE_NONE = 0;
    public static int CHOICE_MODE_SINGLE = 1;
    public static int CHOICE_MODE_MULTIPLE = 2;

    /**
     * View types; only position 0 is a header, because mHeaderCount is 1.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;

    private Context mContext;
    private List<AdminInfo> mAdminList;

    private int mCurMode = AdminListAdapter.CHOICE_MODE_NONE;
    /**
     * An adapter position, counting the header, so the first admin is 1; -1 means no row is
     * selected.
     */
    private int mCurSingleSelectPos = -1;
    /**
     * Membership goes through AdminInfo's equals and hashCode, and the selection stays in the set
     * across rebinds.
     */
    private HashSet<AdminInfo> mSelectMutiAdminInfosSet = new HashSet<>();
    /**
     * Every admin row is shifted by this count, in getItemCount, getItemViewType and getItemData.
     */
    private int mHeaderCount = 1;
    /**
     * Stays null when no account is signed in, in which case no row gets the current-account tag.
     */
    private String userId;


    public AdminListAdapter(Context context) {
        mContext = context;
        MiAccountService service = (MiAccountService) ARouter.getInstance().build("/account/client").navigation();
        if (service != null && service.isSignIn()) {
            userId = service.getUserInfo().getUserId();
        }
    }

    /**
     * Requires a non-null list. A list with two or more entries is replaced by a newly built
     * sorted list; smaller lists are kept as they are. Neither selection is reset here.
     */
    public void updateData(List<AdminInfo> adminList) {
        mAdminList = sortAdminList(adminList);
        notifyDataSetChanged();
    }

    /**
     * Entering single mode clears the selected position, and entering multiple mode clears the
     * set. It does not notify, so the rows only show the new mode after the caller triggers a
     * rebind.
     */
    public void setEditMode(int editMode) {
        mCurMode = editMode;
        if (editMode == AdminListAdapter.CHOICE_MODE_SINGLE) {
            mCurSingleSelectPos = -1;
        } else if (editMode == AdminListAdapter.CHOICE_MODE_MULTIPLE) {
            mSelectMutiAdminInfosSet.clear();
        }
    }

    public int getCurMode() {
        return mCurMode;
    }

    /**
     * Requires updateData to have been called first, since it reads the list directly.
     */
    public int getContentItemCount() {
        return mAdminList.size();
    }

    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getContentItemCount();
        if (mHeaderCount != 0 && position < mHeaderCount) {//显示头

            return ITEM_TYPE_HEADER;
        } else {//显示内容

            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still shows the header; for example, 3 admins give 4 rows.
        return mAdminList != null ? mHeaderCount + getContentItemCount() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE_HEADER) {

            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.em_view_admin_header, parent, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {

            return new AdminItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.em_view_item_admin, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no data to bind.
        if (holder instanceof HeaderViewHolder) {
        } else if (holder instanceof AdminItemViewHolder) {
            AdminInfo adminInfo = getItemData(position);
            ((AdminItemViewHolder) holder).refresh(adminInfo, position);
        }
    }

    /**
     * Converts an adapter position to a list index by subtracting the header count, so position 1
     * maps to index 0.
     */
    public AdminInfo getItemData(int position) {
        if (mAdminList == null) {
            return null;
        }
        if (position >= 0 && position <= mAdminList.size()) {
            return mAdminList.get(position - mHeaderCount);
        } else {
            return null;
        }
    }


    /**
     * Returns the live set, so later taps keep changing what the caller holds.
     */
    public HashSet<AdminInfo> getSelectMutiAdminInfosSet() {
        return mSelectMutiAdminInfosSet;
    }

    public int getSingleSelectPos() {
        return mCurSingleSelectPos;
    }


    /**
     * Holder for the static header layout.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for one admin row. Its click listeners are replaced on each bind in single or
     * multiple mode.
     */
    class AdminItemViewHolder extends RecyclerView.ViewHolder {
        View mRootView;
        ImageView mAdminAvView;
        TextView mAdminNameView;
        TextView mAdminNameTag1View, mAdminNameTag2View;
        CheckBox mAdminCheckBox;

        TextView mAdminIdView;
        AdminInfo adminInfo;

        public AdminItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mRootView = itemView;
            mAdminAvView = itemView.findViewById(R.id.admin_av_img);
            mAdminNameView = itemView.findViewById(R.id.admin_name);
            mAdminNameTag1View = itemView.findViewById(R.id.admin_tag1);
            mAdminNameTag2View = itemView.findViewById(R.id.admin_tag2);
            mAdminCheckBox = itemView.findViewById(R.id.admin_item_checkbox);
            mAdminIdView = itemView.findViewById(R.id.admin_id);
            FolmeDelegateKt.folmeTouchBlack(itemView);
        }

        /**
         * A null admin leaves the row as it was last bound.
         */
        private void refresh(AdminInfo data, int pos) {
            adminInfo = data;
            if (data == null) {
                return;
            }
            //判断admin是否是当前账号
            if (TextUtils.equals(userId, "" + data.mAdminId)) {
                mAdminNameTag2View.setVisibility(View.VISIBLE);
            } else {
                mAdminNameTag2View.setVisibility(View.GONE);
            }
            mAdminNameView.setText(data.mName);
            mAdminIdView.setText("" + data.mAdminId);
            if (data.isCreator()) {
                mAdminNameTag1View.setVisibility(View.VISIBLE);
            } else {
                mAdminNameTag1View.setVisibility(View.GONE);
            }
            // Loads the avatar cropped to a circle and shows the default avatar while loading and
            // on error.
            Glide.with(mContext).load(data.mAdminAvatarImageUrl).placeholder(R.drawable.em_small_default_avator).error(R.drawable.em_small_default_avator).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mAdminAvView);
            if (mCurMode == CHOICE_MODE_NONE) {
                // INVISIBLE rather than GONE, so the row layout does not shift between modes.
                mAdminCheckBox.setVisibility(View.INVISIBLE);
            } else if (mCurMode == CHOICE_MODE_SINGLE) {
                mAdminCheckBox.setVisibility(View.VISIBLE);
                // The checked look comes from the button drawable, not from the checkbox's own
                // checked state.
                mAdminCheckBox.setSelected(false);
                if (mCurSingleSelectPos == pos) {
                    mAdminCheckBox.setButtonDrawable(R.drawable.em_ic_checked);
                } else {
                    mAdminCheckBox.setButtonDrawable(R.drawable.em_checkbox_unselect);
                }
                mAdminCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected row clears it. Otherwise both the old and the new
                        // row are marked changed and the new position is stored. The rebinds run
                        // on a later layout pass, after mCurSingleSelectPos has been updated, so
                        // both rows draw the new state. For example, with 2 selected, a tap on 4
                        // redraws rows 2 and 4, and 4 is shown checked.
                        if (mCurSingleSelectPos == pos) {
                            mCurSingleSelectPos = -1;
                            notifyItemChanged(pos);
                        } else {
                            notifyItemChanged(mCurSingleSelectPos);
                            notifyItemChanged(pos);
                            mCurSingleSelectPos = pos;
                        }
                    }
                });
                // The whole row behaves the same as its checkbox.
                mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCurSingleSelectPos == pos) {
                            mCurSingleSelectPos = -1;
                            notifyItemChanged(pos);
                        } else {
                            notifyItemChanged(mCurSingleSelectPos);
                            notifyItemChanged(pos);
                            mCurSingleSelectPos = pos;
                        }
                    }
                });
            } else if (mCurMode == CHOICE_MODE_MULTIPLE) {
                mAdminCheckBox.setVisibility(View.VISIBLE);
                mAdminCheckBox.setChecked(false);
                if (mSelectMutiAdminInfosSet.contains(data)) {
                    mAdminCheckBox.setButtonDrawable(R.drawable.em_ic_checked);
                } else {
                    mAdminCheckBox.setButtonDrawable(R.drawable.em_checkbox_unselect);
                }

                mAdminCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles this admin in the set and swaps only this row's drawable; no
                        // rebind is needed, because the set is read again on the next bind.
                        if (mSelectMutiAdminInfosSet.contains(data)) {
                            mSelectMutiAdminInfosSet.remove(data);
                            mAdminCheckBox.setButtonDrawable(R.drawable.em_checkbox_unselect);
                        } else {
                            mSelectMutiAdminInfosSet.add(data);
                            mAdminCheckBox.setButtonDrawable(R.drawable.em_ic_checked);

                        }
                    }
                });

                mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectMutiAdminInfosSet.contains(data)) {
                            mSelectMutiAdminInfosSet.remove(data);
                            mAdminCheckBox.setButtonDrawable(R.drawable.em_checkbox_unselect);
                        } else {
                            mSelectMutiAdminInfosSet.add(data);
                            mAdminCheckBox.setButtonDrawable(R.drawable.em_ic_checked);

                        }
                    }
                });


            }
        }

    }

    /**
     * Lists with 0 or 1 entries are returned unchanged. Otherwise a new list is built: the current
     * account first, then the creator (a single entry when they are the same admin), then every
     * other admin in its original order. For example, [A, B(creator), C(me)] becomes [C, B, A].
     */
    private List<AdminInfo> sortAdminList(List<AdminInfo> adminInfoList) {
        if (adminInfoList.size() <= 1) {
            return adminInfoList;
        }
        // Looks the signed-in id up again, and stays "" when no account is signed in.
        String userId = "";
        MiAccountService service = (MiAccountService) ARouter.getInstance().build("/account/client").navigation();
        if (service != null && service.getUserInfo() != null && service.isSignIn()) {
            userId = service.getUserInfo().getUserId();

        }
        List<AdminInfo> adminInfoList2 = new ArrayList<AdminInfo>();
        AdminInfo adminInfoCreator = null;//创建者
        AdminInfo adminInfoCurAccount = null;//当前账号
        // The first pass only finds the creator and the current account; the second pass appends
        // everyone else.
        for (AdminInfo adminInfo : adminInfoList) {
            if (adminInfo.isCreator()) {
                adminInfoCreator = adminInfo;
            }
            if (TextUtils.equals(userId, String.valueOf(adminInfo.mAdminId))) {
                adminInfoCurAccount = adminInfo;
            }
        }
        if (adminInfoCreator != null && adminInfoCurAccount != null) {
            if (adminInfoCreator == adminInfoCurAccount) {//当前账号是创建者
                adminInfoList2.add(0, adminInfoCreator);
            } else {
                adminInfoList2.add(0, adminInfoCurAccount);
                adminInfoList2.add(1, adminInfoCreator);

            }
        } else if (adminInfoCurAccount != null) {
            adminInfoList2.add(adminInfoCurAccount);
        } else if (adminInfoCreator != null) {
            adminInfoList2.add(adminInfoCreator);
        }
        for (AdminInfo adminInfo : adminInfoList) {
            if (!adminInfo.isCreator() && !TextUtils.equals(userId, String.valueOf(adminInfo.mAdminId))) {
                adminInfoList2.add(adminInfo);
            }
        }
        return adminInfoList2;
    }
}
