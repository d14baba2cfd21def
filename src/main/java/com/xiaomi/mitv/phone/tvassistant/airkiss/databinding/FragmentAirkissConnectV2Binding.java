/*
 * Gives typed access to three views of the fragment_airkiss_connect_v2 layout: a TitleView, a
 * container FrameLayout and a TabView under a ConstraintLayout root. Both inflate overloads finish
 * in bind. bind checks the three ids in order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import com.xiaomi.mitv.phone.tvassistant.airkiss.view.TabView;
import com.xiaomi.mitv.vpa.app.view.TitleView;

public final class FragmentAirkissConnectV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleView airkissTitle;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TabView tab;

    /**
     * Private, so every binding comes from bind and its three fields are never null.
     */
    private FragmentAirkissConnectV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull TitleView airkissTitle, @NonNull FrameLayout flContainer,
            @NonNull TabView tab) {
        this.rootView = rootView;
        this.airkissTitle = airkissTitle;
        this.flContainer = flContainer;
        this.tab = tab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirkissConnectV2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching leave the root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirkissConnectV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always detached; a non-null parent still supplies layout params, and attachToParent true
        // requires parent to be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_airkiss_connect_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirkissConnectV2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup, so after a break it names the first view not found,
        // e.g. tab when only that view is missing.
        missingId: {
            id = R.id.airkiss_title;
            TitleView airkissTitle = ViewBindings.findChildViewById(rootView, id);
            if (airkissTitle == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.tab;
            TabView tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown.
            return new FragmentAirkissConnectV2Binding((ConstraintLayout) rootView, airkissTitle,
                    flContainer, tab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
