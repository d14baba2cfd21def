/*
 * Gives typed access to the views of the activity_airkiss_select_network layout. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up the container FrameLayout and
 * the TitleView by id and builds the holder only when both exist, so every public field is
 * non-null once an instance exists. getRoot returns the root ConstraintLayout for the caller to
 * display.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tvassistant.airkiss.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityAirkissSelectNetworkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TitleView titleView;

    private ActivityAirkissSelectNetworkBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull TitleView titleView) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAirkissSelectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAirkissSelectNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; passing parent still lets the root take layout params
        // from it. When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_airkiss_select_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAirkissSelectNetworkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found, and the code after the block names that id in its exception.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.title_view;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new ActivityAirkissSelectNetworkBinding((ConstraintLayout) rootView,
                    flContainer, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
