/*
 * Wraps the logic_common_state_empty layout in typed references to its root LinearLayout and the
 * TextView with ID tv_empty_state. Both inflate overloads lead into bind. You can also call bind
 * on a view that is already inflated. bind looks up the child, fails at once if it is absent, and
 * builds the final holder.
 */
package com.android.logic.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.logic.common.R;

/**
 * Layout: logic_common_state_empty
 */
public final class LogicCommonStateEmptyBinding implements ViewBinding {

    /**
     * alias: root
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * bind sets this to the root view itself, so this field and getRoot return the same
     * LinearLayout object.
     */
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final TextView tvEmptyState;

    private LogicCommonStateEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadingView,
            @NonNull TextView tvEmptyState) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.tvEmptyState = tvEmptyState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogicCommonStateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, /* parent= */ null, /* attachToParent= */false);
    }

    @NonNull
    public static LogicCommonStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so the parent only supplies layout parameters.
        // Attaching happens separately below. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.logic_common_state_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogicCommonStateEmptyBinding bind(@NonNull View rootView) {
        // This throws ClassCastException if the given view is not a LinearLayout.
        LinearLayout root = (LinearLayout) rootView;
        TextView tvEmptyState = ViewBindings.findChildViewById(rootView, R.id.tv_empty_state);
        // If the layout lacks tv_empty_state, bind throws here with the resource name in the
        // message, so it never returns a holder with a null field.
        if (tvEmptyState == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.tv_empty_state)));
        }
        return new LogicCommonStateEmptyBinding((LinearLayout) rootView, root, tvEmptyState);
    }

}
