/*
 * Binds the em_company_name_edit_pop layout, a MaxHeightLinearLayout root, to cancel and ok
 * TextViews, a miuix EditText and a title TextView. Both inflate overloads pass the inflated view
 * to bind. bind checks the children in the order cancel, edittext, ok, title, and builds the
 * binding only when all four are present. Otherwise it throws a NullPointerException with the
 * first missing ID's resource name.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.app.view.MaxHeightLinearLayout;

import miuix.androidbasewidget.widget.EditText;

public final class EmCompanyNameEditPopBinding implements ViewBinding {
@NonNull
private final MaxHeightLinearLayout rootView;

@NonNull
public final TextView cancel;

/**
 * Holds the miuix EditText type imported above, not android.widget.EditText.
 */
@NonNull
public final EditText edittext;

@NonNull
public final TextView ok;

@NonNull
public final TextView title;

private EmCompanyNameEditPopBinding(@NonNull MaxHeightLinearLayout rootView,
                                    @NonNull TextView cancel, @NonNull EditText edittext,
                                    @NonNull TextView ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edittext = edittext;
    this.ok = ok;
    this.title = title;
}

@Override
@NonNull
public MaxHeightLinearLayout getRoot() {
    return rootView;
}

@NonNull
public static EmCompanyNameEditPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static EmCompanyNameEditPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated view itself, which bind needs. parent
    // only provides layout params, and must be non-null if attachToParent is true because addView
    // is called on it.
    View root = inflater.inflate(R.layout.em_company_name_edit_pop, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static EmCompanyNameEditPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
        id = R.id.cancel;
        TextView cancel = ViewBindings.findChildViewById(rootView, id);
        if (cancel == null) {
            break missingId;
        }

        id = R.id.edittext;
        EditText edittext = ViewBindings.findChildViewById(rootView, id);
        if (edittext == null) {
            break missingId;
        }

        id = R.id.ok;
        TextView ok = ViewBindings.findChildViewById(rootView, id);
        if (ok == null) {
            break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            break missingId;
        }

        // The root cast runs after all lookups and throws ClassCastException if the root is not a
        // MaxHeightLinearLayout.
        return new EmCompanyNameEditPopBinding((MaxHeightLinearLayout) rootView, cancel,
                edittext, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
