/*
 * Binds the feedback screen layout, which holds a title view and a fragment container. inflate
 * builds the layout and hands its root to bind. bind looks up the container first and the title
 * view second and throws on the first one missing.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The FragmentContainerView found by R.id.root. It is distinct from rootView, the LinearLayout
     * that getRoot returns.
     */
    @NonNull
    public final FragmentContainerView root;

    @NonNull
    public final TitleView titleView;

    private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView root, @NonNull TitleView titleView) {
        this.rootView = rootView;
        this.root = root;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This local root is the inflated top view, not the root field.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // When true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked before title_view, so if both are missing, the message names root.
            id = R.id.root;
            FragmentContainerView root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.title_view;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new ActivityFeedbackBinding((LinearLayout) rootView, root, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
