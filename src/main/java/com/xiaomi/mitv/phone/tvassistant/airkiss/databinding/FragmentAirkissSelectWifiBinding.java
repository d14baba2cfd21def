/*
 * Gives typed access to four views of the fragment_airkiss_select_wifi layout: an ImageView, a
 * RecyclerView and two TextViews under a ConstraintLayout root. Both inflate overloads call bind.
 * bind looks the ids up in order, throws with the name of the first one it cannot find, and
 * otherwise constructs the binding, so each field is non-null and final.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tvassistant.airkiss.R;

import miuix.recyclerview.widget.RecyclerView;

public final class FragmentAirkissSelectWifiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRefresh;

    /**
     * Declared with the miuix RecyclerView class, so the view found under recyclerView must be of
     * that class or a subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    /**
     * Private, so bind is the only caller, and it calls this only after all four lookups succeed.
     */
    private FragmentAirkissSelectWifiBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivRefresh, @NonNull RecyclerView recyclerView, @NonNull TextView tv1,
            @NonNull TextView tv2) {
        this.rootView = rootView;
        this.ivRefresh = ivRefresh;
        this.recyclerView = recyclerView;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAirkissSelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with no attaching, so the root gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAirkissSelectWifiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation so that bind gets the layout root. When attachToParent
        // is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_airkiss_select_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAirkissSelectWifiBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Because id is set before each search, after a break it holds the first missing id. For
        // example, a layout lacking tv1 reports tv1 and never searches for tv2.
        missingId: {
            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // Reached only with all four views found; the cast requires a ConstraintLayout root.
            return new FragmentAirkissSelectWifiBinding((ConstraintLayout) rootView, ivRefresh,
                    recyclerView, tv1, tv2);
        }
        // getResourceName maps the numeric id to its package:id/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
