/*
 * Binds the view_title layout, exposing its root RelativeLayout and seven children: two icons, an
 * icon container, left and right background rows, a right menu text and a title. Callers inflate a
 * new view, optionally attaching it to a parent, or bind an existing one. Either way, control ends
 * in bind. bind looks up each child in a fixed order and stops at the first one it cannot find.
 * That ID is then reported in the exception, so a layout mismatch fails immediately instead of
 * leaving a field null.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;

/**
 * Layout: view_title
 */
public final class ViewTitleBinding implements ViewBinding {

    /**
     * alias: root
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final FrameLayout leftIconFl;
    @NonNull
    public final LinearLayout llLeftBg;
    @NonNull
    public final LinearLayout llRightBg;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView rightMenu;
    @NonNull
    public final TextView title;

    private ViewTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIcon,
            @NonNull FrameLayout leftIconFl, @NonNull LinearLayout llLeftBg,
            @NonNull LinearLayout llRightBg, @NonNull ImageView rightIcon,
            @NonNull TextView rightMenu, @NonNull TextView title) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.leftIconFl = leftIconFl;
        this.llLeftBg = llLeftBg;
        this.llRightBg = llRightBg;
        this.rightIcon = rightIcon;
        this.rightMenu = rightMenu;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Because the parent is null, the root's layout parameters are not resolved against any
        // container, and the returned view is left unattached.
        return inflate(inflater, /* parent= */ null, /* attachToParent= */false);
    }

    @NonNull
    public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that attaching stays under this method's control. If
        // attachToParent is true, parent must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.view_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitleBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that it still holds the ID being searched
        // for when control breaks out.
        int id;
        // Each step stores its ID in id before searching, and any null result breaks out of this
        // block, skipping the lookups after it. Control reaches the return only when all seven
        // children are found. For example, if left_icon and left_icon_fl are found but ll_left_bg
        // is not, id equals R.id.ll_left_bg when the break occurs.
        missingId: {
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.left_icon_fl;
            FrameLayout leftIconFl = ViewBindings.findChildViewById(rootView, id);
            if (leftIconFl == null) {
                break missingId;
            }

            id = R.id.ll_left_bg;
            LinearLayout llLeftBg = ViewBindings.findChildViewById(rootView, id);
            if (llLeftBg == null) {
                break missingId;
            }

            id = R.id.ll_right_bg;
            LinearLayout llRightBg = ViewBindings.findChildViewById(rootView, id);
            if (llRightBg == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.right_menu;
            TextView rightMenu = ViewBindings.findChildViewById(rootView, id);
            if (rightMenu == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after every lookup has succeeded. It throws
            // ClassCastException if the root view has another type.
            return new ViewTitleBinding((RelativeLayout) rootView, leftIcon, leftIconFl, llLeftBg,
                    llRightBg, rightIcon, rightMenu, title);
        }
        // This line is reached only through a break, so id names the first missing child in lookup
        // order. It is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
