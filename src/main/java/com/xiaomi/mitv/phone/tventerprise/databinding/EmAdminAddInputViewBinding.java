/*
 * Binds the em_admin_add_input_view layout, a RelativeLayout root with a TextView and a miuix
 * EditText, to typed fields. inflate produces the view and hands it to bind. bind requires both
 * children and otherwise throws a NullPointerException naming the missing one.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

import miuix.androidbasewidget.widget.EditText;

public final class EmAdminAddInputViewBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final TextView btnEditAdd;

/**
 * Holds the miuix EditText, not android.widget.EditText, as the import shows.
 */
@NonNull
public final EditText inputText;

private EmAdminAddInputViewBinding(@NonNull RelativeLayout rootView,
                                   @NonNull TextView btnEditAdd, @NonNull EditText inputText) {
    this.rootView = rootView;
    this.btnEditAdd = btnEditAdd;
    this.inputText = inputText;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static EmAdminAddInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static EmAdminAddInputViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps parent's layout params while returning the
    // inflated view itself. Attaching is left to addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.em_admin_add_input_view, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static EmAdminAddInputViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If btn_edit_add is absent, the block exits at once with id set to R.id.btn_edit_add, so
    // input_text is not checked.
    missingId: {
        id = R.id.btn_edit_add;
        TextView btnEditAdd = ViewBindings.findChildViewById(rootView, id);
        if (btnEditAdd == null) {
            break missingId;
        }

        id = R.id.input_text;
        EditText inputText = ViewBindings.findChildViewById(rootView, id);
        if (inputText == null) {
            break missingId;
        }

        return new EmAdminAddInputViewBinding((RelativeLayout) rootView, btnEditAdd, inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
