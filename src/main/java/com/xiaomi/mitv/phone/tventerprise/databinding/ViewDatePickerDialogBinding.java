/*
 * Binds the view_date_picker_dialog layout, a LinearLayout root with a DateTimePicker from the
 * miuix picker library and two TextViews, to typed fields for dialog code. Both inflate paths end
 * in bind. bind resolves date_picker, time_tv and title_tv in that order and returns a binding
 * only when all three exist. Otherwise it throws a NullPointerException naming the first one
 * missing.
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

import miuix.pickerwidget.widget.DateTimePicker;

public final class ViewDatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimePicker datePicker;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ViewDatePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DateTimePicker datePicker, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. That keeps root equal to the layout's LinearLayout,
    // which bind casts.
    View root = inflater.inflate(R.layout.view_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. For example, a missing time_tv skips the title_tv search,
    // and the message names time_tv.
    missingId: {
      id = R.id.date_picker;
      DateTimePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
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

      // The root must be a LinearLayout. Any other root element makes this cast throw
      // ClassCastException.
      return new ViewDatePickerDialogBinding((LinearLayout) rootView, datePicker, timeTv, titleTv);
    }
    // The resource name gives readable text, for example ending in id/date_picker, instead of the
    // raw int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
