/*
 * Binds a date-picker dialog layout: a LinearLayout root with a date-time picker widget and two
 * text views, each exposed as a typed field. inflate creates the tree and hands the root to bind.
 * bind checks the picker first, then the time text, then the title, and stops at the first absent
 * one. Callers read the picker and fill the texts through the returned holder.
 */
package com.xiaomi.mitv.phone.tvexhibition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xiaomi.mitv.phone.tvexhibition.R;

import miuix.pickerwidget.widget.DateTimePicker;

public final class ViewDatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The picker class comes from an imported widget library, so the layout's date_picker element
   * must be that exact class or a subclass for the typed lookup to succeed.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.date_picker;
      // If the layout's date_picker element is some other view type, assigning it to
      // DateTimePicker throws ClassCastException rather than reporting it as missing.
      DateTimePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewDatePickerDialogBinding((LinearLayout) rootView, datePicker, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
