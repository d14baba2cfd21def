/*
 * Gives typed access to the dialog form of a time-picker layout: a LinearLayout root holding a
 * TimePicker plus time and title TextViews, under the same ids ViewTimePickerBinding uses. Both
 * inflate overloads inflate view_time_picker_dialog and defer to bind. bind resolves the children
 * in order and throws on the first missing one, so every public field is set once a binding
 * exists.
 */
package com.xiaomi.mitv.phone.tventerprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.mitv.phone.tventerprise.R;

import miuix.pickerwidget.widget.TimePicker;

public final class ViewTimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ViewTimePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker timePicker, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.timePicker = timePicker;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the parent supplies only layout params;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimePickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewTimePickerDialogBinding((LinearLayout) rootView, timePicker, timeTv, titleTv);
    }
    // id keeps the value of the failed lookup, e.g. time_picker if the picker is absent, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
