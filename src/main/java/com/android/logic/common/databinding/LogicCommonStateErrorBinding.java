/*
 * Holds typed references to the root LinearLayout and the tv_error_state TextView of the
 * logic_common_state_error layout. The one-argument inflate calls the three-argument one, which
 * inflates the view, optionally adds it to a parent, and hands it to bind. bind finds the child
 * and constructs the holder, or throws if the child is missing.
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
 * Layout: logic_common_state_error
 */
public final class LogicCommonStateErrorBinding implements ViewBinding {

    /**
     * alias: root
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * bind assigns the root view here as well, so this field and rootView are one object.
     */
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final TextView tvErrorState;

    private LogicCommonStateErrorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout loadingView, @NonNull TextView tvErrorState) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.tvErrorState = tvErrorState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogicCommonStateErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, /* parent= */ null, /* attachToParent= */false);
    }

    @NonNull
    public static LogicCommonStateErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so parent only shapes the
        // layout parameters. The addView call that follows attaches it, and that call needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.logic_common_state_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogicCommonStateErrorBinding bind(@NonNull View rootView) {
        // The cast fails with ClassCastException before any lookup if rootView is not a
        // LinearLayout.
        LinearLayout root = (LinearLayout) rootView;
        TextView tvErrorState = ViewBindings.findChildViewById(rootView, R.id.tv_error_state);
        // A missing tv_error_state throws an exception that names the ID's resource, so a
        // mismatched layout fails at bind time rather than on first use.
        if (tvErrorState == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.tv_error_state)));
        }
        return new LogicCommonStateErrorBinding((LinearLayout) rootView, root, tvErrorState);
    }

}
