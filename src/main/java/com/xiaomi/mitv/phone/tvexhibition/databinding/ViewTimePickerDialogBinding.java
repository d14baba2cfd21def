/*
 * Wraps the root LinearLayout of the view_time_picker_dialog layout and exposes its miuix
 * TimePicker plus the time and title text views. inflate creates the layout and defers to bind,
 * which resolves the three children by ID and constructs the holder only when all of them are
 * found.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; addView does so only when attachToParent is set,
    // while bind always receives the inflated root.
    View root = inflater.inflate(R.layout.view_time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit: reaching its end means some findViewById
    // returned null, and id then names that child.
    missingId: {
      id = R.id.time_picker;
      TimePicker timePicker = rootView.findViewById(id);
      if (timePicker == null) {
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

      return new ViewTimePickerDialogBinding((LinearLayout) rootView, timePicker, timeTv, titleTv);
    }
    // The name is resolved only on failure, so the lookup costs nothing when binding succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
