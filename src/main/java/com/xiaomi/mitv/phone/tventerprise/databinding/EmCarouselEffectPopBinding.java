/*
 * Binds the em_carousel_effect_pop layout, whose root is a MaxHeightLinearLayout, to its cancel
 * and ok TextViews, a RecyclerView and a title TextView. Callers obtain an instance through
 * inflate or bind. bind resolves the four children in the order cancel, ok, recycler_view, title,
 * and constructs the binding only once all of them exist, so every public field is non-null.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.MaxHeightLinearLayout;

public final class EmCarouselEffectPopBinding implements ViewBinding {
@NonNull
private final MaxHeightLinearLayout rootView;

@NonNull
public final TextView cancel;

@NonNull
public final TextView ok;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final TextView title;

private EmCarouselEffectPopBinding(@NonNull MaxHeightLinearLayout rootView, @NonNull TextView cancel,
                                   @NonNull TextView ok, @NonNull RecyclerView recyclerView,
                                   @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.recyclerView = recyclerView;
    this.title = title;
}

@Override
@NonNull
public MaxHeightLinearLayout getRoot() {
    return rootView;
}

@NonNull
public static EmCarouselEffectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static EmCarouselEffectPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root instead of parent. parent still
    // supplies layout params, and addView below requires it to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.em_carousel_effect_pop, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static EmCarouselEffectPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A break leaves id at the failing lookup. If only title is missing, the message names title
    // after the other three lookups succeed.
    missingId: {
        id = R.id.cancel;
        TextView cancel = ViewBindings.findChildViewById(rootView, id);
        if (cancel == null) {
            break missingId;
        }

        id = R.id.ok;
        TextView ok = ViewBindings.findChildViewById(rootView, id);
        if (ok == null) {
            break missingId;
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            break missingId;
        }

        return new EmCarouselEffectPopBinding((MaxHeightLinearLayout) rootView, cancel, ok,
                recyclerView, title);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
