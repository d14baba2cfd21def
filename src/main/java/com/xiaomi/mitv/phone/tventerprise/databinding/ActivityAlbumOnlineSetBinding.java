/*
 * Exposes the views of the online album settings layout as typed fields: a list, a loading view, a
 * title bar, two spinners and their parent containers, several SetItemView rows, delete controls
 * and text views. inflate builds the layout and passes its root to bind. bind checks twenty-three
 * IDs in a fixed order and then builds one immutable instance holding twenty-five references. A
 * single missing view aborts the whole bind with an exception naming that view, so a partly filled
 * binding is never returned.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.view.SetItemView;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

import miuix.appcompat.widget.Spinner;

public final class ActivityAlbumOnlineSetBinding implements ViewBinding {
    /**
     * Same object as albumOnlineSet; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by ID: bind assigns the root itself, so this field and getRoot always refer to
     * one view, and this field can never trigger the missing-view error.
     */
    @NonNull
    public final RelativeLayout albumOnlineSet;

    /**
     * Typed only as View, so callers need a cast to use anything beyond the base View API.
     */
    @NonNull
    public final View deleteLine;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SetItemView setItemAllDevices;

    @NonNull
    public final SetItemView setItemGroupCondition;

    @NonNull
    public final SetItemView setItemSelectDevices;

    /**
     * Despite its name, this is a NestedScrollView, not a SetItemView. If this type and the layout
     * element differ, bind fails with ClassCastException at the lookup.
     */
    @NonNull
    public final NestedScrollView setItemStatus;

    @NonNull
    public final SetItemView setItemViewOffline;

    @NonNull
    public final SetItemView setItemViewOfflineTime;

    @NonNull
    public final SetItemView setItemViewOnline;

    @NonNull
    public final SetItemView setItemViewOnlineTime;

    @NonNull
    public final SetItemView setItemViewTiming;

    /**
     * Spinner here is the imported library widget, not android.widget.Spinner, so the layout
     * element must be of that class.
     */
    @NonNull
    public final Spinner spinner1;

    @NonNull
    public final Spinner spinner2;

    /**
     * Each spinner and each parent container is looked up on its own; bind does not check that a
     * spinner lies inside its matching parent.
     */
    @NonNull
    public final RelativeLayout spinner2Parent;

    @NonNull
    public final RelativeLayout spinnerParent;

    @NonNull
    public final RelativeLayout splitContainer;

    @NonNull
    public final TextView textViewDes;

    /**
     * Found under the platform ID android.R.id.title rather than an app ID, so the layout must
     * give this view that framework ID.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView title2;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView tvEffectiveDevice;

    /**
     * Private; only bind calls it, passing the root twice, once as rootView and once as
     * albumOnlineSet.
     */
    private ActivityAlbumOnlineSetBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout albumOnlineSet, @NonNull View deleteLine,
            @NonNull TextView deleteTv, @NonNull LoadingView loadingView,
            @NonNull RecyclerView recyclerView, @NonNull SetItemView setItemAllDevices,
            @NonNull SetItemView setItemGroupCondition, @NonNull SetItemView setItemSelectDevices,
            @NonNull NestedScrollView setItemStatus, @NonNull SetItemView setItemViewOffline,
            @NonNull SetItemView setItemViewOfflineTime, @NonNull SetItemView setItemViewOnline,
            @NonNull SetItemView setItemViewOnlineTime, @NonNull SetItemView setItemViewTiming,
            @NonNull Spinner spinner1, @NonNull Spinner spinner2,
            @NonNull RelativeLayout spinner2Parent, @NonNull RelativeLayout spinnerParent,
            @NonNull RelativeLayout splitContainer, @NonNull TextView textViewDes,
            @NonNull TextView title, @NonNull TextView title2, @NonNull TitleView titleView,
            @NonNull TextView tvEffectiveDevice) {
        this.rootView = rootView;
        this.albumOnlineSet = albumOnlineSet;
        this.deleteLine = deleteLine;
        this.deleteTv = deleteTv;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.setItemAllDevices = setItemAllDevices;
        this.setItemGroupCondition = setItemGroupCondition;
        this.setItemSelectDevices = setItemSelectDevices;
        this.setItemStatus = setItemStatus;
        this.setItemViewOffline = setItemViewOffline;
        this.setItemViewOfflineTime = setItemViewOfflineTime;
        this.setItemViewOnline = setItemViewOnline;
        this.setItemViewOnlineTime = setItemViewOnlineTime;
        this.setItemViewTiming = setItemViewTiming;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.spinner2Parent = spinner2Parent;
        this.spinnerParent = spinnerParent;
        this.splitContainer = splitContainer;
        this.textViewDes = textViewDes;
        this.title = title;
        this.title2 = title2;
        this.titleView = titleView;
        this.tvEffectiveDevice = tvEffectiveDevice;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumOnlineSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumOnlineSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, while parent still supplies layout params for
        // the root.
        View root = inflater.inflate(R.layout.activity_album_online_set, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumOnlineSetBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID being checked, so any break leaves it naming the view that was not
        // found.
        missingId: {
            // The root is cast before any lookup, so a root that is not a RelativeLayout fails
            // here with ClassCastException rather than with the missing-view exception.
            RelativeLayout albumOnlineSet = (RelativeLayout) rootView;
            id = R.id.delete_line;
            View deleteLine = ViewBindings.findChildViewById(rootView, id);
            if (deleteLine == null) {
                break missingId;
            }

            // The ID keeps its capital T (delete_Tv). Resource IDs are case-sensitive, so renaming
            // it only in the layout makes this lookup fail.
            id = R.id.delete_Tv;
            TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
            if (deleteTv == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.setItem_all_devices;
            SetItemView setItemAllDevices = ViewBindings.findChildViewById(rootView, id);
            if (setItemAllDevices == null) {
                break missingId;
            }

            id = R.id.setItem_group_condition;
            SetItemView setItemGroupCondition = ViewBindings.findChildViewById(rootView, id);
            if (setItemGroupCondition == null) {
                break missingId;
            }

            id = R.id.setItem_select_devices;
            SetItemView setItemSelectDevices = ViewBindings.findChildViewById(rootView, id);
            if (setItemSelectDevices == null) {
                break missingId;
            }

            // This ID uses set_item_ while its neighbours use setItem_; each must match the layout
            // exactly.
            id = R.id.set_item_status;
            NestedScrollView setItemStatus = ViewBindings.findChildViewById(rootView, id);
            if (setItemStatus == null) {
                break missingId;
            }

            id = R.id.setItem_view_offline;
            SetItemView setItemViewOffline = ViewBindings.findChildViewById(rootView, id);
            if (setItemViewOffline == null) {
                break missingId;
            }

            id = R.id.setItem_view_offline_time;
            SetItemView setItemViewOfflineTime = ViewBindings.findChildViewById(rootView, id);
            if (setItemViewOfflineTime == null) {
                break missingId;
            }

            id = R.id.setItem_view_online;
            SetItemView setItemViewOnline = ViewBindings.findChildViewById(rootView, id);
            if (setItemViewOnline == null) {
                break missingId;
            }

            id = R.id.setItem_view_online_time;
            SetItemView setItemViewOnlineTime = ViewBindings.findChildViewById(rootView, id);
            if (setItemViewOnlineTime == null) {
                break missingId;
            }

            id = R.id.setItem_view_timing;
            SetItemView setItemViewTiming = ViewBindings.findChildViewById(rootView, id);
            if (setItemViewTiming == null) {
                break missingId;
            }

            id = R.id.spinner1;
            Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
            if (spinner1 == null) {
                break missingId;
            }

            id = R.id.spinner2;
            Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }

            id = R.id.spinner2_parent;
            RelativeLayout spinner2Parent = ViewBindings.findChildViewById(rootView, id);
            if (spinner2Parent == null) {
                break missingId;
            }

            id = R.id.spinner_parent;
            RelativeLayout spinnerParent = ViewBindings.findChildViewById(rootView, id);
            if (spinnerParent == null) {
                break missingId;
            }

            id = R.id.split_container;
            RelativeLayout splitContainer = ViewBindings.findChildViewById(rootView, id);
            if (splitContainer == null) {
                break missingId;
            }

            id = R.id.text_view_des;
            TextView textViewDes = ViewBindings.findChildViewById(rootView, id);
            if (textViewDes == null) {
                break missingId;
            }

            // If this view is absent, the message reports the framework name android:id/title,
            // because the ID belongs to the platform's resources.
            id = android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title2;
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.title_view;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_effective_device;
            TextView tvEffectiveDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvEffectiveDevice == null) {
                break missingId;
            }

            // rootView and albumOnlineSet come from the same view, so both fields point at the
            // root.
            return new ActivityAlbumOnlineSetBinding((RelativeLayout) rootView, albumOnlineSet,
                    deleteLine, deleteTv, loadingView, recyclerView, setItemAllDevices,
                    setItemGroupCondition, setItemSelectDevices, setItemStatus, setItemViewOffline,
                    setItemViewOfflineTime, setItemViewOnline, setItemViewOnlineTime,
                    setItemViewTiming, spinner1, spinner2, spinner2Parent, spinnerParent,
                    splitContainer, textViewDes, title, title2, titleView, tvEffectiveDevice);
        }
        // Reached only through a break, so id names the first absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
